/*
 * Abstract fragment that shows child pages in a ViewPager with a sliding tab strip. onCreateView
 * inflates the layout and fills the adapter, first from a JSON page list stored in
 * SharedPreferences under the key from getExtraViewArgs and otherwise through
 * initDefaultChildView; onActivityCreated then links the tabs to the pager and jumps to
 * getCurrentSelectedView, and onResume selects that page again. setTitle, hideAllTabTag and
 * setPagerAdapter use the views set in onCreateView, so they belong after it.
 */
package com.talvaria.base;

import android.content.Context;
import android.content.SharedPreferences;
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
 * 显示多页  viewPager fragment
 *
 */
public abstract class BasePagerFragment extends Fragment {

	protected PagerSlidingTabStrip tabs;
	public static final String DEFAULT_PAGE = "DEFAULT_PAGE";
	protected ViewPager mViewPager;
	protected BasePagerAdapter mPagerAdapter;
	protected ActivityHelper mActivityHelper;
	/**
	 * 6*60*60*1000 = 21,600,000 ms, six hours; the product fits in int before widening to long.
	 */
	public static long EXTRA_LIST_TIME_OUT = 6*60*60*1000;
	  
	protected int currentPosition = 0;
	public String getCategoryName() {
	        return null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected View getLayout(){
		return null;
	}
	
	public  ProgressBar loading;
	public  Button reLoad;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = getLayout();
		if(view == null)
			 view = inflater.inflate(R.layout.viewpager_layout, container, false);
		
		mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
		
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		// 15sp is converted to pixels for the current display, then truncated to int.
		tabs.setTextSize((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics())));
		// Pages are added here, before onActivityCreated hands the pager to the tab strip.
		initExtraView();
		mViewPager.setPageMarginDrawable(R.drawable.page_margin);
		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivityHelper = ActivityHelper.createInstance(getActivity());
		// Attach the page change listener to tab strip and roll the view 
		 tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			 @Override
	         public void onPageSelected(int position) {
	             currentPosition = position;
	             trackOnPageSelected(position);
	         }

