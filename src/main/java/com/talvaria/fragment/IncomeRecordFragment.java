/*
 * Shows the account-balance page's income records in a list whose adapter comes from
 * AccountBalanceActivity.chargeAdapter. showEmptyState swaps that list for an empty message.
 */
package com.talvaria.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.activity.AccountBalanceActivity;
import com.talvaria.util.Utility;

/**
 * 账户余额页的收入（充值记录）标签
 */
public class IncomeRecordFragment extends Fragment {

	private TextView emptyText;
	private ListView recordList;
	private LinearLayout contentLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mMainView = inflater.inflate(R.layout.fragment_no_data_layout, null);
		contentLayout = (LinearLayout) mMainView.findViewById(R.id.content_layout);
		emptyText = (TextView) mMainView.findViewById(R.id.empty_text_view);
		recordList = (ListView) mMainView.findViewById(R.id.record_list);
		// The adapter is read from a static field of AccountBalanceActivity at the moment the view
		// is built.
		recordList.setAdapter(AccountBalanceActivity.chargeAdapter);
		Utility.setListViewHeightBasedOnChildren(recordList);
		recordList.setFocusable(false);
		return mMainView;
	}

	/**
	 * 没有充值记录时显示空提示；只在 onCreateView 之后有效
	 */
	public void showEmptyState() {
		// Hides the whole content layout, list included, so only the empty text shows.
		emptyText.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}
}
