/*
 * Tests for the repayment-plan and net-value-history screens, run against the test server. Both
 * screens load asynchronously and show their empty view when there is nothing to list. The plan
 * test seeds an investment through MoneySeed and then refreshes the screen to check the totals and
 * rows that follow from it.
 */
package com.talvaria.activity;

import static com.talvaria.activity.CommentTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.server.MoneySeed;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The repayment plan and the net-value history. */
public class PlanHistoryTest extends AppTest {

	@Test
	public void repaymentPlanTotalsAndRows() throws Exception {
		logIn("13800000051", "Abcd#1234");
		BackPlanActivity a = Robolectric.buildActivity(BackPlanActivity.class).setup().get();
		// nothing invested yet
		waitFor(() -> a.emptyLayout.getVisibility() == View.VISIBLE);
		// Seeds an investment of 2000 in product 104 for this account, and onRefresh reloads the
		// screen that showed empty a moment ago.
		MoneySeed.invest(server, "13800000051", 104, 2000);
		a.onRefresh();
		// The total is the principal plus the profit: 2000.0 + 31.5 = 2031.5.
		waitFor(() -> text(a, R.id.backplan_returnplan_total).equals("2031.5"));
		assertEquals("31.5元", text(a, R.id.backplan_returnplan_profit));
		assertEquals("2000.0元", text(a, R.id.backplan_returnplan_principal));
		assertEquals("进取成长基金", rowText(a, R.id.backplan_list, 0, R.id.return_plan_name));
		assertEquals("收益31.50元", rowText(a, R.id.backplan_list, 0, R.id.return_plan_profit));
		// The revoke button closes the plan screen.
		a.findViewById(R.id.backplan_revokeplan_button).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void netValueHistoryNewestFirst() throws Exception {
		logIn("13800000052", "Abcd#1234");
		// a product the server does not know: the empty view
		ActivityNetValueHistory none = Robolectric.buildActivity(ActivityNetValueHistory.class, new Intent()).setup().get();
		waitFor(() -> none.emptyLayout.getVisibility() == View.VISIBLE);
		ActivityNetValueHistory a = Robolectric.buildActivity(ActivityNetValueHistory.class,
				new Intent().putExtra("product_id", 104).putExtra("p_category", 9)).setup().get();
		// uiList is static and may still be null before the first load, hence the null check ahead
		// of the size check.
		waitFor(() -> ActivityNetValueHistory.uiList != null && ActivityNetValueHistory.uiList.size() == 3);
		assertEquals("保值资产", text(a, R.id.history_title));
		assertEquals(View.GONE, a.loadingLayout.getVisibility());
		// Rows are newest first, so row 0 holds the latest value, 1.1200, and row 2 holds the
		// oldest, 1.0400.
		assertEquals("1.1200", rowText(a, R.id.list, 0, R.id.history_net_value));
		assertEquals("3.70%", rowText(a, R.id.list, 0, R.id.history_up_range));
		assertEquals("1.0400", rowText(a, R.id.list, 2, R.id.history_net_value));
		// no second page
		a.onLoadMore();
		FinePrintTest.settle();
		// The adapter count includes two views that are not rows, so subtracting 2 leaves the
		// three rows, which shows that the empty second page added none.
		assertEquals(3, ((ListView) a.findViewById(R.id.list)).getAdapter().getCount() - 2);
	}
}