	         @Override
	         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	         }

	         @Override
	         public void onPageScrollStateChanged(int state) {

	         }
		});
		
		//Attach the pager tabs to the view pager
		tabs.setViewPager(mViewPager);
		hideAllTabTag(true);
		// true requests a smooth scroll to the page the subclass chooses.
		mViewPager.setCurrentItem(getCurrentSelectedView(), true);
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each resume reselects the subclass's page, so the page the user picked is kept across
		// pause and resume only if getCurrentSelectedView returns it.
		mViewPager.setCurrentItem(getCurrentSelectedView(), true);
		trackOnResume();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	
	}
	
	protected String[] extraParams(){
		return null;
	}
	
	
	
	 private void  initExtraView(){
	    	// A subclass that filled mPagerAdapter before onCreateView skips the stored config and
	    	// only attaches that adapter.
	    	if (mPagerAdapter == null || mPagerAdapter.getCount() <=0){
	    		String spName = getExtraViewArgs();
	    		if (spName != null){
					JSONArray array = getViewData(spName);
					if (array != null && array.length()>0){
						try {
							for (int i = 0; i < array.length(); i++){
								// If one entry throws, the loop stops, but the pages already added
								// remain and are still attached below.
								JSONObject obj = (JSONObject)array.get(i);
								addView(obj);
							}
							
						}catch (JSONException e){
							e.printStackTrace();
						}catch (Exception e){
							e.printStackTrace();
						}

						// Only a config that produced an adapter returns here; an empty or missing
						// config falls through to initDefaultChildView.
						if (mViewPager != null && mPagerAdapter != null) {
							mViewPager.setAdapter(mPagerAdapter);
							mPagerAdapter.notifyDataSetChanged();
							return;
						}
					}
				}
	    		
	    		initDefaultChildView();
	    	}else {
	    		mViewPager.setAdapter(mPagerAdapter);
	    		mPagerAdapter.notifyDataSetChanged();
	    	}
	    }
	    
	    /**
		 * 从SharedPreferences中读取页签配置
		 * 
		 * @return 存储的Json数组，没有或解析失败时为null
		 */
		public JSONArray getViewData(String spName) {
			// Each key holds a JSON array of objects with an int "type"
			// and an optional "name".
			SharedPreferences spper = getActivity().getSharedPreferences("PAGER_TABS",Context.MODE_PRIVATE);
			// A missing key yields "", which skips parsing and returns null.
			String jsonData = spper.getString(spName, "");
			
			JSONArray testData = null;
			if (jsonData != null && jsonData.length() > 0) {
				try {
					testData =  new JSONArray(jsonData);
				
				} catch (JSONException exp) {
					exp.printStackTrace();
				}catch (Exception e ){
					e.printStackTrace();
				}
			}
			return testData;
		}
		
		// add view from json object data
		private void addView(JSONObject jsonObject){
			try {
				// The adapter is created on the first stored entry, with forceWholeWidthInPage0
				// deciding page 0's width.
				if (mPagerAdapter == null )
				mPagerAdapter = new BasePagerAdapter(this,forceWholeWidthInPage0());
				// getInt throws for an entry without "type", which is caught below and the page
				// skipped; a missing "name" becomes "".
				int pType = jsonObject.getInt("type");
				String title = jsonObject.optString("name");
				// getCategoryName() is passed as the fragment class name, so every stored page
				// uses that class.
				addPage(pType, title, getCategoryName());
				
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return;
		}
		
		 public void setPagerAdapter(BasePagerAdapter adapter){
		    	mPagerAdapter = adapter;
		    	// Needs mViewPager, so call this after onCreateView.
		    	mViewPager.setAdapter(mPagerAdapter);
		    }
		    
		    public  BasePagerAdapter  getPagerAdapter(){
		    	return mPagerAdapter;
		    }
		    
		    public  ViewPager  getViewPager(){
		    	return mViewPager;
		    }
		
	    
		@Override
	    public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
	    }
 
	
		public abstract int getCurrentSelectedView();
		
		public abstract void initDefaultChildView();
		
		public abstract String getExtraViewArgs() ;

	  
	private void trackOnResume() {
		String viewName = mPagerAdapter.getViewName(mViewPager.getCurrentItem());
	}
	
	private void trackOnPageSelected(int position) {
		String viewName = mPagerAdapter.getViewName(position);
	}
	
	protected void addPage(int pType,String name,String className){
		addPage(pType,name,className,null,0);
	}
	
	protected void addPage(int pType,String name,String className,Bundle b,int resId){

		// The empty view name makes BasePagerAdapter.trackPage fall back to the page title.
		String viewName = "";
		
		// An empty name becomes null and then "" again below, so null and "" both end as an empty
		// title.
		if(name!=null && name.length() == 0 )
			name = null;
		
		mPagerAdapter.addCustomView(name != null ? name : "", className, b,viewName,resId);
	}
	
	
	protected void addPage(int pType,String name,String className,Bundle b){
		
		String viewName = "";
		
		if(name!=null && name.length() == 0 )
			name = null;
		
		// Uses the adapter's four-argument overload, which registers icon 0.
		mPagerAdapter.addCustomView(name == null ? "" : name, className, b,viewName);
	}
	
	protected boolean forceWholeWidthInPage0(){
		return false;
	}
	
	public void hideAllTabTag(boolean isHideAllTabTag) {
		if (mPagerAdapter != null && mPagerAdapter.getCount() > 0)
			tabs.hideAllTagIconResource(isHideAllTabTag);
	}
	
	public void setTitle(int page,String str){
		if (mPagerAdapter != null && mPagerAdapter.getCount() > 0){
			mPagerAdapter.setPageTitle(page,str);
			// The tab strip is refreshed so the new title is drawn.
			tabs.notifyDataSetChanged();
		}
	}
	
	protected abstract boolean isSideNavigationEnable();
}
