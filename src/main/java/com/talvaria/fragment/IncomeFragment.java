/*
 * Shows a product's fee and cost details and lets the user fold sections open and shut.
 * onCreateView inflates the layout and binds every widget through findView. It then asks the
 * shared GetCostDataOfDetail instance for the cost data of the product id held by TalvaRia, and
 * the listener hands any non-null reply to initData, which writes it into the text views. findView
 * has to run first because both initData and setListener use the bound fields. setListener routes
 * five labels to onClick, and each tap flips one section through showAndHide.
 */
package com.talvaria.fragment;

import android.graphics.drawable.Drawable;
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
import com.talvaria.framwork.httprequestif.GetCostDataOfDetail;
import com.talvaria.protobuf.P_CostDataOfDetailProto;

public class IncomeFragment extends Fragment implements View.OnClickListener{
	private static final String TAG = "IncomeFragment";
	/**
	 * Root of the inflated layout; findView looks up every widget under it, so it must be set
	 * before findView runs.
	 */
	private View view;
	private TextView tv_buy_line;//出售限额
	private TextView tv_buy_fee;//申购费
	private TextView tv_manage_fee;//管理费
	private TextView tv_advisor_fee;//顾问报酬
	private TextView tv_trusteeship_fee;//托管费
	private TextView tv_redemption_fee;//赎回费
	private TextView tv_reward;//收益共享
	private TextView tv_reward_rule;//规则

	private TextView tv_net_sum;//净值合计
	private TextView tv_example_buy_fee;//购买费用
	private TextView tv_example_manage_fee;//管理费
	private TextView tv_example_pay;//实付款
	private TextView tv_example_init_net;//初始净值
	private TextView tv_example_init_invest_value;//初始参考投资价值
	private TextView tv_lisk_hint;//风险提示
	
	private TextView tv_example;//费用实例图
	
	private TextView tv_redemption_fee_btn;
	private TextView tv_reward_btn;
	private TextView tv_reward_rule_btn;
	private TextView tv_lisk_hint_btn;
	
	private LinearLayout layout_example_form;
    
