/*
 * Shows the bank card and identity details used to confirm a payment, and drives the payment
 * itself. onCreateView reads the product id and amount from the arguments, finds the views, then
 * asks GetConfirmationInfoIF for the card details; a successful reply fills the views and sets
 * loaded to 1. Tapping pay is refused until then. Otherwise it places an order through
 * OrderOnLineRequestIF, signs the returned order data, hands it to MelnetecInterface.gotoPay, and
 * reports the payment result through UploadPayResultDataIF. The network callbacks check isAdded
 * before touching the views.
 */
package com.talvaria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnetec.plugin.certification.utils.MelnetecInterface;
import com.talvaria.R;
import com.talvaria.activity.AddCardActivity;
import com.talvaria.framwork.httprequestif.GetConfirmationInfoIF;
import com.talvaria.framwork.httprequestif.GetConfirmationInfoIF.GetConfirmationInfoListener;
import com.talvaria.framwork.httprequestif.UploadPayResultDataIF;
import com.talvaria.framwork.httprequestif.UploadPayResultDataIF.UploadPayResultDataListener;
import com.talvaria.framwork.money.OrderOnLineRequestIF;
import com.talvaria.framwork.money.OrderOnLineRequestIF.OrderOnLineRequestListener;
import com.talvaria.protobuf.P_BankInfoProto.P_BankInfo;
import com.talvaria.protobuf.P_PayInfoProto.P_PayInfo;
import com.talvaria.util.Md5;
import com.talvaria.util.NetWorkStatus;

public class PayInfoFragment extends Fragment implements OnClickListener{

