/*
 * Lists the user's collected products page by page in a pull-to-load XListView. loadData asks the
 * shared CollectionRequest for the current page, with a ProductListCallback as listener. addItems
 * appends the returned items, hides the loading animation, and shows the empty layout when nothing
 * has arrived yet. onLoadMore moves to the next page, and onResume drops a product whose
 * collection was cancelled elsewhere.
 */
package com.talvaria.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaria.R;
import com.talvaria.base.ProductsAdapter;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.protobuf.P_ProductListItemProto.P_ProductListItem;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends Fragment implements XListViewListener{
	private com.talvaria.framwork.httprequestif.CollectionRequest request;
	private XListView listView;
	LinearLayout loadingLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	LinearLayout emptyLayout;
	List productList;
	ProductsAdapter adapter;
	private View rootView;
	/**
	 * Pages start at 1. Only onLoadMore increases this value, and nothing resets it.
	 */
	private int page = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so no container layout parameters are applied to the root.
		rootView = inflater.inflate(R.layout.fragment_collect, null);
		listView = (XListView) rootView.findViewById(R.id.xlistview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        productList = new ArrayList();
        adapter = new ProductsAdapter(getActivity(), productList);
		listView.setAdapter(adapter);
		productList.clear();
		
		loadData();
		listView.setOnItemClickListener(new ProductItemClickListener(this));
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A value of -1 means no cancelled product is pending.
		int canceledId = TalvaRia.getInstance().getColectionCanceledProductID();
		if(canceledId != -1 && productList != null){
			for(int i = 0; i < productList.size(); i ++){
				// Items are stored as P_ProductListItem, so each one is cast before its id is
				// compared.
				if(((P_ProductListItem)productList.get(i)).getPId() == canceledId){
					productList.remove(i);
					adapter.notifyDataSetChanged();
					// Only the first match is removed. Returning here also keeps the loop from
					// reading past the removed index.
					return;
				}
			}
		}
	}
	
	/**
	 * 加载数据
	 */
	private void loadData(){
		com.talvaria.framwork.httprequestif.CollectionRequest user = com.talvaria.framwork.httprequestif.CollectionRequest.getInstance(getActivity());
		// The listener is set again on each call, just before the page is requested.
		user.setListener(new ProductListCallback(this));
		user.requestPage(page);
	}
	
	/**
	 * 追加从服务器获取到的列表数据
	 * @param pl 分页产品
	 * @param adapter 列表Adapter
	 */
	final void addItems(List pl, ProductsAdapter adapter){
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		
		// A null or empty page only ends the pull indicators. The empty layout appears only when
		// the list has no items at all, for example an empty page 1, not when a later page comes
		// back empty.
		if(pl == null || pl.size() == 0){
			stopRefreshing();
			if(productList.size() == 0){
				emptyLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		// New items go at the end, so page 2 items follow page 1 items.
		for(int i = 0; i < pl.size(); i ++){
			productList.add((P_ProductListItem) pl.get(i));
		}
		adapter.notifyDataSetChanged();
		stopRefreshing();
	}
	
	@Override
	public void onRefresh() {
    	// Pull-to-refresh only resets the indicators and the time label. It neither reloads data
    	// nor resets page.
    	listView.stopRefresh();
    	listView.stopLoadMore();
    	listView.setRefreshTime("刚刚");
    
	}
	
	final void stopRefreshing(){
    	listView.stopRefresh();
    	listView.stopLoadMore();
    	listView.setRefreshTime("刚刚");
	}
	
	@Override
	public void onLoadMore() {
		// For example, after the first load-more the next request asks for page 2.
		page ++;
		loadData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(productList != null){
			productList.clear();
		}
		adapter = null;
		if(loadingAnimation != null && loadingAnimation.isRunning()){
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		if(request != null){
			request.setListener(null);
			request = null;
		}
		if(emptyLayout != null){
			// The empty layout's children are removed before the reference is dropped.
			emptyLayout.removeAllViews();
			emptyLayout = null;
		}
	}

	
}
