/*
 * Shows a two-button confirmation screen for an order and, on confirm, runs either the payment
 * flow or the redemption request, depending on the order status passed in. The payment flow has
 * three steps. It fetches signing data from the server, builds an MD5-signed parameter bundle and
 * hands it to MelnetecInterface.gotoPay. When the pay result arrives, it uploads the result code
 * together with the order ID. Each branch reports its outcome with a toast and then finishes the
 * activity, so the screen closes only after the asynchronous callback fires.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melnetec.plugin.certification.utils.MelnetecInterface;
import com.talvaria.R;
import com.talvaria.framwork.httprequestif.GetPaySignDataIF;
import com.talvaria.framwork.httprequestif.UploadPayResultDataIF;
import com.talvaria.framwork.money.ReturnOrderRequestIF;
import com.talvaria.protobuf.P_PayInfoProto;
import com.talvaria.util.Md5;
import com.talvaria.util.NetWorkStatus;

public class PayConfirmDialog extends Activity implements View.OnClickListener {

	private Button btnCancel;
	private Button btnSend;
	private TextView et_content;
	/**
	 * Read once in onCreate; only 1 and 4 make the send button do anything, and any other value,
	 * including the default 0 when the extra is absent, leaves the screen open.
	 */
	private int orderStatus;
	/**
	 * May be null if the caller did not supply "orderID"; it is passed unchanged to every request
	 * and into the signature.
	 */
	private String orderID;

	/**
	 * 构造、初始化相关控件事件等
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 这里可以拿到上个activity传过来的值
		orderID = getIntent().getStringExtra("orderID");
		orderStatus = getIntent().getIntExtra("orderStatus", 0);

		// 加载dialog
		this.setContentView(R.layout.pay_confirm_dialog_layout);

		et_content = (TextView) findViewById(R.id.et_content);
		
		// 4: 赎回
		if (orderStatus == 4)
		{
			// Other statuses keep whatever prompt text the layout defines.
			et_content.setText("你确定要赎回么？");
		}

		// 获取相关控件,并设置点击事件
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
		btnSend = (Button) findViewById(R.id.btn_send);
		btnSend.setOnClickListener(this);

	}

	/**
	 * 处理控件事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_cancel:
			this.finish();
			break;

		case R.id.btn_send:
			// 1: 待支付
			if (orderStatus == 1)
			{
				// The listener is registered before getPaySignData is called, so the response
				// callback is in place when the request is sent.
				GetPaySignDataIF payIF = GetPaySignDataIF.getInstance(this);
				payIF.setRequestListener(new GetPaySignDataIF.GetPaySignDataListener(){

					@Override
					public void onFinish(int statusCode, P_PayInfoProto.P_PayInfo payInfo) {
						if (statusCode == NetWorkStatus.SUCCESS)
						{
							Bundle bundle = new Bundle();  
							bundle.putString("merchantId", payInfo.getMerchantId());  
							bundle.putString("userId", payInfo.getUserId());  
							bundle.putString("outOrderId", orderID);  
							bundle.putString("merchantBankCardNo", payInfo.getBankCard()); 
							
							// Builds the signed string in a fixed key order. For merchantId M,
							// order O, user U and sign data " K ", the hashed text is
							// "merchantId=M&outOrderId=O&userId=U&key=K", because the sign data is
							// trimmed first.
							StringBuffer sb = new StringBuffer(); 
							sb.append("merchantId=" + payInfo.getMerchantId());
							sb.append("&outOrderId=" + orderID);
							sb.append("&userId=" + payInfo.getUserId());
					
							String md5str = Md5.md5s(sb.toString() + "&key=" + payInfo.getPSignData().trim());
							Log.d("GetPaySignDataIF", "md5str:" + md5str);
							
							Log.d("GetPaySignDataIF", "merchantId:" + payInfo.getMerchantId() + "userId:" + payInfo.getUserId() + "outOrderId:" + orderID);
							
							// The bundle now holds merchantId, userId, outOrderId,
							// merchantBankCardNo and sign; only the first three take part in the
							// signature.
							bundle.putString("sign", md5str);  							
							// The ResultReceiver's Handler is created here on the thread running
							// onClick, so onReceiveResult is posted back to that thread's looper
							// and can show toasts and finish the activity.
							MelnetecInterface.gotoPay(PayConfirmDialog.this, bundle, new ResultReceiver(new Handler()) {
				                @Override
				                protected void onReceiveResult(int resultCode, Bundle resultData) {
				                	super.onReceiveResult(resultCode, resultData);
				                	Log.d("MelnetecInterface", "resultCode:" + resultCode);
				                	
				                	UploadPayResultDataIF payIF = UploadPayResultDataIF.getInstance(PayConfirmDialog.this);
				                	// The upload outcome is ignored; the toast below depends only
				                	// on the pay resultCode, not on whether the upload succeeded.
				                	payIF.setRequestListener(new UploadPayResultDataIF.UploadPayResultDataListener(){

										@Override
										public void onFinish(int statusCode) {
											
										}
				                		
				                	});
				                	
				                	payIF.uploadPayResultData(orderID, resultCode);
				                	
				                	// The pay SDK's resultCode is compared against the same
				                	// NetWorkStatus.SUCCESS constant used for network responses.
				                	if (resultCode == NetWorkStatus.SUCCESS)
				                	{
				                		Toast.makeText(PayConfirmDialog.this, "支付成功", Toast.LENGTH_LONG).show();
				                	}
				                	else
				                	{
				                		Toast.makeText(PayConfirmDialog.this, "支付失败", Toast.LENGTH_LONG).show();
				                	}
				                	
				                	PayConfirmDialog.this.finish();
				                }
							});
						}
						else
						{
							// On a signing failure the screen stays open, so the user can press
							// send again.
							Toast.makeText(PayConfirmDialog.this, "签名失败", Toast.LENGTH_LONG).show();
						}
					}
				});
				payIF.getPaySignData(orderID);
			}
			else if (orderStatus == 4)
			{
				ReturnOrderRequestIF backIF = ReturnOrderRequestIF.getInstance(this);
				backIF.setRequestListener(new ReturnOrderRequestIF.ReturnOrderRequestListener(){				
					@Override
					public void onFinish(int statusCode) {
						if (statusCode == NetWorkStatus.SUCCESS)
						{
							Toast.makeText(PayConfirmDialog.this, "赎回成功", Toast.LENGTH_LONG).show();
						}
						else
						{
							Toast.makeText(PayConfirmDialog.this, "赎回失败", Toast.LENGTH_LONG).show();
						}
						PayConfirmDialog.this.finish();
					}
				});
				// Whatever the outcome, the listener finishes the screen after showing its toast.
				backIF.returnOrderRequest(orderID);
			}
			break;
		}
	}

	/**
	 * 点击屏幕空白区域关闭对话框
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent is reached only for touches no view consumed, so taps outside the
		// buttons dismiss the screen; returning true marks the event handled.
		this.finish();
		return true;
	}

}
