/*
 * Shows the paged capital flow records. loadData asks the shared CapitalListRequest for page
 * pageIndex through a StatementListListener built on this activity, and onDataLoaded appends each
 * page to records. records is the same list the CapitalListAdapter displays. Pull-to-refresh
 * clears the list and restarts at page 1, while load-more moves to the next page. An empty result
 * with no records at all swaps the list for the empty layout, whose button retries.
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
import com.talvaria.base.CapitalListAdapter;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.httprequestif.CapitalListRequest;
import com.talvaria.protobuf.P_CaptitalListItemProto;

import java.util.ArrayList;
import java.util.List;

/** 资金流水页面  */
public class StatementActivity extends ActionBarBase implements XListViewListener{
	
	private XListView listView;
	/**
	 * Pages are numbered from 1.
	 */
	private int pageIndex = 1;
	/**
	 * The adapter holds this exact list, so it is changed in place and must never be replaced by a
	 * new list.
	 */
	List records;
	CapitalListAdapter adapter;
	private CapitalListRequest listRequest;
	LinearLayout loadingLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	LinearLayout emptyLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (XListView) findViewById(R.id.list_view);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		((TextView)findViewById(R.id.time_view)).setText("交易时间");
		((TextView)findViewById(R.id.type_view)).setText("交易类型");
		((TextView)findViewById(R.id.amount_view)).setText("交易金额");
		((TextView)findViewById(R.id.status_view)).setText("状态");
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		// The loading animation runs from creation until onDataLoaded stops it.
		loadingAnimation.start();
		emptyLayout = (LinearLayout) findViewById(R.id.error_layout);
		findViewById(R.id.button_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// The retry asks again for the current pageIndex, not for page 1.
				loadData();
			}
		});
		records = new ArrayList();
		adapter = new CapitalListAdapter(this, records);
		listView.setAdapter(adapter);
		records.clear();
		loadData();
	}
	
	private void loadData(){
		listRequest = CapitalListRequest.getInstance(this);
		// A new listener is attached on every load.
		listRequest.setListener(new StatementListListener(this));
		listRequest.request(pageIndex);
	}
	
	/**
	 * The loading indicator is stopped first. Non-empty data is appended, so a second page of 10
	 * after 10 shown gives 20 rows. Empty data ends both pull indicators. The empty layout appears
	 * only when no records exist, so an empty later page keeps the existing rows.
	 */
	final void onDataLoaded(List data, CapitalListAdapter adapter){
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		if(data == null || data.size() == 0){
			finishRefreshing();
			if(records.size() == 0){
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		{
			for(int i = 0; i < data.size(); i ++){
				records.add((P_CaptitalListItemProto.P_CaptitalListItem) data.get(i));
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onRefresh() {
		// The old rows are cleared and the adapter notified before the request, so they disappear
		// at once.
		records.clear();
		adapter.notifyDataSetChanged();
		pageIndex = 1;
		loadData();
	}
	
	final void finishRefreshing(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// pageIndex goes up before the request and stays up whatever the response is.
		pageIndex ++;
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(records != null){
			records.clear();
		}
		adapter = null;
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		if(listRequest != null){
			// The listener is cleared on the shared request so that no callback reaches this
			// destroyed activity.
			listRequest.setListener(null);
			listRequest = null;
		}
		if(emptyLayout != null){
			emptyLayout.removeAllViews();
			emptyLayout = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_statement;
	}

	@Override
	protected String getActionBarTitle() {
		return "资金流水";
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
