/*
 * Fetches the user's order records through the shared GetOrderRecord request and shows them in a
 * list. onCreateView binds an OrderRecordsAdapter to the uiList field and then starts the request.
 * The request's callback copies any non-empty result into that same list and asks the adapter to
 * redraw. The adapter keeps a reference to uiList, not its own copy, so every change must go
 * through uiList and be followed by notifyDataSetChanged.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.framwork.money.GetOrderRecord;
import com.talvaria.framwork.money.GetOrderRecord.GetOrderRecordRequestListener;
import com.talvaria.protobuf.L_OrderRecordListItemProto.L_OrderRecordListItem;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordListFragment extends Fragment{
	private View footerView;
	private ListView mInvestListView;
	private OrderRecordsAdapter adpter;
	/**
	 * Owned by the fragment and shared with the adapter; it is changed in place and never
	 * reassigned, so the adapter always sees the current rows.
	 */
	private List<L_OrderRecordListItem> uiList=new ArrayList<L_OrderRecordListItem>();
	private TextView tv_total_assets;	
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_list, container, false);
		mInvestListView = (ListView)view.findViewById(R.id.listview_order_records);
		// The adapter must exist before getListData runs, because the request callback hands it to
		// updateUI.
		adpter = new OrderRecordsAdapter(uiList);
		mInvestListView.setAdapter(adpter);
		getListData();
		return view;
	}
	private void updateUI(List<L_OrderRecordListItem> list, OrderRecordsAdapter adapter){
		// A null or empty result returns early, so the rows already on screen stay as they are.
		if(list==null || list.size()==0)
		{
			return;
		}
		else
		{
			Log.d("OrderRecordListFragment", "tempList.size():" + list.size());
		}
		// Clearing and refilling uiList, rather than swapping in a new list, keeps the adapter's
		// reference valid; e.g. 3 old rows and a 5-item result leave exactly the 5 new rows.
		uiList.clear();
		for(int i=0; i<list.size(); i++){
			uiList.add(list.get(i));
		}
		adapter.notifyDataSetChanged();
	}
	private void getListData(){
		GetOrderRecord getOrderRecord=GetOrderRecord.getInstance(getActivity());
		// The listener is set on the shared instance before the request is sent, so the reply is
		// delivered here.
		getOrderRecord.setRequestListener(new GetOrderRecordRequestListener() {
			
			@Override
			public void onFinish(int obj, List<L_OrderRecordListItem> list) {
				Log.d("OrderRecordListFragment", "GetOrderRecord obj:" + obj);
				// Only the "new data" status refreshes the list; every other status leaves the
				// current rows unchanged.
				if (obj==NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {					
					updateUI(list,adpter);
				}
			}
		});
		getOrderRecord.getOrderRecord();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		uiList.clear();
	}
	public class OrderRecordsAdapter extends BaseAdapter{
		private List<L_OrderRecordListItem> data;
		public OrderRecordsAdapter(List<L_OrderRecordListItem> data){
			this.data=data;
		}
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return data!=null ? data.size() : 0;
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
			// Rows scrolled off screen are reused; the holder stored in the tag saves looking the
			// child views up again on each call.
			if(convertView==null){
				convertView=LayoutInflater.from(getActivity()).inflate(R.layout.item_order_records, parent, false);
				holder=new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}		
			L_OrderRecordListItem orderRecordListItem=data.get(position);
			holder.orderNumTv.setText(String.format(getResources().getString(R.string.product_name), orderRecordListItem.getPName()));
			// The numeric order time is turned into its decimal text before
			// Utility.getStandardDate formats it.
			holder.dateTv.setText(Utility.getStandardDate(orderRecordListItem.getUOrderTime()+""));
			return convertView;
		}	
		private class ViewHolder{
			private TextView dateTv;
			private TextView amountTv;
			private TextView orderNumTv;
			public ViewHolder(View view) {
				this.dateTv=(TextView)view.findViewById(R.id.tv_date);
				this.amountTv=(TextView)view.findViewById(R.id.tv_amount);
				this.orderNumTv=(TextView)view.findViewById(R.id.tv_order_num);
			}
		}
	}
}
