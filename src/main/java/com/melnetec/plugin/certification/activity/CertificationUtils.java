/*
 * Sends the encrypted repeat-payment request for an already bound card to the gateway. The
 * parameters go in a fixed query-string order, and all handling of the reply is left to the
 * caller's ModelCallback.
 */
package com.melnetec.plugin.certification.activity;

import android.content.Context;

import com.melnetec.plugin.certification.model.PayGateModel;
import com.melnetec.plugin.certification.net.HttpUtil;
import com.melnetec.plugin.certification.net.ModelCallback;
import com.melnetec.plugin.certification.utils.Constants;

/**
 * 认证支付的网关请求。
 */
public class CertificationUtils {

	/**
	 * 再次支付：用已绑定的卡向网关发起支付，应答（含非 00 的 status）都交给 callback.onModel，
	 * 由调用方按 status 处理。不显示进度框；无网络时不发请求，关闭调用方的进度框。
	 */
	public static void requestPayGate(Context context, String reserveMobileNo, String merchantId, String amount,
			String memberUserId, String bankCardNo, String bankCardType, String outOrderId, ModelCallback callback) {
		StringBuffer sb = new StringBuffer();
		sb.append(Constants.getBaseUrl()).append("/certpay/pay/standardAgainPay");
		sb.append("?reserveMobileNo=").append(reserveMobileNo);
		sb.append("&merchantId=").append(merchantId);
		sb.append("&amount=").append(amount);
		sb.append("&memberUserId=").append(memberUserId);
		sb.append("&bankCardNo=").append(bankCardNo);
		sb.append("&bankCardType=").append(bankCardType);
		sb.append("&outOrderId=").append(outOrderId);
		boolean sent = HttpUtil.getInstance().postEncrypted(context, sb.toString(), true, callback,
				PayGateModel.class, false, true);
		// postEncrypted returns false when nothing was sent. The caller may have shown its own
		// progress dialog, and with no callback coming that dialog is closed here, but only when
		// the context is a BaseActivity.
		if (!sent && context instanceof BaseActivity) {
			((BaseActivity) context).closeProgressDialog();
		}
	}
}