	private GetCostDataOfDetail mCostDataIF;
	/**
	 * Product whose costs are shown, read from TalvaRia each time the view is created.
	 */
	private int mProductId;
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
    		@Nullable Bundle savedInstanceState) {    	
		view = inflater.inflate(R.layout.fragment_income, container, false);
    	findView();
    	mProductId = TalvaRia.getInstance().getCurrentPID();
		mCostDataIF = GetCostDataOfDetail.getInstance(getActivity());
		// The listener is set before getCostDataOfDetail is called, so a reply that arrives at
		// once still finds it.
		mCostDataIF.setRequestListener(new GetCostDataOfDetail.GetCostDataOfDetailRequestListener() {

			@Override
			public void onFinish(int obj,
					P_CostDataOfDetailProto.P_CostDataOfDetail detailData) {
				// A null reply is ignored, which leaves the layout's default texts in place.
				if(detailData != null){
					initData(detailData);
				}
			}
		});
		
		mCostDataIF.getCostDataOfDetail(mProductId);

    	setListener();
        return view;
    }
    
    private void findView(){
    	tv_buy_line = (TextView)view.findViewById(R.id.tv_buy_line);
    	tv_buy_fee = (TextView)view.findViewById(R.id.tv_buy_fee);
    	tv_manage_fee = (TextView)view.findViewById(R.id.tv_manage_fee);
    	tv_advisor_fee = (TextView)view.findViewById(R.id.tv_advisor_fee);
    	tv_trusteeship_fee = (TextView)view.findViewById(R.id.tv_trusteeship_fee);
    	tv_redemption_fee = (TextView)view.findViewById(R.id.tv_redemption_fee);
    	tv_reward = (TextView)view.findViewById(R.id.tv_reward);
    	tv_reward_rule = (TextView)view.findViewById(R.id.tv_reward_rule);
    	
    	tv_net_sum= (TextView)view.findViewById(R.id.tv_net_sum);
    	tv_example_buy_fee= (TextView)view.findViewById(R.id.tv_example_buy_fee);
    	tv_example_manage_fee= (TextView)view.findViewById(R.id.tv_example_manage_fee);
    	tv_example_pay= (TextView)view.findViewById(R.id.tv_example_pay);
    	tv_example_init_net= (TextView)view.findViewById(R.id.tv_example_init_net);
    	tv_example_init_invest_value= (TextView)view.findViewById(R.id.tv_example_init_invest_value);
    	tv_lisk_hint= (TextView)view.findViewById(R.id.tv_lisk_hint);
        
    	tv_example= (TextView)view.findViewById(R.id.tv_example);
        
    	tv_redemption_fee_btn= (TextView)view.findViewById(R.id.tv_redemption_fee_btn);
    	tv_reward_btn= (TextView)view.findViewById(R.id.tv_reward_btn);
    	tv_reward_rule_btn= (TextView)view.findViewById(R.id.tv_reward_rule_btn);
    	
    	
    	layout_example_form= (LinearLayout)view.findViewById(R.id.layout_example_form);
    	tv_lisk_hint_btn= (TextView)view.findViewById(R.id.tv_lisk_hint_btn);
    }
    
    /**
     * Copies the reply into the views. The four percentage fees get a percent sign appended, so a
     * fee that prints as 1.5 shows as 1.5%. The redemption fee and the example figures become text
     * by concatenating an empty string, and the buy line, reward, rule and risk hint are set as
     * returned.
     */
    private void initData(P_CostDataOfDetailProto.P_CostDataOfDetail detailData){
		tv_buy_line.setText(detailData.getPBuyLine());
	
		tv_buy_fee.setText(detailData.getPBuyFee()+"%");
		tv_manage_fee.setText(detailData.getPManageFee()+"%");
		tv_advisor_fee.setText(detailData.getPAdvisorFee()+"%");
		tv_trusteeship_fee.setText(detailData.getPTrusteeshipFee()+"%");
		tv_redemption_fee.setText(detailData.getPRedemptionFee()+"");
		tv_reward.setText(detailData.getPReward());
		tv_reward_rule.setText(detailData.getPRewardRule());
		
		tv_net_sum.setText(detailData.getPExampleNetSum()+"");
		tv_example_buy_fee.setText(detailData.getPExampleBuyFee()+"");
		tv_example_manage_fee.setText(detailData.getPExampleManageFee()+"");
		tv_example_pay.setText(detailData.getPExamplePay()+"");
		tv_example_init_net.setText(detailData.getPExampleInitNet()+"");
		tv_example_init_invest_value.setText(detailData.getPExampleInitInvestValue()+"");
		
		tv_lisk_hint.setText(detailData.getPLiskHint());
		
    }
    
    /**
     * Five labels share this fragment as their click handler, and onClick tells them apart by view
     * id.
     */
    private void setListener(){
		tv_redemption_fee_btn.setOnClickListener(this);
		tv_reward_btn.setOnClickListener(this);
		tv_reward_rule_btn.setOnClickListener(this);
		tv_example.setOnClickListener(this);
		tv_lisk_hint_btn.setOnClickListener(this);

    }
	@Override
	public void onClick(View v) {
		// Each label toggles one target: the redemption fee, reward and rule texts, the example
		// form layout for tv_example, and the risk hint text.
		switch(v.getId()){
		case R.id.tv_redemption_fee_btn:
			showAndHide(tv_redemption_fee_btn,tv_redemption_fee);
			break;
		case R.id.tv_reward_btn:
			showAndHide(tv_reward_btn,tv_reward);
			break;
		case R.id.tv_reward_rule_btn:
			showAndHide(tv_reward_rule_btn,tv_reward_rule);
			break;
		case R.id.tv_example:
			showAndHide(tv_example,layout_example_form);
			break;
		case R.id.tv_lisk_hint_btn:
			showAndHide(tv_lisk_hint_btn,tv_lisk_hint);
			break;
		}
	}
	
	/**
	 * Toggles targetView and restyles btn to match. A GONE target becomes VISIBLE with yellow text
	 * and the selected arrow. Any other state, INVISIBLE included, becomes GONE with the normal
	 * text colour and arrow. The state is read from the view itself, so no separate flag has to be
	 * kept in step.
	 */
	private void showAndHide(TextView btn, View targetView){
		int visibility=targetView.getVisibility();
		Log.i(TAG, "--visibility->"+visibility);
		if(visibility==View.GONE){
			 	targetView.setVisibility(View.VISIBLE);
		        btn.setTextColor(getResources().getColor(R.color.button_text_yellow));
		        Drawable drawableRight = getResources().getDrawable(R.drawable.btn_next_sel);
		        // setCompoundDrawables draws with the bounds already on the drawable, so they are
		        // set to its minimum size first; without this the arrow would not appear.
		        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		        btn.setCompoundDrawables(null, null, drawableRight, null);
		}else{
		        targetView.setVisibility(View.GONE);
		        btn.setTextColor(getResources().getColor(R.color.list_item_text));
		        Drawable drawableRight = getResources().getDrawable(R.drawable.btn_next_nor);
		        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		        btn.setCompoundDrawables(null, null, drawableRight, null);
		}
	
	}
}
