/*
 * Lists the user's withdrawal records, with their total amount in a list footer, following the
 * same flow as the recharge list. onCreateView adds the footer, empties uiList, wraps it in the
 * adapter and calls getListData, which asks GetWithdrawRecord for the records. On
 * SUCCESS_HAVE_NEW_DATA the listener passes the reply to updateUI, which appends the items, sets
 * the total and notifies the adapter; other statuses are ignored. onDestroy clears uiList.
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
import com.talvaria.protobuf.L_WithdrawRecordListitemProto;
import com.talvaria.protobuf.L_WithdrawRecordProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordListFragment extends Fragment {

    private ListView mInvestListView;
    private WithdrawRecordsAdapter adpter;
    /**
     * The adapter keeps this same list object, so items appended here show up once
     * notifyDataSetChanged is called.
     */
    private List<L_WithdrawRecordListitemProto.L_WithdrawRecordListitem> uiList = new ArrayList<L_WithdrawRecordListitemProto.L_WithdrawRecordListitem>();
    private TextView tv_total_assets;
    private View footerView;

    public WithdrawRecordListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_withdraw_list, container, false);
        mInvestListView = (ListView) v.findViewById(R.id.listview_withdraw_records);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_withdraw_records_listview_footer, null);
        tv_total_assets = (TextView) footerView.findViewById(R.id.tv_total_assets);
        // The footer is attached before setAdapter, which is the order older ListView versions
        // require.
        mInvestListView.addFooterView(footerView, null, true);

        // uiList outlives any one view of the fragment, so it is emptied before a new load;
        // otherwise records from the previous view would appear twice.
        uiList.clear();
        adpter = new WithdrawRecordsAdapter(uiList);
        mInvestListView.setAdapter(adpter);
        getListData();
        return v;
    }

    private void updateUI(L_WithdrawRecordProto.L_WithdrawRecord pLWithdrawRecord, WithdrawRecordsAdapter adapter) {
        List<L_WithdrawRecordListitemProto.L_WithdrawRecordListitem> tempList = pLWithdrawRecord
                .getWithdrawRecordItemList();
        // A null or empty item list returns at once, so the total text and the rows keep their
        // earlier contents.
        if (tempList == null || tempList.size() == 0) {
            return;
        }
        Log.d("WithdrawRecordListFragment", "tempList.size():" + tempList.size());
        // New items go after any already present; for example, a reply with 3 items on top of 2
        // leaves 5 rows.
        for (int i = 0; i < tempList.size(); i++) {
            uiList.add(tempList.get(i));
        }
        // The total is shown as the plain string of the returned number.
        tv_total_assets.setText("" + pLWithdrawRecord.getUTotalWithdrawAmount());
        adapter.notifyDataSetChanged();
    }


    private void getListData() {
        GetWithdrawRecord pService = GetWithdrawRecord
                .getInstance(getActivity());
        pService.setRequestListener(new GetWithdrawRecord.GetWithdrawRecordRequestListener() {

            @Override
            public void onFinish(int obj, L_WithdrawRecordProto.L_WithdrawRecord pLWithdrawRecord) {
                Log.d("WithdrawRecordListFragment", "GetWithdrawRecord obj:" + obj);
                switch (obj) {
                    // Only this status updates the screen; other values are only logged.
                    case NetWorkStatus.SUCCESS_HAVE_NEW_DATA:

                        updateUI(pLWithdrawRecord, adpter);
                        break;
                }
            }
        });
        pService.getWithdrawRecord();
    }


    public class WithdrawRecordsAdapter extends BaseAdapter {

        private List<L_WithdrawRecordListitemProto.L_WithdrawRecordListitem> data;

        public WithdrawRecordsAdapter(
                List<L_WithdrawRecordListitemProto.L_WithdrawRecordListitem> dataSet) {
            super();
            this.data = dataSet;
        }

        @Override
        public int getCount() {
            // Treats a null list as empty; the only list passed in here is uiList.
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the record, so callers of getItem don't receive the item
            // itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row view is inflated only when none is recycled; its ViewHolder is stored as
            // the tag and read back on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_withdraw_records, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            L_WithdrawRecordListitemProto.L_WithdrawRecordListitem line = data.get(position);

            // The string form of the order id is formatted into the order_num resource text.
            viewHolder.orderNumTv.setText(String.format(getResources().getString(R.string.order_num), line.getUOrderID().toString()));
            viewHolder.dateTv.setText(Utility.getStandardDate(line.getUWithdrawTime() + ""));
            viewHolder.amountTv.setText(line.getUWithdrawAmount() + "");
            return convertView;
        }

        private class ViewHolder {
            private TextView dateTv;
            private TextView amountTv;
            private TextView orderNumTv;

            public ViewHolder(View v) {
                dateTv = (TextView) v.findViewById(R.id.tv_date);
                amountTv = (TextView) v.findViewById(R.id.tv_amount);
                orderNumTv = (TextView) v.findViewById(R.id.tv_order_num);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the records held in the shared list once the fragment is destroyed.
        uiList.clear();
    }
}
