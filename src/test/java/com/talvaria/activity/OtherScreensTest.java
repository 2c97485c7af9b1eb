/*
 * Robolectric tests that drive several activities against the test server that the AppTest helpers
 * talk to. Each test logs an account in, builds an activity, clicks its views and then checks the
 * intent that was started or the toast that was shown. Loaded rows land asynchronously in static
 * lists such as NewUserListActivity.uiList, and flags land in the TalvaRia singleton, so waitFor
 * polls these until the load arrives. MainTabsTest.verified and MainTabsTest.offline switch the
 * verification gate and the network state that several clicks check.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.CircleMenuLayout;
import com.talvaria.protobuf.User_InfoProto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** New users, a member's products, search, the register-or-log-in prompt, the older home screen. */
public class OtherScreensTest extends AppTest {

	@Test
	public void newUsersAndAMembersProducts() throws Exception {
		// The three accounts sign in one after another, so the last one is the current user when
		// the list loads, and the list is expected to hold the other two.
		logIn("13800000041", "Abcd#1234");
		logIn("13800000042", "Abcd#1234");
		logIn("13800000043", "Abcd#1234");
		NewUserListActivity users = Robolectric.buildActivity(NewUserListActivity.class).setup().get();
		assertEquals("新用户列表", MainTabsTest.title(users));
		// uiList is static, so it can be polled from here until the asynchronous load has put both
		// rows in.
		waitFor(() -> NewUserListActivity.uiList.size() == 2);
		// the others, newest first
		assertEquals(2, ((User_InfoProto.User_Info) NewUserListActivity.uiList.get(0)).getUserId());
		ListView lv = (ListView) users.findViewById(R.id.new_user_listview);
		// Position 2 opens user "1", while uiList index 0 is user 2, so list positions run one
		// ahead of uiList indexes.
		lv.performItemClick(null, 2, 2);
		Intent member = shadowOf(users).getNextStartedActivity();
		assertEquals(AttentionActivity.class, classOf(member));
		assertEquals("1", member.getStringExtra("EXTRA_USER_ID"));
		// the next page is empty: rows stay
		users.onLoadMore();
		// The sleep lets the background request finish, and idling the main looper then runs
		// whatever it posted, so the size check sees the result of the empty page.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, NewUserListActivity.uiList.size());
		// the member's products are those they follow; here the logged-in one follows two
		TalvaRia.getInstance().setMyFavFlag(false);
		for (int pid : new int[] {103, 105}) {
			CustomPopupMenu menu = Robolectric.buildActivity(CustomPopupMenu.class, new Intent().putExtra("product_id", pid)).setup().get();
			menu.findViewById(R.id.btn_collect).performClick();
			waitFor(() -> TalvaRia.getInstance().getMyFavFlag());
			TalvaRia.getInstance().setMyFavFlag(false);
		}
		// The member intent is reused with its id swapped for "3", the logged-in account, which
		// follows the two products 103 and 105.
		Intent own = new Intent(member).putExtra("EXTRA_USER_ID", "3");
		AttentionActivity attention = Robolectric.buildActivity(AttentionActivity.class, own).setup().get();
		attention.findViewById(R.id.relative_layout).performClick();
		Intent list = shadowOf(attention).getNextStartedActivity();
		assertEquals(ReleaseProductActivity.class, classOf(list));
		ReleaseProductActivity products = Robolectric.buildActivity(ReleaseProductActivity.class, list).setup().get();
		assertEquals("产品列表", MainTabsTest.title(products));
		waitFor(() -> products.uiList.size() == 2);
		// a member the server does not know: the empty view
		ReleaseProductActivity none = Robolectric.buildActivity(ReleaseProductActivity.class, new Intent().putExtra("EXTRA_USER_ID", "99")).setup().get();
		waitFor(() -> none.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
	}

	@Test
	public void search() throws Exception {
		logIn("13800000045", "Abcd#1234");
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText input = (EditText) s.findViewById(R.id.search_user_txt);
		// An empty field shows a toast and sends no search.
		s.findViewById(R.id.search_user).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		input.setText("一号");
		// Index 2 of the compound drawables is the right-hand one, the clear icon, which appears
		// once the field has text.
		assertNotNull(input.getCompoundDrawables()[2]);
		s.findViewById(R.id.search_user).performClick();
		waitFor(() -> s.searchResults.size() == 1);
		ListView results = (ListView) s.findViewById(R.id.search_result);
		assertEquals(1, results.getAdapter().getCount());
		results.performItemClick(null, 0, 0);
		assertEquals(DetailConfirmDialog.class, classOf(shadowOf(s).getNextStartedActivity()));
		// The first click stopped at the DetailConfirmDialog gate, and marking the user verified
		// lets the same click open the detail screen.
		MainTabsTest.verified(this, true);
		results.performItemClick(null, 0, 0);
		Intent detail = shadowOf(s).getNextStartedActivity();
		assertEquals(DetailActivity.class, classOf(detail));
		assertEquals("稳盈一号", detail.getStringExtra("p_name"));
		input.setText("黄金");
		s.findViewById(R.id.search_user).performClick();
		waitFor(() -> "没有找到相关产品".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, s.searchResults.size());
		// the clear icon empties the field, and goes
		input.layout(0, 0, 400, 60);
		input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 395, 30, 0));
		assertEquals("", input.getText().toString());
		assertNull(input.getCompoundDrawables()[2]);
	}

	@Test
	public void registerOrLogInPrompt() {
		AfficheActivity a = Robolectric.buildActivity(AfficheActivity.class).setup().get();
		a.findViewById(R.id.affiche_phone_register).performClick();
		Intent phone = shadowOf(a).getNextStartedActivity();
		assertEquals(PhoneActivity.class, classOf(phone));
		assertEquals(RegistActivity.class, phone.getSerializableExtra("EXTRA_ACTIVITY_CLASS"));
		// The register button hands PhoneActivity the class to continue to, and it closes the
		// prompt as well.
		assertTrue(a.isFinishing());
		// A fresh prompt is built for each check because the previous one is already finishing.
		a = Robolectric.buildActivity(AfficheActivity.class).setup().get();
		a.findViewById(R.id.affiche_login_button).performClick();
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class, classOf(login));
		assertEquals("tag", login.getStringExtra("tag"));
		a = Robolectric.buildActivity(AfficheActivity.class).setup().get();
		// A touch on the prompt itself closes it, and the next line checks that it starts nothing.
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void olderHomeWithCircleMenu() throws Exception {
		logIn("13800000044", "Abcd#1234");
		// The controller is kept so that the screen can be paused and resumed later on.
		org.robolectric.android.controller.ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
		HomePageActivity home = c.get();
		drainStarted();
		assertEquals("精 品 推 荐", MainTabsTest.title(home));
		// The fields fill in only after the asynchronous load, so the test waits for the first one
		// to become non-empty.
		waitFor(() -> text(home, R.id.rl_table).length() > 0);
		assertEquals("4.5%", text(home, R.id.rl_table));
		assertEquals("稳盈一号", text(home, R.id.ll_chart_area_line2));
		assertEquals("稳盈一号，稳健收益", text(home, R.id.ll_table));
		assertEquals("期限3个月", text(home, R.id.rl_minus));
		assertEquals("预约", text(home, R.id.tv_text_count));
		// The first click meets the verification gate, and once the user is verified, later clicks
		// pass it.
		home.findViewById(R.id.tv_get_captcha).performClick();
		assertEquals(DetailConfirmDialog.class, classOf(shadowOf(home).getNextStartedActivity()));
		MainTabsTest.verified(this, true);
		// the gate is read again on every resume
		c.pause().resume();
		// With the network off, the buy button shows the top_rated string and opens nothing.
		MainTabsTest.offline(true);
		home.findViewById(R.id.tv_text_count).performClick();
		assertEquals(home.getString(R.string.top_rated), ShadowToast.getTextOfLatestToast());
		MainTabsTest.offline(false);
		home.findViewById(R.id.tv_get_captcha).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(DetailActivity.class, classOf(detail));
		assertEquals(101, detail.getIntExtra("product_id", 0));
		home.findViewById(R.id.tv_text_count).performClick();
		Intent buy = shadowOf(home).getNextStartedActivity();
		assertEquals(AssetActivity.class, classOf(buy));
		assertEquals(1, buy.getIntExtra("product_type", 0));
		assertEquals(101, buy.getIntExtra("product_id", 0));
		// The circle menu sits under the id et_pwd_confirm, and its children are reached by index:
		// 4 opens the followed list, 2 the investments and 3 the personal centre.
		CircleMenuLayout menu = (CircleMenuLayout) home.findViewById(R.id.et_pwd_confirm);
		menu.getChildAt(4).performClick();
		Intent followed = shadowOf(home).getNextStartedActivity();
		assertEquals(CommenProductListActivity.class, classOf(followed));
		assertEquals("followed_list", followed.getStringExtra("list_type"));
		assertEquals("关注", followed.getStringExtra("financing_products_type"));
		menu.getChildAt(2).performClick();
		assertEquals(InvestmentActivity.class, classOf(shadowOf(home).getNextStartedActivity()));
		menu.getChildAt(3).performClick();
		assertEquals(PersonalCenterActivity.class, classOf(shadowOf(home).getNextStartedActivity()));
		// 发现 has no screen in this version
		menu.getChildAt(0).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
