/*
 * Drives the app's small dialog activities and two custom widgets under Robolectric. Tests check
 * the text each one shows, the activities it starts with their extras and flags, whether it
 * finishes, and what it changes in shared state such as the stored token and the TalvaRia flags.
 * Dialogs are built from explicit intents made by with(), and extras such as requestType pick both
 * their text and their target. The captcha button's timing is driven by idling the main looper for
 * set durations rather than waiting in real time.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.AccountSafetyView;
import com.talvaria.customwidget.CommenNoticeDialog;
import com.talvaria.customwidget.DepositSuccessDialogActivity;
import com.talvaria.customwidget.GetCaptchaView;
import com.talvaria.customwidget.MyAlertDialog;
import com.talvaria.fragment.AuthFragment;
import com.talvaria.fragment.BindBankCardFragment;
import com.talvaria.framwork.json.JSONParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The small dialogs and widgets: session expired, confirm a reservation, confirm then go to the
 * fix, one-button notices, messages shortcut, captcha countdown and account-safety row.
 */
public class DialogsTest extends AppTest {

	/**
	 * An explicit intent on the application context, carrying only the component for extras to be
	 * added to.
	 */
	private static Intent with(Class<?> screen) {
		return new Intent(app(), screen);
	}

	/**
	 * A single ACTION_DOWN at (0, 0) with zero times and no meta state, which is enough to reach a
	 * dialog's onTouchEvent.
	 */
	private static MotionEvent touch() {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
	}

