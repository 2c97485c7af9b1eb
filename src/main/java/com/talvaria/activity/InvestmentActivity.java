/*
 * Asset screen that shows system-wide counts and the user's invested money, with a ring showing
 * how much of the user's money is invested. onCreate draws an empty ring, then registers a
 * listener and starts the property request; new data redraws the ring with the computed progress.
 * onResume replays the ring animation, and onDestroy clears the listener.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.CircularProgressTextView;
import com.talvaria.framwork.money.GetPropertyOfSystemAndUser;
import com.talvaria.protobuf.S_VitalityProto;
import com.talvaria.util.NetWorkStatus;

public class InvestmentActivity extends ActionBarBase implements View.OnClickListener {
	private TextView tv_buy;
	private TextView mUserTotalTv;
	private TextView mInvestmentTv;
	private TextView mRechargeRecordsTv;
	private TextView mInvestmentMoney;
	/**
	 * Ring drawing settings, kept in fields so the request callback can redraw with the same
	 * colours and width.
	 */
	int userTotal = 0;
	float circleScale;
	float progress;
	int outlineColor;
	int ringColor;
	int ringWidth;
	private CircularProgressTextView mCircleProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserTotalTv = (TextView) findViewById(R.id.tv_user_total);
		mInvestmentTv = (TextView) findViewById(R.id.tv_investment_total);
		mRechargeRecordsTv = (TextView) findViewById(R.id.tv_recharge_records);
		mInvestmentMoney = (TextView) findViewById(R.id.investment_money);
		
		outlineColor = Color.parseColor("#4ec5a9");
		ringColor = Color.parseColor("#ff7471");
		// Converts 20dp to pixels for the ring width, so a display density of 2.0 gives 40 pixels.
		ringWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		progress = 0;
		circleScale = 0.0f;
		 
		mCircleProgress = (CircularProgressTextView) findViewById(R.id.total_progress);
		// The ring is drawn at zero progress until the request returns.
		mCircleProgress.setProgressDrawable(outlineColor,ringColor,ringWidth, progress, circleScale);
		
		tv_buy=(TextView)findViewById(R.id.tv_buy);
		tv_buy.setOnClickListener(this);
		mRechargeRecordsTv.setOnClickListener(this);
		GetPropertyOfSystemAndUser mGetPropertyOfSystemAndUser = GetPropertyOfSystemAndUser.getInstance(this);
		mGetPropertyOfSystemAndUser.setRequestListener(new GetPropertyOfSystemAndUser.GetPropertyOfSystemAndUserRequestListener() {			
			@Override
			public void onFinish(int obj,S_VitalityProto.S_Vitality object) {
				Log.d("devuser", "obj = "+obj);
				// Only a new-data result updates the views; every other code leaves the initial
				// values.
				if (obj == NetWorkStatus.SUCCESS_HAVE_NEW_DATA) {
					mUserTotalTv.setText(object.getSRegisteredPeopleNum()+"");
					mInvestmentTv.setText(object.getSInvestedNum()+"");
					mInvestmentMoney.setText(object.getUMyInvestedMoney()+"");
					// A zero balance sets progress to 0 rather than dividing by zero; otherwise
					// progress is invested money divided by the balance, cast to float.
					if(object.getUMyMoney()==0){
						progress = 0;
					}else {
						progress=(float) (object.getUMyInvestedMoney()/object.getUMyMoney());
					}
					mCircleProgress
					.setProgressDrawable(outlineColor,ringColor,ringWidth,progress,circleScale);
				}
			}
		});
		mGetPropertyOfSystemAndUser.getPropertyOfSystemAndUser();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the ring animates again each time the screen returns to the
		// foreground.
		mCircleProgress.defaultAnimation();
	}
	@Override
	protected void onDestroy() {
		// Clears the listener set in onCreate so a late response has no callback into this
		// finished activity.
		GetPropertyOfSystemAndUser.getInstance(this).setRequestListener(null);
		super.onDestroy();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_investment;
	}

	@Override
	protected String getActionBarTitle() {
		return "我的资产";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_recharge_records:
			startActivity(new Intent(InvestmentActivity.this, RecordsActivity.class));
			break;
		case R.id.tv_buy:
			// The buy action closes this screen, returning to whichever activity opened it.
			finish();
			break;
		default:
			break;
		}
	}
	
	
}
