/*
 * Exercises the product detail screen and what it opens: the rate and ranking chart, the buyer and
 * comment lists, the amount field with its reserve or buy button, the popup menu, and the
 * verification prompt from the product list. Tests open DetailActivity through detail(), which
 * passes product id, name, type and order status as extras. Server state is seeded either with
 * MoneySeed or with post(), which sends the same form requests the app's own screens send. Several
 * values live in static fields: DetailActivity's lists and adapter, the list screens' uiList, and
 * the TalvaRia singleton's flags. Tests therefore clear these or read them from the class rather
 * than relying on a fresh activity.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.MyAlertDialog;
import com.talvaria.fragment.HomePageFragment;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.server.MoneySeed;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** Product detail, amount and buy/reserve, product menu, verification nudge. */
public class DetailTest extends AppTest {

	/** A form POST to the server stand-in with the logged-in user's token, as a screen of another area sends it. */
	static JSONObject post(Activity a, String path, String... pairs) throws Exception {
		// The logged-in user's token goes first as authSign, so the server attributes the request
		// to that user. Keys are sent raw and only values are URL-encoded.
		StringBuilder form = new StringBuilder("authSign=" + JSONParser.getInstance().getToken(a));
		// pairs alternates key and value, so an odd count throws when pairs[i + 1] is read.
		for (int i = 0; i < pairs.length; i += 2) {
			form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		// setDoOutput makes this a request with a body, which HttpURLConnection sends as a POST to
		// baseURL plus path.
		HttpURLConnection c = (HttpURLConnection) new URL(com.talvaria.util.UrlPartPath.baseURL + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes("UTF-8"));
		}
		// The \A delimiter matches only at the start of input, so next() returns the whole body as
		// one token. An empty body throws here, and an HTTP error status throws from
		// getInputStream before anything is parsed.
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return new JSONObject(s.useDelimiter("\\A").next());
		}
	}

	/**
	 * setup() takes the activity through create, start and resume, so its load has begun before
	 * the caller gets the controller. The controller itself is returned so that a test can pause
	 * and resume it.
	 */
	static ActivityController<DetailActivity> detail(int pid, String name, int type, int orderStatus) {
		Intent intent = new Intent().putExtra("product_id", pid).putExtra("p_name", name).putExtra("p_type", type)
				.putExtra("p_OrderStatus", orderStatus);
		return Robolectric.buildActivity(DetailActivity.class, intent).setup();
	}

	/** The first row of the list with this id, as the list's adapter draws it. */
	static View row(Activity a, int listId) {
		ListView lv = (ListView) a.findViewById(listId);
		// getView with no recycled view inflates a new row for the adapter's first item, without
		// the list being laid out.
		return lv.getAdapter().getView(0, null, lv);
	}

	/**
	 * Before login the detail load fails with a token error. MyAlertDialog is then started from
	 * the application rather than the activity, so it is read from the application's shadow.
	 */
	@Test
	public void detailShowsRatesRankingsBuyersCommentsAndLikers() throws Exception {
		// not logged in: the token error opens the re-login alert
		DetailActivity out = detail(101, "稳盈一号", 1, 0).get();
		waitFor(() -> shadowOf(out.getApplication()).peekNextStartedActivity() != null);
		assertEquals(MyAlertDialog.class, classOf(shadowOf(out.getApplication()).getNextStartedActivity()));
		logIn("13800000011", "Abcd#1234");
		// another screen's paths: an order for 104 reported paid that the gateway never confirmed (it counts
		// for nothing), an investment of 2000 in it, a comment and a like
		String order = post(out, "money/orderOnLine", "p_Id", "104", "p_Money", "2000").getJSONObject("data").getString("u_OrderID");
		post(out, "uploadPayResultData", "u_OrderID", order, "p_payResult", "0");
		MoneySeed.invest(server, "13800000011", 104, 2000);
		post(out, "product/addComment_1", "p_Id", "104", "c_CommentDetail", "收益稳定");
		post(out, "product/thumbsUp_1", "p_Id", "104");
		ActivityController<DetailActivity> c = detail(104, "进取成长基金", 2, 0);
		DetailActivity a = c.get();
		// The first chart cell filling in shows that the detail reply has been applied.
		waitFor(() -> text(a, R.id.tv_line1_column2).length() > 0);
		assertEquals("进取成长基金", text(a, R.id.tv_title));
		// 104's chart: yearly rate over 3, 6 and 12 months, and its place among the 7 products
		assertEquals("48.0 48.0 48.0 4/7 4/7 4/7", text(a, R.id.tv_line1_column2) + " " + text(a, R.id.tv_line1_column3) + " "
				+ text(a, R.id.tv_line1_column4) + " " + text(a, R.id.tv_line2_column2) + " "
				+ text(a, R.id.tv_line2_column3) + " " + text(a, R.id.tv_line2_column4));
		// The buyer list and the lv list both label their first row the same for this test's one
		// investor.
		assertEquals("投资新人", ((TextView) row(a, R.id.buyer_lv).findViewById(R.id.tv_daily_return)).getText().toString());
		assertEquals("投资新人", ((TextView) row(a, R.id.lv).findViewById(R.id.tv_daily_return)).getText().toString());
		// The comment list and its adapter are static on DetailActivity, so they are read from the
		// class rather than the instance.
		assertEquals(1, DetailActivity.mCommentlist.size());
		View comment = DetailActivity.commentAdapter.getView(0, null, null);
		assertEquals("收益稳定", ((TextView) comment.findViewById(R.id.layout_total_income)).getText().toString());
		// buyer and comment rows hold no password form
		assertNull(row(a, R.id.buyer_lv).findViewById(R.id.tv_confirm));
		assertNull(comment.findViewById(R.id.tv_confirm));
		// leaving empties the lists; coming back reloads them once
		c.pause().resume();
		waitFor(() -> DetailActivity.mCommentlist.size() == 1);
		assertEquals(1, DetailActivity.mBuyerlist.size());
	}

	/**
	 * Type 1 products are reserved and type 2 products bought. The amount field floors at 1,
	 * clears a typed 0, keeps five digits and stops plus at 99999. A plus tap on 2000 sends 2001.
	 */
	@Test
	public void amountThenReserveOrBuy() throws Exception {
		logIn("13800000012", "Abcd#1234");
		DetailActivity a = detail(101, "稳盈一号", 1, 0).get();
		// Intents started while the screen loaded are drained, so the null check below sees only
		// what the empty-amount tap started.
		drainStarted();
		assertEquals("立即预约", text(a, R.id.ok));
		a.findViewById(R.id.ok).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		EditText number = (EditText) a.findViewById(R.id.number);
		// Two minus taps leave 1, so minus never takes the amount below 1.
		a.findViewById(R.id.rl_minus).performClick();
		a.findViewById(R.id.rl_minus).performClick();
		assertEquals("1", number.getText().toString());
		// A typed 0 is wiped and a sixth digit is dropped: 0 becomes empty and 123456 becomes
		// 12345.
		number.setText("0");
		assertEquals("", number.getText().toString());
		number.setText("123456");
		assertEquals("12345", number.getText().toString());
		number.setText("99999");
		// Plus at 99999 leaves it at 99999.
		a.findViewById(R.id.rl_plus).performClick();
		assertEquals("99999", number.getText().toString());
		number.setText("2000");
		// 2000 plus one tap gives the 2001 checked as pMoney below.
		a.findViewById(R.id.rl_plus).performClick();
		a.findViewById(R.id.ok).performClick();
		Intent reserve = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfirmDialog.class, classOf(reserve));
		assertEquals(2001, reserve.getIntExtra("pMoney", 0));
		ConfirmDialog confirm = Robolectric.buildActivity(ConfirmDialog.class, reserve).setup().get();
		confirm.findViewById(R.id.btn_send).performClick();
		waitFor(confirm::isFinishing);
		assertEquals(OrderSucessActivity.class, classOf(shadowOf(confirm).getNextStartedActivity()));
		// the same product a second time: the server refuses it
		ConfirmDialog again = Robolectric.buildActivity(ConfirmDialog.class, reserve).setup().get();
		again.findViewById(R.id.btn_send).performClick();
		waitFor(() -> "预约失败".equals(ShadowToast.getTextOfLatestToast()));
		// opened from the 精选 list, the product now shows as reserved
		MainTabsTest.verified(this, true);
		// uiList is static, so it is emptied first; otherwise the wait for 7 items could pass on
		// rows from an earlier load.
		HomePageFragment.uiList.clear();
		NBPageActivity tabs = Robolectric.buildActivity(NBPageActivity.class).setup().get();
		tabs.findViewById(R.id.ll_suggest).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		waitFor(() -> HomePageFragment.uiList.size() == 7);
		drainStarted();
		((ListView) tabs.fragments.get(1).getView().findViewById(R.id.lv)).performItemClick(null, 1, 1);
		// Row position 1 opens product 101, now carrying order status 1 after the reservation
		// above.
		Intent open = shadowOf(tabs).getNextStartedActivity();
		assertEquals(101, open.getIntExtra("product_id", 0));
		assertEquals(1, open.getIntExtra("p_OrderStatus", 0));
		DetailActivity reserved = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		((EditText) reserved.findViewById(R.id.number)).setText("5");
		// With order status 1, even a valid amount of 5 is refused with the already-reserved
		// toast.
		reserved.findViewById(R.id.ok).performClick();
		assertEquals("该产品您已经预约", ShadowToast.getTextOfLatestToast());
		DetailActivity buy = detail(104, "进取成长基金", 2, 0).get();
		assertEquals("立即购买", text(buy, R.id.ok));
		// From an empty field, one plus tap gives 1, which goes to PayActivity as pMoney along
		// with pid 104.
		buy.findViewById(R.id.rl_plus).performClick();
		buy.findViewById(R.id.ok).performClick();
		Intent pay = shadowOf(buy).getNextStartedActivity();
		assertEquals(PayActivity.class, classOf(pay));
		assertEquals(104, pay.getIntExtra("pid", 0));
		assertEquals(1, pay.getIntExtra("pMoney", 0));
	}

	/**
	 * The menu receives the product id and the comment permission from the detail screen. The like
	 * state it shows comes from the TalvaRia singleton's thumbs-up status.
	 */
	@Test
	public void menuLikesSharesOpensFinePrintAndLetsBuyersComment() throws Exception {
		logIn("13800000013", "Abcd#1234");
		DetailActivity a = detail(104, "进取成长基金", 2, 0).get();
		waitFor(() -> text(a, R.id.tv_line1_column2).length() > 0);
		a.findViewById(R.id.iv_menu).performClick();
		Intent m = shadowOf(a).getNextStartedActivity();
		assertEquals(CustomPopupMenu.class, classOf(m));
		CustomPopupMenu menu = Robolectric.buildActivity(CustomPopupMenu.class, m).setup().get();
		// The like count stays hidden until this user has liked the product.
		assertEquals(View.GONE, menu.findViewById(R.id.praise_num).getVisibility());
		menu.findViewById(R.id.btn_comment).performClick();
		assertEquals("购买该产品之后您才能评论", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.btn_love).performClick();
		// The like goes to the server, and the singleton's status turning true marks the reply.
		waitFor(() -> TalvaRia.getInstance().getMyThumbsUpStatus());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.praise_num).getVisibility());
		menu.findViewById(R.id.btn_share).performClick();
		Intent share = shadowOf(menu).getNextStartedActivity();
		assertEquals(ShareDialog.class, classOf(share));
		assertEquals(104, share.getIntExtra("product_id", 0));
		menu.findViewById(R.id.btn_detail).performClick();
		Intent fine = shadowOf(menu).getNextStartedActivity();
		assertEquals(DetailOfDetailActivity.class, classOf(fine));
		assertEquals(104, fine.getIntExtra("product_id", 0));
		// another product's detail sets the like state its menu shows
		DetailActivity other = detail(101, "稳盈一号", 1, 0).get();
		// Product 101 has no like from this user, so its load leaves the shared status false even
		// though 104 was just liked.
		waitFor(() -> text(other, R.id.tv_line1_column2).length() > 0);
		assertFalse(TalvaRia.getInstance().getMyThumbsUpStatus());
		// once bought, the menu opens the comment screen
		MoneySeed.invest(server, "13800000013", 101, 1000);
		DetailActivity bought = detail(101, "稳盈一号", 1, 0).get();
		waitFor(() -> text(bought, R.id.tv_line1_column2).length() > 0);
		bought.findViewById(R.id.iv_menu).performClick();
		Intent m2 = shadowOf(bought).getNextStartedActivity();
		// After the investment, the menu intent carries canComment 1, and the comment button then
		// opens the comment screen instead of toasting.
		assertEquals(1, m2.getIntExtra("canComment", 0));
		CustomPopupMenu menu2 = Robolectric.buildActivity(CustomPopupMenu.class, m2).setup().get();
		menu2.findViewById(R.id.btn_comment).performClick();
		Intent comment = shadowOf(menu2).getNextStartedActivity();
		assertEquals(MenuCommentActivity.class, classOf(comment));
		assertEquals(101, comment.getIntExtra("product_id", 0));
	}

	/**
	 * A user lacking real-name and investor verification who taps a listed product is asked to
	 * verify. Cancel only closes; confirm opens the tabs screen with both the my-page and settings
	 * flags set.
	 */
	@Test
	public void unverifiedUserIsNudgedFromTheProductList() throws Exception {
		logIn("13800000014", "Abcd#1234");
		Intent list = new Intent().putExtra("list_type", "commen_list").putExtra("status_type", 0);
		CommenProductListActivity l = Robolectric.buildActivity(CommenProductListActivity.class, list).setup().get();
		// uiList is static on the list screen; it filling up shows the list reply has arrived.
		waitFor(() -> !CommenProductListActivity.uiList.isEmpty());
		ListView lv = (ListView) l.findViewById(R.id.lv);
		lv.performItemClick(null, 1, 0);
		Intent nudge = shadowOf(l).getNextStartedActivity();
		assertEquals(DetailConfirmDialog.class, classOf(nudge));
		DetailConfirmDialog cancel = Robolectric.buildActivity(DetailConfirmDialog.class, nudge).setup().get();
		// Drained again, so the cancel check sees only what the cancel tap starts.
		drainStarted();
		assertEquals("您还未进行实名认证和合格投资人认证，要认证么？", text(cancel, R.id.et_content));
		cancel.findViewById(R.id.btn_cancel).performClick();
		assertTrue(cancel.isFinishing());
		assertEquals(null, shadowOf(cancel).getNextStartedActivity());
		DetailConfirmDialog d = Robolectric.buildActivity(DetailConfirmDialog.class, nudge).setup().get();
		d.findViewById(R.id.btn_send).performClick();
		assertEquals(NBPageActivity.class, classOf(shadowOf(d).getNextStartedActivity()));
		assertTrue(TalvaRia.getInstance().getStartMyPageFlag() && TalvaRia.getInstance().getStartSettingFlag());
		assertTrue(d.isFinishing());
	}
}
