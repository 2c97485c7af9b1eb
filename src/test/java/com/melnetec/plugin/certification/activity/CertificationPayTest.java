/*
 * Exercises the card-certification plug-in under Robolectric, from the app's pay screens and from
 * the plug-in's own screens. Tests check dialogs, toasts, the screens each step starts and the
 * result codes passed back. Screens opened through control carry the shared Receiver as
 * key_receiver, so codes collect across one test. next consumes the last started intent and builds
 * that screen, and tapDialog answers the plug-in's message dialogs. Only
 * paidFirstPaymentEndsInSuccess sets PluginGateway.paid.
 */
package com.melnetec.plugin.certification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnetec.plugin.certification.model.PayGateModel;
import com.melnetec.plugin.certification.utils.Constants;
import com.melnetec.plugin.certification.views.TipsDialog;
import com.melnetec.plugin.certification.views.UcfDialog;
import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.activity.BackPlanActivity;
import com.talvaria.activity.PayActivity;
import com.talvaria.activity.PayConfirmDialog;
import com.talvaria.server.PluginGateway;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The card-certification plug-in: from the app's pay screens (PayInfoFragment, PayConfirmDialog)
 * or the plug-in's own screens, against the gateway stand-in, which declines unless a test sets paid.
 */
public class CertificationPayTest extends AppTest {

	/** Records what the plug-in hands back to its caller. */
	static class Receiver extends ResultReceiver {
		/**
		 * Every code is kept in arrival order, so a check such as "[-2, -2]" also pins how many
		 * results were sent; respMsg holds only the last message.
		 */
		final List<Integer> codes = new ArrayList<Integer>();
		String respMsg;

		Receiver() {
			// With no handler, send calls onReceiveResult at once on the sending thread, so the
			// codes are in place when the call returns.
			super(null);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			codes.add(resultCode);
			respMsg = resultData.getString("respMsg");
		}
	}

	/**
	 * JUnit makes a new instance per test method, so each test starts with an empty receiver.
	 */
	private final Receiver receiver = new Receiver();

	@After
	public void reset() {
		// The static list outlives the per-test instance, so it is emptied after each test.
		BaseActivity.sActivities.clear();
	}

	private static PayGateModel model() {
		// The order, amount and holder values here come back in the masked and formatted texts the
		// tests assert, e.g. amount "10000" shown as 10,000.00.
		PayGateModel m = new PayGateModel();
		m.merchantId = "talvaria";
		m.outOrderId = "00000007";
		m.memberUserId = "1";
		m.amount = "10000";
		m.realName = "张三";
		m.cardNo = "110101199001011234";
		return m;
	}

	private <T extends Activity> T open(Class<T> screen, PayGateModel data, String... extras) {
		return control(screen, data, extras).get();
	}

	private <T extends Activity> ActivityController<T> control(Class<T> screen, PayGateModel data, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_receiver", receiver);
		if (data != null) intent.putExtra("data", data);
		// Extras are read as key/value pairs, so their count must be even.
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		// setup runs create, start, post-create, resume and visible, so the screen is showing when
		// it is returned; with null data no "data" extra is sent, which is the missing-model case.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent from the queue, and the next screen is built
		// from that same intent so it gets the extras.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen, classOf(intent));
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits for the plug-in's message dialog with this text and taps one of its buttons. */
	private static void tapDialog(String text, int button) throws Exception {
		// Answers arrive later, so this polls until the latest dialog is a showing UcfDialog with
		// the expected text.
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d instanceof UcfDialog && d.isShowing()
					&& text.equals(((TextView) d.findViewById(R.id.content_text)).getText().toString());
		});
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** Logs in, orders product 101 through the app's pay screens, taps pay: the plug-in's LoadingActivity. */
	private LoadingActivity payFromPayInfo(PayActivity[] pay) throws Exception {
		logIn("13800000021", "Abcd#1234");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("pid", 101)
				.putExtra("pMoney", 100);
		// The activity goes into the array so the caller can still use it after this returns.
		pay[0] = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		pay[0].findViewById(R.id.next).performClick();
		waitFor(() -> pay[0].findViewById(R.id.tv_name) != null
				&& ((TextView) pay[0].findViewById(R.id.tv_name)).getText().length() > 0);
		while (shadowOf(pay[0]).getNextStartedActivity() != null) ; // the screens logging in opened
		// Every start queued while logging in has been drained, so the next check sees only the
		// start this tap causes.
		pay[0].findViewById(R.id.tv_pay).performClick();
		// peek leaves the intent queued for next, which consumes it and checks that it is
		// LoadingActivity.
		waitFor(() -> shadowOf(pay[0]).peekNextStartedActivity() != null);
		return next(pay[0], LoadingActivity.class);
	}

