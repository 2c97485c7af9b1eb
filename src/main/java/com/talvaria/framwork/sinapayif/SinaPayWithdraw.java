/*
 * Asks the gateway to set the user's pay password. It passes the code and the returned redirect
 * address to one listener.
 */
package com.talvaria.framwork.sinapayif;

import android.content.Context;

import com.talvaria.protobuf.Sina_Order_InfoProto.Sina_Order_Info;

import org.json.JSONObject;

/**
 * 设置新浪支付密码（提现授权）：set_pay_password，成功时返回收银台页面地址；
 * 已设置时返回 PAYPWD_HAS_SET。
 */
public class SinaPayWithdraw extends SinaGatewayRequest {
	private static SinaPayWithdraw instance = null;
	protected SinaPayWithdrawListener listener;

	private SinaPayWithdraw(Context context) {
		super(context);
	}

	public static SinaPayWithdraw getInstance(Context context) {
		if (instance == null) {
			instance = new SinaPayWithdraw(context);
		}
		return instance;
	}

	public void setListener(SinaPayWithdrawListener listener) {
		this.listener = listener;
	}

	public void request() {
		// Sends SinaUrlPartPath.closeURL as return_url along with the common signed fields.
		send("set_pay_password", "return_url", SinaUrlPartPath.closeURL);
	}

	public void start() {
		// Same as request.
		request();
	}

	@Override
	protected void onResponse(String code, JSONObject answer) {
		if (listener == null) {
			return;
		}
		Sina_Order_Info info = null;
		// Info is built from any readable answer, not only a successful one. A code such as
		// PAYPWD_HAS_SET therefore still gets an info, whose url is empty when redirect_url is
		// absent.
		if (answer != null) {
			info = new Sina_Order_Info().setUrl(answer.optString("redirect_url"));
		}
		// info is null only when the gateway could not be reached or its reply could not be read.
		listener.onFinish(code, info);
	}
}
