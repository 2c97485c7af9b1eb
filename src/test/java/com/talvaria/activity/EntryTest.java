/*
 * Drives the screens around sign-in under Robolectric against a test server: each test builds an
 * activity, clicks its views and types into its fields, then checks the toast, the next started
 * intent or the text the screen shows. Tests that need an existing account create it first with
 * signUp, and each test uses its own phone number. Screens reached through links are followed by
 * reading the started intent and building the target activity from it, as pageOf does for the web
 * pages.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/**
 * The screens around log-in: agreement and about pages, reset a forgotten password, phone first,
 * registration success, third-party user, relate a third-party id.
 */
public class EntryTest extends AppTest {

	/** Signs this phone up through RegistActivity (no log-in). */
	private void signUp(String phone, String password) throws Exception {
		// Fills the registration form through registForm, submits it, and waits until
		// RegistActivity finishes, so the number exists on the server before the test goes on.
		RegistActivity regist = registForm(phone, password);
		regist.findViewById(R.id.tv_regist).performClick();
		waitFor(regist::isFinishing);
	}

	/** The page DarkViewActivity shows for the intent a link started. */
	private static String pageOf(Activity from) {
		// getNextStartedActivity also removes the intent from Robolectric's queue, so each link
		// click must be followed by exactly one pageOf call.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(DarkViewActivity.class, classOf(intent));
		// The web page is loaded during setup, so the shadow WebView already holds the URL once
		// the activity is built.
		Activity page = Robolectric.buildActivity(DarkViewActivity.class, intent).setup().get();
		return shadowOf((WebView) page.findViewById(R.id.dark_web_view)).getLastLoadedUrl();
	}

