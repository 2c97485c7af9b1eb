/*
 * Takes an order through PayActivity, its PayInfoFragment step and the certification plug-in's
 * LoadingActivity. It then follows the order in OrderListFragment as its status moves on with
 * simulated days, paying and redeeming through PayConfirmDialog. PluginGateway.paid decides
 * whether the plug-in's payment succeeds, and MoneySeed changes server data and the date. Started
 * intents are read from the application's shadow through next(), so starts by dialogs and by the
 * plug-in land in one queue. orderAndPay expects a signed-in user and asserts its order is
 * 00000001, so it assumes no earlier order on the server.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.melnetec.plugin.certification.activity.CertificationPayTest;
import com.melnetec.plugin.certification.activity.LoadingActivity;
import com.melnetec.plugin.certification.views.UcfDialog;
import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.fragment.OrderListFragment;
import com.talvaria.fragment.PayInfoFragment;
import com.talvaria.framwork.httprequestif.GetConfirmationInfoIF;
import com.talvaria.server.MoneySeed;
import com.talvaria.server.PluginGateway;
import com.talvaria.util.NetWorkStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** Confirm an order and pay, the order list, pay or redeem an order as its status moves on, order screens, balance too low, statement. */
public class OrderTest extends AppTest {

	static Intent next() {
		// Reads from the application's shadow rather than one activity's, so it sees a start made
		// by any activity in the test.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the plug-in screen gotoPay opened: the declining gateway's message is confirmed and it reports a failure. */
	static void runPlugin(Intent gotoPay) throws Exception {
		assertEquals(LoadingActivity.class, classOf(gotoPay));
		assertEquals("pay", gotoPay.getStringExtra("enter_from"));
		LoadingActivity plugin = Robolectric.buildActivity(LoadingActivity.class, gotoPay).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UcfDialog && ShadowDialog.getLatestDialog().isShowing());
		((View) ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mConfirmBtn")).performClick();
		waitFor(plugin::isFinishing);
	}

	/** Next: the pay-info step, once its confirmation info (name, ID, card) has loaded. */
	static View payInfo(PayActivity pay) throws Exception {
		pay.findViewById(R.id.next).performClick();
		// Idling commits the fragment switch, so PayInfoFragment can be found by its tag.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View info = pay.getSupportFragmentManager().findFragmentByTag("PayInfoFragment").getView();
		// The name line gets its 姓名： prefix only once the confirmation info has loaded.
		waitFor(() -> text(info, R.id.tv_name).startsWith("姓名："));
		return info;
	}

	/** Places an unpaid order of 200 (the typed amount) for product 102 through the pay screens. */
	PayActivity orderAndPay() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("pid", 102).putExtra("pMoney", 100);
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		// With 100 in pMoney the amount reads 102.2万元, and typing 200 gives 204.4万元; the shown
		// amount is the number times 1.022, so an empty field gives 0.0.
		assertEquals("102.2万元", text(pay.getWindow().getDecorView(), R.id.amount));
		type(pay, R.id.number, "");
		assertEquals("0.0万元", text(pay.getWindow().getDecorView(), R.id.amount));
		View none = payInfo(pay);
		// Paying with no amount fails when the order is created, which the test checks through its
		// toast.
		none.findViewById(R.id.tv_pay).performClick();
		waitFor(() -> "生成订单失败".equals(ShadowToast.getTextOfLatestToast()));
		// Back returns from the pay-info step to the amount step, so the number can be typed
		// again.
		pay.onBackPressed();
		type(pay, R.id.number, "200");
		assertEquals("204.4万元", text(pay.getWindow().getDecorView(), R.id.amount));
		View info = payInfo(pay);
		info.findViewById(R.id.tv_pay).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent gotoPay = next();
		// The plug-in intent carries the order id in its data bundle.
		assertEquals("00000001", gotoPay.getBundleExtra("data").getString("outOrderId"));
		runPlugin(gotoPay);
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		return pay;
	}

	/**
	 * Refetches the order list as a return to it does, until its first row shows this status, and gives
	 * that row: a payment's result reaches the server after its dialog has closed.
	 */
	static View rowShowing(OrderListFragment orders, String status) throws Exception {
		ListView list = (ListView) orders.getView().findViewById(R.id.listview_order);
		waitFor(() -> {
			// Each poll calls onPause and onResume to fetch again, then builds row 0 afresh. The
			// row is built once more after the wait, so the returned view shows the final data.
			orders.onPause();
			orders.onResume();
			return status.equals(text(list.getAdapter().getView(0, null, list), R.id.tv_order_status));
		});
		return list.getAdapter().getView(0, null, list);
	}

