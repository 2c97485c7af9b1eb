/*
 * Shows four help topics as collapsible sections. Each header row toggles its own body between
 * visible and gone, and swaps the arrow beside it between the down and btn_next_nor icons.
 * onCreate looks up the views and registers the activity as click handler for the four headers,
 * and onClick picks the section by view id. Sections open and close independently, so several can
 * be open at once.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class ActivityHelpCenter extends ActionBarBase implements View.OnClickListener {

	private LinearLayout ll_required,ll_way,ll_buy,ll_earnings;//四个父布局
	private TextView tv_total_income_arrow,ll_required_down,ll_buy_down,ll_earnings_down;//几个对应箭头
	private LinearLayout fl_required,fl_way,fl_buy,fl_earnings;//四个点击之后父布局的子布局
	
	/**
	 * One flag is shared by all four sections, and true means the next tap expands. Each tap
	 * handler decides from its own child layout's visibility instead of this flag.
	 */
	private boolean istrue =true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
		// The activity is the listener, so every header click arrives in onClick and is routed by
		// view id.
		ll_required.setOnClickListener(this);
		ll_way.setOnClickListener(this);
		ll_buy.setOnClickListener(this);
		ll_earnings.setOnClickListener(this);
	}
	
	
	private void initView() {
		//获取父布局
		ll_required = (LinearLayout)findViewById(R.id.ll_required);
		ll_way = (LinearLayout)findViewById(R.id.ll_way);
		ll_buy = (LinearLayout)findViewById(R.id.ll_buy);
		ll_earnings = (LinearLayout)findViewById(R.id.ll_earnings);
		//获取四个向下箭头
		ll_required_down = (TextView)findViewById(R.id.ll_required_down);
		tv_total_income_arrow = (TextView)findViewById(R.id.tv_total_income_arrow);
		ll_buy_down = (TextView)findViewById(R.id.ll_buy_down);
		ll_earnings_down = (TextView)findViewById(R.id.ll_earnings_down);
		//获取点击之后父布局的子布局
		fl_required = (LinearLayout)findViewById(R.id.fl_required);
		fl_way = (LinearLayout)findViewById(R.id.fl_way);
		fl_buy = (LinearLayout)findViewById(R.id.fl_buy);
		fl_earnings = (LinearLayout)findViewById(R.id.fl_earnings);
		
	}


	@Override
	public void onClick(View v) {
		
		// Each case reads its body's current visibility. Anything other than VISIBLE opens the
		// body with the down arrow, and VISIBLE closes it with btn_next_nor. So a body that starts
		// GONE or INVISIBLE opens on the first tap.
		switch (v.getId()) {
		case R.id.ll_required:
			
			if(fl_required.getVisibility()!=View.VISIBLE){
				fl_required.setVisibility(View.VISIBLE);
				ll_required_down.setBackgroundResource(R.drawable.down);
				istrue=false;
			}else{
				fl_required.setVisibility(View.GONE);
				ll_required_down.setBackgroundResource(R.drawable.btn_next_nor);
				istrue=true;
			}
			
			break;
		// This section's arrow is tv_total_income_arrow.
		case R.id.ll_way:
			
			if(fl_way.getVisibility()!=View.VISIBLE){
				fl_way.setVisibility(View.VISIBLE);
				tv_total_income_arrow.setBackgroundResource(R.drawable.down);
				istrue=false;
			}else{
				fl_way.setVisibility(View.GONE);
				tv_total_income_arrow.setBackgroundResource(R.drawable.btn_next_nor);
				istrue=true;
			}
			
			break;
		case R.id.ll_buy:
			if(fl_buy.getVisibility()!=View.VISIBLE){
				fl_buy.setVisibility(View.VISIBLE);
				ll_buy_down.setBackgroundResource(R.drawable.down);
				istrue=false;
			}else{
				fl_buy.setVisibility(View.GONE);
				ll_buy_down.setBackgroundResource(R.drawable.btn_next_nor);
				istrue=true;
			}
			
			break;
		case R.id.ll_earnings:
			if(fl_earnings.getVisibility()!=View.VISIBLE){
				fl_earnings.setVisibility(View.VISIBLE);
				ll_earnings_down.setBackgroundResource(R.drawable.down);
				istrue=false;
			}else{
				fl_earnings.setVisibility(View.GONE);
				ll_earnings_down.setBackgroundResource(R.drawable.btn_next_nor);
				istrue=true;
			}
			
			break;
			
		// Clicks from any other view id change nothing.
		default:
			break;
		}
	}



	@Override
	protected int getLayoutId() {
		return R.layout.activity_help_page;
	}

	@Override
	protected String getActionBarTitle() {
		return "帮助中心";
	}
	

}
