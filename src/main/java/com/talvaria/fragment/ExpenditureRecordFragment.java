/*
 * Shows the withdrawal records from AccountBalanceActivity's static adapter in a non-focusable
 * list. showEmpty swaps that list for an empty-state message.
 */
package com.talvaria.fragment;

import android.content.Context;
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

public class ExpenditureRecordFragment extends Fragment {

	private Context context;
	private TextView emptyText;
	private ListView recordList;
	private LinearLayout contentLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View mMainView = inflater.inflate(R.layout.fragment_no_data_layout, null);
		
		contentLayout = (LinearLayout) mMainView.findViewById(R.id.content_layout);
		emptyText = (TextView) mMainView.findViewById(R.id.empty_text_view);
		recordList = (ListView) mMainView.findViewById(R.id.record_list);
		// The adapter is a static field of AccountBalanceActivity, shared with it rather than
		// created here.
		recordList.setAdapter(AccountBalanceActivity.withdrawAdapter);
		// Called only after the adapter has been attached to the list.
		Utility.setListViewHeightBasedOnChildren(recordList);
		recordList.setFocusable(false);

		return mMainView;
	}
	
	
	/**
	 * Works only after onCreateView, because the views are assigned there. It shows the empty text
	 * and hides the content layout.
	 */
	public void showEmpty() {
		emptyText.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

}
