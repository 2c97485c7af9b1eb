/*
 * Pages through a product's history entries in a pull-to-refresh XListView. category and
 * product_id come from the launching intent, and category 9 or 6 switches both the action-bar
 * title and the in-page title to 保值资产. onCreate creates the static list and adapter and requests
 * page 1. onHistoryLoaded appends each reply. A pull-up requests the next page, while a pull-down
 * only stops the indicators. onDestroy detaches the listener and releases the list only if this
 * instance created it.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.httprequestif.NetValueHistoryRequest;
import com.talvaria.protobuf.HistoryNetvalueItemProto.HistoryNetvalueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史净值&保值资产-列表
 */
public class ActivityNetValueHistory extends ActionBarBase implements
		XListViewListener {

	private XListView listView;
	public static List uiList;
	private List createdList;
	NetValueHistoryAdapter historyAdapter;
	LinearLayout loadingLayout, emptyLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;

	private NetValueHistoryRequest historyRequest;
	/**
	 * -1 when the intent has no product_id extra; it is passed to the request unchanged.
	 */
	private int productId;
	private TextView titleText;
	private int category;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_history_net_value_layout;
	}

	@Override
	protected String getActionBarTitle() {
		// Reads category, so category must already be set whenever this is called.
		return category == 9 || category == 6 ? "保值资产" : "历史净值";
	}

	private int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so category is already set if the base onCreate asks for the
		// action-bar title.
		category = getIntent().getIntExtra("p_category", -1);
		super.onCreate(savedInstanceState);

		productId = getIntent().getIntExtra("product_id", -1);
		listView = (XListView) this.findViewById(R.id.list);

		currentPage = 1;

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		// Static list wrapped by the adapter; each reply is added to it, and onDestroy nulls it
		// when this instance created it.
		uiList = new ArrayList();
		createdList = uiList;

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();// 开始动画

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

		titleText = (TextView) findViewById(R.id.history_title);

		if (category == 9 || category == 6) {
			titleText.setText("保值资产");
		}

		// The adapter receives both this activity and the application context, and wraps the
		// static list.
		historyAdapter = new NetValueHistoryAdapter(this,
				this.getApplicationContext(), uiList);
		listView.setAdapter(historyAdapter);

		requestHistory();
	}

	private void requestHistory() {
		historyRequest = NetValueHistoryRequest.getInstance(this.getApplication());
		historyRequest.setListener(new NetValueHistoryCallback(this));
		historyRequest.requestHistory(productId, currentPage);
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	void onHistoryLoaded(List historyList, NetValueHistoryAdapter historyAdapter) {
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();

		/*
		 * 返回数据为空
		 */
		if (null == historyList || historyList.size() == 0) {
			stopRefreshing();
			// The empty layout appears only when no rows are shown yet; an empty later page keeps
			// what is loaded.
			if (uiList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			}

			return;
		}

		// Each item is cast to HistoryNetvalueItem and appended, so loaded pages accumulate in
		// order.
		for (int i = 0; i <= historyList.size() - 1; i++) {
			uiList.add((HistoryNetvalueItem) historyList.get(i));
		}

		// Notifies the adapter passed in, which backs the static list the items were added to.
		historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// A pull-down does not reload; it only stops the indicators and stamps the refresh time.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request and whatever the reply holds. After page 1, a
		// pull-up asks for 2, and if that is empty the next one asks for 3.
		currentPage += 1;
		requestHistory();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// If a newer instance of this screen assigned its own list to the static field, the
		// identity check leaves that list alone.
		if (uiList != null && uiList == createdList) {
			uiList.clear();
			uiList = null;
		}

		if (loadingAnimation != null && loadingAnimation.isRunning()) {

			loadingAnimation.stop();
		}
		loadingAnimation = null;

		historyAdapter = null;
		if (historyRequest != null) {
			// Detaching the listener drops the request object's reference to this screen's
			// NetValueHistoryCallback.
			historyRequest.setListener(null);
			historyRequest = null;
		}
	}
}
