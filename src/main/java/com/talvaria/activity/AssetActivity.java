/*
 * Shows purchase or reservation details for one product and sends the user on to buy or reserve
 * it. onCreate reads product_type, product_id and p_OrderStatus from the launching intent.
 * productType is read before super.onCreate, so getActionBarTitle already sees it if the base
 * class asks for the title there. initView adjusts the button and the amount input by type; type 2
 * means buying with an amount field, and type 1 means reserving. initData then requests the
 * product's purchase info, and the callback fills the views and sets p_level, which onClick needs
 * before it will act.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.CircularProgressTextView;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.money.GetPurchaseInfo;
import com.talvaria.protobuf.U_PurchaseInfoProto;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

public class AssetActivity extends ActionBarBase implements View.OnClickListener {

	private TextView mSaleTv;// 售出份数
	private TextView mAvailableAmountTv;// 可用金额
	private TextView mInvestableAmountTv;// 可投金额
	private TextView mMinSingleTv;// 最小单笔可投金额
	private TextView mMaxSingleTv;// 最大单笔可投金额
	private CircularProgressTextView mPercentTv;// 进度百分比
	private TextView mAccruedIncomeTv;// 累计收益
	private TextView mRemainderTv;// 剩余天数
	private TextView mGetCouponTv;// 获取优惠券
	private EditText mInvestmentAmountEt;// 投资金额
	private TextView unit;
	private TextView mInvestTv;// 立即投资
	private int productType=0;
	private int p_id=0;
	private int p_OrderStatus=0;
	/**
	 * Stays -1 until the purchase-info callback succeeds; while it is -1, tapping the invest
	 * button does nothing.
	 */
	private int p_level=-1;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		productType=this.getIntent().getIntExtra("product_type", -1);
		Log.d("AssetActivity", "productType:"+productType);
		super.onCreate(savedInstanceState);
		p_id = this.getIntent().getIntExtra("product_id", -1);
		p_OrderStatus=this.getIntent().getIntExtra("p_OrderStatus", 0);
		initView();
		initData();
	}

	private void initView() {
		mSaleTv = (TextView) findViewById(R.id.tv_sale);
		mAvailableAmountTv = (TextView) findViewById(R.id.tv_available_amount);
		mInvestableAmountTv = (TextView) findViewById(R.id.tv_investable_amount);
		mMinSingleTv = (TextView) findViewById(R.id.tv_min_single_investable);
		mMaxSingleTv = (TextView) findViewById(R.id.tv_max_single_investable);
		mPercentTv = (CircularProgressTextView) findViewById(R.id.tv_percent);
		mAccruedIncomeTv = (TextView) findViewById(R.id.tv_accrued_income);
		mRemainderTv = (TextView) findViewById(R.id.tv_remainder);
		mGetCouponTv = (TextView) findViewById(R.id.tv_get_coupon);
		mInvestmentAmountEt = (EditText) findViewById(R.id.et_investment_amount);
		unit=(TextView)findViewById(R.id.unit);
		mInvestTv = (TextView) findViewById(R.id.tv_invest);
		
		if(productType==2)
		{
			mInvestmentAmountEt.setVisibility(View.VISIBLE);
			unit.setVisibility(View.VISIBLE);
			mInvestTv.setText("立刻购买");
			
		}else if(productType==1){
			
		    mInvestTv.setText("立刻预约");
			
		}
		
		
	}

	private void initData() {
		GetPurchaseInfo getPurchaseInfo =GetPurchaseInfo.getInstance(this);
		getPurchaseInfo.setRequestListener(new GetPurchaseInfo.GetPurchaseInfoRequestListener() {
			
			@Override
			public void onFinish(int netWorkStatus, U_PurchaseInfoProto.U_PurchaseInfo localledMsg) {
				// Only SUCCESS_HAVE_NEW_DATA with a non-null message updates the screen; any other
				// status is ignored and leaves p_level at -1.
				if(netWorkStatus==NetWorkStatus.SUCCESS_HAVE_NEW_DATA && localledMsg!=null)
				{
					int progressColor = Color.parseColor("#ff7000");
					// 4 dp converted to pixels for setProgressDrawable, e.g. 8 px at a display
					// density of 2.
					int w=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

					float progress = (float) localledMsg.getPSaledRatio();
					float scaleL = 0.9f;//设置弧形百分比进度条的大小
					if(productType==2)
					{
						mSaleTv.setText(String.format(getResources().getString(R.string.sale_str), localledMsg.getPPurchaserNum()));
					}else if(productType==1){
						mSaleTv.setText(String.format(getResources().getString(R.string.order_str), localledMsg.getPOrderedpeople()));
					}
					mAvailableAmountTv.setText(String.format(getResources().getString(R.string.available_amount), localledMsg.getUAvailableBalance()));
					// Amounts are unit counts times unit price, e.g. a minimum of 5 units at price
					// 100 shows 500.
					mInvestableAmountTv.setText(String.format(getResources().getString(R.string.investable_amount), localledMsg.getPInvestableUnitNum()*localledMsg.getPUnitPrice()));
					mMinSingleTv.setText(String.format(getResources().getString(R.string.min_single_investable), localledMsg.getPLowUnitNum()*localledMsg.getPUnitPrice()));
					mMaxSingleTv.setText(String.format(getResources().getString(R.string.max_single_investable), localledMsg.getPHighUnitNum()*localledMsg.getPUnitPrice()));
					// Time types 0, 1 and 2 pick the year, month and day wording; any other value
					// leaves the income text as it was.
					if(localledMsg.getPTimeType()==0)
					{
						mAccruedIncomeTv.setText(String.format(getResources().getString(R.string.accrued_income_year), localledMsg.getPSampleInvestNum(),localledMsg.getPDate(),localledMsg.getPSampleRevenue()));
					}else if(localledMsg.getPTimeType()==1){
						mAccruedIncomeTv.setText(String.format(getResources().getString(R.string.accrued_income_month), localledMsg.getPSampleInvestNum() ,localledMsg.getPDate(),localledMsg.getPSampleRevenue()));
					}else if(localledMsg.getPTimeType()==2){
						mAccruedIncomeTv.setText(String.format(getResources().getString(R.string.accrued_income_day), localledMsg.getPSampleInvestNum(),localledMsg.getPDate(),localledMsg.getPSampleRevenue()));
					}
					
					mRemainderTv.setText(String.format(getResources().getString(R.string.remainder), "9"));
					// The sold ratio is a percentage: 45.0 is passed to the drawable as 0.45 and
					// shown as "45.0%" through float-to-string concatenation.
					mPercentTv.setProgressDrawable(progressColor, w, progress / 100, scaleL);
					mPercentTv.defaultAnimation();
					mPercentTv.setText(progress + "%");
					p_level=localledMsg.getPLevel();
				}

				
			}
		});
		getPurchaseInfo.getPurchaseInfo(p_id);
		
		mGetCouponTv.setOnClickListener(this);
		mInvestTv.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_asset;
	}

	@Override
	protected String getActionBarTitle() {
		// Types 2 and 1 get their tip titles; any other type, including the -1 default for a
		// missing extra, gets an empty title.
		return  productType == 2 ? "购买温馨小提示" : ( productType == 1 ? "预约温馨小提示"  :"");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_get_coupon:
			Toast.makeText(AssetActivity.this, "get", Toast.LENGTH_SHORT).show();
			break;
		case R.id.tv_invest:
			if(Utility.isNetworkConnected(this))
			{	
				if(p_level!=-1)
				{
					JSONParser jsonParser=JSONParser.getInstance();
					User_InfoProto.User_Info user_Info =jsonParser.getUserInfo(this.getApplicationContext());
					// Level 0 products are limited to users whose stored isNewUser flag is 1;
					// other users only get a toast.
					if(p_level==0&&user_Info.getIsNewUser()!=1)
					{
						Toast.makeText(AssetActivity.this, "这是为新手准备的商品呦", Toast.LENGTH_SHORT).show();
					}else{
						if(productType==1)
						{
							// An order status of 1 from the intent means the product is already
							// reserved, so ConfirmDialog opens with product_id only when it is
							// not.
							if(p_OrderStatus==1)
							{
								Toast.makeText(AssetActivity.this, "该产品您已经预约", Toast.LENGTH_SHORT).show();
								
							}else{
								Intent intent_to_confirmDialog = new Intent(this,ConfirmDialog.class);
								intent_to_confirmDialog.putExtra("product_id", p_id);
								startActivity(intent_to_confirmDialog);
							}
							
						}else{
							// Any type other than 1 goes to BuyActivity and passes the typed
							// amount as raw text, which may be empty.
							Intent intent = new Intent(this, BuyActivity.class);
							intent.putExtra("investment_amount", mInvestmentAmountEt.getText().toString());
							startActivity(intent);
						}	
					}	
					
				}	
			
			}else{
				Toast.makeText(AssetActivity.this, getResources().getString(R.string.network_conn_error), Toast.LENGTH_SHORT).show();
				
			}
			break;
		default:
			break;
		}
	}

}
