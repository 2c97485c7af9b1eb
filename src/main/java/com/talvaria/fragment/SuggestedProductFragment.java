/*
 * Shows one suggested product as a card built entirely from the fragment's arguments, which must
 * be set, and routes clicks on it. onCreateView fills the title, reason, term, rate, action label
 * and a sold-percentage ring, and keeps the id, name, type and status in fields for onClick.
 * onClick first loads the user info and sends users with either check at 0 to DetailConfirmDialog.
 * Otherwise, given a network connection, the order button opens ConfirmDialog or PayActivity
 * depending on the type, and the ll_container click stores the current PID and opens
 * DetailActivity.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.talvaria.R;
import com.talvaria.activity.ConfirmDialog;
import com.talvaria.activity.DetailActivity;
import com.talvaria.activity.DetailConfirmDialog;
import com.talvaria.activity.PayActivity;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.Utility;

public class SuggestedProductFragment extends Fragment implements
        View.OnClickListener {
    private View view;
    private HoloCircularProgressBar mHoloCircularProgressBar;
    private int productType;
    private int pid;
    private int p_OrderStatus;
    private TextView tv_order;
    private String pName;
    private int thumbsUpStatus;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getArguments must be non-null; the keys read here and below are the bundle's contract
        // with whoever creates this fragment.
        pid = getArguments().getInt("pid");
        pName = getArguments().getString("p_name");
        thumbsUpStatus = getArguments().getInt("thumbsUpStatus");
        view = inflater.inflate(R.layout.suggested_product_fragment, null);
        // The root view forwards its clicks to onClick as well; that method tells the sources
        // apart by view id.
        view.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView reason = (TextView) view.findViewById(R.id.reason);
        TextView period = (TextView) view.findViewById(R.id.period);
        TextView ratio = (TextView) view.findViewById(R.id.ratio);
        mHoloCircularProgressBar = (HoloCircularProgressBar) view.findViewById(R.id.holoCircularProgressBar);
        // Converts 2dp to pixels for the current screen, e.g. 6 pixels at a density of 3.
        mHoloCircularProgressBar.setWheelSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        TextView tv_order = (TextView) view.findViewById(R.id.tv_order);
        tv_order.setOnClickListener(this);
        title.setText(getArguments().getString("p_name"));
        reason.setText("推荐理由：" + getArguments().getString("reason"));
        // A period_type of 0 means the period is counted in days; any other value is shown in
        // months.
        if (getArguments().getInt("period_type") == 0) {
            period.setText("期限" + getArguments().getInt("period") + "天");
        } else {
            period.setText("期限" + getArguments().getInt("period") + "个月");
        }
        ratio.setText("" + getArguments().getDouble("ratio"));
        productType = getArguments().getInt("p_type");
        // Type 1 is a reservation product and gets the reserve label; every other type gets the
        // buy label.
        if (productType == 1) {
            tv_order.setText("立即预约");
        } else {
            tv_order.setText("立即购买");
        }
        p_OrderStatus = getArguments().getInt("p_OrderStatus");
        setProgressColor();
        // saledPercent is a percentage; casting to float and then dividing gives a 0 to 1
        // fraction, e.g. 45.0 becomes 0.45.
        mHoloCircularProgressBar.setProgress((float)getArguments().getDouble("saledPercent")/100);

        // Marker and thumb are turned off so that only the arc is drawn.
        mHoloCircularProgressBar.setMarkerEnabled(false);
        mHoloCircularProgressBar.setThumbEnabled(false);
        return view;
    }

    protected void setProgressColor() {
        mHoloCircularProgressBar.setProgressColor(getResources().getColor(R.color.progress_color));
        mHoloCircularProgressBar
                .setProgressBackgroundColor(getResources().getColor(R.color.progress_background_color));
    }

    @Override
    public void onClick(View v) {

        JSONParser factory = JSONParser.getInstance();
        // User info is read on each click rather than kept in a field.
        User_InfoProto.User_Info uInfo = factory.getUserInfo(getActivity());
        int realVerified = uInfo.getUserRealNameStatus();
        int riskAssessmentStatus = uInfo.getUserInvestorStatus();
        // Both real-name and investor checks must be done before any action
        if (realVerified == 0 || riskAssessmentStatus == 0) {
            Intent intent = new Intent(getActivity(), DetailConfirmDialog.class);
            startActivity(intent);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_order:
                // Without a connection a toast is shown and nothing is opened.
                if (!Utility.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.network_conn_error),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                if (productType == 1) {
                    Log.d("SuggestedProductFragment", "p_OrderStatus:" + p_OrderStatus);
                    // A p_OrderStatus of 1 means this reservation already exists, so a toast is
                    // shown instead of the dialog.
                    if (p_OrderStatus == 1) {
                        Toast.makeText(getActivity(),
                                "该产品您已经预约",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Intent orderIntent = new Intent(getActivity(),
                            ConfirmDialog.class);
                    // ConfirmDialog gets the id under the key product_id, while PayActivity below
                    // gets it under pid; each key must match what its activity reads.
                    orderIntent.putExtra("product_id", pid);
                    startActivity(orderIntent);
                } else {
                    Intent orderIntent = new Intent(getActivity(),
                            PayActivity.class);
                    orderIntent.putExtra("pid", pid);
                    startActivity(orderIntent);
                }
                break;
            case R.id.ll_container:
                if (Utility.isNetworkConnected(getActivity())) {
                    if (realVerified != 0 && riskAssessmentStatus != 0) {
                        Intent detailIntent = new Intent(getActivity(),
                                DetailActivity.class);
                        detailIntent.putExtra("product_id", pid);
                        detailIntent.putExtra("p_name", pName);
                        detailIntent.putExtra("p_type", productType);
                        detailIntent.putExtra("p_OrderStatus", p_OrderStatus);
                        detailIntent.putExtra("thumbsUpStatus", thumbsUpStatus);
                        // Stored before DetailActivity starts, because ProductIntrFragment reads
                        // the product id from this current PID rather than from the intent.
                        TalvaRia.getInstance().setCurrentPID(pid);
                        startActivity(detailIntent);
                    } else {
                        Intent intent = new Intent(getActivity(), DetailConfirmDialog.class);
                        startActivity(intent);
                        return;
                    }
                } else {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.network_conn_error),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
