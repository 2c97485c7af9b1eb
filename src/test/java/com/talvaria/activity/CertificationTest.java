/*
 * Robolectric tests drive the real-name and qualified-investor screens, the two completion dialogs
 * and the card-bound result screen. Each test signs in through the AppTest helpers, taps views and
 * then checks toasts, started intents and the status integers kept in the "user_info" preferences.
 * Server answers arrive off the main thread, so the tests poll with waitFor. Approval waits on
 * main-looper time. The investor test needs a real-name submission and an advanced clock before
 * its confirm goes through.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvaria.AppTest;
import com.talvaria.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Real-name check, qualified-investor check, their dialogs, card-bound result. */
public class CertificationTest extends AppTest {
	/**
	 * Entered once as it stands and once in lower case, so the final check character is tested in
	 * both cases.
	 */
	static final String ID = "11010519491231002X";

	/**
	 * Reads the status the screens store, returning -1 when the key was never written.
	 */
	static int pref(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt(key, -1);
	}

	@Test
	public void realNameCheck() throws Exception {
		// Uses a phone number that no other shown test uses, so a pending check from one test
		// cannot affect this one.
		signIn("13800000011", "Abcd#1234");
		RealNameAuthentication screen = Robolectric.buildActivity(RealNameAuthentication.class).setup().get();
		// With both fields empty the name toast comes first, so the name is validated before the
		// ID number.
		screen.findViewById(R.id.tv_next).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_name, "张三");
		type(screen, R.id.et_id_card_num, "1101a");
		// The input filter strips the letter and keeps the digits, so "1101a" ends as "1101".
		assertEquals("1101", text(screen, R.id.et_id_card_num));
		// a letter put in the middle goes, not the last digit
		((EditText) screen.findViewById(R.id.et_id_card_num)).getText().insert(2, "a");
		assertEquals("1101", text(screen, R.id.et_id_card_num));
		screen.findViewById(R.id.tv_next).performClick();
		// Four digits fail the ID-number check even though every character is valid.
		assertEquals("身份证号码不对", ShadowToast.getTextOfLatestToast());
		// The lower-case form of the final character is accepted, so case is not part of the
		// check.
		type(screen, R.id.et_id_card_num, ID.toLowerCase());
		screen.findViewById(R.id.tv_next).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent confirm = shadowOf(screen).getNextStartedActivity();
		assertEquals(AuthenticationConfirmDialog.class, classOf(confirm));
		// Type 1 tells the confirm dialog that a real-name check finished; certificationDoneDialog
		// checks the wording this produces.
		assertEquals(1, confirm.getIntExtra("authentication_type", 0));
		assertEquals(1, pref("user_realNameStatus"));
		// The status is 1 right after submitting. It turns to 2 only after 31 seconds of
		// main-looper time, so the change is a delayed task on that looper.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(2, pref("user_realNameStatus"));
		// the same check again while the server still holds it as pending
		screen.findViewById(R.id.tv_next).performClick();
		// Submitting again while the check is pending gives the in-progress toast and starts
		// nothing new.
		waitFor(() -> "实名认证中".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void qualifiedInvestorCheck() throws Exception {
		signIn("13800000012", "Abcd#1234");
		RealNameAuthentication realName = Robolectric.buildActivity(RealNameAuthentication.class).setup().get();
		type(realName, R.id.et_name, "李四");
		type(realName, R.id.et_id_card_num, ID);
		realName.findViewById(R.id.tv_next).performClick();
		// Waits for status 1, which is stored only after the server has accepted the real-name
		// submission.
		waitFor(() -> pref("user_realNameStatus") == 1);
		drainStarted();

		QualifiedInvestorActivity screen = Robolectric.buildActivity(QualifiedInvestorActivity.class).setup().get();
		// The agreement page loads when the screen is created, before anything is tapped.
		assertEquals("http://invest.example/agreement/buy.html", shadowOf((android.webkit.WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
		screen.findViewById(R.id.btn_confirm).performClick();
		// Confirming with the agreement box unticked is refused with a toast.
		assertEquals("请勾选合格投资人认证协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) screen.findViewById(R.id.investor_agree)).setChecked(true);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// After five seconds of looper time the captcha label shows a countdown in seconds.
		assertTrue(text(screen, R.id.tv_get_captcha).endsWith("秒"));
		screen.findViewById(R.id.btn_confirm).performClick();
		// The investor check is refused while the real-name status is still pending.
		assertEquals("实名认证中", ShadowToast.getTextOfLatestToast());
		// At least 35 seconds have now passed since the submission, more than the 31 seconds
		// realNameCheck needed to move the status to 2.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		screen.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent confirm = shadowOf(screen).getNextStartedActivity();
		assertEquals(AuthenticationConfirmDialog.class, classOf(confirm));
		// Type 2 marks an investor check for the confirm dialog, and the investor status becomes
		// 1.
		assertEquals(2, confirm.getIntExtra("authentication_type", 0));
		assertEquals(1, pref("user_investorStatus"));
	}

	@Test
	public void certificationDoneDialog() throws Exception {
		signIn("13800000013", "Abcd#1234");
		// Type 1 gives the real-name wording: success on the first line and an offer of the
		// investor check on the second.
		Intent realNameDone = new Intent(RuntimeEnvironment.getApplication(), AuthenticationConfirmDialog.class)
				.putExtra("authentication_type", 1);
		AuthenticationConfirmDialog dialog = Robolectric.buildActivity(AuthenticationConfirmDialog.class, realNameDone).setup().get();
		assertEquals("您已经实名认证成功!", text(dialog, R.id.et_content));
		assertEquals("您还未进行合格投资人认证，要认证么？", text(dialog, R.id.et_content2));
		dialog.findViewById(R.id.btn_send).performClick();
		assertEquals(QualifiedInvestorActivity.class, classOf(shadowOf(dialog).getNextStartedActivity()));
		// The send button starts the investor screen and finishes the dialog.
		assertTrue(dialog.isFinishing());

		// With no type extra the dialog shows the investor-done wording instead.
		AuthenticationConfirmDialog investorDone = Robolectric.buildActivity(AuthenticationConfirmDialog.class).setup().get();
		assertEquals("您已经合格投资人认证成功!", text(investorDone, R.id.et_content));
		assertEquals("您还未进行实名认证，要认证么？", text(investorDone, R.id.et_content2));
		investorDone.findViewById(R.id.btn_cancel).performClick();
		// Cancel leads to the account settings screen.
		assertEquals(AccountSettingActivity.class, classOf(shadowOf(investorDone).getNextStartedActivity()));

		AuthenticationConfirmDialog outside = Robolectric.buildActivity(AuthenticationConfirmDialog.class, realNameDone).setup().get();
		// A touch-down on this dialog closes it without starting another screen, unlike the
		// investor confirm dialog below.
		outside.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(outside.isFinishing());
		assertNull(shadowOf(outside).getNextStartedActivity());
	}

	@Test
	public void investorConfirmDialog() throws Exception {
		signIn("13800000014", "Abcd#1234");
		// The investor screen is built first because the dialog's confirm button closes it as
		// well.
		QualifiedInvestorActivity investor = Robolectric.buildActivity(QualifiedInvestorActivity.class).setup().get();
		QualifiedInvestorConfirmDialog dialog = Robolectric.buildActivity(QualifiedInvestorConfirmDialog.class).setup().get();
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A touch does not close this dialog; only its confirm button does.
		assertFalse(dialog.isFinishing());
		dialog.findViewById(R.id.qualified_dialog_confirm_btn).performClick();
		assertTrue(dialog.isFinishing());
		assertTrue(investor.isFinishing());
	}

	@Test
	public void cardBoundResult() {
		// The bind time is in seconds. The expected text multiplies it by 1000 (1446885717 becomes
		// 1446885717000 ms) and formats it in the default time zone, so the assertion holds in any
		// zone.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("user_bind_time", 1446885717);
		ActivityController<AuthenticationActivity> c = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup();
		AuthenticationActivity screen = c.get();
		assertEquals("商户名称：示例商户", text(screen, R.id.tv_merchant_name));
		assertEquals("绑定时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1446885717000L)),
				text(screen, R.id.tv_order_time));
		// The authenticated checkbox is ticked without any user action.
		assertTrue(((CheckBox) screen.findViewById(R.id.cb_authenticated)).isChecked());
		screen.findViewById(R.id.tv_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
