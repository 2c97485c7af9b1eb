/*
 * Drives the balance, deposit and withdraw screens under Robolectric. It seeds money and cards
 * through MoneySeed, then reads results from views, toasts and started intents. Whether a deposit
 * goes through depends on the gateway's static paid flag: one test sets it, and every test clears
 * it afterwards. Values that only arrive with a server reply are awaited with waitFor. Input
 * checks that toast on the tap itself are asserted directly.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.customwidget.DepositSuccessDialogActivity;
import com.talvaria.fragment.BindBankCardFragment;
import com.talvaria.server.MoneySeed;
import com.talvaria.server.SinaGateway;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Balance, deposit, deposit-success dialog, recharge-success page, withdraw: against the Sina gateway stand-in. */
public class DepositWithdrawTest extends AppTest {
	/**
	 * Every test logs in with this account, and the tests expect its balance to start at zero: the
	 * empty balance screen and the deposit tip both read 0.0.
	 */
	static final String PHONE = "13800000023";

	/**
	 * The paid flag is static, so it outlives a test. Clearing it after each test stops a failure
	 * before the in-test reset from letting later deposits through.
	 */
	@After
	public void unpaid() {
		SinaGateway.paid = false;
	}

	/**
	 * After seeding 800 in and 300 out, the balance is 800 - 300 = 500.0. Each total shows its own
	 * side, and each tab's list holds its single record.
	 */
	@Test
	public void balanceWithIncomeAndExpenseTabs() throws Exception {
		logIn(PHONE, "Abcd#1234");
		AccountBalanceActivity empty = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
		assertEquals("账户余额", text(empty, R.id.tv_title));
		// The balance text fills in only after a reply, so the test waits for 0.0 rather than
		// reading it once.
		waitFor(() -> text(empty, R.id.balanceText).equals("0.0"));
		// With no records yet, the empty-state view is shown.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_text_view).getVisibility());
		// The empty screen is closed before seeding, and a fresh screen is built so that it loads
		// the new records.
		empty.finish();
		MoneySeed.charge(server, PHONE, 800);
		MoneySeed.withdraw(server, PHONE, 300);
		AccountBalanceActivity a = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
		waitFor(() -> text(a, R.id.balanceText).equals("500.0"));
		assertEquals("800.0", text(a, R.id.totalChargeText));
		assertEquals("300.0", text(a, R.id.totalWithdrawText));
		// Fragment 1 holds the income list and fragment 0 the expense list. Each row is drawn
		// straight from its adapter, so no layout pass is needed.
		ListView income = (ListView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.record_list);
		assertEquals("800.0", text(income.getAdapter().getView(0, null, income), R.id.tv_amount));
		ListView expense = (ListView) a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.record_list);
		assertEquals("300.0", text(expense.getAdapter().getView(0, null, expense), R.id.tv_amount));
		// the income tab is on: its list alone shows
		assertTrue(a.getSupportFragmentManager().getFragments().get(0).isHidden());
		assertFalse(a.getSupportFragmentManager().getFragments().get(1).isHidden());
		a.findViewById(R.id.expenditureTab).performClick();
		// The tab switch is carried out on the main looper. Without idling, the hidden states
		// would be read before they change.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(a.getSupportFragmentManager().getFragments().get(1).isHidden());
		assertFalse(a.getSupportFragmentManager().getFragments().get(0).isHidden());
	}

	/**
	 * An empty amount is rejected on the tap. An amount of 100 reaches the gateway, which declines
	 * while the paid flag is clear, and the screen stays open.
	 */
	@Test
	public void depositIsDeclined() throws Exception {
		logIn(PHONE, "Abcd#1234");
		DepositActivity a = Robolectric.buildActivity(DepositActivity.class).setup().get();
		assertEquals("充值", text(a, R.id.tv_title));
		waitFor(() -> text(a, R.id.tip).equals("当前账户余额：0.0元"));
		a.findViewById(R.id.deposit_button).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		type(a, R.id.amount_input, "100");
		a.findViewById(R.id.deposit_button).performClick();
		waitFor(() -> "充值未成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	/**
	 * With the paid flag set, the deposit screen closes and opens the success dialog. The dialog
	 * writes 100 with two decimals (100.00), while the later success page uses one (100.0).
	 */
	@Test
	public void paidDepositShowsSuccessScreens() throws Exception {
		logIn(PHONE, "Abcd#1234");
		SinaGateway.paid = true;
		DepositActivity a = Robolectric.buildActivity(DepositActivity.class).setup().get();
		type(a, R.id.amount_input, "100");
		a.findViewById(R.id.deposit_button).performClick();
		waitFor(a::isFinishing);
		// Cleared at once, so nothing after the deposit sees a paid gateway.
		SinaGateway.paid = false;
		Intent done = shadowOf(a).getNextStartedActivity();
		assertEquals(DepositSuccessDialogActivity.class, classOf(done));
		// The dialog is built from the started intent, so it gets the extras the deposit screen
		// put there.
		Activity dialog = Robolectric.buildActivity(DepositSuccessDialogActivity.class, done).setup().get();
		assertEquals("您已成功充值100.00元", text(dialog, R.id.tv_content));
		dialog.findViewById(R.id.tv_confirm).performClick();
		Intent list = shadowOf(dialog).getNextStartedActivity();
		assertEquals(NBPageActivity.class, classOf(list));
		assertTrue(dialog.isFinishing());
		// Confirming the dialog lands on the tabs screen at its 精选 tab.
		assertEquals("精选", MainTabsTest.title(Robolectric.buildActivity(NBPageActivity.class, list).setup().get()));
		// Built without extras, the page still shows 100.0 for both the deposit and the balance,
		// and the test waits for them.
		Activity page = Robolectric.buildActivity(ChargeSuccessActivity.class).setup().get();
		waitFor(() -> text(page, R.id.recharge_skip_title).equals("您已成功充值100.0元，账户余额100.0元"));
		assertEquals("跳过，先去我的奖励查看", text(page, R.id.reward_link_tv));
		page.findViewById(R.id.reward_link_tv).performClick();
		assertEquals(CouponListActivity.class, classOf(shadowOf(page).getNextStartedActivity()));
		// A second page checks the skip link on its own, since the first page has already started
		// the coupon list.
		Activity skip = Robolectric.buildActivity(ChargeSuccessActivity.class).setup().get();
		skip.findViewById(R.id.recharge_skip).performClick();
		assertEquals(NBPageActivity.class, classOf(shadowOf(skip).getNextStartedActivity()));
	}

	/**
	 * A withdrawal must be at least 3, and the balance extra is the top of the range. A balance of
	 * 2.0 therefore disables input, while 100.0 gives a range of 3 to 100.0.
	 */
	@Test
	public void withdrawNeedsCardAndAmountThenIsDeclined() throws Exception {
		logIn(PHONE, "Abcd#1234");
		Intent low = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("balance", 2.0);
		WithdrawActivity poor = Robolectric.buildActivity(WithdrawActivity.class, low).setup().get();
		assertEquals("提现", text(poor, R.id.tv_title));
		EditText input = (EditText) poor.findViewById(R.id.rechargeActivity_amountTextEdit);
		assertEquals("您的余额少于3元无法提现", input.getHint().toString());
		assertFalse(input.isEnabled());
		// With no bound card, the screen toasts and opens AuthActivity targeting the card-binding
		// fragment.
		waitFor(() -> "请先绑定银行卡".equals(ShadowToast.getTextOfLatestToast()));
		Intent bind = shadowOf(poor).getNextStartedActivity();
		assertEquals(BindBankCardFragment.class.getName(), bind.getStringExtra(AuthActivity.EXTRA_TARGET_FRAGMENT_NAME));
		MoneySeed.card(server, PHONE, "6222020200112233445");
		MoneySeed.charge(server, PHONE, 100);
		Intent rich = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("balance", 100.0);
		WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class, rich).setup().get();
		assertEquals("3元-100.0元", ((EditText) a.findViewById(R.id.rechargeActivity_amountTextEdit)).getHint().toString());
		// 200 is above the 100.0 balance, so the range check toasts on the tap itself.
		type(a, R.id.rechargeActivity_amountTextEdit, "200");
		a.findViewById(R.id.rechargeActivity_submit).performClick();
		assertEquals("请输入3元-100.0元的金额", ShadowToast.getTextOfLatestToast());
		// 50 lies between 3 and 100.0, so it goes to the gateway, which declines; the screen stays
		// open.
		type(a, R.id.rechargeActivity_amountTextEdit, "50");
		a.findViewById(R.id.rechargeActivity_submit).performClick();
		waitFor(() -> "提现未成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}
}
