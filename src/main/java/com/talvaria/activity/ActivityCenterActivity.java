/*
 * Pages through an activity list in a pull-to-refresh XListView. onResume calls onRefresh, which
 * resets to page 1, empties the list and requests that page. Each reply comes to
 * onActivityListLoaded, which appends it and advances currentPage, so the next pull-up asks for
 * the following page. The list, the adapter and the request listener are set up once in onCreate.
 * onDestroy clears the list and detaches the listener.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.ActivityListAdapter;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.httprequestif.ActivityListRequest;
import com.talvaria.framwork.json.JSONParser;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivityCenter activity 活动中心
 */
public class ActivityCenterActivity extends ActionBarBase implements
		XListViewListener {

	private XListView listView;
	List activityList;
	ActivityListAdapter activityAdapter;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;

	LinearLayout loadingLayout, emptyLayout;

	private ActivityListRequest activityRequest;
	/**
	 * Next page to request; it starts at 1 and goes up only after a non-empty reply.
	 */
	private int currentPage = 1;
	/**
	 * Filled in onCreate from the stored user info's id, as a string, and sent with every page
	 * request.
	 */
	private String userId = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_center_activity;
	}

	@Override
	protected String getActionBarTitle() {
		return "活动中心";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = String.valueOf(JSONParser.getInstance().getUserInfo(this).getUserId());
		listView = (XListView) this.findViewById(R.id.list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();// 开始动画

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

		activityList = new ArrayList();
		activityAdapter = new ActivityListAdapter(this, activityList);

		listView.setAdapter(activityAdapter);
		listView.setOnItemClickListener(new ActivityItemClickListener(this));

		activityList.clear();
		activityRequest = ActivityListRequest.getInstance(this);
		// No request is sent here; the first one comes from onResume through onRefresh.
		activityRequest.setListener(new ActivityListCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen, including the first time it is shown, reloads from page 1
		// and discards the pages loaded so far.
		onRefresh();
	}

	/**
	 * 请求活动列表完成后的回调
	 * 
	 * @param activityList
	 *            活动列表
	 * @param adapter
	 *            活动列表的Adapter
	 */
	void onActivityListLoaded(List activityList, ActivityListAdapter adapter) {

		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		stopRefreshing();

		/*
		 * 返回数据为空
		 */
		if (null == activityList || activityList.size() == 0) {
			// An empty reply switches to the empty layout only when no rows are shown yet. An
			// empty later page leaves the existing rows in place.
			if (this.activityList.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}

			return;
		}

		// 添加数据并刷新
		this.activityList.addAll(activityList);
		listView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);

		adapter.notifyDataSetChanged();

		// Advances only on a non-empty reply, so a page that comes back empty is asked for again
		// on the next pull-up. Example: after pages 1 and 2 load, currentPage is 3, and onRefresh
		// sets it back to 1.
		currentPage++;
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		activityList.clear();
		activityAdapter.notifyDataSetChanged();
		onLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The page number goes out as a string, together with userId.
		activityRequest.requestActivityList(currentPage + "", userId);
	}

	private void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (activityList != null) {
			activityList.clear();
		}

		activityAdapter = null;

		if (loadingAnimation != null && loadingAnimation.isRunning()) {

			loadingAnimation.stop();
		}
		loadingAnimation = null;

		if (activityRequest != null) {
			activityRequest.setListener(null);
			activityRequest = null;
		}

		if (emptyLayout != null) {
			// Removes the empty-state layout's child views before the reference is dropped.
			emptyLayout.removeAllViews();
			emptyLayout = null;
		}
	}

}
