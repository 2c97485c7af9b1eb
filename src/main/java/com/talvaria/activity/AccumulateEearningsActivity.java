/*
 * Lists cumulative revenue items. onCreate creates the static list, wraps it in a
 * CumulativeAdapter, starts the loading animation and sends the revenue-list request with a
 * RevenueCallback. onRevenueLoaded hides the loading view and either shows the empty layout or
 * appends the returned items and notifies the adapter it is given. onDestroy detaches the request
 * listener and releases the static list only if this instance created it.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.CumulativeAdapter;
import com.talvaria.framwork.httprequestif.ProductRevenueRequestIF;
import com.talvaria.protobuf.P_RevenueItemProto.P_RevenueItem;

import java.util.ArrayList;
import java.util.List;

/*
 * 累计收益列表
 */
public class AccumulateEearningsActivity extends ActionBarBase implements View.OnClickListener {
	private ListView listView;
	CumulativeAdapter adapter = null;
	/**
	 * Static list wrapped by the adapter. It is created in onCreate and nulled in onDestroy when
	 * this instance created it, so it is usable only while this screen is alive.
	 */
	public static List uiList;
	/**
	 * Records which list this instance assigned to the static field, so onDestroy can tell whether
	 * that field still holds its own list.
	 */
	private List createdList;
	private LinearLayout emptyLayout, loadingLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	private ProductRevenueRequestIF revenueRequest;

	@Override
	protected int getLayoutId() {
		return R.layout.accumulate_eearnings_activity;
	}

	@Override
	protected String getActionBarTitle() {
		return "累计收益";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initWindow();
		super.onCreate(savedInstanceState);

		listView = (ListView) this.findViewById(R.id.list);
		uiList = new ArrayList();
		createdList = uiList;

		adapter = new CumulativeAdapter(this.getApplication(), uiList);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		listView.setAdapter(adapter);

		// The only request this screen sends; there is no paging or refresh here.
		requestRevenue();
	}

	private void requestRevenue() {
		revenueRequest = ProductRevenueRequestIF.getInstance(this.getApplication());
		revenueRequest.setRequestListener(new RevenueCallback(this));
		revenueRequest.requestProductRevenueList();
	}

	/**
	 * The parameter uiList shadows the static field, which is why the append below names the class
	 * explicitly. Items are appended, not swapped in, so two replies of 3 items each would leave 6
	 * rows. Each element is cast to P_RevenueItem, so an element of another type throws
	 * ClassCastException.
	 */
	void onRevenueLoaded(List uiList, CumulativeAdapter revenueAdapter) {
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();// 停止动画

		/*
		 * 返回数据为空
		 */
		if (null == uiList || uiList.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			return;
		} else {
			emptyLayout.setVisibility(View.GONE);
		}

		for (int i = 0; i < uiList.size(); i++) {
			AccumulateEearningsActivity.uiList.add((P_RevenueItem) uiList.get(i));
		}

		revenueAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If a newer instance of this screen has already assigned its own list to the static
		// field, the identity check fails and that list is left alone.
		if (uiList != null && uiList == createdList) {
			uiList.clear();
			uiList = null;
		}

		adapter = null;

		if (loadingAnimation != null && loadingAnimation.isRunning()) {

			loadingAnimation.stop();
		}
		loadingAnimation = null;

		if (revenueRequest != null) {
			// Detaching the listener drops the request object's reference to this screen's
			// RevenueCallback.
			revenueRequest.setRequestListener(null);
			revenueRequest = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
