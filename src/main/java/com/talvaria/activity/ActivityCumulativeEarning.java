/*
 * Shows cumulative earnings as a list of revenue items, with a footer holding total principal,
 * today's revenue and revenue to date. onCreate binds the adapter to the static uiList and asks
 * the ProductRevenueRequestIF instance for data. Its callback appends items to uiList and fills in
 * the footer. Refresh repeats the request, and onDestroy detaches the callback and empties uiList.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.CumulativeAdapter;
import com.talvaria.customwidget.XListView;
import com.talvaria.framwork.httprequestif.ProductRevenueRequestIF;
import com.talvaria.protobuf.P_RevenueInfoProto;
import com.talvaria.protobuf.P_RevenueItemProto;
import com.talvaria.util.NetWorkStatus;

import java.util.ArrayList;
import java.util.List;

public class ActivityCumulativeEarning extends ActionBarBase implements XListView.IXListViewListener {
	/**
	 * Static, so it outlives the activity; it is the same list the adapter displays, and onDestroy
	 * clears it.
	 */
	public static  List<P_RevenueItemProto.P_RevenueItem> uiList=new ArrayList<P_RevenueItemProto.P_RevenueItem>();
	private View view;
	private ListView lv;
	private TextView principal;
	private TextView today;
	private TextView current;
	private CumulativeAdapter adapter = null;
	private ImageView iv_loading;
	private AnimationDrawable animDrawable;
	LinearLayout empty_layout;
	LinearLayout loading_layout;
	private int pid;
	private int mPosition;
	private int mFirstFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lv = (ListView) findViewById(R.id.lv);

		View buttom = LayoutInflater.from(this).inflate(R.layout.activity_cumulative_buttom, null);
		// The footer is added before setAdapter, which older ListView versions require.
		lv.addFooterView(buttom);
		principal = (TextView) buttom.findViewById(R.id.principal);
		today = (TextView) buttom.findViewById(R.id.today);
		current = (TextView) buttom.findViewById(R.id.current);

		adapter = new CumulativeAdapter(getApplication(),uiList);
		Log.d("Jordan",uiList.size()+"3333333");
		lv.setAdapter(adapter);

		getListData();
		Log.d("Jordan",uiList.size()+"3333333");

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	

	private void getListData() {
		

		ProductRevenueRequestIF intance = ProductRevenueRequestIF.getInstance(getApplication());
		// Registered on the shared instance; onDestroy sets it back to null so replies arriving
		// after destruction no longer reach this activity's views.
		intance.setRequestListener(new ProductRevenueRequestIF.ProductRevenueRequestListener() {
			
			@Override
			public void onFinish(int result, P_RevenueInfoProto.P_RevenueInfo pRevenueInfo) {
				
				Log.d("Jordan",result+"1111111111");
				// Any result other than SUCCESS leaves the list and footer unchanged.
				if (result == NetWorkStatus.SUCCESS) {
					Log.d("OrderListFragment", "obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA");
					updateUI(pRevenueInfo.getPRevenueItemList(),adapter);
					// Concatenating with "" hands setText a string; an int passed directly would
					// be read as a resource id.
					principal.setText(pRevenueInfo.getPTotalCapital() + "");
					today.setText(pRevenueInfo.getPTotalRevenueOfToday() + "");
					current.setText(pRevenueInfo.getPTotalRevenueOfNow() + "");
				
					
				}
				
			}
		});
		intance.requestProductRevenueList();

	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_cumulative_list;
	}

	@Override
	protected String getActionBarTitle() {

		return "累计收益";
	}

	@Override
	public void onRefresh() {

		getListData();
	}

	@Override
	public void onLoadMore() {

	}

	private void onLoad() {

	}

	/**
	 * A null or empty list returns before notifyDataSetChanged. Otherwise each item is appended to
	 * the end of uiList, earlier entries are kept, and the adapter is told to redraw.
	 */
	private void updateUI(List<P_RevenueItemProto.P_RevenueItem> plist,CumulativeAdapter adapter) {
		
		if (plist == null || plist.size() == 0) {
			return;
		}

		for(int i=0;i<plist.size();i++){
			uiList.add(plist.get(i));
			
		
		}
	
		adapter.notifyDataSetChanged();
	

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the callback before the static list shared with the adapter is emptied.
		ProductRevenueRequestIF.getInstance(getApplication()).setRequestListener(null);
		uiList.clear();

	}
	
}
