/*
 * Displays the introduction of the product whose id is TalvaRia's current PID when the view is
 * created. onCreateView inflates the layout, binds the fixed text views, registers a listener on
 * the GetDetailDataOfDetailIF instance and then sends the detail request. The listener passes any
 * non-null reply to initData. initData fills the fixed fields and appends one inflated row per
 * summary string to container_ll.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.GetDetailDataOfDetailIF;
import com.talvaria.protobuf.P_DetailDataOfDetailProto;
import com.talvaria.util.Utility;

import java.util.List;

/**
 * Shows the introduction of one product. The product id comes from TalvaRia's current PID, and
 * the text views are filled only when the detail request returns data.
 */
public class ProductIntrFragment extends Fragment {
    /**
     * Root of the inflated layout; findView looks its children up here, so it must be assigned
     * before findView runs.
     */
    private View view;
    private TextView mProductNameTv, mIdTv, mUnitNumTv, mEstablishDateTv,
            mOpenDateTv, mCloseDateTv;
    private int mProductId;
    private GetDetailDataOfDetailIF mProductIntrIF;
    private static final String TAG = "ProductIntrFragment";
    private LinearLayout container_ll;

    public ProductIntrFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater
                .inflate(R.layout.fragment_product_intr, container, false);
        container_ll = (LinearLayout) view.findViewById(R.id.container_ll);
        findView();
        // Read each time the view is created, so it reflects whichever id was stored last, for
        // example by SuggestedProductFragment just before it opens DetailActivity.
        mProductId = TalvaRia.getInstance().getCurrentPID();
        mProductIntrIF = GetDetailDataOfDetailIF
                .getInstance(getActivity());
        // The listener is set before the request two statements below so that the reply is
        // delivered here; a null reply leaves every field with its layout default.
        mProductIntrIF
                .setRequestListener(new GetDetailDataOfDetailIF.GetDetailDataOfDetailRequestListener() {
                    @Override
                    public void onFinish(int obj,
                                         P_DetailDataOfDetailProto.P_DetailDataOfDetail detailData) {
                        if (detailData != null) {
                            initData(detailData);
                        }
                    }
                });
        mProductIntrIF.getDetailDataOfDetail(mProductId);
        return view;

    }

    private void findView() {
        mProductNameTv = (TextView) view.findViewById(R.id.tv_product_name);
        mIdTv = (TextView) view.findViewById(R.id.tv_UUcid);
        mUnitNumTv = (TextView) view.findViewById(R.id.tv_unit_num);
        mEstablishDateTv = (TextView) view.findViewById(R.id.tv_establish_date);
        mOpenDateTv = (TextView) view.findViewById(R.id.tv_open_date);
        mCloseDateTv = (TextView) view.findViewById(R.id.tv_close_date);
    }

    private void initData(P_DetailDataOfDetailProto.P_DetailDataOfDetail detailData) {
        mProductNameTv.setText(detailData.getPName());
        mIdTv.setText(detailData.getUUcId());
        // The count is followed by a unit character, e.g. 100 is shown as "100份".
        mUnitNumTv.setText(detailData.getPInvestableUnitNum() + "份");
        mEstablishDateTv.setText("" + detailData.getPEstablishDate());
        // The establish date is shown through Utility.getStandardDateDay, which receives the raw
        // value as a decimal string.
        mEstablishDateTv.setText(Utility.getStandardDateDay(""
                + detailData.getPEstablishDate()));
        mOpenDateTv.setText("" + detailData.getPOpenDate());
        mCloseDateTv.setText("" + detailData.getPCloseDate());
        List<String> summarys = detailData.getPDetailSummaryList();
        LayoutInflater layoutInflater = LayoutInflater.from(this.getActivity());
        // One inflated row per summary line
        for (String s : summarys) {
            // Inflated with no parent, so its size comes from the LayoutParams given to addView:
            // full width, height wrapped to the text. Rows are only appended, never removed, so
            // each call of initData adds another full set to container_ll.
            LinearLayout llDetail = (LinearLayout) layoutInflater.inflate(R.layout.ll_product_intr, null);
            TextView tv_product_detail = (TextView) llDetail.findViewById(R.id.tv_product_detail);
            tv_product_detail.setText(s);
            container_ll.addView(llDetail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            Log.i(TAG, "--s->" + s);
        }
    }

}
