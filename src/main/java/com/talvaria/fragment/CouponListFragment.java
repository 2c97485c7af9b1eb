/*
 * Shows the coupons for one status in an XListView, with pull-to-refresh and load-more both turned
 * off. newInstance stores the status in the arguments. onCreateView builds the list and adapter,
 * reads the status, and asks a new CouponRequest for those coupons with a CouponListCallback.
 * onDestroy empties the list, stops the loading animation and clears the request's listener.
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
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.CouponAdapter;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.httprequestif.CouponRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 *
 */
public class CouponListFragment extends Fragment implements XListViewListener{
	
	/** 优惠券状态 */
	private int status;
	private CouponRequest request;
	private XListView listView;
	LinearLayout loadingLayout;
	private ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	TextView emptyText;
	List couponList;
	CouponAdapter adapter;
	private View rootView;

	/**
	 * 实例化
	 * @param position 优惠券状态
	 */
	public static CouponListFragment newInstance(int position){
		// The position passed in is stored under the key status, which onCreateView reads back.
		CouponListFragment coupon = new CouponListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("status", position);
		coupon.setArguments(bundle);
		return coupon;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_coupon, container,false);
		listView = (XListView) rootView.findViewById(R.id.xlistview);
        // Both pulls are disabled, so onRefresh and onLoadMore are left empty.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        // The animation keeps running until something stops it. onDestroy stops it if it is still
        // running.
        loadingAnimation.start();
        emptyText = (TextView) rootView.findViewById(R.id.no_data);
        
        couponList = new ArrayList();
        adapter = new CouponAdapter(getActivity(), couponList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		// getInt returns 0 when the status key is missing.
		status = getArguments().getInt("status");
		// Each view creates its own CouponRequest, and this is the instance cleaned up in
		// onDestroy.
		request = new CouponRequest(getActivity());
		request.setListener(new CouponListCallback(this));
		request.requestCoupons(status);
		return rootView;
	}
	
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(couponList != null){
			couponList.clear();
		}
		adapter = null;
		if(loadingAnimation != null && loadingAnimation.isRunning()){
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		if(request != null){
			// The listener is cleared before the request is dropped, so the request no longer
			// holds this fragment's callback.
			request.setListener(null);
			request = null;
		}
	}

}
