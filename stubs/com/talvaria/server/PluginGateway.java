package com.talvaria.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the card-certification plug-in's payment gateway (com.melnetec.plugin.certification,
 * Constants.baseUrl pointed at server.baseUrl() + PATH), a billing service that cannot be had here.
 * Its requests are encrypted for a key this stand-in does not hold: it reads none of them and
 * answers each step declined, so the plug-in ends in its own failure result. Only a test may set
 * {@link #paid}. The app's server tells it the order it hands the plug-in to pay ({@link #paying});
 * a confirmed payment marks that order paid ({@link #confirmed}), which uploadPayResultData checks.
 */
public class PluginGateway implements AppServer.Paths {
	public static final String PATH = "melnetec";
	public static boolean paid = false;
	private boolean firstPayDone;
	String paying;
	final Set<String> confirmed = new HashSet<String>();

	@Override
	public JSONObject answer(AppServer server, String path, Map<String, String> form, AppServer.User user) throws JSONException {
		if (!path.startsWith(PATH + "/certpay/pay/")) return null;
		if (!paid) return new JSONObject().put("status", "01").put("respCode", "01").put("respMsg", "支付未完成");
		JSONObject answer = new JSONObject().put("status", "00").put("respCode", "00").put("respMsg", "成功");
		if (path.endsWith("standardPayGate")) answer.put("isFirstPay", firstPayDone ? "0" : "1");
		// the plug-in's handler takes only status 0/00 as success; CaptchaActivity then shows result "03"
		if (path.endsWith("standardConfirmPay")) {
			firstPayDone = true;
			confirmed.add(paying);
		}
		return answer;
	}
}
