/*
 * Shows account details for the current product in five text views. onCreateView inflates the
 * layout and finds the views. It then reads the current product id from TalvaRia and registers a
 * listener on the GetAccountDataOfDetail instance. Only after that does it send the request, so
 * the reply has somewhere to go. When a non-null reply arrives, the listener copies its fields
 * into the views.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.GetAccountDataOfDetail;
import com.talvaria.protobuf.P_AccountDataOfDetailProto;

/**
 * 帐户详情
 */
public class AccountInfoFragment extends Fragment {

    private static final String TAG = "AccountInfoFragment";
    private View view;
    private GetAccountDataOfDetail mAccountDataIF;
    private int mProductId;
    private TextView mCompanyTv;
    private TextView mAccountNumTv;
    private TextView mBankTv;
    private TextView mPremaksTv;
    private TextView mCompanyRuleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_account_info, container, false);
        // findView must run before the request is sent, because initData writes into these fields.
        findView();
        mProductId = TalvaRia.getInstance().getCurrentPID();
        mAccountDataIF = GetAccountDataOfDetail.getInstance(getActivity());
        mAccountDataIF.setRequestListener(new GetAccountDataOfDetail.GetAccountDataOfDetailRequestListener() {
            @Override
            public void onFinish(int status, P_AccountDataOfDetailProto.P_AccountDataOfDetail detailData) {
                // The status code is ignored. Any non-null reply is shown, and a null reply leaves
                // the views as they were.
                if( detailData != null ) {
                    initData(detailData);
                }
            }
        });

        mAccountDataIF.getAccountDataOfDetail(mProductId);
        return view;
    }

    private void findView() {
        mCompanyTv = (TextView) view.findViewById(R.id.tv_company);
        mAccountNumTv = (TextView) view.findViewById(R.id.tv_account_num);
        mBankTv = (TextView) view.findViewById(R.id.tv_bank);
        mPremaksTv = (TextView) view.findViewById(R.id.tv_premaks);
        mCompanyRuleTv = (TextView) view.findViewById(R.id.tv_company_rule);
    }

    private void initData(P_AccountDataOfDetailProto.P_AccountDataOfDetail detailData) {
        mCompanyTv.setText(detailData.getPCompany());
        mAccountNumTv.setText(detailData.getPAccountNum());
        mBankTv.setText(detailData.getPBank());
        mPremaksTv.setText(detailData.getPRemaks());
        mCompanyRuleTv.setText(detailData.getPCompanyRule());
    }
}
