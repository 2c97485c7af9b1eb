package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Launch routing, register, log in: through the app's screens and the server stand-in. */
public class StartTest extends AppTest {

	@Test
	public void launchRouting() {
		assertEquals(WelcomeActivity.class, launch());
		assertEquals(LoginActivity.class, launch());
		Context app = RuntimeEnvironment.getApplication();
		// commit writes the preference at once, so the launch below already sees the user as
		// logged in.
		app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("user_loginStatus", 1).commit();
		assertEquals(NBPageActivity.class, launch());
		JSONParser.getInstance().UpdateGestureStatus(app, true);
		assertEquals(UnlockGesturePasswordActivity.class, launch());
	}

	@Test
	public void registerThenLogIn() throws Exception {
		RegistActivity regist = registForm("13800000001", "Abcd#1234");
		type(regist, R.id.et_captcha, "1");
		regist.findViewById(R.id.tv_regist).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(regist, R.id.et_captcha, server.lastCode("13800000001"));
		regist.findViewById(R.id.tv_regist).performClick();
		waitFor(regist::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		login("13800000001", "Abcd#12345");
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
