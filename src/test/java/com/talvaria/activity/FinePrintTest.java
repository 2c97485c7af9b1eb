/*
 * Checks the product fine-print screens against product 104 on the test server.
 * DetailOfDetailActivity shows the product in a ViewPager of tabs, and DetailMainFragment opens
 * each section on its own through ProductIntrActivity. The product id reaches the screens through
 * the TalvaRia singleton's current PID: either the activity sets it from its product_id extra, or
 * the test sets it directly. Server data arrives asynchronously, so views are read under waitFor.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.fragment.DetailMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The fine print in four tabs, one fine-print section alone. */
public class FinePrintTest extends AppTest {

	/** Lets the looper run for a while, for an answer that is meant to change nothing. */
	static void settle() throws Exception {
		// The absence of a change can't be waited for, so the test lets 800 ms of wall-clock time
		// pass inside waitFor, keeping the looper running, before it compares.
		long end = System.currentTimeMillis() + 800;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void finePrintTabsShowTheProduct() throws Exception {
		logIn("13800000021", "Abcd#1234");
		// no product id: the server knows no product -1, and the views stay as inflated
		DetailOfDetailActivity none = Robolectric.buildActivity(DetailOfDetailActivity.class, new Intent()).setup().get();
		// The inflated text is captured first, so any server answer that changed it would show up
		// as a difference.
		String inflated = text(none, R.id.tv_product_name);
		settle();
		assertEquals(inflated, text(none, R.id.tv_product_name));
		DetailOfDetailActivity a = Robolectric.buildActivity(DetailOfDetailActivity.class,
				new Intent().putExtra("product_id", 104)).setup().get();
		assertEquals("细则", text(a, R.id.tv_title));
		// Opening with product_id 104 stores it as the current PID; the second test passes the id
		// to DetailMainFragment the same way.
		assertEquals(104, TalvaRia.getInstance().getCurrentPID());
		waitFor(() -> text(a, R.id.tv_product_name).equals("进取成长基金"));
		assertEquals("TLV-104", text(a, R.id.tv_UUcid));
		assertTrue(text(a, R.id.tv_unit_num).endsWith("份"));
		assertEquals("2025-04-01", text(a, R.id.tv_establish_date));
		// The open and close dates are joined with a space, so one assertion covers both.
		assertEquals("每月第一个工作日 2027-04-28", text(a, R.id.tv_open_date) + " " + text(a, R.id.tv_close_date));
		assertEquals(2, ((android.view.ViewGroup) a.findViewById(R.id.container_ll)).getChildCount());
		// 费用收益 is the page beside; 基金经理 is the last
		waitFor(() -> text(a, R.id.tv_buy_line).equals("1万元起投"));
		((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(3);
		// Idling the main looper after switching to the last page lets the pager create that
		// page's fragment before its views are read.
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> text(a, R.id.tv_name).equals("王稳"));
		assertEquals("从业12年，擅长固定收益投资。", text(a, R.id.tv_manager_intr));
		// The history text holds one entry per line, and three lines are expected.
		assertEquals(3, text(a, R.id.tv_history).split("\n").length);
		assertEquals("年度优秀基金经理", text(a, R.id.tv_glory));
	}

	@Test
	public void eachSectionOpensAlone() throws Exception {
		logIn("13800000022", "Abcd#1234");
		TalvaRia.getInstance().setCurrentPID(104);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DetailMainFragment()).commitNow();
		// The three arrays are parallel: button i should open ProductIntrActivity with
		// FRAGMENT_TYPE i, and that screen then shows texts[i] in the view shows[i].
		int[] buttons = { R.id.item, R.id.property, R.id.suggest, R.id.more };
		int[] shows = { R.id.tv_product_name, R.id.tv_company, R.id.tv_name, R.id.tv_buy_line };
		String[] texts = { "进取成长基金", "示例资产管理有限公司", "王稳", "1万元起投" };
		for (int i = 0; i < 4; i++) {
			host.findViewById(buttons[i]).performClick();
			Intent open = shadowOf(host).getNextStartedActivity();
			assertEquals(ProductIntrActivity.class, classOf(open));
			assertEquals(i, open.getIntExtra(ProductIntrActivity.FRAGMENT_TYPE, -1));
			ProductIntrActivity section = Robolectric.buildActivity(ProductIntrActivity.class, open).setup().get();
			// Copied into effectively final locals so the lambda can capture them.
			int id = shows[i];
			String want = texts[i];
			waitFor(() -> text(section, id).equals(want));
		}
		// no section named: 费用收益
		ProductIntrActivity income = Robolectric.buildActivity(ProductIntrActivity.class, new Intent()).setup().get();
		waitFor(() -> text(income, R.id.tv_buy_line).equals("1万元起投"));
		// With no FRAGMENT_TYPE, the income section appears alone, and another section's company
		// view is not in its layout.
		assertEquals(null, income.findViewById(R.id.tv_company));
	}
}
