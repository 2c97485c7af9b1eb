/*
 * Shows the user's investment records as a paged list. onCreate sets up the list and the loading
 * animation and fetches page 1; loadData sends the current page to InvestListRequest, whose
 * callback appends the rows in showRecords. Load-more advances the page, refresh starts again from
 * page 1, and the empty view appears only when no record has loaded. Baidu StatService is told of
 * each resume and pause.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.InvestRecordAdapter;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.httprequestif.InvestListRequest;
import com.talvaria.util.NormalUtility;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordActivity extends ActionBarBase implements
		XListViewListener {

	/**
	 * Shared with the adapter; rows are only ever appended, so refresh must clear the list before
	 * page 1 comes back.
	 */
	List recordList;
	LinearLayout loadingLayout;
	private AnimationDrawable loadingAnimation;
	LinearLayout emptyLayout;
	private XListView listView;
	InvestRecordAdapter adapter;
	private ImageView loadingImage;
	private InvestListRequest requestHelper;
	
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView = (XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		((TextView) findViewById(R.id.emptyTextView))
				.setText("暂无投资记录");
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		loadingImage = (ImageView) findViewById(R.id.loadingImage);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		
		View btnFive = findViewById(R.id.bt_prod_five);
		btnFive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the bt_prod_five view shows the VIP dialog.
				NormalUtility.showIsVIPDialog(InvestRecordActivity.this);
			}
		});

		recordList = new ArrayList();

		adapter = new InvestRecordAdapter(InvestRecordActivity.this,
				recordList);
		listView.setAdapter(adapter);

		recordList.clear();

		// Loaded once here; onResume sends no request.
		loadData();

	}

	private void loadData() {
		requestHelper = InvestListRequest.getInstance(this);
		requestHelper.setListener(new InvestListRequest.ComplainListener() {

			@Override
			public void onCompliete(List list) {
				showRecords(list, adapter);
			}
		});
		requestHelper.request(page);
	}

	private void showRecords(List list, InvestRecordAdapter recordAdapter) {

		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();

		// An empty page ends the indicators, and the list is hidden with the empty view shown only
		// when no rows are stored, so an empty later page keeps the earlier rows.
		if (list == null || list.size() == 0) {
			finishRefresh();
			if (recordList.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			return;
		} else {
			// Rows are appended in response order, with no check for duplicates.
			for (int i = 0; i < list.size(); i++) {
				recordList
						.add((com.talvaria.protobuf.P_InvestListItemProto.P_InvestListItem) list
								.get(i));
			}
		}

		finishRefresh();
		recordAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// Refresh clears the records, notifies the adapter and resets to page 1 before reloading.
		recordList.clear();
		adapter.notifyDataSetChanged();
		page = 1;
		loadData();
	}

	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// Advances the page, then loads; the next response is appended below the existing rows.
		page++;
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (recordList != null)
			recordList.clear();

		adapter = null;

		if (loadingAnimation != null) {
			if (loadingAnimation.isRunning())
				loadingAnimation.stop();
			loadingAnimation = null;
		}

		if (requestHelper != null) {
			// Detaching the callback keeps a late response from reaching showRecords after
			// teardown.
			requestHelper.setListener(null);
			requestHelper = null;
		}

		if (emptyLayout != null) {
			emptyLayout.removeAllViews();
			emptyLayout = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invest_record;
	}

	@Override
	protected String getActionBarTitle() {
		return "投资记录";
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