	@Test
	public void confirmOrderAndPay() throws Exception {
		signIn("13800000041", "Abcd#1234");
		PayActivity pay = orderAndPay();
		// After a failed payment the pay-info step is still the one shown.
		assertTrue(pay.getSupportFragmentManager().findFragmentByTag("PayInfoFragment") instanceof PayInfoFragment);
		pay.getSupportFragmentManager().findFragmentByTag("PayInfoFragment").getView().findViewById(R.id.tv_change_card).performClick();
		assertEquals(AddCardActivity.class, classOf(next()));
		// Back before the card details come: their late answer is dropped
		pay.onBackPressed();
		pay.findViewById(R.id.next).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The listener is taken after Next has sent the confirmation-info request and before Back,
		// so the error fed to it arrives after the step has gone; the test passes if that throws
		// nothing.
		GetConfirmationInfoIF.GetConfirmationInfoListener late = ReflectionHelpers.getField(GetConfirmationInfoIF.getInstance(app()), "requestListener");
		pay.onBackPressed();
		late.onFinish(NetWorkStatus.ERROR, null);
	}

	@Test
	public void orderListAndPayAnOrder() throws Exception {
		signIn("13800000042", "Abcd#1234");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		OrderListFragment orders = new OrderListFragment();
		// A bare FragmentActivity hosts the list, and executePendingTransactions creates the
		// fragment's view at once so it can be read.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		waitFor(() -> orders.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

		orderAndPay();
		// a reservation of 101 is listed too
		ConfirmDialog reserve = Robolectric.buildActivity(ConfirmDialog.class,
				new Intent().putExtra("product_id", 101).putExtra("pMoney", 3000)).setup().get();
		reserve.findViewById(R.id.btn_send).performClick();
		waitFor(reserve::isFinishing);
		orders.onPause();
		orders.onResume();
		ListView list = (ListView) orders.getView().findViewById(R.id.listview_order);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(View.GONE, orders.getView().findViewById(R.id.empty_layout).getVisibility());
		// Row 1 is the 3000 reservation and row 0 is the 200 order from orderAndPay; both are
		// unpaid.
		View reserved = list.getAdapter().getView(1, null, list);
		assertEquals("3000.0", text(reserved, R.id.tv_amount));
		assertEquals("未支付", text(reserved, R.id.tv_order_status));
		drainStarted();
		// A reservation's button opens OrderProducConfirmDialog, while an order's opens
		// PayConfirmDialog with orderID and orderStatus 1.
		reserved.findViewById(R.id.rl_buy).performClick();
		assertEquals(OrderProducConfirmDialog.class, classOf(next()));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("00000001", text(row, R.id.tv_order_num));
		assertEquals("200.0", text(row, R.id.tv_amount));
		assertEquals("未支付", text(row, R.id.tv_order_status));
		assertEquals("支付", text(row, R.id.rl_buy));
		row.findViewById(R.id.rl_buy).performClick();
		Intent payOrder = next();
		assertEquals(PayConfirmDialog.class, classOf(payOrder));
		assertEquals("00000001", payOrder.getStringExtra("orderID"));
		assertEquals(1, payOrder.getIntExtra("orderStatus", 0));

		// paying it again ends declined; a wrong order id is refused
		PayConfirmDialog dialog = Robolectric.buildActivity(PayConfirmDialog.class, payOrder).setup().get();
		// The gateway still declines, so paying the order again through the plug-in fails and the
		// dialog finishes.
		dialog.findViewById(R.id.btn_send).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		runPlugin(next());
		waitFor(dialog::isFinishing);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		// A copy of the pay intent with orderID 99 is refused at signing.
		PayConfirmDialog wrong = Robolectric.buildActivity(PayConfirmDialog.class, new Intent(payOrder).putExtra("orderID", "99"))
				.setup().get();
		wrong.findViewById(R.id.btn_send).performClick();
		waitFor(() -> "签名失败".equals(ShadowToast.getTextOfLatestToast()));

		// paid through the row: 确认中 that day, 封闭期 the next (赎回 greyed), 赎回期 from 102's close date on
		PluginGateway.paid = true;
		// Product 102 closes three days from today; MoneySeed.daysLater then moves the order's
		// status on.
		MoneySeed.closeOn(server, 102, LocalDate.now().plusDays(3).toString());
		PayConfirmDialog paying = Robolectric.buildActivity(PayConfirmDialog.class, payOrder).setup().get();
		paying.findViewById(R.id.btn_send).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// payFirstTime drives the plug-in through a successful first payment.
		CertificationPayTest.payFirstTime(Robolectric.buildActivity(LoadingActivity.class, next()).setup().get());
		waitFor(paying::isFinishing);
		assertEquals("支付成功", toast());
		rowShowing(orders, "确认中");
		// One day on, the order is in its closed period: the button reads 赎回 but starts nothing.
		MoneySeed.daysLater(1);
		View closed = rowShowing(orders, "封闭期");
		assertEquals("赎回", text(closed, R.id.rl_buy));
		drainStarted();
		closed.findViewById(R.id.rl_buy).performClick();
		assertNull(next());
		// Three more days make four in all, past the close date at today + 3, so the row reaches
		// 赎回期.
		MoneySeed.daysLater(3);
		AccountBalanceActivity before = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
		// Before the redemption the balance is 0.0 and 200.0 is invested; afterwards the 200 moves
		// to the balance and investment reads 0.0.
		waitFor(() -> text(before, R.id.balanceText).equals("0.0"));
		InvestmentActivity invested = Robolectric.buildActivity(InvestmentActivity.class).setup().get();
		waitFor(() -> text(invested, R.id.investment_money).equals("200.0"));
		rowShowing(orders, "赎回期").findViewById(R.id.rl_buy).performClick();
		Intent redeemOrder = next();
		PayConfirmDialog redeem = Robolectric.buildActivity(PayConfirmDialog.class, redeemOrder).setup().get();
		assertEquals("你确定要赎回么？", text(redeem.getWindow().getDecorView(), R.id.et_content));
		redeem.findViewById(R.id.btn_send).performClick();
		waitFor(redeem::isFinishing);
		assertEquals("赎回成功", toast());
		AccountBalanceActivity after = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
		waitFor(() -> text(after, R.id.balanceText).equals("200.0"));
		InvestmentActivity redeemed = Robolectric.buildActivity(InvestmentActivity.class).setup().get();
		waitFor(() -> text(redeemed, R.id.investment_money).equals("0.0"));
		// Once redeemed, the row reads 完成 and hides its button.
		assertEquals(View.GONE, rowShowing(orders, "完成").findViewById(R.id.rl_buy).getVisibility());
		// Redeeming the same order a second time fails.
		PayConfirmDialog again = Robolectric.buildActivity(PayConfirmDialog.class, redeemOrder).setup().get();
		again.findViewById(R.id.btn_send).performClick();
		waitFor(again::isFinishing);
		assertEquals("赎回失败", toast());

		PayConfirmDialog cancel = Robolectric.buildActivity(PayConfirmDialog.class, payOrder).setup().get();
		// A touch down on the dialog finishes it.
		cancel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(cancel.isFinishing());
	}

