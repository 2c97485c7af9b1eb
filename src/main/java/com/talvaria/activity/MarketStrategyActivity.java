/*
 * Shows a pull-to-refresh list of market products of one type, taken from the intent extra "type".
 * Each onResume calls onRefresh, which asks the GetMarketLists singleton for the list. Its
 * callback refills the static uiList that MarketStrategyAdapter reads and sets the ranking date,
 * then ends the loading animation and pull header through updateUI and onLoad. Failed or empty
 * replies leave rows already shown in place, and show the empty layout only when nothing has been
 * loaded.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.MarketStrategyAdapter;
import com.talvaria.customwidget.XListView;
import com.talvaria.framwork.httprequestif.GetMarketLists;
import com.talvaria.framwork.listcashe.FocousedProductListCache;
import com.talvaria.framwork.listcashe.ProductListCache;
import com.talvaria.protobuf.P_MarketProductListItemProto;
import com.talvaria.protobuf.P_MarketProductsProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class MarketStrategyActivity extends ActionBarBase implements
		XListView.IXListViewListener {
	/**
	 * Static and handed to the adapter by reference, so rows outlive the instance until onDestroy
	 * clears them; every fill goes through updateUI.
	 */
	public static List<P_MarketProductListItemProto.P_MarketProductListItem> uiList = new ArrayList<P_MarketProductListItemProto.P_MarketProductListItem>();
	private ImageView iv_loading;
	private AnimationDrawable animDrawable;
	private XListView lv;
	private int marketProductType;
	FocousedProductListCache focousedProductListCache = null;
	ProductListCache productListCache = null;
	private MarketStrategyAdapter productsAdapter = null;
	LinearLayout loading_layout, empty_layout;
	private TextView tv_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate; 0 is used when the intent carries no type.
		marketProductType = getIntent().getIntExtra("type", 0);
		super.onCreate(savedInstanceState);

		View headerView = LayoutInflater.from(this).inflate(
				R.layout.listview_header, null);
		lv = (XListView) findViewById(R.id.lv);
		lv.setPullLoadEnable(false);
		lv.setPullRefreshEnable(true);
		lv.setXListViewListener(this);
		lv.addHeaderView(headerView);
		loading_layout = (LinearLayout) findViewById(R.id.loading_layout);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		// The loading image's background must be an AnimationDrawable or this cast throws; it
		// keeps spinning until the first reply reaches updateUI.
		animDrawable = (AnimationDrawable) iv_loading.getBackground();
		animDrawable.start();
		empty_layout = (LinearLayout) findViewById(R.id.empty_layout);
		tv_date = (TextView) findViewById(R.id.tv_date);

		productsAdapter = new MarketStrategyAdapter(this, uiList);

		lv.setAdapter(productsAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs the fetch on first launch too, since onResume follows onCreate, and again each time
		// the screen comes back.
		onRefresh();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.market_strategy_list;
	}

	@Override
	protected String getActionBarTitle() {
		return getIntent().getStringExtra("EXTRA_MARKET_PRODUCT_TYPE_STR");
	}

	private void getListData(final int flag) {
		GetMarketLists instance = GetMarketLists.getInstance(this);
		// The listener is set on the shared instance before getMarketLists is called below.
		instance.setRequestListener(new GetMarketLists.ListRequestListener() {

			@Override
			public void onFinish(int obj,
					P_MarketProductsProto.P_MarketProducts marketProducts) {
				Log.d("MarketStrategyActivity", "obj:" + obj);
				if (obj == NetWorkStatus.SUCCESS) {
					if (marketProducts != null) {
						// The deadline number is turned into a string with +"" before Utility
						// formats it as a date.
						tv_date.setText(Utility.getStandardDateDay(marketProducts.getPRankingDeadTime()+""));
						if (marketProducts.getListItemList() != null
								&& marketProducts.getListItemList().size() != 0) {
							// onRefresh is the only caller and always passes REFRESH_SCROLLER, so
							// a good non-empty reply replaces the list instead of appending to it.
							if (flag == ProductListCache.REFRESH_SCROLLER) {
								uiList.clear();
							}
							updateUI(marketProducts.getListItemList(),
									productsAdapter);
							onLoad();
						} else {
							// No ranked products: stop the spinner and the pull header.
							updateUI(null, productsAdapter);
						}
					} else {
						updateUI(null, productsAdapter);
					}
				} else {
					Log.d("FocousedProductListCache", "other");
					updateUI(null, productsAdapter);
				}
			}
		});
		instance.getMarketLists(marketProductType);
	}

	@Override
	public void onRefresh() {
		getListData(ProductListCache.REFRESH_SCROLLER);
	}

	@Override
	public void onLoadMore() {
	}

	private void onLoad() {
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime("刚刚");
	}

	private void updateUI(List<P_MarketProductListItemProto.P_MarketProductListItem> tempList,
			MarketStrategyAdapter adapter) {
		loading_layout.setVisibility(View.GONE);
		animDrawable.stop();

		if (tempList != null && tempList.size() != 0) {
			// Appends each item in reply order, then notifies the adapter once.
			for (int i = 0; i <= tempList.size() - 1; i++) {
				uiList.add(tempList.get(i));
			}
			Log.d("updateUI", "tempList.size():" + tempList.size());
			adapter.notifyDataSetChanged();
			empty_layout.setVisibility(View.GONE);
		} else {
			// Stops the pull header even when nothing arrived; the empty layout appears only if no
			// earlier rows remain, so a failed refresh after a good one keeps the old list.
			onLoad();
			if (uiList.size() == 0) {
				empty_layout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiList.clear();
	}
}
