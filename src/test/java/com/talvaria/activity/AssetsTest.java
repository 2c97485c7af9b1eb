/*
 * Drives the investment screens of the logged-in account against the test server and checks what
 * they show and start. The tips page is built from an intent that carries the product type and
 * order status. Clicks are followed through the next started intent, which is built into the
 * following screen by hand. The server keeps what one step reserves or invests, and later screens
 * read it back: the reservation count, the asset summary and both earnings lists. The last test
 * switches the main screen to its "my" tab and pages through the pager inside it.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.fragment.MyTabFragment;
import com.talvaria.server.MoneySeed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pre-invest tips page, asset summary, cumulative earnings, the "my" tab pager. */
public class AssetsTest extends AppTest {
	/**
	 * Every test here logs in with this account, so reservations and investments seeded on the
	 * server belong to it.
	 */
	static final String PHONE = "13800000021";

	/**
	 * Builds the tips page for product 101. Type 1 gives the reservation page and type 2 the
	 * purchase page, as the titles asserted below show; orderStatus 0 is the value passed for a
	 * product the user has not reserved.
	 */
	static Activity tips(int type, int orderStatus) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AssetActivity.class).putExtra("product_type", type)
				.putExtra("product_id", 101).putExtra("p_OrderStatus", orderStatus);
		return Robolectric.buildActivity(AssetActivity.class, i).setup().get();
	}

	@Test
	public void tipsPageReservesOrBuys() throws Exception {
		logIn(PHONE, "Abcd#1234");
		Activity a = tips(1, 0);
		assertEquals("预约温馨小提示", text(a, R.id.tv_title));
		// The product figures arrive after setup, so the test waits for the rate before it reads
		// the other fields.
		waitFor(() -> text(a, R.id.tv_percent).equals("10.0%"));
		assertEquals("已有0人预约", text(a, R.id.tv_sale));
		assertEquals("可投金额：900000.00元", text(a, R.id.tv_investable_amount));
		assertEquals("单笔最低：1000.00元", text(a, R.id.tv_min_single_investable));
		assertEquals("投资10000.00元，3个月预计收益112.50元", text(a, R.id.tv_accrued_income));
		a.findViewById(R.id.tv_invest).performClick();
		// Robolectric does not launch a started activity itself, so the confirm dialog is built
		// from the intent the invest button produced.
		Intent confirm = shadowOf(a).getNextStartedActivity();
		assertEquals(101, confirm.getIntExtra("product_id", 0));
		Activity dialog = Robolectric.buildActivity(ConfirmDialog.class, confirm).setup().get();
		dialog.findViewById(R.id.btn_send).performClick();
		waitFor(dialog::isFinishing);
		assertEquals(OrderSucessActivity.class, classOf(shadowOf(dialog).getNextStartedActivity()));
		// reserving the same product again is refused
		Activity again = Robolectric.buildActivity(ConfirmDialog.class, confirm).setup().get();
		again.findViewById(R.id.btn_send).performClick();
		waitFor(() -> "预约失败".equals(ShadowToast.getTextOfLatestToast()));
		// from the home page, which passes on the reservation state the server gives
		MainTabsTest.verified(this, true);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		waitFor(() -> text(home, R.id.rl_table).length() > 0);
		// Intents started while the home page loaded are drained, so the next one read comes from
		// this click.
		drainStarted();
		home.findViewById(R.id.tv_text_count).performClick();
		Intent tips = shadowOf(home).getNextStartedActivity();
		// After the reservation the home page passes status 1, where tips(1, 0) above passed 0.
		// With status 1 the invest button toasts that the product is already reserved.
		assertEquals(1, tips.getIntExtra("p_OrderStatus", 0));
		Activity reserved = Robolectric.buildActivity(AssetActivity.class, tips).setup().get();
		waitFor(() -> text(reserved, R.id.tv_sale).equals("已有1人预约"));
		reserved.findViewById(R.id.tv_invest).performClick();
		assertEquals("该产品您已经预约", ShadowToast.getTextOfLatestToast());
		Activity buy = tips(2, 0);
		assertEquals("购买温馨小提示", text(buy, R.id.tv_title));
		waitFor(() -> text(buy, R.id.tv_sale).equals("已有0人购买"));
		// The amount typed on the purchase page, 2000, is carried into the buy form's amount
		// field.
		type(buy, R.id.et_investment_amount, "2000");
		buy.findViewById(R.id.tv_invest).performClick();
		Intent form = shadowOf(buy).getNextStartedActivity();
		assertEquals(BuyActivity.class, classOf(form));
		assertEquals("2000", text(Robolectric.buildActivity(BuyActivity.class, form).setup().get(), R.id.et_amount));
	}

	@Test
	public void assetSummaryOpensCumulativeEarnings() throws Exception {
		logIn(PHONE, "Abcd#1234");
		// nothing invested yet: the older list shows its empty state
		Activity older = Robolectric.buildActivity(AccumulateEearningsActivity.class).setup().get();
		// This list is built before anything is invested. Once its loading layout is gone, it
		// shows the empty layout.
		waitFor(() -> older.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, older.findViewById(R.id.empty_layout).getVisibility());
		MoneySeed.invest(server, PHONE, 101, 5000);
		// Fragment type 0 gives the asset summary. After the 5000 seeded above, it shows 5000.0
		// invested and 0.0 total income.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class)
				.putExtra("EXTRA_FRAGMENT_TYPE", 0).putExtra("EXTRA_TITLE_ID", R.string.app_name);
		Activity single = Robolectric.buildActivity(SingleFragmentActivity.class, i).setup().get();
		waitFor(() -> text(single, R.id.tv_invest).equals("5000.0"));
		assertEquals("0.62", text(single, R.id.tv_daily_income));
		assertEquals("0.0", text(single, R.id.total_income_income));
		single.findViewById(R.id.ll_total_income).performClick();
		Intent next = shadowOf(single).getNextStartedActivity();
		assertEquals(ActivityCumulativeEarning.class, classOf(next));
		Activity list = Robolectric.buildActivity(ActivityCumulativeEarning.class, next).setup().get();
		assertEquals("累计收益", text(list, R.id.tv_title));
		ListView lv = (ListView) list.findViewById(R.id.lv);
		// For the one investment the list reports two entries; the first row holds the 5000.0
		// principal.
		waitFor(() -> lv.getAdapter().getCount() == 2);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("5000.0", text(row, R.id.principal));
		assertEquals("0.62", text(row, R.id.today));
		assertEquals("0.62", text(list, R.id.today));
		// A new older-list screen is built because the first one loaded before the seed. It now
		// has one row and hides its empty layout.
		Activity again = Robolectric.buildActivity(AccumulateEearningsActivity.class).setup().get();
		ListView older2 = (ListView) again.findViewById(R.id.list);
		waitFor(() -> older2.getAdapter().getCount() == 1);
		assertEquals(View.GONE, again.findViewById(R.id.empty_layout).getVisibility());
		assertEquals("5000.0", text(older2.getAdapter().getView(0, null, older2), R.id.principal));
	}

	@Test
	public void myTabPagerHoldsFourTabs() throws Exception {
		logIn(PHONE, "Abcd#1234");
		NBPageActivity nb = Robolectric.buildActivity(NBPageActivity.class).setup().get();
		nb.findViewById(R.id.ll_my).performClick();
		// Idling the main looper runs the fragment transaction started by the click, before the
		// fragment is looked up by its tag.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Fragment my = nb.getSupportFragmentManager().findFragmentByTag("fragment");
		assertTrue(my instanceof MyTabFragment);
		ViewPager pager = (ViewPager) my.getView().findViewById(R.id.viewPager);
		assertEquals(4, pager.getAdapter().getCount());
		// The page titles begin with a space, and the comparison includes it.
		assertEquals(" 资产", pager.getAdapter().getPageTitle(0).toString());
		pager.setCurrentItem(3);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(" 收藏", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
	}
}
