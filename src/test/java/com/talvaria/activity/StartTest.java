package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A1 launch routing, A3 register, A2 log in: through the app's screens and the server stand-in. */
public class StartTest extends AppTest {

	static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Class<?> launch() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return classOf(shadowOf(main).getNextStartedActivity());
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void launchRouting() {
		assertEquals(WelcomeActivity.class, launch());
		assertEquals(LoginActivity.class, launch());
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("user_loginStatus", 1).commit();
		assertEquals(NBPageActivity.class, launch());
		JSONParser.getInstance().UpdateGestureStatus(app, true);
		assertEquals(UnlockGesturePasswordActivity.class, launch());
	}

	/** Signs up through RegistActivity with the code the server made, then logs in. */
	void register(String phone, String password) throws Exception {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(regist, R.id.et_phoneNum, phone);
		regist.findViewById(R.id.tv_get_captcha).performClick();
		waitFor(() -> server.lastCode(phone) != null);
		type(regist, R.id.et_username, "投资新人");
		type(regist, R.id.et_password, password);
		type(regist, R.id.et_pwd_confirm, password);
		type(regist, R.id.et_captcha, "1");
		regist.findViewById(R.id.cb_rigist_agree).performClick();
		regist.findViewById(R.id.cb_lisk_agree).performClick();
		regist.findViewById(R.id.tv_regist).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(regist, R.id.et_captcha, server.lastCode(phone));
		regist.findViewById(R.id.tv_regist).performClick();
		waitFor(regist::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
	}

	LoginActivity login(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.username, phone);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	@Test
	public void registerThenLogIn() throws Exception {
		register("13800000001", "Abcd#1234");
		LoginActivity wrong = login("13800000001", "Abcd#12345");
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		login("", "");
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		LoginActivity right = login("13800000001", "Abcd#1234");
		waitFor(right::isFinishing);
		assertEquals(NBPageActivity.class, classOf(shadowOf(right).getNextStartedActivity()));
		assertEquals("投资新人", JSONParser.getInstance().getUserInfo(right).getUserNickName());
		assertEquals(WelcomeActivity.class, launch());
		assertEquals(NBPageActivity.class, launch());
	}
}
