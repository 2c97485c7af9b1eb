/*
 * Shows the details of a new-user product and lets the user order it. onCreate reads the product
 * and coupon ids, greys the buy button when the stored user info says a new-user investment was
 * already made, and requests the product through ProductDetailRequest only when the network is up.
 * bindProduct fills the views from a P_NewProductDetail and only then attaches BuyClickListener.
 * placeOrder and the two startSinaPay methods are package-visible; each starts an order, bind or
 * withdraw flow with its own callback. onDestroy clears the listeners on the managers it kept.
 */
package com.talvaria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.httprequestif.ProductDetailRequest;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.framwork.sinapayif.SinaPayBind;
import com.talvaria.framwork.sinapayif.SinaPayWithdraw;
import com.talvaria.framwork.trade.OrderManager;
import com.talvaria.protobuf.P_NewProductDetailProto;
import com.talvaria.util.Utility;

/**
 * 新手专享产品详情页面
 * 
 */
public class DetailNewUserActivity extends ActionBarBase {

	private ProductDetailRequest httpManager;
	LoadingDialog loadingDialog;
	private OrderManager orderManager;

	// 控件组件
	private TextView nameText;
	private TextView couponIdText;
	private TextView priceText;
	private TextView rateText;
	private TextView periodText;
	private TextView surplusMoneyText;
	private TextView lastInvestableText;
	private TextView investableMoneyText;
	private TextView fundsPeriodText;
	private TextView repaymentTypeText;
	private TextView requirementText;
	private TextView incomeRuleText;
	private TextView buyButton;

	private TextView rateDisplayText;
	
	// 参数
	String couponId = "";
	int status = -1;
	// 已售罄标志
	int saledFlag = -1;

	long price = 100;

	int newUserFlag;

	int productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to -1 when the caller passes no product id, and is sent to the request
		// unchanged.
		productId = getIntent().getIntExtra("product_id", -1);

		// 券ID
		couponId = getIntent().getStringExtra("coupon_id");
		loadingDialog = new LoadingDialog(this, "正在生成订单...");
		
		initViews();

		// 若用户已经购买过新手产品，则将按钮标为已购买
		if (JSONParser.getInstance().getUserInfo(DetailNewUserActivity.this).getHasNewguyInvest() == 1) {
			buyButton.setText("已购买");
			buyButton.setBackgroundColor(Color.parseColor("#cccccc"));
		}


		// 发送请求，获取产品信息
		httpManager = ProductDetailRequest.getInstance(this);
		httpManager.setListener(new ProductDetailCallback(this));

		// Without a network no request is sent, so bindProduct never runs and the buy button gets
		// no listener on this screen.
		if (Utility.isNetworkConnected(this)) {
			// 发送请求
			httpManager.request(productId);
		} else {
			// 提示用户连接网络
			Toast.makeText(this,
					getResources().getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	private void initViews() {
		
		nameText = (TextView) findViewById(R.id.product_name);
		couponIdText = (TextView) findViewById(R.id.product_coupon_id);
		priceText = (TextView) findViewById(R.id.product_price);
		rateText = (TextView) findViewById(R.id.product_rate_text);
		periodText = (TextView) findViewById(R.id.product_period);
		surplusMoneyText = (TextView) findViewById(R.id.product_surplus_money);
		lastInvestableText = (TextView) findViewById(R.id.product_last_investable);
		investableMoneyText = (TextView) findViewById(R.id.product_investable_money);
		fundsPeriodText = (TextView) findViewById(R.id.product_funds_period);
		repaymentTypeText = (TextView) findViewById(R.id.product_repayment_type);
		requirementText = (TextView) findViewById(R.id.product_requirement);
		incomeRuleText = (TextView) findViewById(R.id.product_income_rule);
		buyButton = (TextView) findViewById(R.id.product_buy_button);
		rateDisplayText = (TextView) findViewById(R.id.product_rate);
	}

	// 绑定数据到页面
	void bindProduct(P_NewProductDetailProto.P_NewProductDetail product) {

		// Each call overwrites every view from the product except couponIdText. That view is
		// appended to, so its layout text stays as a prefix and a second call would add the id
		// again.
		rateDisplayText.setText(product.getPRateDisplayWord());
		
		saledFlag = product.getPSaledFlag();
		nameText.setText(product.getPName());

		String uUcId = product.getUUcId();
		
		couponIdText.append(uUcId);
		// The cast keeps only the whole part of the value for price, while priceText shows
		// getPPrice as returned, followed by 元.
		price = (long) product.getPPrice();
		priceText.setText(product.getPPrice() + "元");
		rateText.setText(product.getPRate());
		periodText.setText(product.getPPeriod() + "");
		// Flag 0 means the period counts days and any other value means months. For example,
		// period 3 with flag 1 shows 3个月.
		if (product.getPPeriodDisplayFlag() == 0) {
			periodText.append("天");
		} else {
			periodText.append("个月");
		}
		
		// Both values are filled into string-resource templates through Utility.stringResFormat
		// before display.
		String surplusInvestableMoney = Utility.stringResFormat(
				DetailNewUserActivity.this, R.string.surplus_investable_money,
				product.getPSurplusInvestableMoney());
		surplusMoneyText.setText(surplusInvestableMoney);
		
		String investableLast = Utility.stringResFormat(
				DetailNewUserActivity.this, R.string.surplus_investable_last,
				product.getPInvestableLast());
		lastInvestableText.setText(investableLast);
		
		investableMoneyText.setText(product.getPInvestableMoney());
		fundsPeriodText.setText(product.getPFundsPeriodText());
		repaymentTypeText.setText(product.getPRepaymentType());
		requirementText.setText(product.getPRequirement());
		incomeRuleText.setText(product.getPIncomeRule1());
		
		// 绑定立即购买按钮响应函数
		buyButton.setOnClickListener(new BuyClickListener(this));
	}

	final void startSinaPayBind() {
		SinaPayBind pay = SinaPayBind.getInstance(this);
		pay.setListener(new DetailSinaBindCallback(this));
		pay.start();
		// The loading dialog is shown once the bind flow starts; startSinaPayWithdraw below shows
		// none.
		loadingDialog.show();
	}

	final void startSinaPayWithdraw() {
		SinaPayWithdraw pay = SinaPayWithdraw.getInstance(this);
		pay.setListener(new DetailSinaWithdrawCallback(this));
		pay.start();
	}

	// 提交订单
	void placeOrder(int productId, long price) {
		// Logs a statistics event and keeps the OrderManager so onDestroy can clear its listener.
		// It then shows the loading dialog and submits productId and price, with 0 as the middle
		// argument.
		StatService.onEvent(this, "general_order", "order", 1);
		orderManager = OrderManager.getInstance(this);
		orderManager.setListener(new OrderCallback(this));
		loadingDialog.show();
		orderManager.submitOrder(productId, 0, price);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Detaching the callbacks keeps later responses from reaching the views of this destroyed
		// screen.
		if (httpManager != null) {
			httpManager.setListener(null);
			httpManager = null;
		}
		if (orderManager != null) {
			orderManager.setListener(null);
			orderManager = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_new_user_product_detail;
	}

	@Override
	protected String getActionBarTitle() {
		return "产品详情";
	}
}
