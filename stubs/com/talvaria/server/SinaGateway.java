package com.talvaria.server;

import com.talvaria.framwork.sinapayif.SinaPayMd5;
import com.talvaria.framwork.sinapayif.SinaUrlPartPath;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the Sina pay gateway (SinaUrlPartPath.TestMemeberBaseURL, testgate.pay.sina.com.cn),
 * used because that gateway is a payment service that cannot be reached or paid from here. It lives
 * in the server stand-in at "sina/gateway.do" (token-free: the gateway knows members by
 * identity_id); SinaUrlPartPath.TestMemeberBaseURL is pointed at server.baseUrl() + PATH.
 * It declines every money and binding step (accept, which MoneyPaths asks too) unless a test set
 * {@link #paid}. This class answers the member services of area D: create_activate_member,
 * set_pay_password (a cashier address; PAYPWD_HAS_SET once set) and query_verify, after checking the
 * MD5 sign; MoneyPaths answers the balance, card and deposit/withdraw services.
 */
public class SinaGateway implements AppServer.Paths {
	public static final String PATH = "sina/gateway.do";
	public static final String DECLINED = "DECLINED";
	/** Set only by tests: the gateway then answers as if paid. */
	public static boolean paid = false;

	final Set<String> members = new HashSet<String>(), payPasswords = new HashSet<String>();

	/** Whether the gateway lets this step (and amount) through: only when a test set paid. */
	static boolean accept(String service, double amount) {
		return paid;
	}

	@Override
	public JSONObject answer(AppServer server, String path, Map<String, String> f, AppServer.User user)
			throws JSONException, IOException {
		String service = f.get("service"), member = f.get("identity_id");
		if (!path.equals(PATH) || !"create_activate_member".equals(service) && !"set_pay_password".equals(service)
				&& !"query_verify".equals(service)) return null;
		Map<String, String> signed = new TreeMap<String, String>(f);
		String sign = signed.remove("sign");
		signed.remove("sign_type");
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : signed.entrySet()) {
			text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		if (sign == null || !sign.equals(SinaPayMd5.md5s(text + SinaUrlPartPath.Md5Key))) {
			return answer(SinaUrlPartPath.ILLEGAL_ARGUMENT, "签名错误");
		}
		if (!accept(service, 0)) return answer(DECLINED, "交易被拒绝");
		if (service.equals("create_activate_member")) {
			members.add(member);
			return answer(SinaUrlPartPath.APPLY_SUCCESS, "成功");
		}
		if (!members.contains(member)) return answer(SinaUrlPartPath.MEMBER_NOT_EXIST, "会员不存在");
		if (service.equals("set_pay_password")) {
			if (payPasswords.contains(member)) return answer(SinaUrlPartPath.PAYPWD_HAS_SET, "支付密码已设置");
			payPasswords.add(member);
			return answer(SinaUrlPartPath.APPLY_SUCCESS, "成功").put("redirect_url",
					server.baseUrl() + "sina/cashier?identity_id=" + member + "&return_url=" + f.get("return_url"));
		}
		return answer(SinaUrlPartPath.APPLY_SUCCESS, "成功");
	}

	static JSONObject answer(String code, String message) throws JSONException {
		return new JSONObject().put("response_code", code).put("response_message", message);
	}
}
