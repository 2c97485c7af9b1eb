/*
 * Lists the user's recharge records, with their total amount in a list footer. onCreateView builds
 * the list and footer, empties uiList and hands it to the adapter, then getListData asks
 * GetChargeRecord for the records. When the listener gets SUCCESS_HAVE_NEW_DATA, updateUI appends
 * the returned items to uiList, writes the total and tells the adapter to redraw; other status
 * codes change nothing. uiList is shared by reference with the adapter and is cleared again in
 * onDestroy.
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
import com.talvaria.framwork.money.GetChargeRecord;
import com.talvaria.protobuf.L_ChargeRecordListItemProto;
import com.talvaria.protobuf.L_ChargeRecordProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordListFragment extends Fragment {

    private ListView mInvestListView;
    private RechargeRecordsAdapter adpter;
    /**
     * Backing list shared with the adapter; items are only appended to it, so the adapter sees
     * them without being rebuilt.
     */
    private List<L_ChargeRecordListItemProto.L_ChargeRecordListItem> uiList = new ArrayList<L_ChargeRecordListItemProto.L_ChargeRecordListItem>();
    private TextView tv_total_assets;

    public RechargeRecordListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_recharge_list, container, false);
        mInvestListView = (ListView) v.findViewById(R.id.listview_recharge_records);

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recharge_records_listview_footer, null);
        tv_total_assets = (TextView) footerView.findViewById(R.id.tv_total_assets);
        // Added before setAdapter; on older Android versions ListView accepts footers only before
        // an adapter is set.
        mInvestListView.addFooterView(footerView, null, true);

        // The field lives as long as the fragment, while this method can run again for a new view;
        // clearing first keeps a second load from showing each record twice.
        uiList.clear();
        adpter = new RechargeRecordsAdapter(uiList);
        mInvestListView.setAdapter(adpter);
        getListData();
        return v;
    }

    private void updateUI(L_ChargeRecordProto.L_ChargeRecord pLChargeRecord, RechargeRecordsAdapter adapter) {
        List<L_ChargeRecordListItemProto.L_ChargeRecordListItem> tempList = pLChargeRecord
                .getChargeRecordItemList();
        // An empty or missing item list returns early, leaving the total and the rows as they
        // were.
        if (tempList == null || tempList.size() == 0) {
            Log.d("RechargeRecordListFragment", "updateUI null");
            return;
        }
        Log.d("RechargeRecordListFragment", "tempList.size():" + tempList.size());
        for (int i = 0; i < tempList.size(); i++) {
            uiList.add(tempList.get(i));
        }
        // The total is set only when at least one item arrived, and it is printed as the raw
        // number.
        tv_total_assets.setText("" + pLChargeRecord.getUTotalChargeAmount());
        // Needed because uiList was changed directly; without it the ListView keeps showing the
        // old count.
        adapter.notifyDataSetChanged();
    }


    private void getListData() {
        GetChargeRecord pService = GetChargeRecord
                .getInstance(getActivity());
        pService.setRequestListener(new GetChargeRecord.GetChargeRecordRequestListener() {

            @Override
            public void onFinish(int obj, L_ChargeRecordProto.L_ChargeRecord pLChargeRecord) {
                Log.d("RechargeRecordListFragment", "GetChargeRecord obj:" + obj);
                // Only SUCCESS_HAVE_NEW_DATA is handled; any other status is logged above and
                // otherwise ignored.
                switch (obj) {
                    case NetWorkStatus.SUCCESS_HAVE_NEW_DATA:

                        updateUI(pLChargeRecord, adpter);
                        break;
                }
            }
        });
        pService.getChargeRecord();
    }


    public class RechargeRecordsAdapter extends BaseAdapter {

        private List<L_ChargeRecordListItemProto.L_ChargeRecordListItem> data;

        public RechargeRecordsAdapter(
                List<L_ChargeRecordListItemProto.L_ChargeRecordListItem> dataSet) {
            super();
            this.data = dataSet;
        }

        @Override
        public int getCount() {
            // A null list counts as empty; in this class the list passed in is uiList.
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the record; getView reads the record from
            // data directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views recycled by the ListView already carry their ViewHolder as the tag, so
            // findViewById runs only once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_recharge_records, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            L_ChargeRecordListItemProto.L_ChargeRecordListItem line = data.get(position);

            // The order number is inserted into the order_num string resource through
            // String.format.
            viewHolder.orderNumTv.setText(String.format(getResources().getString(R.string.order_num), line.getUOrderID().toString()));

            viewHolder.dateTv.setText(Utility.getStandardDate(line.getUChargeTime() + ""));
            viewHolder.amountTv.setText(line.getUChargeAmount() + "");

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

        uiList.clear();
    }


}