	@Test
	public void agreementAndAboutPages() {
		// RegistActivity's two links: WebPagesTest.agreementAndInfoPages
		PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
		// The agreement link on the phone screen and the about row in settings each open
		// DarkViewActivity, each with its own page.
		phone.findViewById(R.id.id_agreement_link).performClick();
		assertEquals("http://company.example/agreement/reg_app.html", pageOf(phone));
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.layout_about).performClick();
		assertEquals("https://company.example/agreement/company_app2.html", pageOf(setting));
	}

	@Test
	public void resetForgottenPassword() throws Exception {
		signUp("13800000002", "Abcd#1234");
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		// Asking for a code with the phone field empty is refused at once, with no request sent,
		// which is why this toast is read directly and not waited for.
		forget.findViewById(R.id.tv_get_captcha).performClick();
		assertEquals("请输入手机号码", toast());
		type(forget, R.id.et_phoneNum, "13800000002");
		forget.findViewById(R.id.tv_get_captcha).performClick();
		// The code request goes to the server, so the success toast arrives later and is waited
		// for.
		waitFor(() -> "请求验证码成功".equals(toast()));
		type(forget, R.id.et_password, "Wxyz#5678");
		type(forget, R.id.et_pwd_confirm, "Wxyz#5679");
		type(forget, R.id.et_captcha, "1");
		type(forget, R.id.et_id_card, "1234");
		// Mismatched passwords are caught by the form itself, again with an immediate toast.
		forget.findViewById(R.id.tv_regist).performClick();
		assertEquals("两次密码不一致", toast());
		type(forget, R.id.et_pwd_confirm, "Wxyz#5678");
		forget.findViewById(R.id.tv_regist).performClick();
		// Captcha 1 is not the issued code; that rejection comes from the server, hence the wait.
		waitFor(() -> "验证码错误或失效".equals(toast()));
		// With the code the test server last issued for this number, the reset goes through and
		// the screen finishes.
		type(forget, R.id.et_captcha, server.lastCode("13800000002"));
		forget.findViewById(R.id.tv_regist).performClick();
		waitFor(forget::isFinishing);
		assertEquals("重置密码成功", toast());
		// The new password must now work for log-in, which shows that the reset reached the
		// server.
		LoginActivity login = login("13800000002", "Wxyz#5678");
		waitFor(login::isFinishing);
	}

	@Test
	public void phoneFirstCarriesThePhone() throws Exception {
		signUp("13800000003", "Abcd#1234");
		// With EXTRA_ACTIVITY_CLASS set to ForgetPasswordActivity, PhoneActivity sends the checked
		// number to the reset screen.
		Intent toForget = new Intent(RuntimeEnvironment.getApplication(), PhoneActivity.class)
				.putExtra("EXTRA_ACTIVITY_CLASS", ForgetPasswordActivity.class);
		PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, toForget).setup().get();
		phone.findViewById(R.id.next_step_button).performClick();
		assertEquals("请输入手机号码", toast());
		type(phone, R.id.phone_edit, "13800000003");
		phone.findViewById(R.id.next_step_button).performClick();
		// The next screen starts only after the server answers. peek leaves the intent queued for
		// the wait, and get then takes it.
		waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
		Intent next = shadowOf(phone).getNextStartedActivity();
		assertEquals(ForgetPasswordActivity.class, classOf(next));
		// A code already exists for the number, so PhoneActivity requested it before moving on.
		assertNotNull(server.lastCode("13800000003"));
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
		assertEquals("13800000003", ((EditText) forget.findViewById(R.id.et_phoneNum)).getText().toString());
		type(forget, R.id.et_password, "Wxyz#5678");
		type(forget, R.id.et_pwd_confirm, "Wxyz#5678");
		type(forget, R.id.et_captcha, server.lastCode("13800000003"));
		type(forget, R.id.et_id_card, "1234");
		forget.findViewById(R.id.tv_regist).performClick();
		waitFor(forget::isFinishing);
		// The two activities are built separately, so the reset screen's result code is passed to
		// PhoneActivity by hand; receiving it makes PhoneActivity finish.
		shadowOf(phone).receiveResult(next, shadowOf(forget).getResultCode(), null);
		assertTrue(phone.isFinishing());

		// Without the extra, and with a number that was never signed up, the next step leads to
		// RegistActivity, again with the number filled in.
		PhoneActivity toRegist = Robolectric.buildActivity(PhoneActivity.class).setup().get();
		type(toRegist, R.id.phone_edit, "13800000004");
		toRegist.findViewById(R.id.next_step_button).performClick();
		waitFor(() -> shadowOf(toRegist).peekNextStartedActivity() != null);
		next = shadowOf(toRegist).getNextStartedActivity();
		assertEquals(RegistActivity.class, classOf(next));
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, next).setup().get();
		assertEquals("13800000004", ((EditText) regist.findViewById(R.id.et_phoneNum)).getText().toString());
	}

	@Test
	public void registrationSuccessPage() throws Exception {
		RegistSuccessActivity page = Robolectric.buildActivity(RegistSuccessActivity.class).setup().get();
		assertEquals("跳过，先去我的奖励查看", ((TextView) page.findViewById(R.id.reward)).getText().toString());
		// the banner shows the picture the server named for "register_succ"
		android.widget.ImageView banner = (android.widget.ImageView) page.findViewById(R.id.image_bar);
		waitFor(() -> banner.getDrawable() != null);
		page.findViewById(R.id.reward).performClick();
		assertEquals(CouponListActivity.class, classOf(shadowOf(page).getNextStartedActivity()));
		// A fresh instance checks the other button: the later-invite button goes to NBPageActivity
		// and closes this screen.
		RegistSuccessActivity skip = Robolectric.buildActivity(RegistSuccessActivity.class).setup().get();
		skip.findViewById(R.id.invite_later).performClick();
		assertEquals(NBPageActivity.class, classOf(shadowOf(skip).getNextStartedActivity()));
		assertTrue(skip.isFinishing());
	}

	/**
	 * Builds the intent a third-party sign-in hands over. The platform goes under one key, either
	 * as a String or as an Integer. The tests give ThirdPartyLoginActivity the text 1 and
	 * RelateActivity the number 1.
	 */
	private static Intent thirdParty(Class<?> screen, Object platform) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_user_avatar", "")
				.putExtra("EXTRA_USER_ID", "qq-openid-7").putExtra("EXTRA_USER_NAME", "小企鹅");
		return platform instanceof String ? intent.putExtra("extra_platform_name", (String) platform)
				: intent.putExtra("extra_platform_name", (Integer) platform);
	}

	@Test
	public void thirdPartyUserBindsOrRelates() {
		ThirdPartyLoginActivity third = Robolectric.buildActivity(ThirdPartyLoginActivity.class,
				thirdParty(ThirdPartyLoginActivity.class, "1")).setup().get();
		assertEquals("您正在使用QQ账号登录，请绑定或关联Talvaria账号", ((TextView) third.findViewById(R.id.tip_view)).getText().toString());
		assertEquals("小企鹅", ((TextView) third.findViewById(R.id.name_view)).getText().toString());
		// Binding goes through PhoneActivity, with registration as the screen that follows.
		third.findViewById(R.id.bind_button).performClick();
		Intent bind = shadowOf(third).getNextStartedActivity();
		assertEquals(PhoneActivity.class, classOf(bind));
		assertEquals(RegistActivity.class, bind.getSerializableExtra("EXTRA_ACTIVITY_CLASS"));
		third.findViewById(R.id.relate_button).performClick();
		Intent relate = shadowOf(third).getNextStartedActivity();
		assertEquals(RelateActivity.class, classOf(relate));
		// The platform arrived as the String 1 but is passed on as the int 1, together with the
		// user id.
		assertEquals(1, relate.getIntExtra("extra_platform_name", -1));
		assertEquals("qq-openid-7", relate.getStringExtra("EXTRA_USER_ID"));
		// Back from this screen opens LoginActivity.
		third.onBackPressed();
		assertEquals(LoginActivity.class, classOf(shadowOf(third).getNextStartedActivity()));
	}

	@Test
	public void relateThirdPartyIdToAccount() throws Exception {
		signUp("13800000005", "Abcd#1234");
		RelateActivity relate = Robolectric.buildActivity(RelateActivity.class, thirdParty(RelateActivity.class, 1)).setup().get();
		assertEquals("已关联QQ账号", ((TextView) relate.findViewById(R.id.related_platform)).getText().toString());
		// An empty account is refused locally with an immediate toast; the wrong password needs
		// the server, so its toast is waited for.
		relate.findViewById(R.id.submit).performClick();
		assertEquals("请输入账号", toast());
		type(relate, R.id.mobile, "13800000005");
		type(relate, R.id.password, "Abcd#12345");
		relate.findViewById(R.id.submit).performClick();
		waitFor(() -> "用户名或密码错误".equals(toast()));
		type(relate, R.id.password, "Abcd#1234");
		relate.findViewById(R.id.submit).performClick();
		waitFor(relate::isFinishing);
		assertEquals("登录成功", toast());
		Intent home = shadowOf(relate).getNextStartedActivity();
		assertEquals(NBPageActivity.class, classOf(home));
		// The home screen starts with exactly NEW_TASK and CLEAR_TASK, which clears the task, so
		// back does not return to the sign-in screens.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
		Context app = RuntimeEnvironment.getApplication();
		// Success also stores the login: status 1 in the user_info preferences and a non-empty
		// token through JSONParser.
		assertEquals(1, app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("user_loginStatus", 0));
		assertTrue(JSONParser.getInstance().getToken(app).length() > 0);
		// The forgotten-password link passes ForgetPasswordActivity as the follow-up class, as the
		// phone-first flow expects.
		relate.findViewById(R.id.forget).performClick();
		Intent forget = shadowOf(relate).getNextStartedActivity();
		assertEquals(ForgetPasswordActivity.class, forget.getSerializableExtra("EXTRA_ACTIVITY_CLASS"));
	}
}
