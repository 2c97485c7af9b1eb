package com.talvaria.activity;


import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.server.SocialPaths;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Area F tests: other members and their posts made straight on the server stand-in. */
abstract class SocialTestBase extends AppTest {

	/** One request to the server stand-in, as the app would send it (form already decoded). */
	JSONObject call(String path, String... pairs) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			form.put(pairs[i], pairs[i + 1]);
		}
		Method answer = server.getClass().getDeclaredMethod("answer", String.class, Map.class);
		answer.setAccessible(true);
		return (JSONObject) answer.invoke(server, path, form);
	}

	/** Signs a member up on the server and gives their token; their id is id(token). */
	String member(String phone, String nick) throws Exception {
		call("sendMobileVerify", "mobile", phone);
		call("register", "muname", phone, "mupass", "pw", "mcode", server.lastCode(phone), "user_nick_name", nick);
		return call("login", "muname", phone, "mupass", "pw").getJSONObject("data").getString("token");
	}

	int id(String token) throws Exception {
		return call("user/userInfo_1", "authSign", token).getJSONObject("data").getInt("u_Id");
	}

	/** Logs in through the app's screens; gives the user's id. */
	int me(String phone) throws Exception {
		logIn(phone, "Abcd#1234");
		return id(JSONParser.getInstance().getToken(RuntimeEnvironment.getApplication()));
	}

	SocialPaths social() throws Exception {
		Field parts = server.getClass().getDeclaredField("parts");
		parts.setAccessible(true);
		for (Object part : (List<?>) parts.get(server)) {
			if (part instanceof SocialPaths) return (SocialPaths) part;
		}
		throw new AssertionError("no SocialPaths");
	}

	/** Taps list row n (0 = the first data row; the pull header comes before it). */
	static void tapRow(ListView list, int n) {
		int position = n + list.getHeaderViewsCount();
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}
}
