/*
 * Shows the user's withdrawal records in a list, with a footer showing the total amount withdrawn.
 * onCreateView clears the list, attaches the adapter and starts a request through the
 * GetWithdrawRecord singleton. On SUCCESS_HAVE_NEW_DATA, the request's listener appends the
 * returned items and fills in the footer total; any other result leaves the screen unchanged. The
 * inner adapter holds the same uiList object, so appending and notifying is all that an update
 * needs.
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
import com.talvaria.framwork.money.GetWithdrawRecord;
import com.talvaria.protobuf.L_WithdrawRecordListitemProto.L_WithdrawRecordListitem;
import com.talvaria.protobuf.L_WithdrawRecordProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class DealRecordListFragment extends Fragment {

    private ListView mInvestListView;
    private DealRecordsAdapter adpter;
    private View footerView;
    private TextView tv_total_assets;

    /**
     * The adapter holds this same list, so adding to it and calling notifyDataSetChanged updates
     * the view. It is cleared when the view is created and in onDestroy.
     */
    private List<L_WithdrawRecordListitem> uiList = new ArrayList<L_WithdrawRecordListitem>();
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_list, container, false);
        mInvestListView = (ListView) view.findViewById(R.id.listview_deal_records);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_deal_records_listview_footer, null);
        tv_total_assets = (TextView) footerView.findViewById(R.id.tv_total_assets);
        // The footer is added before setAdapter, so the ListView wraps the adapter and the footer
        // row never reaches DealRecordsAdapter.getView.
        mInvestListView.addFooterView(footerView, null, true);
        // The fragment and its list can outlive its view, so clearing here stops records from an
        // earlier view from being shown twice.
        uiList.clear();
        adpter = new DealRecordsAdapter(uiList);
        mInvestListView.setAdapter(adpter);
        getListData();
        return view;
    }

    /**
     * An empty or null item list returns early, which also leaves the footer total unset. Example:
     * a response with 3 items adds 3 rows and then sets the footer to the total.
     */
    private void updateUI(L_WithdrawRecordProto.L_WithdrawRecord withdrawRecord, DealRecordsAdapter adapter) {
        List<L_WithdrawRecordListitem> tempList = withdrawRecord.getWithdrawRecordItemList();
        if (tempList == null || tempList.size() == 0){
            return;
        }
        Log.d("InvestRecordListFragment", "tempList.size():"+tempList.size());
        for(int i = 0; i < tempList.size(); i++){
            uiList.add(tempList.get(i));
        }
        // The total is appended to an empty string, so the footer shows the raw number with no
        // formatting.
        tv_total_assets.setText(withdrawRecord.getUTotalWithdrawAmount() + "");
        adapter.notifyDataSetChanged();
    }

    private void getListData(){
        GetWithdrawRecord instance = GetWithdrawRecord.getInstance(getActivity());
        // The listener replaces any earlier one on the shared GetWithdrawRecord instance.
        instance.setRequestListener(new GetWithdrawRecord.GetWithdrawRecordRequestListener() {
            @Override
            public void onFinish(int obj, L_WithdrawRecordProto.L_WithdrawRecord withdrawRecord) {
                Log.d("RechargeRecordListFragment", "GetChargeRecord obj:"+obj);
                if(obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA){
                    updateUI(withdrawRecord, adpter);
                }
            }
        });
        instance.getWithdrawRecord();
    }

    /**
     * Reads the fragment's uiList directly instead of a copy, so the row count follows every
     * change to that list.
     */
    public class DealRecordsAdapter extends BaseAdapter {
        private List<L_WithdrawRecordListitem> data;

        public DealRecordsAdapter(List<L_WithdrawRecordListitem> list){
            this.data = list;
        }

        @Override
        public int getCount() {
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

        /**
         * Inflates a row and its ViewHolder only when no recycled view is passed in; recycled rows
         * reuse the holder stored in the view's tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if(convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_deal_records, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // The position always indexes data, because the ListView handles the footer row
            // itself.
            L_WithdrawRecordListitem item = data.get(position);
            // The order id is inserted into the order_num string resource as a format argument.
            holder.orderNumTv.setText(String.format(getResources().getString(R.string.order_num), item.getUOrderID().toString()));
            holder.dateTv.setText(Utility.getStandardDate(item.getUWithdrawTime()+""));
            holder.amountTv.setText(item.getUWithdrawAmount()+"");
            return convertView;
        }

        private class ViewHolder{
            private TextView amountTv, dateTv, orderNumTv;

            public ViewHolder(View parent){
                dateTv = (TextView) parent.findViewById(R.id.tv_date);
                amountTv = (TextView) parent.findViewById(R.id.tv_amount);
                orderNumTv = (TextView) parent.findViewById(R.id.tv_order_num);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing here ensures that a new instance of the fragment does not start with old rows.
        uiList.clear();
    }
}
