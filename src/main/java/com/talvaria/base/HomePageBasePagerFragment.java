/*
 * Abstract home-page fragment that pairs a ViewPager with a PagerSlidingTabStrip and fills the
 * pager through BasePagerAdapter. Tabs come from an adapter that already has pages, or else from a
 * JSON array cached in the "PAGER_TABS" preferences under the key from getExtraViewArgs. Failing
 * that, the subclass's initDefaultChildView builds them. Each tab is shown and tracked via
 * trackPage when the fragment resumes and when setCurrentSelectedView is called. Subclasses
 * provide the selected index and the cache key, and must leave pagerAdapter non-null before
 * onResume.
 */
package com.talvaria.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.talvaria.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础主页fragment
 */
public abstract class HomePageBasePagerFragment extends Fragment {

	public static final String DEFAULT_PAGE = "DEFAULT_PAGE";

	protected ViewPager viewPager;
	protected PagerSlidingTabStrip tabStrip;


	protected BasePagerAdapter pagerAdapter;

	/** 默认列表缓存 */
	public static long EXTRA_LIST_TIME_OUT = 21600000L;

	// 加载框
	public ProgressBar loading;
	// 重新加载
	public Button reLoad;

	//选中的view
	protected int currentSelected = 0;
	/**
	 * Stores the index, then scrolls to whatever getCurrentSelectedView returns, which matches
	 * only if the subclass returns currentSelected; pagerAdapter must be non-null.
	 */
	public void setCurrentSelectedView(int viewNumber){
		this.currentSelected = viewNumber;
		getViewPager().setCurrentItem(getCurrentSelectedView(),true);
		trackOnResume();
		getPagerAdapter().notifyDataSetChanged();
	}

	public String getCategoryName() {
		return null;
	}
	/**
	 * 目前选中的view
	 */
	public abstract int getCurrentSelectedView();
	/**
	 * 页面类型或者其他参数
	 */
	public abstract String getExtraViewArgs();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	protected View getCustomView() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A custom view replaces the default layout but must still contain the pager and tab strip
		// ids looked up below.
		View view = getCustomView();

		if (view == null) {
			view = inflater.inflate(R.layout.home_base_pager_fragment_layout, container, false);
		}
		viewPager = (ViewPager) view.findViewById(R.id.home_pag_pager);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);

		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.home_page_tabs);
		// Converts 15sp to pixels for the current display before passing an int size.
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));

		initViewPager();
		viewPager.setPageMarginDrawable(R.drawable.groupdetail_viewpage_margin);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The page listener is set before the pager is bound to the strip.
		tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
		tabStrip.setViewPager(viewPager);
		hideAllTabTag(true);
		viewPager.setCurrentItem(getCurrentSelectedView(), true);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the subclass's selected index each time the fragment becomes visible, then
		// tracks that page; trackOnResume needs a non-null adapter.
		viewPager.setCurrentItem(getCurrentSelectedView(), true);
		trackOnResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (viewPager != null)
			viewPager.removeAllViews();
		pagerAdapter = null;
	}

	/**
	 * inital viewPager from sharedPreferences
	 */
	private void initViewPager() {
		// An adapter that already has pages is reattached rather than rebuilt from the cache.
		if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
			viewPager.setAdapter(pagerAdapter);
			pagerAdapter.notifyDataSetChanged();
		} else {
			String viewArgs = getExtraViewArgs();
			if (viewArgs != null) {
				JSONArray array = getViewData(viewArgs);
				if (array != null && array.length() > 0) {
					try {
						// A non-object element throws ClassCastException, caught below, which
						// stops adding the remaining entries.
						for (int i = 0; i < array.length(); i++) {
							addTabFromJson((JSONObject) array.get(i));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Takes the cached tabs only when some entry created the adapter; otherwise
					// control falls through to the defaults.
					if (viewPager != null && pagerAdapter != null) {
						viewPager.setAdapter(pagerAdapter);
						pagerAdapter.notifyDataSetChanged();
						return;
					}
				}
			}
			initDefaultChildView();
		}
	}

	/**
	 * inital default childView if there are not data in sharedPreferences
	 */
	public abstract void initDefaultChildView();

	public JSONArray getViewData(String key) {
		JSONArray array = null;
		// A missing key yields an empty string, which returns null; malformed JSON is logged and
		// also returns null.
		String viewpagerJarrayStr = getActivity().getSharedPreferences("PAGER_TABS", Context.MODE_PRIVATE).getString(key, "");

		if (viewpagerJarrayStr != null && viewpagerJarrayStr.length() > 0) {
			try {
				array = new JSONArray(viewpagerJarrayStr);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return array;
	}

	/**
	 * adapter add childView by json
	 */
	private void addTabFromJson(JSONObject object) {
		try {
			// The adapter is made lazily by the first entry; an entry without an int "type" is
			// logged and skipped.
			if (pagerAdapter == null)
				pagerAdapter = new BasePagerAdapter(this, isTabTitleEnabled());
			// A missing "name" gives "", so a cached [{"type":2}] produces one tab with an empty
			// title.
			addTab(object.getInt("type"), object.optString("name"), getCategoryName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setPagerAdapter(BasePagerAdapter adapter) {
		pagerAdapter = adapter;
		viewPager.setAdapter(pagerAdapter);
	}

	public BasePagerAdapter getPagerAdapter() {
		return pagerAdapter;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	/**
	 * tab 页面的统计
	 */
	public void trackOnResume() {
		pagerAdapter.trackPage(viewPager.getCurrentItem());
	}

	void selectTab(int currentItem) {
		pagerAdapter.trackPage(currentItem);
	}

	/**
	 * base add a childView to tab viewPager
	 * 
	 * @param type
	 *            目前暂时没用
	 * @param title
	 *            页面标题
	 * @param argsString
	 *            页面类型或者其他参数
	 */
	protected void addTab(int type, String title, String argsString) {
		// The third argument becomes the page's class type, with no Bundle and parse type 0.
		addTabWithArgs(type, title, argsString, null, 0);
	}

	/**
	 * child view add to pagerAdapter
	 * 
	 * @param type 标签
	 * @param title 标题
	 * @param classType 子标题
	 * @param args 参数
	 * @param parseType 缓存解析列表类
	 */

	protected void addTabWithArgs(int type, String title, String classType, Bundle args, int parseType) {
		// An empty title becomes null and is then passed on as "", so the adapter always gets a
		// non-null title; pagerAdapter must already exist.
		if (title != null && title.length() == 0) {
			title = null;
		}
		pagerAdapter.addCustomView(title == null ? "" : title, classType, args, "", parseType);
	}

	protected boolean isTabTitleEnabled() {
		return false;
	}

	public void hideAllTabTag(boolean b) {
		// Both this and setTitle do nothing until the adapter has at least one page.
		if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
			tabStrip.hideAllTagIconResource(b);
		}
	}

	/**
	 * 设置相应tab的名称
	 * 
	 * @param item
	 * @param title
	 */
	public void setTitle(int item, String title) {
		if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
			pagerAdapter.setPageTitle(item, title);
			tabStrip.notifyDataSetChanged();
		}
	}

}
