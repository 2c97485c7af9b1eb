/*
 * Exercises the bank-card screens hosted in AuthActivity and the separate add-card screen, all for
 * one logged-in account. Cards seeded on the server through MoneySeed change what the card views
 * load. Region choice goes through a popup with two wheels. pickRegion turns those wheels and
 * confirms for both forms, because the callers pass the widget ids of each form. Each step is
 * checked by its toast, its title, or the view the next fragment brings in.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.customwidget.QuickCleanEditText;
import com.talvaria.customwidget.wheelview.WheelView;
import com.talvaria.fragment.AddCardFragment;
import com.talvaria.fragment.BindBankCardFragment;
import com.talvaria.fragment.CardManageFragment;
import com.talvaria.server.MoneySeed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Add-card form, the bind-card steps with the region wheels, bound-card view, the older add-card form. */
public class BankCardTest extends AppTest {
	/**
	 * Every test here logs in with this account. The seeded cards and the verification codes read
	 * from the server belong to it.
	 */
	static final String PHONE = "13800000024";

	/**
	 * Only the fragment name is passed, so the title asserted in each test is the one the fragment
	 * sets.
	 */
	static AuthActivity auth(Class<?> fragment) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)
				.putExtra(AuthActivity.EXTRA_TARGET_FRAGMENT_NAME, fragment.getName());
		return Robolectric.buildActivity(AuthActivity.class, i).setup().get();
	}

	static QuickCleanEditText field(AuthActivity a, int id) {
		return (QuickCleanEditText) a.findViewById(id);
	}

	/** Turns the popup's wheels to a province and city and confirms. */
	static void pickRegion(int province, int city, int provinceWheel, int cityWheel, int confirm) {
		// Takes the most recent popup window the application has shown. Both region popups are
		// read the same way; only their widget ids differ.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View v = popup.getContentView();
		((WheelView) v.findViewById(provinceWheel)).setCurrentItem(province);
		((WheelView) v.findViewById(cityWheel)).setCurrentItem(city);
		v.findViewById(confirm).performClick();
		// The confirm button must also dismiss the popup.
		assertFalse(popup.isShowing());
	}

	@Test
	public void addCardFormChecksThenOpensUnionpay() throws Exception {
		logIn(PHONE, "Abcd#1234");
		AddCardActivity a = Robolectric.buildActivity(AddCardActivity.class).setup().get();
		assertEquals("绑定银行卡", text(a, R.id.tv_title));
		// The checks run in order: card number, then completeness, then the ID number. Each case
		// below fails one of them: a four-digit number, then a missing name and ID, then an ID the
		// form rejects.
		type(a, R.id.et_bank_card_num, "6222");
		a.findViewById(R.id.tv_bind).performClick();
		assertEquals("银行卡号有误，请重新输入", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_bank_card_num, "6222020200112233445");
		a.findViewById(R.id.tv_bind).performClick();
		assertEquals("请输入完整数据!", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_cardholder_name, "张三");
		type(a, R.id.et_cardholder_IDnum, "110105194912310021");
		a.findViewById(R.id.tv_bind).performClick();
		assertEquals("身份证号码不对", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_cardholder_IDnum, "11010519491231002x");
		a.findViewById(R.id.tv_bind).performClick();
		Intent union = shadowOf(a).getNextStartedActivity();
		assertEquals(UnionpayActivity.class, classOf(union));
		// The ID was typed ending in a lowercase x and reaches UnionpayActivity upper-cased.
		assertEquals("11010519491231002X", union.getStringExtra("user_id_card"));
		assertEquals("6222020200112233445", union.getStringExtra("user_bank_id"));
	}

	@Test
	public void bindCardStepsEndDeclined() throws Exception {
		logIn(PHONE, "Abcd#1234");
		AuthActivity a = auth(BindBankCardFragment.class);
		assertEquals("绑定银行卡", text(a, R.id.tv_title));
		// The name field is filled with the account's phone number; its first child is a TextView
		// holding the label.
		assertEquals(PHONE, field(a, R.id.nameQuickCleanEditText).getText().toString());
		assertEquals("真实姓名", ((TextView) field(a, R.id.nameQuickCleanEditText).getChildAt(0)).getText().toString());
		field(a, R.id.bindCardNumberQuickCleanEditText).setText("6299990000111122");
		View next = a.findViewById(R.id.nextButton);
		// With the card number filled in but no region, next stays disabled.
		assertFalse(next.isEnabled());
		a.findViewById(R.id.regionLayout).performClick();
		pickRegion(18, 2, R.id.place_province_wheel, R.id.place_city_wheel, R.id.place_confirm_btn);
		// Wheel positions 18 and 2 give the region text asserted here. Picking the region enables
		// next.
		assertEquals("广东省深圳市", field(a, R.id.regionQuickCleanEditText).getText().toString());
		assertTrue(next.isEnabled());
		next.performClick();
		// The server refuses this card number. The card number below passes, and the recharge page
		// opens with the bank named.
		waitFor(() -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
		field(a, R.id.bindCardNumberQuickCleanEditText).setText("6222020200112233445");
		next.performClick();
		waitFor(() -> a.findViewById(R.id.bankNameEditText) != null);
		// The new view appears before the fragment transaction is done, so the looper is idled
		// before the title is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("充值", text(a, R.id.tv_title));
		assertEquals("中国工商银行", field(a, R.id.bankNameEditText).getText().toString());
		field(a, R.id.cardNumberEditText).setText("6222");
		a.findViewById(R.id.confirmButton).performClick();
		assertEquals("银行卡号有误，请重新输入", ShadowToast.getTextOfLatestToast());
		field(a, R.id.cardNumberEditText).setText("6222020200112233445");
		a.findViewById(R.id.confirmButton).performClick();
		waitFor(() -> a.findViewById(R.id.phone_input) != null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("身份验证", text(a, R.id.tv_title));
		// The phone number is masked to its first three and last four digits: 13800000024 is shown
		// as 138****0024.
		assertEquals("验证码已发送至手机138****0024，请输入短信中的验证码", text(a, R.id.tip_text));
		a.findViewById(R.id.next_step).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// Picks a code that cannot equal the one the server sent: 111111 when the sent code is
		// 000000, otherwise 000000.
		field(a, R.id.phone_input).setText("000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
		a.findViewById(R.id.next_step).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		field(a, R.id.phone_input).setText(server.lastCode(PHONE));
		a.findViewById(R.id.next_step).performClick();
		waitFor(() -> "绑卡未成功".equals(ShadowToast.getTextOfLatestToast()));
		// The left button goes back one step, to the page with the bank name.
		a.findViewById(R.id.left_step).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.findViewById(R.id.bankNameEditText) != null);
	}

	@Test
	public void boundCardView() throws Exception {
		logIn(PHONE, "Abcd#1234");
		AuthActivity none = auth(CardManageFragment.class);
		waitFor(() -> none.findViewById(R.id.create_plan_layout).getVisibility() == View.VISIBLE);
		// With no card bound, the create-plan layout shows and the card row stays hidden.
		assertEquals(View.GONE, none.findViewById(R.id.rl_jijin_kind).getVisibility());
		none.findViewById(R.id.add_card_bt).performClick();
		Intent add = shadowOf(none).getNextStartedActivity();
		assertEquals(BindBankCardFragment.class.getName(), add.getStringExtra(AuthActivity.EXTRA_TARGET_FRAGMENT_NAME));
		// A card seeded on the server appears only on a new screen, so a second AuthActivity is
		// built after the seed.
		MoneySeed.card(server, PHONE, "6222020200112233445");
		AuthActivity a = auth(CardManageFragment.class);
		waitFor(() -> a.findViewById(R.id.rl_jijin_kind).getVisibility() == View.VISIBLE);
		assertEquals("中国工商银行", text(a, R.id.tv_kind));
		assertEquals("借记卡", text(a, R.id.tv_name));
		// The bound card shows its first and last four digits: 6222020200112233445 becomes
		// 6222****3445.
		assertEquals("6222****3445", text(a, R.id.tv_description));
	}

	@Test
	public void olderAddCardFormSendsCodeThenIsDeclined() throws Exception {
		logIn(PHONE, "Abcd#1234");
		MoneySeed.card(server, PHONE, "6227000000111122");
		AuthActivity a = auth(AddCardFragment.class);
		// The seeded card's bank and card type fill this field before anything is typed.
		waitFor(() -> text(a, R.id.card_type).equals("中国建设银行 借记卡"));
		type(a, R.id.et_card_number, "6222020200112233445");
		a.findViewById(R.id.tv_get_code).performClick();
		assertEquals("请选择开户地区", ShadowToast.getTextOfLatestToast());
		// Focus moves from the card-number field to the captcha field. The form then looks up the
		// typed number, and the field changes to the bank of the new card.
		a.findViewById(R.id.et_card_number).requestFocus();
		a.findViewById(R.id.et_captcha).requestFocus();
		waitFor(() -> text(a, R.id.card_type).equals("中国工商银行"));
		a.findViewById(R.id.regionLayout).performClick();
		pickRegion(18, 2, R.id.wheelview_pop_video_plat, R.id.wheelview_pop_video_quality, R.id.confirm_btn);
		a.findViewById(R.id.tv_get_code).performClick();
		// Once the code request goes out, the button is disabled; the test then waits for the
		// server to record the code.
		assertFalse(a.findViewById(R.id.tv_get_code).isEnabled());
		waitFor(() -> server.lastCode(PHONE) != null);
		type(a, R.id.ammount, "张三");
		type(a, R.id.et_captcha, server.lastCode(PHONE));
		// Next is pressed only after the captcha field has received a tag.
		waitFor(() -> a.findViewById(R.id.et_captcha).getTag() != null);
		a.findViewById(R.id.btn_next).performClick();
		waitFor(() -> "绑卡未成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}
}
