/*
 * Lists products page by page in a pull-to-load XListView. onCreate reads the user id, starts the
 * loading animation and requests page 1 through ProductListRequest. Each response is handled by a
 * ReleaseProductRequestListener given this activity, and showProducts appends that page to uiList,
 * the list the adapter shows. Loading more requests the next page, while pulling to refresh only
 * ends the indicators.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.ProductsAdapter;
import com.talvaria.customwidget.IXListViewListener;
import com.talvaria.customwidget.XListView;
import com.talvaria.framwork.httprequestif.ProductListRequest;
import com.talvaria.protobuf.P_ProductListItemProto;

import java.util.ArrayList;
import java.util.List;

public class ReleaseProductActivity extends ActionBarBase implements IXListViewListener {
	private XListView listView;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	private ProductListRequest productRequest;
	private int pageIndex;
	public List uiList;
	private ImageView loadingImage;
	ProductsAdapter adapter = null;
	private AnimationDrawable loadingAnimation;
	private int userId;

	@Override
	protected int getLayoutId() {
		return R.layout.releas_record_product;
	}

	@Override
	protected String getActionBarTitle() {
		return "产品列表";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();

		// The profile screen puts the id as a String.
		String extraUserId = getIntent().getStringExtra("EXTRA_USER_ID");
		// A missing extra gives user id 0, and a non-numeric string makes parseInt throw
		// NumberFormatException.
		userId = extraUserId == null ? 0 : Integer.parseInt(extraUserId);

		listView = (XListView) findViewById(R.id.list_view);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		uiList = new ArrayList();
		pageIndex = 1;

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_indicator);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

		// The adapter gets uiList itself, so rows added to uiList appear once notifyDataSetChanged
		// is called.
		adapter = new ProductsAdapter(this, uiList);
		listView.setAdapter(adapter);
		uiList.clear();
		requestProducts();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Sends the current page and then increments, so pageIndex always names the next page to
	 * fetch: the first call asks for page 1 and leaves 2. A new listener is set on the request for
	 * every call.
	 */
	private void requestProducts() {
		productRequest = ProductListRequest.getInstance(this);
		productRequest.setRequestListener(new ReleaseProductRequestListener(this));
		productRequest.loadProducts(userId, pageIndex);
		pageIndex++;
	}

	@Override
	public void onRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		requestProducts();
	}

	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	void showProducts(List products, ProductsAdapter adapter) {
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		// A null or empty page ends loading. The empty view shows only when there are no rows at
		// all, so an empty later page keeps the earlier rows on screen.
		if (products == null || products.size() == 0) {
			stopListRefresh();
			if (uiList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		// Rows are added in response order after those of earlier pages. The adapter passed in is
		// the one notified, not the field.
		for (int i = 0; i <= products.size() - 1; i++) {
			P_ProductListItemProto.P_ProductListItem item = (P_ProductListItemProto.P_ProductListItem) products.get(i);
			uiList.add(item);
		}
		adapter.notifyDataSetChanged();
		stopListRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (uiList != null) {
			uiList.clear();
			uiList = null;
		}
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		adapter = null;
		// The request's listener is cleared and the reference dropped, along with the list,
		// animation and adapter above.
		if (productRequest != null) {
			productRequest.setRequestListener(null);
			productRequest = null;
		}
	}
}