	/**
	 * A touch sent to MyAlertDialog closes it, and its OK opens login while leaving the token
	 * alone. TokenErrorCommenDialog instead opens the phone screen with notShowBack 1 and clears
	 * the stored token.
	 */
	@Test
	public void sessionExpiredLogInAgain() throws Exception {
		signIn("13800000041", "Abcd#1234");
		String token = JSONParser.getInstance().getToken(app());
		MyAlertDialog stray = Robolectric.buildActivity(MyAlertDialog.class).setup().get();
		stray.onTouchEvent(touch());
		assertTrue(stray.isFinishing());
		MyAlertDialog alert = Robolectric.buildActivity(MyAlertDialog.class).setup().get();
		alert.findViewById(R.id.btn_ok).performClick();
		Intent login = shadowOf(alert).getNextStartedActivity();
		assertEquals(LoginActivity.class, classOf(login));
		// Equality means these two flags are the only ones set: login starts in a new task with
		// the old one cleared.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
		assertEquals(token, JSONParser.getInstance().getToken(app()));

		TokenErrorCommenDialog error = Robolectric.buildActivity(TokenErrorCommenDialog.class).setup().get();
		error.findViewById(R.id.confirm_button).performClick();
		Intent phone = shadowOf(error).getNextStartedActivity();
		assertEquals(PhoneActivity.class, classOf(phone));
		assertEquals(1, phone.getIntExtra("notShowBack", 0));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, phone.getFlags());
		assertEquals("", JSONParser.getInstance().getToken(app()));
		assertTrue(error.isFinishing());
	}

	/**
	 * This is a reservation of 50000 on product 101. Cancel only closes. Confirm opens the success
	 * screen and marks the user as no longer new. A second confirm for the same product is refused
	 * and the dialog stays open.
	 */
	@Test
	public void confirmReservation() throws Exception {
		signIn("13800000042", "Abcd#1234");
		Intent order = with(ConfirmDialog.class).putExtra("product_id", 101).putExtra("product_type", 1).putExtra("pMoney", 50000);
		ConfirmDialog cancel = Robolectric.buildActivity(ConfirmDialog.class, order).setup().get();
		cancel.findViewById(R.id.btn_cancel).performClick();
		assertTrue(cancel.isFinishing());
		ConfirmDialog confirm = Robolectric.buildActivity(ConfirmDialog.class, order).setup().get();
		confirm.findViewById(R.id.btn_send).performClick();
		waitFor(confirm::isFinishing);
		assertEquals(OrderSucessActivity.class, classOf(shadowOf(confirm).getNextStartedActivity()));
		assertEquals(0, JSONParser.getInstance().getUserInfo(app()).getIsNewUser());
		// the same product twice: the server refuses
		ConfirmDialog again = Robolectric.buildActivity(ConfirmDialog.class, order).setup().get();
		again.findViewById(R.id.btn_send).performClick();
		waitFor(() -> "预约失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	/** Opens CommenConfirmDialog for this request type, taps confirm, and gives the next screen. */
	private static Intent confirmFix(int type) {
		CommenConfirmDialog dialog = Robolectric.buildActivity(CommenConfirmDialog.class,
				with(CommenConfirmDialog.class).putExtra("requestType", type)).setup().get();
		dialog.findViewById(R.id.confirmDialogConfirmButton).performClick();
		// Checked before the started intent is read, so every request type must close the dialog
		// as well as route.
		assertTrue(dialog.isFinishing());
		return shadowOf(dialog).getNextStartedActivity();
	}

	/**
	 * requestType picks both text and target: 1 is real-name auth in AuthActivity, 2 the tabs
	 * screen with the my-page flag, 3 nothing, 4 card binding in AuthActivity, and 5 a screen of
	 * its own.
	 */
	@Test
	public void confirmThenGoToTheFix() {
		CommenConfirmDialog realName = Robolectric.buildActivity(CommenConfirmDialog.class,
				with(CommenConfirmDialog.class).putExtra("requestType", 1)).setup().get();
		assertEquals("您还未进行实名认证，是否立即认证？", text(realName, R.id.dialog_content));
		// Cancel closes without starting anything.
		realName.findViewById(R.id.confirmDialogCancelButton).performClick();
		assertTrue(realName.isFinishing());
		assertNull(shadowOf(realName).getNextStartedActivity());
		Intent auth = confirmFix(1);
		assertEquals(AuthActivity.class, classOf(auth));
		assertEquals(AuthFragment.class.getName(), auth.getStringExtra("EXTRA_TARGET_FRAGMENT_NAME"));
		assertEquals(R.string.auth, auth.getIntExtra("EXTRA_ACTIONBAR_TEXT", 0));
		assertEquals(NBPageActivity.class, classOf(confirmFix(2)));
		assertTrue(TalvaRia.getInstance().getStartMyPageFlag());
		assertNull(confirmFix(3));
		Intent card = confirmFix(4);
		assertEquals(BindBankCardFragment.class.getName(), card.getStringExtra("EXTRA_TARGET_FRAGMENT_NAME"));
		assertEquals(R.string.bind_bankcard, card.getIntExtra("EXTRA_ACTIONBAR_TEXT", 0));
		assertEquals(SinaPayPwdActivity.class, classOf(confirmFix(5)));
	}

	@Test
	public void oneButtonNotices() {
		PromptDialog investor = Robolectric.buildActivity(PromptDialog.class, with(PromptDialog.class).putExtra("requestType", 3)).setup().get();
		assertEquals("您还未进行合格投资人认证，要认证么？", text(investor, R.id.prompt_dialog_notice_content));
		PromptDialog other = Robolectric.buildActivity(PromptDialog.class,
				with(PromptDialog.class).putExtra("commen_confirm_dialog_display_content", "产品已售罄")).setup().get();
		assertEquals("产品已售罄", text(other, R.id.prompt_dialog_notice_content));
		other.findViewById(R.id.prompt_dialog_confirm_btn).performClick();
		assertTrue(other.isFinishing());

		IFCommenConfirmDialog notice = Robolectric.buildActivity(IFCommenConfirmDialog.class,
				with(IFCommenConfirmDialog.class).putExtra("commen_confirm_dialog_display_content", "提交成功")).setup().get();
		assertEquals("提交成功", text(notice, R.id.commen_confirm_dialog_message_id));
		notice.findViewById(R.id.commen_confirm_dialog_confirm_button_id).performClick();
		assertTrue(notice.isFinishing());

		CommenNoticeDialog common = Robolectric.buildActivity(CommenNoticeDialog.class,
				with(CommenNoticeDialog.class).putExtra("title", "温馨提示").putExtra("content", "系统维护中")).setup().get();
		assertEquals("温馨提示", text(common, R.id.tv_title));
		assertEquals("系统维护中", text(common, R.id.tv_content));
		// Unlike MyAlertDialog, this notice consumes a touch and stays open; only its confirm
		// closes it.
		assertTrue(common.onTouchEvent(touch()));
		assertFalse(common.isFinishing());
		common.findViewById(R.id.tv_confirm).performClick();
		assertTrue(common.isFinishing());

		// its confirm is DepositWithdrawTest's; closing goes nowhere
		DepositSuccessDialogActivity cancelable = Robolectric.buildActivity(DepositSuccessDialogActivity.class).setup().get();
		cancelable.findViewById(R.id.btn_close).performClick();
		assertTrue(cancelable.isFinishing());
		assertNull(shadowOf(cancelable).getNextStartedActivity());
	}

	/**
	 * The count shows as +N and stays blank for 0. When logged out, the friends row goes to the
	 * phone screen instead of the friends list.
	 */
	@Test
	public void messagesShortcut() throws Exception {
		Intent hint = with(SystemHintActivity.class).putExtra("MsgCount", 3);
		SystemHintActivity loggedOut = Robolectric.buildActivity(SystemHintActivity.class, hint).setup().get();
		assertEquals("+3", text(loggedOut, R.id.message_count_view));
		loggedOut.findViewById(R.id.friends_layout).performClick();
		assertEquals(PhoneActivity.class, classOf(shadowOf(loggedOut).getNextStartedActivity()));
		assertTrue(loggedOut.isFinishing());
		signIn("13800000043", "Abcd#1234");
		// putExtra changes hint itself, so the later direct screen is also built with a count of
		// 0.
		SystemHintActivity friends = Robolectric.buildActivity(SystemHintActivity.class, hint.putExtra("MsgCount", 0)).setup().get();
		assertEquals("", text(friends, R.id.message_count_view));
		friends.findViewById(R.id.friends_layout).performClick();
		assertEquals(MessageListOfFriendsActivity.class, classOf(shadowOf(friends).getNextStartedActivity()));
		SystemHintActivity direct = Robolectric.buildActivity(SystemHintActivity.class, hint).setup().get();
		direct.findViewById(R.id.direct_messages_layout).performClick();
		assertEquals(DirectMessagesActivity.class, classOf(shadowOf(direct).getNextStartedActivity()));
		assertTrue(direct.isFinishing());
	}

	/**
	 * During a countdown the button is disabled and white. After 1.5 s it reads 59 or 58, and
	 * within 61.5 s it is back to the plain label, enabled and green. Cancel during a countdown
	 * leaves it disabled.
	 */
	@Test
	public void captchaCountdownAndSafetyRow() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		GetCaptchaView captcha = new GetCaptchaView(host);
		captcha.setText(R.string.get_captcha_button_text);
		captcha.startCountDown();
		assertFalse(captcha.isEnabled());
		assertEquals(app().getResources().getColor(android.R.color.white), captcha.getCurrentTextColor());
		// Robolectric's main looper clock advances only when idled, so idleFor runs the countdown
		// without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(captcha.getText().toString().matches("获取验证码\\(5[89]\\)"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", captcha.getText().toString());
		assertTrue(captcha.isEnabled());
		assertEquals(app().getResources().getColor(R.color.app_green), captcha.getCurrentTextColor());
		captcha.startCountDown();
		// Even after 61 seconds of idling the button stays disabled, so cancel does not restore
		// the ready state.
		captcha.cancel();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertFalse(captcha.isEnabled());

		// setStatusTexts takes the selected text first and the unselected text second, and the row
		// starts unselected.
		AccountSafetyView row = new AccountSafetyView(host);
		row.setTitle("登录密码");
		row.setStatusTexts("已设置", "未设置");
		TextView status = (TextView) row.findViewById(R.id.status_text);
		assertEquals("未设置", status.getText().toString());
		row.setSelected(true);
		assertEquals("已设置", status.getText().toString());
		assertEquals("登录密码", ((TextView) row.findViewById(R.id.account_safety_title_text)).getText().toString());
		// Hiding the next icon makes it INVISIBLE rather than GONE, so the row keeps its space.
		row.setNextIconVisibility(false);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.next_icon).getVisibility());
	}
}
