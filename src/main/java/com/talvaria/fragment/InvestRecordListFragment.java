/*
 * Lists the user's invest records, with a footer that shows the total invested amount.
 * onCreateView adds the footer, wraps the fragment's uiList in an InvestRecordsAdapter and starts
 * getListData, which registers a listener on the shared GetInvestedRecord instance and sends the
 * request. When the reply reports new data, updateUI appends its items to uiList, which is the
 * same list object the adapter holds. It then sets the footer total and tells the adapter to
 * redraw. onDestroy empties the list.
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
import com.talvaria.framwork.money.GetInvestedRecord;
import com.talvaria.protobuf.L_InvestRecordListItemProto;
import com.talvaria.protobuf.L_InvestedRecordProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordListFragment extends Fragment {

    private ListView mInvestListView;

    private InvestRecordsAdapter adpter;
    /**
     * Backing list shared by reference with the adapter; only updateUI adds to it.
     */
    private List<L_InvestRecordListItemProto.L_InvestRecordListItem> uiList = new ArrayList<L_InvestRecordListItemProto.L_InvestRecordListItem>();
    private TextView tv_total_assets;
    
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_list, container, false);

        mInvestListView = (ListView) view.findViewById(R.id.listview_invest_records);
        
      View footerView =LayoutInflater.from(getActivity()).inflate(R.layout.layout_invest_records_listview_footer, null);
      tv_total_assets = (TextView) footerView.findViewById(R.id.tv_total_assets);
      // The footer is added before setAdapter because older ListView versions only accept footers
      // added before an adapter is set.
      mInvestListView.addFooterView(footerView, null, true);
      // The list outlives the view, so a second onCreateView on the same instance would otherwise
      // show the earlier records again once the new reply is appended.
      uiList.clear();
      adpter = new InvestRecordsAdapter(uiList);
      mInvestListView.setAdapter(adpter);
      getListData();
        return view;
    }

  
    /**
     * Appends rather than replaces, so records already in uiList stay. A null or empty item list
     * returns early and leaves the footer total untouched. Otherwise, for example, two new records
     * make getCount grow by two, and the total is written as plain text.
     */
    private void updateUI(L_InvestedRecordProto.L_InvestedRecord toUpdate, InvestRecordsAdapter adapter) {
   	 
   	 List<L_InvestRecordListItemProto.L_InvestRecordListItem> tempList = toUpdate.getInvestRecordItemList();
     if(tempList==null||tempList.size()==0){
    	 Log.d("InvestRecordListFragment", "updateUI null");
    	 return;
     }
     Log.d("InvestRecordListFragment", "tempList.size():"+tempList.size());

     for(int i=0;i<tempList.size();i++){
     	uiList.add(tempList.get(i));
     }
     tv_total_assets.setText(toUpdate.getPTotalInvestAmount()+"");
     adapter.notifyDataSetChanged();
    }
    
    
    private void getListData(){
    	GetInvestedRecord getInvested = GetInvestedRecord.getInstance(getActivity());
    	getInvested.setRequestListener(new GetInvestedRecord.GetInvestedRecordRequestListener(){

   			@Override
   			public void onFinish(int obj, L_InvestedRecordProto.L_InvestedRecord toUpdate) {
   		    	Log.d("InvestRecordListFragment","GetInvestedRecord obj:" + obj);
   				// Any other status, failures included, leaves the list as it is.
   				if(obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA){					
   					updateUI(toUpdate, adpter);
   				}
   			}
    	});
    	getInvested.getInvestedRecord();

    }
    public class InvestRecordsAdapter extends BaseAdapter {
   	 	 
   	 	 private List<L_InvestRecordListItemProto.L_InvestRecordListItem> data;
   
         public InvestRecordsAdapter(List<L_InvestRecordListItemProto.L_InvestRecordListItem> list) {
             this.data = list;
         }
   
         @Override
         public int getCount() {
             // A null list counts as empty.
             return data != null ? data.size() : 0;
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
        	 // Rows are recycled: a new row is inflated only when no old one is offered. Its
        	 // ViewHolder is stored as the tag, so later calls skip the findViewById lookups.
        	 if (convertView == null) {
                 convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_invest_records, parent, false);
                 holder = new ViewHolder(convertView);
                 convertView.setTag(holder);
             } else  {
                 holder = (ViewHolder) convertView.getTag();
             }
   	    	L_InvestRecordListItemProto.L_InvestRecordListItem tempRecord = data.get(position);
   	    				
   				// The order id is put into the order_num string resource through String.format.
   				// The invest time is turned into text before Utility.getStandardDate formats it.
   				holder.orderNumTv.setText(String.format(getResources().getString(R.string.order_num),tempRecord.getUOrderID().toString()));
   				holder.dateTv.setText(Utility.getStandardDate(tempRecord.getUInvestTime()+""));
   				holder.amountTv.setText(tempRecord.getPInvestAmount()+"");
   				return convertView;
   	    	}
   
         private class ViewHolder {
             private TextView dateTv;
             private TextView amountTv;
             private TextView orderNumTv;
             
             public ViewHolder(View parent) {
                 dateTv = (TextView) parent.findViewById(R.id.tv_date);
                 amountTv = (TextView) parent.findViewById(R.id.tv_amount);
                 orderNumTv = (TextView) parent.findViewById(R.id.tv_order_num);
             }
         }
     }
    
    @Override
    public void onDestroy() {

        super.onDestroy();
        uiList.clear();
    }
}
