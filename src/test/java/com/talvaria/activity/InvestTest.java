/*
 * Follows the buying path through the investment confirm screen, coupon choice, payment, rewards,
 * assets and the success page, mostly against the test server after signIn. Intents are read
 * through next() from the application's shadow, so a start is seen whichever activity made it. The
 * chosen coupon travels through the TalvaRia singleton: ChoiceCouponActivity stores its id,
 * InvestConfirmActivity reads it once the result is delivered, and finishing the confirm screen
 * clears it.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.CouponDetailActivity;
import com.talvaria.fragment.CouponListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Investment amount and coupon, choosing a coupon, my rewards, my assets, buy, fee preview, success. */
public class InvestTest extends AppTest {

	static Intent next() {
		// Reading from the application catches starts from the confirm screen, the coupon list and
		// the pay screen alike, and removes each intent from the queue as it is read.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void investAmountCouponAndPay() throws Exception {
		signIn("13800000031", "Abcd#1234");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), InvestConfirmActivity.class).putExtra("pid", 101);
		ActivityController<InvestConfirmActivity> c = Robolectric.buildActivity(InvestConfirmActivity.class, open).setup();
		InvestConfirmActivity invest = c.get();
		// Opening with pid 101 loads the product and the user's coupons; nothing has been started
		// yet.
		waitFor(() -> "1张优惠券可用".equals(text(invest, R.id.activity_invest_confirm_choice)));
		assertNull(next());
		invest.findViewById(R.id.activity_invest_confirm_submit_button).performClick();
		// Submitting and choosing a coupon both need an amount first.
		assertEquals(invest.getString(R.string.activity_invest_confirm_tip_text), ShadowToast.getTextOfLatestToast());
		invest.findViewById(R.id.activity_invest_confirm_coupon_layout).performClick();
		assertEquals("选择优惠券之前，请输入投资金额", ShadowToast.getTextOfLatestToast());
		// The amount field filters what is typed: a lone 0 and a lone point are cleared, a
		// trailing point is kept, and a third decimal is dropped, so 1000.567 becomes 1000.56.
		type(invest, R.id.activity_invest_confirm_buy_amount, "0");
		assertEquals("", text(invest, R.id.activity_invest_confirm_buy_amount));
		type(invest, R.id.activity_invest_confirm_buy_amount, ".");
		assertEquals("", text(invest, R.id.activity_invest_confirm_buy_amount));
		type(invest, R.id.activity_invest_confirm_buy_amount, "12.");
		assertEquals("12.", text(invest, R.id.activity_invest_confirm_buy_amount));
		type(invest, R.id.activity_invest_confirm_buy_amount, "1000.567");
		assertEquals("1000.56", text(invest, R.id.activity_invest_confirm_buy_amount));
		// no fee: the yearly 4.5 % and a year's profit on the amount
		waitFor(() -> "4.5% 约￥45.03".equals(text(invest, R.id.activity_invest_confirm_profit)));
		// The profit above is 1000.56 × 4.5% = 45.0252, displayed as 45.03; the fee is zero and
		// the term is three months.
		assertEquals("￥0.00", text(invest, R.id.activity_invest_confirm_fee));
		assertTrue(text(invest, R.id.activity_invest_confirm_date).startsWith("3个月（"));
		assertTrue(text(invest, R.id.activity_invest_confirm_confirm_button).contains("返还￥1000.56本金"));
		// the answers for the amounts typed before are in, so none lands after the coupon's
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		// the coupon list hands the chosen coupon back
		invest.findViewById(R.id.activity_invest_confirm_coupon_layout).performClick();
		Intent choose = next();
		assertEquals(ChoiceCouponActivity.class, classOf(choose));
		ChoiceCouponActivity choice = Robolectric.buildActivity(ChoiceCouponActivity.class, choose).setup().get();
		ListView list = (ListView) choice.findViewById(R.id.listView);
		// Clicking at the header count hits the first coupon row. That row stores id 1 in
		// TalvaRia, and the screen finishes with RESULT_OK.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		assertTrue(choice.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
		assertEquals("1", TalvaRia.getInstance().getChoicedCouponID());
		// The result is handed back by hand, and the confirm screen then reprices with the coupon:
		// 4.5% + 0.5% = 5.0%, and 1000.56 × 5% = 50.028, displayed as 50.03.
		shadowOf(invest).receiveResult(choose, Activity.RESULT_OK, null);
		waitFor(() -> "5.0% 约￥50.03".equals(text(invest, R.id.activity_invest_confirm_profit)));
		// The coupon's name replaces the count of available coupons only after a pause and resume.
		c.pause().resume();
		waitFor(() -> "新手加息券+0.5%".equals(text(invest, R.id.activity_invest_confirm_choice)));

		invest.findViewById(R.id.activity_invest_confirm_submit_button).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent pay = next();
		assertEquals(PayOrderActivity.class, classOf(pay));
		// The amount travels as text under code and the coupon id under couponID. The balance goes
		// under totalBalance and is 0 for a new account.
		assertEquals("1000.56", pay.getStringExtra("code"));
		assertEquals("1", pay.getStringExtra("couponID"));
		assertEquals(0.0, pay.getDoubleExtra("totalBalance", -1), 0);
		// an empty balance: the pay screen sends the user to the balance-too-low dialog
		PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
		// With a zero balance, paying opens NotSufficientDialog.
		order.findViewById(R.id.tv_pay).performClick();
		assertEquals(NotSufficientDialog.class, classOf(next()));
		// Finishing the confirm screen clears the chosen coupon id from the singleton, so a later
		// purchase starts without it.
		invest.finish();
		assertEquals("", TalvaRia.getInstance().getChoicedCouponID());
		// a six-month product ends six months from today
		InvestConfirmActivity six = Robolectric.buildActivity(InvestConfirmActivity.class, new Intent(app(), InvestConfirmActivity.class).putExtra("pid", 102)).setup().get();
		type(six, R.id.activity_invest_confirm_buy_amount, "1000");
		waitFor(() -> text(six, R.id.activity_invest_confirm_date).startsWith("6个月（"));
		// Matched against LocalDate.now() plus six months, printed in ISO form inside the
		// brackets.
		assertEquals("6个月（" + java.time.LocalDate.now().plusMonths(6) + "）", text(six, R.id.activity_invest_confirm_date));
	}

	@Test
	public void chooseCouponWithNone() {
		ChoiceCouponActivity choice = Robolectric.buildActivity(ChoiceCouponActivity.class,
				new Intent().putParcelableArrayListExtra("available_coupon", new ArrayList<android.os.Parcelable>())).setup().get();
		// An empty coupon list hides the list and shows the empty view.
		assertEquals(View.VISIBLE, choice.findViewById(R.id.emptyView).getVisibility());
		assertEquals(View.GONE, choice.findViewById(R.id.listView).getVisibility());
	}

	@Test
	public void myRewards() throws Exception {
		signIn("13800000032", "Abcd#1234");
		CouponListActivity rewards = Robolectric.buildActivity(CouponListActivity.class).setup().get();
		// The pager adapter exists only once the server answers; it has three tabs.
		waitFor(() -> rewards.pagerAdapter != null);
		assertEquals(3, rewards.pagerAdapter.getCount());
		assertEquals("未使用", rewards.pagerAdapter.getPageTitle(0));
		assertEquals(View.VISIBLE, rewards.findViewById(R.id.contentLayout).getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		CouponListFragment unused = (CouponListFragment) rewards.getSupportFragmentManager().getFragments().get(0);
		ListView list = (ListView) unused.getView().findViewById(R.id.xlistview);
		// The unused tab holds one coupon: the adapter count is the header and footer rows plus
		// one.
		waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = next();
		assertEquals(CouponDetailActivity.class, classOf(detail));
		CouponDetailActivity d = Robolectric.buildActivity(CouponDetailActivity.class, detail).setup().get();
		assertEquals("加息券", text(d, R.id.tv_type_name));
		assertEquals("新手加息券", text(d, R.id.tv_display_name));
		assertEquals("投资时选用，年化收益率+0.5%", text(d, R.id.tv_remark));
		assertEquals("去使用", text(d, R.id.btn_reason));
		// The unused coupon offers an enabled use button, and close finishes the detail screen.
		assertTrue(d.findViewById(R.id.btn_reason).isEnabled());
		d.findViewById(R.id.btn_close).performClick();
		assertTrue(d.isFinishing());
		// the used-coupons tab is empty
		rewards.viewPager.setCurrentItem(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		CouponListFragment used = (CouponListFragment) rewards.getSupportFragmentManager().getFragments().get(1);
		waitFor(() -> used.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
	}

	@Test
	public void myAssets() throws Exception {
		signIn("13800000033", "Abcd#1234");
		InvestmentActivity assets = Robolectric.buildActivity(InvestmentActivity.class).setup().get();
		// A new account shows 1 in tv_user_total and zero investment.
		waitFor(() -> "1".equals(text(assets, R.id.tv_user_total)));
		assertEquals("0.0", text(assets, R.id.tv_investment_total));
		assertEquals("0.0", text(assets, R.id.investment_money));
		assets.findViewById(R.id.tv_recharge_records).performClick();
		assertEquals(RecordsActivity.class, classOf(next()));
		assets.findViewById(R.id.tv_buy).performClick();
		// The buy link finishes the assets screen.
		assertTrue(assets.isFinishing());
	}

	@Test
	public void buyForm() {
		// Needs no log-in: each control either starts a screen or shows a toast.
		BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
		buy.findViewById(R.id.tv_add_bank_card).performClick();
		assertEquals(AddCardActivity.class, classOf(next()));
		buy.findViewById(R.id.tv_agreement).performClick();
		assertEquals("show agreement", ShadowToast.getTextOfLatestToast());
		buy.findViewById(R.id.tv_submit).performClick();
		assertEquals(UnionpayActivity.class, classOf(next()));
	}

	@Test
	public void feePreview() {
		BuyInfoActivity info = Robolectric.buildActivity(BuyInfoActivity.class).setup().get();
		assertEquals("0.1%", text(info, R.id.buyinfo_feerate_one));
		assertEquals("0.3%", text(info, R.id.buyinfo_feerate_two));
		assertEquals("0.2%", text(info, R.id.buyinfo_feerate_three));
		info.findViewById(R.id.buyinfo_confirm).performClick();
		assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
		type(info, R.id.buyinfo_amount_input, "20000");
		info.findViewById(R.id.buyinfo_confirm).performClick();
		// Amounts above 10000.0 are refused on confirm.
		assertEquals("支付金额不能超过10000.0元", ShadowToast.getTextOfLatestToast());
		type(info, R.id.buyinfo_amount_input, "1000");
		// The result updates as the amount is typed: the three rates add up to 0.6%, and 0.6% of
		// 1000 is 6.00, for a total of 1006.00.
		assertEquals("手续费6.00元，合计1006.00元", text(info, R.id.buyinfo_result));
		info.findViewById(R.id.buyinfo_confirm).performClick();
		assertEquals(UnionpayActivity.class, classOf(next()));
	}

	@Test
	public void purchaseSuccess() throws Exception {
		signIn("13800000034", "Abcd#1234");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuySuccessActivity.class).putExtra("comeFromNewUserDetail", 1);
		BuySuccessActivity done = Robolectric.buildActivity(BuySuccessActivity.class, intent).setup().get();
		// comeFromNewUserDetail 1 shows the skip text; without the extra it stays hidden, as the
		// last check shows.
		assertEquals(View.VISIBLE, done.findViewById(R.id.buy_success_skip_info).getVisibility());
		assertEquals("跳过，先去我的帐户查看", text(done, R.id.buy_success_skip_info));
		// Both result texts come from the server and are waited for.
		waitFor(() -> "购买成功".equals(text(done, R.id.detail_buy_ok)));
		waitFor(() -> "购买成功，收益将按期到账".equals(text(done, R.id.invite_friends_buy_ok)));
		done.findViewById(R.id.open_account_buy_ok).performClick();
		assertEquals(PersonalCenterActivity.class, classOf(next()));
		// The open-account button leads to PersonalCenterActivity and closes this page.
		assertTrue(done.isFinishing());
		BuySuccessActivity plain = Robolectric.buildActivity(BuySuccessActivity.class).setup().get();
		assertEquals(View.GONE, plain.findViewById(R.id.buy_success_skip_info).getVisibility());
	}
}