	private TextView tv_bank_name;
	private TextView tv_card_type;
	private TextView tv_card_num;
	private TextView tv_change_card;
	private TextView tv_name;
	private TextView tv_id_num;
	private TextView tv_pay;
	private ImageView iv_head;	
	private View view;
	private int pid;
	private int pMoney;
	//手续费
	private String pFee;	
	//确认信息是否加载完成，表示网络请求成功
	private int loaded=-1;
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pay_info, null);
		// getArguments must be non-null here; a missing key reads as 0.
		pid=getArguments().getInt("pid");
		pMoney=getArguments().getInt("pMoney");
		// Views are looked up before initData so that the request callback finds them already
		// assigned.
		findView();
		initData();
		setListener();
		return view;
	}
	private void findView(){
		iv_head=(ImageView)view.findViewById(R.id.iv_head);
		tv_bank_name=(TextView)view.findViewById(R.id.tv_bank_name);
		tv_card_type=(TextView)view.findViewById(R.id.tv_card_type);
		tv_card_num=(TextView)view.findViewById(R.id.tv_card_num);
		tv_change_card=(TextView)view.findViewById(R.id.tv_change_card);
		tv_name=(TextView)view.findViewById(R.id.tv_name);
		tv_id_num=(TextView)view.findViewById(R.id.tv_id_num);
		tv_pay=(TextView)view.findViewById(R.id.tv_pay);
	}
	private void initData(){
		GetConfirmationInfoIF getConfirmationInfoIF=GetConfirmationInfoIF.getInstance(getActivity());
		getConfirmationInfoIF.setRequestListener(new GetConfirmationInfoListener() {
			
			@Override
			public void onFinish(int obj, P_BankInfo bankInfo) {
				// The user may have left this page before the answer came.
				if (!isAdded()) {
					return;
				}
				// A success status with a null bankInfo is treated as a failure: the error toast
				// is shown and loaded stays unchanged.
				if (obj==NetWorkStatus.SUCCESS && bankInfo!=null) {
					tv_bank_name.setText(bankInfo.getBankName());
					tv_card_type.setText(bankInfo.getBankCardType());
					tv_card_num.setText(bankInfo.getBankCard());
					tv_name.setText(String.format(getResources().getString(R.string.name), bankInfo.getUName()));
					tv_id_num.setText(String.format(getResources().getString(R.string.id_card_num), bankInfo.getUIdCard()));	
					loaded=1;
				}
				else {
					Toast.makeText(getActivity(), "数据取得失败", Toast.LENGTH_LONG).show();
				}
			}
		});
		getConfirmationInfoIF.getConfirmationInfo();
	}
	private void setListener(){
		tv_change_card.setOnClickListener(this);
		tv_pay.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_change_card:
			startActivity(new Intent(getActivity(),AddCardActivity.class));
			break;
		case R.id.tv_pay:
			// Without confirmed card details no order is sent, and the same failure toast is
			// shown.
			if (loaded!=1) {
				Toast.makeText(getActivity(), "数据取得失败", Toast.LENGTH_LONG).show();
				break;
			}
			OrderOnLineRequestIF orderOnLineRequestIF=OrderOnLineRequestIF.getInstance(getActivity());
			// The listener is installed on the shared request object before orderOnLineRequest
			// below sends the request, so this tap's reply arrives here.
			orderOnLineRequestIF.setRequestListener(new OrderOnLineRequestListener() {
				
				@Override
				public void onFinish(int obj, final P_PayInfo payInfo) {
					if (!isAdded()) {
						return;
					}
					if (obj==NetWorkStatus.SUCCESS) {
						Bundle pBundle=new Bundle();
						pBundle.putString("merchantId", payInfo.getMerchantId());
						pBundle.putString("userId", payInfo.getUserId());
						pBundle.putString("outOrderId", payInfo.getUOrderID());
						pBundle.putString("merchantBankCardNo", payInfo.getBankCard());
						// The string is built in a fixed field order (merchantId, outOrderId,
						// userId), then "&key=" and the trimmed sign data are appended. For
						// example, ids M, O and U with key K give
						// "merchantId=M&outOrderId=O&userId=U&key=K". That string is hashed by
						// Md5.md5s and sent as "sign".
						StringBuffer pBuffer=new StringBuffer();
						pBuffer.append("merchantId=" + payInfo.getMerchantId());
						pBuffer.append("&outOrderId="+payInfo.getUOrderID());
						pBuffer.append("&userId="+payInfo.getUserId());
						String sign=pBuffer.toString();
						String md5str=Md5.md5s(sign+"&key="+payInfo.getPSignData().trim());
						Log.d("OrderOnLineRequestIF", "md5str:" + md5str);
						Log.d("OrderOnLineRequestIF", "merchantId:" + payInfo.getMerchantId()+"userId:"+payInfo.getUserId()
								+"outOrderId:"+payInfo.getUOrderID());
						pBundle.putString("sign", md5str);
						// The payment plugin reports its outcome to this receiver; new Handler()
						// binds it to the looper of the thread that creates it.
						MelnetecInterface.gotoPay(getActivity(), pBundle, new ResultReceiver(new Handler()) {
							@Override
							protected void onReceiveResult(int resultCode,
									Bundle resultData) {
								super.onReceiveResult(resultCode, resultData);								
								Log.d("MelnetecInterface", "resultCode:" + resultCode);
								Log.d("MelnetecInterface", "resultData:" + resultData);
								UploadPayResultDataIF uploadPayResultDataIF=UploadPayResultDataIF.getInstance(getActivity());
								uploadPayResultDataIF.setRequestListener(new UploadPayResultDataListener() {									
									@Override
									public void onFinish(int obj) {
										
									}
								});
								// The result code is uploaded for the order id whether or not the
								// payment succeeded, and the upload's reply is ignored.
								uploadPayResultDataIF.uploadPayResultData(payInfo.getUOrderID(), resultCode);
								// The plugin's result code is compared with NetWorkStatus.SUCCESS
								// to choose the message shown.
								if (resultCode == NetWorkStatus.SUCCESS) {
									Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_LONG).show();
								}
								else{
									Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_LONG).show();
								}
							}
						});
					}
					else{
						Toast.makeText(getActivity(), "生成订单失败", Toast.LENGTH_LONG).show();
					}
				}
			});
			// The fee string holds three comma-separated values: 1%, 1% and 0.2% of pMoney; e.g. a
			// pMoney of 1000 gives "10.0,10.0,2.0".
			String pFee=Double.toString(pMoney*0.01)+",";
			pFee+=Double.toString(pMoney*0.01)+",";
			pFee+=Double.toString(pMoney*0.002);
			Log.d("OrderOnLineRequestIF", "pid:" + pid + "pMoney:" + pMoney + "pFee:" + pFee);
			orderOnLineRequestIF.orderOnLineRequest (pid,pMoney,pFee);
			break;
		default:
			break;
		}
	}
}
