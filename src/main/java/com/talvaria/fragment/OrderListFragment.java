/*
 * Lists the user's orders. Each onResume asks GetOrderList for the list, and the listener hides
 * the spinner. On either success code it clears uiList and refills it through updateUI, or shows
 * empty_layout when nothing came back. OrderAdapter holds uiList by reference, so refilling it and
 * calling notifyDataSetChanged updates the rows. Each row shows the id, amount, date and a status
 * label, and its button opens a payment or confirmation dialog depending on product type and
 * status.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.activity.OrderProducConfirmDialog;
import com.talvaria.activity.PayConfirmDialog;
import com.talvaria.framwork.money.GetOrderList;
import com.talvaria.protobuf.L_OrderListItemProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment {


    private LinearLayout loading_layout, empty_layout;
    private ListView mInvestListView;
    private OrderAdapter adpter;
    private AnimationDrawable animDrawable;
    private ImageView iv_loading;

    /**
     * Backing list shared with the adapter. Only getListData's listener and onDestroy change it.
     */
    private List<L_OrderListItemProto.L_OrderListItem> uiList = new ArrayList<L_OrderListItemProto.L_OrderListItem>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list_new, container, false);
        loading_layout = (LinearLayout) view.findViewById(R.id.loading_layout);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        animDrawable = (AnimationDrawable) iv_loading.getBackground();
        animDrawable.start();
        empty_layout = (LinearLayout) view.findViewById(R.id.empty_layout);
        mInvestListView = (ListView) view.findViewById(R.id.listview_order);
        adpter = new OrderAdapter(uiList);
        mInvestListView.setAdapter(adpter);

        return view;
    }

    @Override
    public void onResume() {
        // Fetches on every resume, so coming back from a launched dialog refreshes the statuses.
        super.onResume();
        getListData();
    }

    /**
     * Appends the rows to uiList, which the caller has just cleared. A null or empty list only
     * shows the empty view and leaves uiList empty.
     */
    private void updateUI(final List<L_OrderListItemProto.L_OrderListItem> list, OrderAdapter adapter) {
        if (list == null || list.size() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
            return;
        }
        // Hidden again so that a later non-empty answer removes an earlier empty state.
        empty_layout.setVisibility(View.GONE);

        for (int i = 0; i < list.size(); i++) {
            uiList.add(list.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    private void getListData() {
        GetOrderList instance = GetOrderList.getInstance(getActivity());
        instance.setRequestListener(new GetOrderList.GetOrderListRequestListener() {
            @Override
            public void onFinish(int obj, List<L_OrderListItemProto.L_OrderListItem> list) {
                // The spinner stops for every result, errors included. Only the two success codes
                // replace the rows, and any other result keeps the previous ones.
                loading_layout.setVisibility(View.GONE);
                animDrawable.stop();
                Log.d("OrderListFragment", "GetOrderRecord obj:" + obj);
                if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA || obj == NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA) {
                    Log.d("OrderListFragment", "obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA");
                    // Clearing before updateUI keeps a second fetch from doubling the rows.
                    uiList.clear();
                    adpter.notifyDataSetChanged();
                    updateUI(list,adpter);
                }
            }
        });
        instance.getOrderList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiList.clear();
    }

    /**
     * Adapter over the list passed in. It keeps that reference, so changes to uiList show after
     * notifyDataSetChanged.
     */
    public class OrderAdapter extends BaseAdapter {
        private List<L_OrderListItemProto.L_OrderListItem> data;

        public OrderAdapter(List<L_OrderListItemProto.L_OrderListItem> list) {
            super();
            data = list;
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * Returns the position, not the order; rows read data directly.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder mHolder;
            // A new row builds a ViewHolder and stores it in the tag, and recycled rows reuse it.
            // Each bind must therefore reset every field the row shows.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_order, viewGroup, false);
                mHolder = new ViewHolder(view, i);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }
            // recycled rows must point at the current position
            mHolder.rl_buy.setTag(i);

            L_OrderListItemProto.L_OrderListItem item = data.get(i);

            mHolder.orderNumTv.setText(item.getUOrderID() + "");
            mHolder.amountTv.setText(item.getUOrderMoney() + "");
            mHolder.dateTv.setText(Utility.getStandardDate(item.getUOrderTime() + ""));
            Log.d("OrderListFragment", "getView position:" + i);
            Log.d("OrderListFragment", "getView getUOrderStatus:" + item.getUOrderStatus());
            // Statuses 1 to 5 set the label and the button. 1, 4 and 5 use the normal frame and
            // one text colour, 2 and 3 use the non-clickable frame and another, and 5 hides the
            // button. Any other status changes nothing, so a recycled row keeps what it last
            // showed.
            if(item.getUOrderStatus() == 1){
                mHolder.tv_order_status.setText("未支付");
                mHolder.rl_buy.setVisibility(View.VISIBLE);
                mHolder.rl_buy.setText("支付");
                mHolder.rl_buy.setBackgroundResource(R.drawable.btn_outer_frame_nor);
                mHolder.rl_buy.setTextColor(Color.parseColor("#ac9464"));
            }else if(item.getUOrderStatus() == 2){
                mHolder.tv_order_status.setText("确认中");
                mHolder.rl_buy.setVisibility(View.VISIBLE);
                mHolder.rl_buy.setText("支付");
                mHolder.rl_buy.setBackgroundResource(R.drawable.btn_outer_frame_no_clickble);
                mHolder.rl_buy.setTextColor(Color.parseColor("#69757f"));
            }else if(item.getUOrderStatus() == 3){
                mHolder.tv_order_status.setText("封闭期");
                mHolder.rl_buy.setVisibility(View.VISIBLE);
                mHolder.rl_buy.setText("赎回");
                mHolder.rl_buy.setBackgroundResource(R.drawable.btn_outer_frame_no_clickble);
                mHolder.rl_buy.setTextColor(Color.parseColor("#69757f"));
            }else if(item.getUOrderStatus() == 4){
                mHolder.tv_order_status.setText("赎回期");
                mHolder.rl_buy.setVisibility(View.VISIBLE);
                mHolder.rl_buy.setText("赎回");
                mHolder.rl_buy.setBackgroundResource(R.drawable.btn_outer_frame_nor);
                mHolder.rl_buy.setTextColor(Color.parseColor("#ac9464"));
            }else if(item.getUOrderStatus() == 5){
                mHolder.tv_order_status.setText("完成");
                mHolder.rl_buy.setVisibility(View.GONE);
                mHolder.rl_buy.setText("支付");
                mHolder.rl_buy.setBackgroundResource(R.drawable.btn_outer_frame_nor);
                mHolder.rl_buy.setTextColor(Color.parseColor("#ac9464"));
            }


            // A new listener per bind reads the position from the button's tag. Type 1 opens
            // OrderProducConfirmDialog, with no extras, only for status 1. Type 2 opens
            // PayConfirmDialog for status 1 or 4, passing orderID and that status. Every other
            // pair does nothing, even when the button is visible.
            mHolder.rl_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("OrderListFragment", "onClick");
                    Integer mPosition = (Integer) view.getTag();
                    String orderID = data.get(mPosition).getUOrderID();

                    Log.d("OrderListFragment", "getUOrderStatus out:" + data.get(mPosition).getUOrderStatus());
                    Log.d("OrderListFragment", "getPType out:" + data.get(mPosition).getPType());

                    if(data.get(mPosition).getPType() == 1){
                        if(data.get(mPosition).getUOrderStatus() == 1) {
                            Intent intent = new Intent(getActivity(), OrderProducConfirmDialog.class);
                            getActivity().startActivity(intent);
                        }
                    }else if(data.get(mPosition).getPType() == 2){
                        Log.d("OrderListFragment", "getUOrderStatus:" + data.get(mPosition).getUOrderStatus());
                        if(data.get(mPosition).getUOrderStatus() == 1) {
                            Intent intent = new Intent(getActivity(), PayConfirmDialog.class);
                            intent.putExtra("orderID", orderID);
                            intent.putExtra("orderStatus", 1);
                            getActivity().startActivity(intent);
                        }else if(data.get(mPosition).getUOrderStatus() == 4){
                            Intent intent = new Intent(getActivity(), PayConfirmDialog.class);
                            intent.putExtra("orderID", orderID);
                            intent.putExtra("orderStatus", 4);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });

            return view;
        }

        private class ViewHolder {

            private TextView dateTv;
            private TextView amountTv;
            private TextView orderNumTv;
            private TextView tv_order_status;
            private TextView rl_buy;

            /**
             * pos only seeds the tag, which getView overwrites on every bind.
             */
            public ViewHolder(View itemView, int pos) {
                dateTv = (TextView) itemView.findViewById(R.id.tv_date);
                amountTv = (TextView) itemView.findViewById(R.id.tv_amount);
                orderNumTv = (TextView) itemView.findViewById(R.id.tv_order_num);
                tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);

                rl_buy = (TextView) itemView.findViewById(R.id.rl_buy);
                rl_buy.setTag(pos);
            }
        }
    }
}
