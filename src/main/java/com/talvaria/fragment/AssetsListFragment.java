/*
 * Shows the income summary and links to the cumulative earnings screen. onCreateView finds the
 * views and then calls initView. initView registers a listener on the GetRevenueSummaryInfo
 * instance and sends the request. onDestroyView swaps in a no-op listener, so a late reply no
 * longer writes into views of a destroyed layout.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.activity.ActivityCumulativeEarning;
import com.talvaria.framwork.money.GetRevenueSummaryInfo;
import com.talvaria.protobuf.U_RevenueSummaryInfoProto;
import com.talvaria.util.NetWorkStatus;

/**
 * 资产清单
 */
public class AssetsListFragment extends Fragment {

    private TextView tv_daily_income;
    private TextView total_income_income;
    private TextView tv_invest;
    private LinearLayout ll_total_income;

    /**
     * This listener is static and does nothing. It is installed when the view is torn down,
     * replacing the one that holds this fragment's text views.
     */
    private static final GetRevenueSummaryInfo.GetRevenueSummaryInfoRequestListener EMPTY_LISTENER =
            new GetRevenueSummaryInfo.GetRevenueSummaryInfoRequestListener() {
                @Override
                public void onFinish(int status, U_RevenueSummaryInfoProto.U_RevenueSummaryInfo u_RevenueSummaryInfo) {
                }
            };

    @Override
    public void onDestroyView() {
        GetRevenueSummaryInfo.getInstance(getActivity()).setRequestListener(EMPTY_LISTENER);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assets, container, false);
        findView(view);
        initView();
        return view;
    }

    private void findView(View view) {
        tv_daily_income = (TextView) view.findViewById(R.id.tv_daily_income);
        total_income_income = (TextView) view.findViewById(R.id.total_income_income);
        ll_total_income = (LinearLayout) view.findViewById(R.id.ll_total_income);
        // Tapping the total income row opens ActivityCumulativeEarning.
        ll_total_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityCumulativeEarning.class);
                startActivity(intent);
            }
        });
        tv_invest = (TextView) view.findViewById(R.id.tv_invest);
    }

    private void initView() {
        GetRevenueSummaryInfo mGetRevenueSummaryInfo = GetRevenueSummaryInfo.getInstance(getActivity());
        mGetRevenueSummaryInfo.setRequestListener(new GetRevenueSummaryInfo.GetRevenueSummaryInfoRequestListener() {
            @Override
            public void onFinish(int status, U_RevenueSummaryInfoProto.U_RevenueSummaryInfo u_RevenueSummaryInfo) {
                // The text views change only on SUCCESS_HAVE_NEW_DATA. Any other status keeps the
                // text already shown.
                if( status == NetWorkStatus.SUCCESS_HAVE_NEW_DATA ) {
                    // Appending "" turns the number into a string. Otherwise setText would receive
                    // a number and could treat an int as a string resource id.
                    tv_daily_income.setText(u_RevenueSummaryInfo.getUInvestedDayRevenue()+ "");
                    total_income_income.setText(u_RevenueSummaryInfo.getUTotalRevenue() + "");
                    tv_invest.setText(u_RevenueSummaryInfo.getUInvestedAmount() + "");
                }
            }
        });
        mGetRevenueSummaryInfo.getRevenueSummaryInfo();
    }
}
