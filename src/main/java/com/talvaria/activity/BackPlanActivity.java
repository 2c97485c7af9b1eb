/*
 * Shows a return plan: summary totals plus a paged list of plan items from PlanRequest, with
 * loading and empty states. Responses go to PlanCallback, which is built with this screen.
 * showPlan writes the totals and appends items to planItems, the list the ReturnPlanAdapter holds.
 * Pull-to-refresh starts over at page 1, and load-more asks for the next page.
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
import com.talvaria.base.ReturnPlanAdapter;
import com.talvaria.customwidget.XListView;
import com.talvaria.customwidget.XListViewListener;
import com.talvaria.framwork.httprequestif.PlanRequest;
import com.talvaria.protobuf.P_ReturnPlanDetailProto.P_ReturnPlanDetail;
import com.talvaria.protobuf.P_ReturnPlanListItemProto.P_ReturnPlanListItem;

import java.util.ArrayList;
import java.util.List;

public class BackPlanActivity extends ActionBarBase implements XListViewListener{


	private PlanRequest planRequest;
	ReturnPlanAdapter adapter;
	/**
	 * A raw list shared with the adapter. It holds P_ReturnPlanListItem entries, so adding to it
	 * or clearing it changes what the adapter shows.
	 */
	List planItems;
    private ImageView loadingImage;
    LinearLayout loadingLayout;
    LinearLayout emptyLayout;
    private TextView totalReturnText;
    private TextView profitText;
    private TextView principalText;
    private XListView listView;
	private AnimationDrawable loadingAnimation;
	private int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView = (XListView) findViewById(R.id.backplan_list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		loadingLayout = (LinearLayout) findViewById(R.id.no_chat_user_loading_layout);
		totalReturnText = (TextView) findViewById(R.id.backplan_returnplan_total);
		profitText = (TextView) findViewById(R.id.backplan_returnplan_profit);
		principalText = (TextView) findViewById(R.id.backplan_returnplan_principal);
		loadingImage = (ImageView) findViewById(R.id.no_chat_user_loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		
		emptyLayout = (LinearLayout) findViewById(R.id.no_chat_user_empty_layout);
		findViewById(R.id.backplan_revokeplan_button).setOnClickListener(new PlanClickListener(this));
		planItems = new ArrayList();
		adapter = new ReturnPlanAdapter(this, planItems);
		listView.setAdapter(adapter);
		planItems.clear();
		loadPlan();
		
	}
	
	private void loadPlan(){
		planRequest = PlanRequest.getInstance(this);
		planRequest.setListener(new PlanCallback(this));
		planRequest.load(page);
	}
	
	/**
	 * Every page overwrites the summary texts but appends its items, so after page 1 with 10 items
	 * and page 2 with 3 the list shows 13. An empty page stops the pull indicators, and if nothing
	 * was ever loaded the list is replaced by the empty view. With a null detail only the loading
	 * view is hidden.
	 */
	void showPlan(P_ReturnPlanDetail planDetail, ReturnPlanAdapter planAdapter){
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		if(planDetail != null){
			// Appending "" turns the number into text; the other two amounts get the 元 suffix.
			totalReturnText.setText(planDetail.getPTotalReturnValue() + "");
			profitText.setText(planDetail.getPProfitToReturn() + "元");
			principalText.setText(planDetail.getPPrincipalToReturn() + "元");
			List<P_ReturnPlanListItem> p_planItems = planDetail.getReturnPlanListItemList();
			if(p_planItems != null && p_planItems.size() != 0){
				for(int i=0;i<p_planItems.size();i++){
					planItems.add(p_planItems.get(i));
				}
				planAdapter.notifyDataSetChanged();
			}else{
				stopRefreshing();
					if(planItems.size() == 0){
					listView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					return;
				}
			}
		}
	}
	
	@Override
	protected int getLayoutId(){
		return R.layout.activity_backplan;
	}
	
	@Override
	protected String getActionBarTitle(){
		return "回款计划";
	}
	
	@Override
	public void onRefresh() {
		// Clearing and notifying first removes the old rows at once, so page 1 does not arrive on
		// top of stale data.
		planItems.clear();
		adapter.notifyDataSetChanged();
		page = 1;
		loadPlan();
	}
	
	final void stopRefreshing(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// Raised before the request, so the first load-more asks for page 2.
		page = page + 1;
		loadPlan();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (planItems != null) {
			planItems.clear();
		}

		adapter = null;

		if (loadingAnimation != null && loadingAnimation.isRunning()){
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		
		// Detaches the callback, which was built with this activity, from the request obtained
		// through getInstance.
		if(planRequest!= null){
			planRequest.setListener(null);
			planRequest = null;
		}

		if (emptyLayout != null) {
			emptyLayout.removeAllViews();
			emptyLayout = null;
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}
}
