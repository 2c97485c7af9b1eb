package com.talvaria.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see AppServer; it replaces the app's server, which cannot be had
 * here): the account paths of area A. Password reset by SMS code, password change, the login
 * password check before a new gesture, nickname / signature and avatar, feedback, relating a
 * third-party account to an existing account, the version check and the word contents (banner
 * picture + text) of the success pages. Each answer is computed from what was sent and what is
 * held here or in AppServer.
 * Token-free paths: findpass, relateAccount, checkVersion, getWordContent.
 */
public class AccountPaths implements AppServer.Paths {
	/** The newest version the server offers. */
	String latestVersion = "2.0.0";
	/** 1: users below latestVersion must update. */
	int forceDownload = 0;

	/** user id -> uploaded avatars, in order */
	final Map<Integer, List<String>> headIcons = new HashMap<Integer, List<String>>();
	/** user id -> feedback {type, content, contact} */
	final Map<Integer, List<String[]>> feedbacks = new HashMap<Integer, List<String[]>>();
	/** word content id -> text of the page it decorates */
	final Map<String, String> words = new HashMap<String, String>();

	public AccountPaths() {
		words.put("home", "稳健理财，从U+优财开始");
		words.put("register_succ", "注册成功，新手礼包已放入我的奖励");
		words.put("realName_auth", "实名认证后即可投资");
		words.put("certification_succ", "认证成功");
		words.put("recharge_succ", "充值成功");
		words.put("buy_succ", "购买成功");
		words.put("bandBankCard", "绑定银行卡，安全快捷");
	}

	@Override
	public JSONObject answer(AppServer server, String path, Map<String, String> f, AppServer.User user)
			throws JSONException, IOException {
		if (path.equals("findpass")) {
			String phone = f.get("muname");
			AppServer.User u = phone == null ? null : server.users.get(phone);
			if (u == null) return AppServer.code(2042);
			if (f.get("mcode") == null || !f.get("mcode").equals(server.codes.get(phone))) return AppServer.code(5010);
			String[] realName = server.part(InvestPaths.class).realNames.get(u.id);
			String card = realName == null ? null : realName[1], last4 = f.get("id_card");
			if (last4 == null || last4.length() != 4 || card != null && !card.toUpperCase().endsWith(last4.toUpperCase())) {
				return AppServer.code(5610);
			}
			server.codes.remove(phone);
			u.pass = f.get("new_pass");
			return AppServer.code(0);
		} else if (path.equals("relateAccount")) {
			AppServer.User u = server.users.get(f.get("muname"));
			if (u == null) return AppServer.code(5014);
			if (!u.pass.equals(f.get("mupass"))) return AppServer.code(5006);
			if (AppServer.empty(f.get("way")) || AppServer.empty(f.get("user_id"))) return AppServer.code(2003);
			return server.login(u);
		} else if (path.equals("checkVersion")) {
			if (compareVersions(f.get("versionName"), latestVersion) >= 0) return AppServer.code(0);
			return AppServer.ok(new JSONObject().put("versionName", latestVersion)
					.put("downloadURL", server.baseUrl() + "apk/talvaria_" + latestVersion + ".apk")
					.put("forceDownloadFlag", forceDownload));
		} else if (path.equals("getWordContent")) {
			String id = f.get("id");
			if (id == null || !words.containsKey(id)) return AppServer.code(404);
			return AppServer.ok(new JSONObject().put("picUrl", server.baseUrl() + "pic/" + id + ".png")
					.put("textword", words.get(id)));
		}
		if (user == null) return null;
		if (path.equals("account/password")) {
			if (!user.pass.equals(f.get("old_pass"))) return AppServer.code(5006);
			if (AppServer.empty(f.get("new_pass"))) return AppServer.code(2003);
			user.pass = f.get("new_pass");
			return AppServer.code(0);
		} else if (path.equals("gesture/login")) {
			return AppServer.code(user.pass.equals(f.get("mupass")) ? 0 : 5006);
		} else if (path.equals("user/saveUserInfo_1")) {
			if (AppServer.empty(f.get("nick_name"))) return AppServer.code(2003);
			user.nick = f.get("nick_name");
			user.intro = f.get("desc") == null ? "" : f.get("desc");
			return AppServer.code(0);
		} else if (path.equals("user/saveUserHeadIcon_1")) {
			// the multipart file part arrives as form value "file" (its bytes as ISO-8859-1 text); served at the URL handed out
			String file = f.get("file");
			if (AppServer.empty(file)) return AppServer.code(2033);
			List<String> icons = headIcons.get(user.id);
			if (icons == null) headIcons.put(user.id, icons = new ArrayList<String>());
			icons.add(file);
			user.headIcon = server.file("user/headIcon/" + user.id + "_" + icons.size() + ".jpg", file.getBytes("ISO-8859-1"));
			return AppServer.ok(new JSONObject().put("head_icon_url", user.headIcon));
		} else if (path.equals("addfeedback")) {
			if (AppServer.empty(f.get("f_Content")) || AppServer.empty(f.get("f_Contact"))) return AppServer.code(2003);
			List<String[]> list = feedbacks.get(user.id);
			if (list == null) feedbacks.put(user.id, list = new ArrayList<String[]>());
			list.add(new String[] { f.get("f_Type"), f.get("f_Content"), f.get("f_Contact") });
			return AppServer.code(0);
		}
		return null;
	}

	/** Compares dotted version numbers ("1.10" > "1.9"); a missing or bad one counts as oldest. */
	static int compareVersions(String a, String b) {
		if (AppServer.empty(a)) return -1;
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			try {
				int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0, q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
				if (p != q) return p < q ? -1 : 1;
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return 0;
	}
}
