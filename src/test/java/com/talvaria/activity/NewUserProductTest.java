/*
 * Covers purchase paths that go through SinaGateway on the test server, whose static paid flag
 * decides whether it accepts: the new-user product screen, the product web page with its bind
 * link, and the redirect a user who has already reserved is given. Tests switch SinaGateway.paid
 * to true part-way through, and unpaid resets it after each test so the next one starts with the
 * gateway declining.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.server.SinaGateway;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The new-user product, a product as a web page with Sina pay binding, not for this user. */
public class NewUserProductTest extends AppTest {

	@After
	public void unpaid() {
		SinaGateway.paid = false;
	}

	@Test
	public void newUserProductShowsAndBuysThroughSinaPay() throws Exception {
		logIn("13800000041", "Abcd#1234");
		DetailNewUserActivity a = Robolectric.buildActivity(DetailNewUserActivity.class,
				new Intent().putExtra("product_id", 107)).setup().get();
		drainStarted();
		// Product 107's details load asynchronously; the test waits for the name before reading
		// the other fields.
		waitFor(() -> text(a, R.id.product_name).equals("新手专享"));
		assertEquals("产品详情", text(a, R.id.tv_title));
		assertTrue(text(a, R.id.product_coupon_id).endsWith("TLV-107"));
		assertEquals("3个月", text(a, R.id.product_period));
		assertTrue(text(a, R.id.product_price).endsWith("元"));
		// 300 of its 1000 units of 100 yuan are left
		assertEquals("剩余可投金额：30000.0元", text(a, R.id.product_surplus_money));
		assertEquals("最低可投：100.0元", text(a, R.id.product_last_investable));
		// the gateway declines opening a Sina pay account
		a.findViewById(R.id.product_buy_button).performClick();
		// A declined account opening shows the gateway's toast and dismisses the loading dialog.
		waitFor(() -> "交易被拒绝".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.loadingDialog.isShowing());
		SinaGateway.paid = true;
		// opened; the pay password is not set yet: its screen opens
		a.findViewById(R.id.product_buy_button).performClick();
		// peek leaves the intent in place, so the get below can still check its class.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(SinaPayPwdActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
		// password set: the order goes in, and an empty balance cannot pay it
		a.findViewById(R.id.product_buy_button).performClick();
		waitFor(() -> "下单失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void productWebPageBindsSinaPay() throws Exception {
		logIn("13800000042", "Abcd#1234");
		String link = server.baseUrl() + "product/page/107";
		DetailWebActivity a = Robolectric.buildActivity(DetailWebActivity.class,
				new Intent().putExtra("p_DetailLink", link)).setup().get();
		WebView web = (WebView) a.findViewById(R.id.dark_web_view);
		// The page is loaded with the login token appended as the last path segment.
		assertEquals(link + "/" + JSONParser.getInstance().getToken(a), shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Robolectric's WebView loads nothing, so the test calls onPageFinished itself; that hides
		// the loading layout and shows the bottom bar.
		client.onPageFinished(web, link);
		assertEquals(View.GONE, a.findViewById(R.id.loading_layout).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_layout).getVisibility());
		// links out of the app stay in the page
		assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/more"));
		String bind = "myapp://com.talvaria.activity/bind";
		// The app takes over the myapp bind link (true) and asks the gateway to bind. When
		// declined it shows a toast; when accepted it loads the cashier page in the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(web, bind));
		waitFor(() -> "交易被拒绝".equals(ShadowToast.getTextOfLatestToast()));
		SinaGateway.paid = true;
		client.shouldOverrideUrlLoading(web, bind);
		waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("sina/cashier"));
	}

	@Test
	public void aUserWhoReservedIsSentToOtherProducts() throws Exception {
		logIn("13800000043", "Abcd#1234");
		// a reservation makes the user no longer new (ConfirmDialog)
		ConfirmDialog reserve = Robolectric.buildActivity(ConfirmDialog.class,
				new Intent().putExtra("product_id", 101).putExtra("pMoney", 10)).setup().get();
		reserve.findViewById(R.id.btn_send).performClick();
		waitFor(reserve::isFinishing);
		// the server counts it too, so logging in again keeps the user old
		LoginActivity again = login("13800000043", "Abcd#1234");
		waitFor(again::isFinishing);
		DetailNewUserActivity a = Robolectric.buildActivity(DetailNewUserActivity.class,
				new Intent().putExtra("product_id", 107)).setup().get();
		waitFor(() -> text(a, R.id.product_name).equals("新手专享"));
		drainStarted();
		// The buy button now opens NewUserHintDialog instead of buying.
		a.findViewById(R.id.product_buy_button).performClick();
		Intent hint = shadowOf(a).getNextStartedActivity();
		assertEquals(NewUserHintDialog.class, classOf(hint));
		NewUserHintDialog d = Robolectric.buildActivity(NewUserHintDialog.class, hint).setup().get();
		assertEquals("您已成为示例应用资深用户，请查看其它明星产品", text(d, R.id.txt_message));
		// Confirm opens NBPageActivity and finishes the dialog; that intent lands the tabs on 精选.
		d.findViewById(R.id.btn_confirm).performClick();
		Intent list = shadowOf(d).getNextStartedActivity();
		assertEquals(NBPageActivity.class, classOf(list));
		assertTrue(d.isFinishing());
		assertEquals("精选", MainTabsTest.title(Robolectric.buildActivity(NBPageActivity.class, list).setup().get()));
	}
}
