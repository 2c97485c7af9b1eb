/*
 * Drives the product detail screen in Robolectric for product 101, opening it on one tab at a time
 * for a freshly logged-in user and checking the text each tab binds once its data has loaded. The
 * fee test also works the reward toggle and the example link, checking visibility and the toggle's
 * highlight colour.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Product fee tab, product account-info tab. */
public class ProductTabsTest extends AppTest {

	/**
	 * Sets the app-wide current product to 101 before the intent carries the same id, then runs
	 * the full setup so the chosen tab is created and resumed. The type picks the tab: these tests
	 * use 3 for fees and 1 for account info.
	 */
	static Activity tab(int type) {
		TalvaRia.getInstance().setCurrentPID(101);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductIntrActivity.class)
				.putExtra("product_id", 101).putExtra(ProductIntrActivity.FRAGMENT_TYPE, type);
		return Robolectric.buildActivity(ProductIntrActivity.class, i).setup().get();
	}

	@Test
	public void feeTabTogglesSections() throws Exception {
		logIn("13800000025", "Abcd#1234");
		Activity a = tab(3);
		// Fee data arrives asynchronously, so the test waits on the first field before reading the
		// others; reading earlier would see unbound views.
		waitFor(() -> text(a, R.id.tv_buy_line).equals("1万元起投"));
		assertEquals("1.0%", text(a, R.id.tv_buy_fee));
		assertEquals("0.5%", text(a, R.id.tv_advisor_fee));
		assertEquals("超额收益的20%", text(a, R.id.tv_reward));
		View reward = a.findViewById(R.id.tv_reward);
		TextView button = (TextView) a.findViewById(R.id.tv_reward_btn);
		// The reward text starts hidden and each click on its button flips it. While it is shown,
		// the button text is yellow.
		assertEquals(View.GONE, reward.getVisibility());
		button.performClick();
		assertEquals(View.VISIBLE, reward.getVisibility());
		assertEquals(a.getResources().getColor(R.color.button_text_yellow), button.getCurrentTextColor());
		button.performClick();
		assertEquals(View.GONE, reward.getVisibility());
		a.findViewById(R.id.tv_example).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_example_form).getVisibility());
	}

	@Test
	public void accountInfoTab() throws Exception {
		logIn("13800000026", "Abcd#1234");
		Activity a = tab(1);
		waitFor(() -> text(a, R.id.tv_company).equals("示例资产管理有限公司"));
		// Only the account number's leading digits are checked.
		assertEquals(true, text(a, R.id.tv_account_num).startsWith("6222"));
	}
}
