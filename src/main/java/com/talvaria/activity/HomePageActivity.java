/*
 * Home screen that shows one suggested product and a circular menu of sections. onResume asks the
 * suggested-products request for data and fills the suggestion card, recording the product id,
 * type and order status in fields. onResume also loads the user info. The card and buy-button
 * clicks read those fields, and the user info, to choose the next screen. Until a suggestion
 * arrives, p_Id stays -1 and productType and p_OrderStatus stay 0.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.CircleMenuLayout;
import com.talvaria.framwork.httprequestif.GetSuggestedProductsIF;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_ProductListItemProto;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

import java.util.List;

public class HomePageActivity extends ActionBarBase{

	private CircleMenuLayout mCircleMenuLayout;
	private TextView mBuyBtn;
	private LinearLayout home_up_part;	
	private TextView tv_suggest_title;
	private TextView tv_suggest_percent;
	private TextView tv_suggest_description;
	private TextView tv_suggest_period;
	/**
	 * Labels for the circle menu; index i pairs with mItemImgs[i], and itemClick's pos uses the
	 * same indexes.
	 */
	private String[] mItemTexts = new String[] { "发现", "Ufunder", "资产", "更多", "关注"  };
	private int[] mItemImgs = new int[] { R.drawable.btn_outer_frame_no_clickble,
			R.drawable.icon_account, R.drawable.anim_loading_001,R.drawable.dot_normal,R.drawable.anim_loading_023  };
	/**
	 * Id of the suggested product; -1 until onResume's request reports new data, and sent as-is if
	 * the user clicks before that.
	 */
	private int p_Id = -1;
	private int productType =0;
	private int p_OrderStatus =0;
	/**
	 * Set in onResume, which runs before the user can click, so the click handlers can read it.
	 */
	private User_InfoProto.User_Info user_Info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		hideBackBtn();
		super.onCreate(savedInstanceState);
		tv_suggest_percent = (TextView) findViewById(R.id.rl_table);
		tv_suggest_description = (TextView) findViewById(R.id.ll_table);
		tv_suggest_title = (TextView) findViewById(R.id.ll_chart_area_line2);
		tv_suggest_period=(TextView) findViewById(R.id.rl_minus);

		home_up_part = (LinearLayout) findViewById(R.id.tv_get_captcha);
		// Opening the suggestion card needs a network connection. If either the real-name or the
		// investor status is 0, the confirm dialog opens instead of the product detail.
		home_up_part.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNetworkConnected(HomePageActivity.this)) {
					if ((user_Info.getUserRealNameStatus()) == 0 || (user_Info.getUserInvestorStatus()) == 0) {
						Intent intent = new Intent(HomePageActivity.this, DetailConfirmDialog.class); 
					    startActivity(intent);
					} else {
						Intent intent = new Intent(HomePageActivity.this, DetailActivity.class);
						intent.putExtra("product_id", p_Id);
						startActivity(intent);
					}
				} else {

					Toast.makeText(
							HomePageActivity.this,
							HomePageActivity.this.getResources().getString(
									R.string.top_rated), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		mBuyBtn = (TextView) findViewById(R.id.tv_text_count);
		mBuyBtn.bringToFront();
		// Same status checks as the card above. The asset screen also receives the product type
		// and order status from the last suggestion.
		mBuyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isNetworkConnected(HomePageActivity.this)) {
					if ((user_Info.getUserRealNameStatus()) == 0 || (user_Info.getUserInvestorStatus()) == 0) {
						Intent intent = new Intent(HomePageActivity.this, DetailConfirmDialog.class); 
					    startActivity(intent);
					} else
				{
					Intent intent = new Intent(HomePageActivity.this, AssetActivity.class);
					intent.putExtra("product_type", productType);
					intent.putExtra("product_id", p_Id);
					intent.putExtra("p_OrderStatus", p_OrderStatus);
					startActivity(intent);	
				}
				} else {

				Toast.makeText(
						HomePageActivity.this,
						HomePageActivity.this.getResources().getString(
								R.string.top_rated), Toast.LENGTH_SHORT)
								.show();
			}
			}
		});

		/*
		 * 注册监听服务
		 */
		mCircleMenuLayout = (CircleMenuLayout) findViewById(R.id.et_pwd_confirm);
		mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);
		mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {

					@Override
					public void itemClick(View v, int pos) {
						Intent i=new Intent();
						// Positions 2, 3 and 4 map to mItemTexts entries 资产, 更多 and 关注. Position 4
						// reuses the common list screen, with extras selecting the followed list.
						switch(pos){
						case 2:
							i.setClass(HomePageActivity.this, InvestmentActivity.class);
							break;
						case 3:
							i.setClass(HomePageActivity.this, PersonalCenterActivity.class);
							break;
						case 4:
							i.setClass(HomePageActivity.this, CommenProductListActivity.class);
							i.putExtra("list_type", "followed_list");
							i.putExtra("financing_products_type", "关注");
							break;
						default:
							// 发现 and Ufunder have no screen in this version.
							return;
						}						
						startActivity(i);
					}

					@Override
					public void itemCenterClick(View view) {
					}
				});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		GetSuggestedProductsIF oneSuggestObj =  GetSuggestedProductsIF.getInstance(getApplicationContext());
		// The listener is set before GetSuggestedProducts is called so that the result has
		// somewhere to go.
		oneSuggestObj.setRequestListener(new GetSuggestedProductsIF.GetSuggestedProductsRequestListener() {
			@Override
			public void onFinish(int obj,List<P_ProductListItemProto.P_ProductListItem> list) {				
						Log.d("GetOneSuggestProductIF", "obj ="+obj);
				// Only new data updates the card. A no-new-data result leaves the old values
				// shown, and any other code is just logged.
				if(obj==NetWorkStatus.SUCCESS_HAVE_NEW_DATA){
						Log.d("GetOneSuggestProductIF", "list ="+list.size());
					// Only the first product in the list is shown. For example, a rate of 5.5
					// becomes "5.5%".
					P_ProductListItemProto.P_ProductListItem temp = list.get(0);	
					if (temp != null) {
						p_Id = temp.getPId();				
						tv_suggest_percent.setText(temp.getPRate() + "%");
						tv_suggest_title.setText(temp.getPName());
						tv_suggest_description.setText(temp.getPSummary());
						// Flag 0 shows the period in days and flag 1 in months, so a period of 3
						// with flag 1 shows "期限3个月". Any other flag leaves the previous text.
						if(temp.getPPeriodDisplayFlag()==0){
							tv_suggest_period.setText("期限"+temp.getPPeriod()+"天");
						}else if(temp.getPPeriodDisplayFlag()==1){
							tv_suggest_period.setText("期限"+temp.getPPeriod()+"个月");
						}
						productType=temp.getPType();
						// Type 1 labels the button 预约 and type 2 labels it 购买; other types keep
						// the current label.
						if (productType == 1) {
							mBuyBtn.setText("预约");
						} else if (productType == 2) {
							mBuyBtn.setText("购买");
						}
						p_OrderStatus = temp.getPOrderStatus();
					}				
				}
				else if (obj != NetWorkStatus.SUCCESS_HAVE_NOT_NEW_DATA) {
					Log.d("GetOneSuggestProductIF", "error");
				}
			}
		});
		oneSuggestObj.GetSuggestedProducts();
	
		JSONParser factory=JSONParser.getInstance();
		// Reloaded on each resume so the click checks see the latest real-name and investor
		// status.
		user_Info=factory.getUserInfo(getApplicationContext());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home_page;
	}

	@Override
	protected String getActionBarTitle() {
		return "精 品 推 荐";
	}

}