	/** The way through SelectBankActivity: taps the first bank and hands the result back. */
	private static String chooseBank(CertificationFirstPayActivity firstPay) {
		firstPay.findViewById(R.id.ly_select_bank).performClick();
		// The request is peeked before next consumes it, because receiveResult matches the result
		// to this request.
		Intent request = shadowOf(firstPay).peekNextStartedActivity();
		SelectBankActivity select = next(firstPay, SelectBankActivity.class);
		ListView list = (ListView) select.findViewById(R.id.bank_list);
		list.performItemClick(null, 0, 0);
		assertTrue(select.isFinishing());
		assertEquals(CertificationFirstPayActivity.resultCode_selectBank, shadowOf(select).getResultCode());
		// Separately built screens are not linked, so the picker's result is fed back to the
		// first-pay screen by hand.
		shadowOf(firstPay).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		return shadowOf(select).getResultIntent().getStringExtra("bankName");
	}

	@Test
	public void payGateDeclinedFromBothPayScreens() throws Exception {
		// no bundle from the caller: given up at once
		LoadingActivity empty = open(LoadingActivity.class, null, "enter_from", "pay");
		// With no data, the caller gets code -2 and the give-up message, and the screen closes.
		assertTrue(empty.isFinishing());
		assertEquals("[-2]", receiver.codes.toString());
		assertEquals("用户放弃支付", receiver.respMsg);

		PayActivity[] pay = new PayActivity[1];
		LoadingActivity loading = payFromPayInfo(pay);
		// The declined gateway shows the unfinished-payment dialog; confirming it closes the
		// loading screen and the pay screen then reports failure.
		tapDialog("支付未完成", R.id.confirm);
		assertTrue(loading.isFinishing());
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

		// the order stays unpaid, so the orders list's PayConfirmDialog can pay it; a wrong id is refused
		Intent confirm = new Intent(RuntimeEnvironment.getApplication(), PayConfirmDialog.class).putExtra("orderStatus", 1);
		// orderStatus 1 with an unknown order id is refused with a signature-failure toast; order
		// 00000001 goes on to the plug-in.
		PayConfirmDialog wrong = Robolectric.buildActivity(PayConfirmDialog.class, new Intent(confirm).putExtra("orderID", "x"))
				.setup().get();
		wrong.findViewById(R.id.btn_send).performClick();
		waitFor(() -> "签名失败".equals(ShadowToast.getTextOfLatestToast()));
		PayConfirmDialog dialog = Robolectric.buildActivity(PayConfirmDialog.class,
				new Intent(confirm).putExtra("orderID", "00000001")).setup().get();
		dialog.findViewById(R.id.btn_send).performClick();
		waitFor(() -> shadowOf(dialog).peekNextStartedActivity() != null);
		next(dialog, LoadingActivity.class);
		tapDialog("支付未完成", R.id.confirm);
		waitFor(dialog::isFinishing);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstPayWithBoundCardChecksPhone() throws Exception {
		// key_is_cardnum "1": the bound card is shown; phone only
		PayGateModel m = model();
		m.bankName = "招商银行";
		m.bankCode = "CMB";
		m.bankCardNo = "6225880123456789";
		ActivityController<CertificationFirstPayActivity> c = control(CertificationFirstPayActivity.class, m, "key_is_cardnum", "1");
		CertificationFirstPayActivity firstPay = c.get();
		// The holder line keeps the name; the ID keeps its first 3 and last 2 of 18 characters,
		// and the card its first 4 and last 4 of 16.
		assertEquals("持卡人：张三", ((TextView) firstPay.findViewById(R.id.user_name)).getText().toString());
		assertEquals("身份证：110*************34", ((TextView) firstPay.findViewById(R.id.user_id_number)).getText().toString());
		assertEquals("6225********6789", ((TextView) firstPay.findViewById(R.id.tv_card_number)).getText().toString());
		View next = firstPay.findViewById(R.id.next);
		type(firstPay, R.id.phone_number_edittext, "23800000000");
		// A number starting with 2 is not accepted into the field at all.
		assertEquals("", ((TextView) firstPay.findViewById(R.id.phone_number_edittext)).getText().toString());
		type(firstPay, R.id.phone_number_edittext, "1380000000");
		assertFalse(next.isEnabled());
		// Ten digits leave Next off; twelve digits are refused with a toast when Next is tapped.
		type(firstPay, R.id.phone_number_edittext, "138000000001");
		next.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(firstPay, R.id.phone_number_edittext, "13800000001");
		// back from another screen: the bound card still counts, Next stays on
		c.pause().resume();
		assertTrue(next.isEnabled());
		next.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		tapDialog("支付未完成", R.id.confirm);
		// A declined first payment keeps the user on this screen with nothing started.
		assertFalse(firstPay.isFinishing());
		assertEquals(null, shadowOf(firstPay).getNextStartedActivity());
	}

	@Test
	public void selectBankEnablesNext() throws Exception {
		// key_is_cardnum "0": bank, card number and phone
		CertificationFirstPayActivity firstPay = open(CertificationFirstPayActivity.class, model(), "key_is_cardnum", "0");
		View next = firstPay.findViewById(R.id.next);
		type(firstPay, R.id.phone_number_edittext, "13800000001");
		// Without a bound card the phone alone is not enough; the bank and card number are needed
		// too.
		assertFalse(next.isEnabled());
		String bank = chooseBank(firstPay);
		// The first row of the bank list is this bank, which payFirstTime later sees as code ICBC.
		assertEquals("中国工商银行", bank);
		assertEquals(bank, ((TextView) firstPay.findViewById(R.id.tv_select_bank)).getText().toString());
		assertFalse(next.isEnabled());
		type(firstPay, R.id.card_number_edittext, "6222020123456789");
		assertTrue(next.isEnabled());
		type(firstPay, R.id.card_number_edittext, "");
		// Emptying the card number turns Next off again.
		assertFalse(next.isEnabled());
	}

	@Test
	public void againPayDeclinedStaysOnScreen() throws Exception {
		// no model: the caller is told the user gave up
		assertTrue(open(CertificationAgainPayActivity.class, null).isFinishing());
		assertEquals("[-2]", receiver.codes.toString());
		PayGateModel m = model();
		m.bankName = "招商银行";
		m.bankCode = "CMB";
		m.bankCardNo = "6225880123456789";
		m.reserveMobileNo = "13800000001";
		CertificationAgainPayActivity again = open(CertificationAgainPayActivity.class, m);
		assertEquals("订单号：00000007", ((TextView) again.findViewById(R.id.outOrderid)).getText().toString());
		// The amount "10000" is shown with grouping and two decimals.
		assertEquals("支付金额：10,000.00元", ((TextView) again.findViewById(R.id.amount)).getText().toString());
		assertEquals("6225********6789", ((TextView) again.findViewById(R.id.bankCard)).getText().toString());
		again.findViewById(R.id.next_button).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Once declined, the progress dialog closes and the screen stays.
		waitFor(() -> !progress.isShowing());
		assertFalse(again.isFinishing());
		assertEquals(null, shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void giveUpFirstAndAgainPay() throws Exception {
		CertificationFirstPayActivity firstPay = open(CertificationFirstPayActivity.class, model(), "key_is_cardnum", "0");
		firstPay.onBackPressed();
		tapDialog("确定放弃本次支付吗？", R.id.cancel);
		// Cancelling the give-up dialog keeps the screen open and sends no code.
		assertFalse(firstPay.isFinishing());
		assertEquals(0, receiver.codes.size());
		firstPay.onBackPressed();
		tapDialog("确定放弃本次支付吗？", R.id.confirm);
		assertTrue(firstPay.isFinishing());
		// Confirming closes the screen and sends -2.
		assertEquals("[-2]", receiver.codes.toString());

		PayGateModel m = model();
		m.bankCardNo = "6225880123456789";
		CertificationAgainPayActivity again = open(CertificationAgainPayActivity.class, m);
		((ViewGroup) again.findViewById(R.id.title)).getChildAt(0).performClick();
		// The title's first child, tapped just before, asks the same give-up question.
		tapDialog("确定放弃本次支付吗？", R.id.confirm);
		assertTrue(again.isFinishing());
		// Codes accumulate in the shared receiver, one -2 per screen given up.
		assertEquals("[-2, -2]", receiver.codes.toString());
		assertEquals("用户放弃支付", receiver.respMsg);
	}

	@Test
	public void captchaDeclinedShowsResult() throws Exception {
		// from a repeat payment ("1")
		PayGateModel m = model();
		m.reserveMobileNo = "13800000001";
		CaptchaActivity captcha = open(CaptchaActivity.class, m, "from", "1");
		// The reserved phone keeps its first 3 and last 4 digits.
		assertEquals("银行预留手机号：138****0001", ((TextView) captcha.findViewById(R.id.tv_phone)).getText().toString());
		captcha.findViewById(R.id.get_captcha).performClick();
		tapDialog("支付未完成", R.id.confirm);
		type(captcha, R.id.captcha_edittext, "12345");
		captcha.findViewById(R.id.confirm_button).performClick();
		// Five digits are refused before any request; exactly six are required.
		assertEquals("请输入6位短信验证码", ShadowToast.getTextOfLatestToast());
		type(captcha, R.id.captcha_edittext, "123456");
		captcha.findViewById(R.id.confirm_button).performClick();
		tapDialog("支付未完成", R.id.confirm);
		Intent result = shadowOf(captcha).getNextStartedActivity();
		assertEquals(CertificationPayResultActivity.class, classOf(result));
		// After a declined repeat payment (from "1"), the result screen opens with from "02" and
		// the message the dialog showed, and this screen closes.
		assertEquals("02", result.getStringExtra("from"));
		assertEquals("支付未完成", result.getStringExtra("msg"));
		assertTrue(captcha.isFinishing());
	}

	@Test
	public void payResultStates() throws Exception {
		// no model: given up
		assertTrue(open(CertificationPayResultActivity.class, null, "from", "00").isFinishing());
		assertEquals("[-2]", receiver.codes.toString());
		CertificationPayResultActivity failed = open(CertificationPayResultActivity.class, model(), "from", "00", "msg",
				"支付未完成");
		// "00" shows the failure title and puts the passed msg in the sub-message, followed by the
		// hotline.
		assertEquals("支付失败", ((TextView) failed.findViewById(R.id.message)).getText().toString());
		TextView sub = (TextView) failed.findViewById(R.id.sub_message);
		assertEquals("支付未完成，如有疑问请致电客服：4000000000", sub.getText().toString());
		failed.onBackPressed();
		// Back is ignored on this screen; only the link in the sub-message closes it.
		assertFalse(failed.isFinishing());
		Spanned text = (Spanned) sub.getText();
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(sub);
		assertTrue(failed.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
		// The link closes the screen with RESULT_OK and sends -4, after the -2 from the
		// missing-model case.
		assertEquals("[-2, -4]", receiver.codes.toString());

		CertificationPayResultActivity processing = open(CertificationPayResultActivity.class, model(), "from", "01");
		assertEquals("支付处理中", ((TextView) processing.findViewById(R.id.message)).getText().toString());
		// "01" is the processing state, in which the title's second child is a visible refresh
		// control; refreshing against the declining gateway turns the screen into a failure.
		View refresh = ((ViewGroup) processing.findViewById(R.id.title)).getChildAt(1);
		assertEquals(View.VISIBLE, refresh.getVisibility());
		refresh.performClick();
		assertEquals("支付失败", ((TextView) processing.findViewById(R.id.message)).getText().toString());
	}

	/** First pay, bank choice, captcha and result with the gateway set paid: the first payment LoadingActivity opened, with a new card. */
	public static void payFirstTime(LoadingActivity loading) throws Exception {
		waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
		Intent started = shadowOf(loading).peekNextStartedActivity();
		// key_is_cardnum "0" is the new-card path, with bank, card and phone to fill in.
		assertEquals("0", started.getStringExtra("key_is_cardnum"));
		CertificationFirstPayActivity firstPay = next(loading, CertificationFirstPayActivity.class);
		chooseBank(firstPay);
		type(firstPay, R.id.card_number_edittext, "6222020123456789");
		type(firstPay, R.id.phone_number_edittext, "13800000021");
		firstPay.findViewById(R.id.next).performClick();
		waitFor(() -> shadowOf(firstPay).peekNextStartedActivity() != null);
		Intent toCaptcha = shadowOf(firstPay).peekNextStartedActivity();
		assertEquals("0", toCaptcha.getStringExtra("from"));
		// The model handed to the captcha screen carries the typed card number and the code of the
		// chosen bank.
		PayGateModel m = (PayGateModel) toCaptcha.getSerializableExtra("data");
		assertEquals("6222020123456789", m.bankCardNo);
		assertEquals("ICBC", m.bankCode);
		CaptchaActivity captcha = next(firstPay, CaptchaActivity.class);
		type(captcha, R.id.captcha_edittext, "123456");
		captcha.findViewById(R.id.confirm_button).performClick();
		waitFor(() -> shadowOf(captcha).peekNextStartedActivity() != null);
		// By the time the result screen is started, the first-pay screen has closed.
		assertTrue(firstPay.isFinishing());
		CertificationPayResultActivity result = next(captcha, CertificationPayResultActivity.class);
		assertEquals("支付成功", ((TextView) result.findViewById(R.id.message)).getText().toString());
		result.findViewById(R.id.finish_button).performClick();
	}

	@Test
	public void paidFirstPaymentEndsInSuccess() throws Exception {
		// loading, first pay, bank choice, captcha and result along the paid branch
		PluginGateway.paid = true;
		PayActivity[] pay = new PayActivity[1];
		payFirstTime(payFromPayInfo(pay));
		waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		// the confirmed payment is an investment: 100 in 101 comes back with 3 months at 4.5 %
		BackPlanActivity plan = Robolectric.buildActivity(BackPlanActivity.class).setup().get();
		waitFor(() -> {
			plan.onRefresh();
			// The plan is refreshed on every poll so that a later state is read; 100 + 100 × 4.5 %
			// × 3/12 = 101.125, shown rounded as 101.13.
			return "101.13".equals(((TextView) plan.findViewById(R.id.backplan_returnplan_total)).getText().toString());
		});
	}

	@Test
	public void webPageKeepsTokenAndReloadsOnError() throws Exception {
		// the bank-limit page the repeat payment offers
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAppActivity.class)
				.putExtra("url", Constants.getBaseUrl() + "/bankLimitList.html").putExtra("title", "银行限额");
		WebAppActivity web = Robolectric.buildActivity(WebAppActivity.class, intent).setup().get();
		assertEquals("银行限额", ((TextView) web.findViewById(R.id.title_text)).getText().toString());
		WebView view = (WebView) web.findViewById(R.id.web_view);
		// The start URL is loaded first and kept in mUrl.
		assertEquals(web.mUrl, shadowOf(view).getLastLoadedUrl());
		String link = Constants.getBaseUrl() + "/limit.html?request_token=t1";
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
		assertEquals(link, shadowOf(view).getLastLoadedUrl());
		// Following a link loads it in the same view and keeps its request_token value.
		assertEquals("t1", web.request_token);
		// the page reads the token through the bridge's one exposed method
		Object bridge = shadowOf(view).getJavascriptInterface("request_token");
		Method read = bridge.getClass().getMethod("toString");
		// Only methods marked @JavascriptInterface are reachable from page script, so the mark is
		// checked as well as the returned token.
		assertTrue(read.isAnnotationPresent(JavascriptInterface.class));
		assertEquals("t1", read.invoke(bridge));
		// a page asking for the location gets none
		boolean[] allowed = {true};
		shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt(link, (origin, allow, retain) -> allowed[0] = allow);
		// The permission callback is called with allow set to false.
		assertFalse(allowed[0]);
		// the start page failing is not loaded again and again
		shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR", web.mUrl);
		assertEquals(link, shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR", link);
		// An error on any other page sends the view back to the start page.
		assertEquals(web.mUrl, shadowOf(view).getLastLoadedUrl());
		((ViewGroup) web.findViewById(R.id.title)).getChildAt(0).performClick();
		// Tapping the title's first child closes the page.
		assertTrue(web.isFinishing());
	}

	@Test
	public void idTipsDialog() throws Exception {
		// invalidateIdInfo has no caller in the tree; it is called as LoadingActivity would
		Bundle data = new Bundle();
		data.putString("merchantId", "talvaria");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class).putExtra("data", data);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
		// The method is private, so it is reached through reflection.
		Method tips = LoadingActivity.class.getDeclaredMethod("invalidateIdInfo", String.class);
		tips.setAccessible(true);
		// The short ID number given here brings up the format-error tips dialog.
		tips.invoke(loading, "11010119900101");
		TipsDialog dialog = (TipsDialog) ShadowDialog.getLatestDialog();
		assertEquals("身份证号码格式不正确，请核对后重试",
				((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
		dialog.findViewById(R.id.link_txt).performClick();
		Intent page = shadowOf(loading).getNextStartedActivity();
		assertEquals(WebAppActivity.class, classOf(page));
		assertEquals(Constants.getBaseUrl() + "/certpay/bank/standardQueryBankList", page.getStringExtra("url"));
		TextView phone = (TextView) dialog.findViewById(R.id.phone_num);
		((Spanned) phone.getText()).getSpans(0, phone.length(), ClickableSpan.class)[0].onClick(phone);
		// Tapping the number starts an intent whose data is a tel: URI of the shown text.
		assertEquals("tel:" + phone.getText(), shadowOf(loading).getNextStartedActivity().getData().toString());
		dialog.findViewById(R.id.confirm).performClick();
		assertFalse(dialog.isShowing());
		// The loading screen is expected to be finishing only after the main looper has run on for
		// 400 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(loading.isFinishing());
	}

	@Test
	public void requestErrors() throws Exception {
		// an HTTP error, no network, then no connection to the gateway
		PayGateModel m = model();
		m.reserveMobileNo = "13800000001";
		CaptchaActivity captcha = open(CaptchaActivity.class, m, "from", "0");
		// Pointing the base URL at a path the test server does not serve makes the request fail
		// with 404, which the error dialog quotes.
		Constants.baseUrl = server.baseUrl().replace("/api/rest/", "/none");
		captcha.findViewById(R.id.get_captcha).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UcfDialog);
		String body = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString();
		assertTrue(body, body.contains("404"));
		tapDialog(body, R.id.confirm);

		ConnectivityManager cm = (ConnectivityManager) captcha.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, a toast appears and the latest dialog is not showing.
		shadowOf(cm).setActiveNetworkInfo(null);
		captcha.findViewById(R.id.get_captcha).performClick();
		assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The saved network info is put back for the steps below.
		shadowOf(cm).setActiveNetworkInfo(network);

		// The base URL now names a local port that is expected to refuse the connection.
		Constants.baseUrl = "http://127.0.0.1:1/melnetec";
		CaptchaActivity offline = open(CaptchaActivity.class, m, "from", "0");
		type(offline, R.id.captcha_edittext, "123456");
		offline.findViewById(R.id.confirm_button).performClick();
		tapDialog("网络连接失败，请稍后重试", R.id.confirm);
		Intent result = shadowOf(offline).getNextStartedActivity();
		// A failed confirmation on a first payment (from "0") opens the result screen with from
		// "00" and the connection message.
		assertEquals("00", result.getStringExtra("from"));
		assertEquals("网络连接失败，请稍后重试", result.getStringExtra("msg"));
	}
}
