/*
 * Drives the records screen's five tabs and the paged investment-record screen against seeded
 * server data, then reads the rendered rows back through each list's adapter. The helper firstRow
 * does this for one tab: it switches the pager, runs pending main-thread work so the tab's list
 * exists, waits for record rows, and renders row 0. Both tests log in first because the seeding
 * calls and the screens are tied to the logged-in phone. The second test checks the empty state
 * before it seeds anything, so its order of steps matters.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.server.MoneySeed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The records screen and its five tabs; the paged investment records. */
public class RecordsTest extends AppTest {
	/**
	 * Both tests log in and seed records under this one phone, so every seeded row shows up on the
	 * screens under test.
	 */
	static final String PHONE = "13800000022";

	/** The first row of the tab's list, once the tab's answer has arrived. */
	static View firstRow(Activity a, ViewPager pager, int tab, int listId) throws Exception {
		pager.setCurrentItem(tab);
		// Running the queued main-thread tasks makes the page switch take effect; without this,
		// findViewById may not yet find the tab's ListView.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) a.findViewById(listId);
		// A list holding only its footer (count 1, one footer) has no data yet, so the wait ends
		// only once at least one record row is bound.
		waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
		// Row 0 is rendered with no recycled view, which gives a fresh row whose TextViews the
		// caller reads.
		return list.getAdapter().getView(0, null, list);
	}

	@Test
	public void recordTabsListWhatTheUserHolds() throws Exception {
		logIn(PHONE, "Abcd#1234");
		// One record is seeded for each tab: an investment of 5000 in product 101, a charge of
		// 800, a withdrawal of 300 and a reservation of product 103.
		MoneySeed.invest(server, PHONE, 101, 5000);
		MoneySeed.charge(server, PHONE, 800);
		MoneySeed.withdraw(server, PHONE, 300);
		MoneySeed.reserve(server, PHONE, 103);
		Activity a = Robolectric.buildActivity(RecordsActivity.class).setup().get();
		assertEquals("我的记录", text(a, R.id.tv_title));
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("预约", pager.getAdapter().getPageTitle(4).toString());
		View invest = firstRow(a, pager, 0, R.id.listview_invest_records);
		// Amounts show the double's string form, so 5000 appears as 5000.0.
		assertEquals("5000.0", text(invest, R.id.tv_amount));
		assertTrue(text(invest, R.id.tv_order_num).matches("订单号：I\\d+"));
		assertTrue(text(invest, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// The total is read from the ListView itself, so tv_total_assets sits in a view attached
		// to the list. Here it equals the single investment.
		assertEquals("5000.0", text(a.findViewById(R.id.listview_invest_records), R.id.tv_total_assets));
		View deal = firstRow(a, pager, 1, R.id.listview_deal_records);
		// The first deal row is the 300 withdrawal, which was seeded after the 800 charge.
		assertEquals("300.0", text(deal, R.id.tv_amount));
		View charge = firstRow(a, pager, 2, R.id.listview_recharge_records);
		assertEquals("800.0", text(charge, R.id.tv_amount));
		assertTrue(text(charge, R.id.tv_order_num).matches("订单号：C\\d+"));
		assertEquals("800.0", text(a.findViewById(R.id.listview_recharge_records), R.id.tv_total_assets));
		View withdraw = firstRow(a, pager, 3, R.id.listview_withdraw_records);
		assertEquals("300.0", text(withdraw, R.id.tv_amount));
		assertEquals("300.0", text(a.findViewById(R.id.listview_withdraw_records), R.id.tv_total_assets));
		View order = firstRow(a, pager, 4, R.id.listview_order_records);
		// On the reservation tab, the order-number field holds the reserved product's name
		// instead.
		assertEquals("产品名称：安心宝", text(order, R.id.tv_order_num));
	}

	@Test
	public void pagedInvestRecords() throws Exception {
		logIn(PHONE, "Abcd#1234");
		// This screen opens before any seeding, so the server answers with no records and the
		// empty layout must appear.
		InvestRecordActivity empty = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
		assertEquals("投资记录", text(empty, R.id.tv_title));
		waitFor(() -> empty.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
		assertEquals("暂无投资记录", text(empty, R.id.emptyTextView));
		// Twelve investments are seeded, with amounts 1000 to 1011. Only the first (1000) goes to
		// product 102, so that row has a different product label.
		for (int i = 0; i < 12; i++) MoneySeed.invest(server, PHONE, i == 0 ? 102 : 101, 1000 + i);
		InvestRecordActivity a = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView);
		// Data rows are the count minus headers and footers. The first page holds 10 of the 12.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10);
		// Loading more fetches the next page, which adds the remaining 2 for 12 rows.
		a.onLoadMore();
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 12);
		// Position header count + 11 is the twelfth data row: the investment of 1000 in product
		// 102 that was seeded first.
		View last = list.getAdapter().getView(list.getHeaderViewsCount() + 11, null, list);
		assertEquals("财富增长计划（持有中）", text(last, R.id.tv_order_num));
		assertEquals("1000.0", text(last, R.id.tv_amount));
		// A refresh reloads from the first page, so the list drops back to 10 rows instead of
		// keeping 12.
		a.onRefresh();
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10);
		// This user has no qualified-investor certification, so tapping this product button shows
		// an alert dialog.
		a.findViewById(R.id.bt_prod_five).performClick();
		AlertDialog vip = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("VIP产品仅向合格投资人开放，请先进行合格投资人认证", shadowOf(vip).getMessage().toString());
	}
}
