/*
 * Shows a fund manager's name, introduction, photo, investment history and honors for the product
 * id stored in TalvaRia. onCreateView inflates the layout, looks up the views, registers a result
 * listener on the GetFundManagerOfDetailIF instance and only then sends the request for that id.
 * When a non-null detail arrives, initData fills the views, joining each string list into one text
 * block.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.GetFundManagerOfDetailIF;
import com.talvaria.framwork.imagecache.ImageFetcher;
import com.talvaria.protobuf.P_FundManagerOfDetailProto;

import java.util.List;

/**
 * Shows fund-manager details for the product id held in TalvaRia, which HomePageFragment sets
 * when a product is opened.
 */
public class FundManagerIntrFragment extends Fragment{
    private static final String	TAG = "FundManagerIntrFragment";
    private TextView mNameTv,mManagerIntrTv,tv_history, tv_glory;
    private ImageView iv_manager_img;
    private TextView mPremaksTv,mCompanyRuleTv,mBankTv;
    private View view;
    private int mProductId;
    private GetFundManagerOfDetailIF mFundManagerIF;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // findView reads the view field, so it must run after this assignment.
        view = inflater.inflate(R.layout.fragment_fund_manager_intr, container, false);
        findView();
        mProductId = TalvaRia.getInstance().getCurrentPID();
        mFundManagerIF = GetFundManagerOfDetailIF.getInstance(getActivity());
        mFundManagerIF.setRequestListener(new GetFundManagerOfDetailIF.GetFundManagerOfDetailRequestListener() {
            @Override
            public void onFinish(int obj, P_FundManagerOfDetailProto.P_FundManagerOfDetail detailData) {
                // A null result is ignored, which leaves the views as the layout inflated them.
                if(detailData != null){
                    initData(detailData);
                }
            }
        });
        mFundManagerIF.getFundManagerOfDetail(mProductId);


        return view;
    }


    private void findView() {
        mNameTv = (TextView) view.findViewById(R.id.tv_name);
        mManagerIntrTv = (TextView) view.findViewById(R.id.tv_manager_intr);
        iv_manager_img = (ImageView) view.findViewById(R.id.iv_manager_img);
        tv_history = (TextView) view.findViewById(R.id.tv_history);
        tv_glory = (TextView) view.findViewById(R.id.tv_glory);
    }


    private void initData(P_FundManagerOfDetailProto.P_FundManagerOfDetail detailData) {
        mNameTv.setText(detailData.getUName());
        mManagerIntrTv.setText(detailData.getUManagerIntroduction());
        ImageFetcher fether = ImageFetcher.getInstance(getActivity(), 283, 395);
        Log.i(TAG, "--detailData.getUManagerUrl()->" + detailData.getUManagerUrl());
        // The manager photo is loaded from the URL in the detail message straight into
        // iv_manager_img.
        fether.loadImage(detailData.getUManagerUrl(), iv_manager_img);

        String investHistoryStr = "";
        List<String> investHistoryList = detailData.getUInvestHistoryList();
        // A newline follows each entry only when the list has more than one entry. For example,
        // ["a","b"] gives "a\nb\n", ["a"] gives "a", and an empty list gives "".
        for(String s : investHistoryList){
            investHistoryStr += s;
            if(investHistoryList.size() > 1){
                investHistoryStr += "\n";
            }
        }
        tv_history.setText(investHistoryStr);

        String gloryStr = "";
        List<String> gloryList = detailData.getUGloryList();
        // Uses the same joining rule as the history list, so a single honor has no trailing
        // newline.
        for(String s : gloryList){
            gloryStr += s;
            if(gloryList.size() > 1){
                gloryStr += "\n";
            }
        }
        tv_glory.setText(gloryStr);

        Log.i(TAG, "" + detailData.getUInvestHistoryCount());
        Log.i(TAG, "" + detailData.getUGloryCount());
    }
}