	@Test
	public void reservationDoneScreens() {
		OrderSucessActivity done = Robolectric.buildActivity(OrderSucessActivity.class).setup().get();
		// The done screen finishes on its go-ahead arrow, while OrderOkActivity's next button
		// leaves that screen open.
		done.findViewById(R.id.iv_go_ahead).performClick();
		assertTrue(done.isFinishing());
		OrderOkActivity ok = Robolectric.buildActivity(OrderOkActivity.class).setup().get();
		ok.findViewById(R.id.next).performClick();
		assertTrue(!ok.isFinishing());
	}

	@Test
	public void balanceTooLow() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotSufficientDialog.class)
				.putExtra("commen_confirm_dialog_display_content", "您的账户余额不足，请先充值");
		NotSufficientDialog dialog = Robolectric.buildActivity(NotSufficientDialog.class, intent).setup().get();
		// The message comes from the commen_confirm_dialog_display_content extra. Confirm opens
		// DepositActivity and finishes the dialog; cancel only finishes it.
		assertEquals("您的账户余额不足，请先充值", text(dialog.getWindow().getDecorView(), R.id.txt_message));
		dialog.findViewById(R.id.btn_confirm).performClick();
		assertEquals(DepositActivity.class, classOf(next()));
		assertTrue(dialog.isFinishing());
		NotSufficientDialog cancel = Robolectric.buildActivity(NotSufficientDialog.class, intent).setup().get();
		cancel.findViewById(R.id.btn_cancel).performClick();
		assertTrue(cancel.isFinishing());
	}

	@Test
	public void capitalStatement() throws Exception {
		signIn("13800000043", "Abcd#1234");
		StatementActivity statement = Robolectric.buildActivity(StatementActivity.class).setup().get();
		assertEquals("交易时间", text(statement.getWindow().getDecorView(), R.id.time_view));
		// nothing paid yet (the stand-ins decline): the list is empty and the retry view shows
		waitFor(() -> statement.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, statement.findViewById(R.id.list_view).getVisibility());
		assertEquals(View.GONE, statement.findViewById(R.id.loading_layout).getVisibility());
		// the retry hides the retry view until its (empty) answer shows it again
		statement.findViewById(R.id.button_layout).performClick();
		waitFor(() -> statement.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
		assertTrue(statement.records.isEmpty());
		// paid from the balance: the next retry brings the record and the list shows
		MoneySeed.charge(server, "13800000043", 500);
		PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class,
				new Intent().putExtra("code", "200").putExtra("pid", 102).putExtra("totalBalance", 500.0)).setup().get();
		pay.findViewById(R.id.tv_pay).performClick();
		waitFor(pay::isFinishing);
		statement.findViewById(R.id.button_layout).performClick();
		// records holds the loaded entries; one entry makes the list visible.
		waitFor(() -> statement.records.size() == 1);
		assertEquals(View.VISIBLE, statement.findViewById(R.id.list_view).getVisibility());
	}
}
