/*
 * Robolectric tests for the product lists reached from the discovery tab, the strategy ranking,
 * the risk-level and followed lists, the favourites tab, the collection screen and the product
 * pop-up menu. A product's follow state is changed only through CustomPopupMenu's collect button,
 * which the follow helper wraps and which reports its result through TalvaRia's fav flag. The
 * lists keep their rows in static uiList fields, so each test waits on those fields and destroys
 * one screen before it builds another of the same class. Clicks that open a product go through the
 * verification gate and the network check, which MainTabsTest switches.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.fragment.CollectFragment;
import com.talvaria.fragment.CommenProductListFragment;
import com.talvaria.fragment.MyTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The 发现 tab, strategy ranking, risk-level and followed lists, favourites, collection and the product menu. */
public class ProductListsTest extends AppTest {

	/**
	 * Runs the tasks waiting on the main looper, so that work a click posted has finished before
	 * the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Logs in, opens the main tabs and switches to the discovery tab, then idles and drains so
	 * that the tests start with nothing pending.
	 */
	private NBPageActivity discovery(String phone) throws Exception {
		logIn(phone, "Abcd#1234");
		NBPageActivity a = Robolectric.buildActivity(NBPageActivity.class).setup().get();
		a.findViewById(R.id.ll_discovery).performClick();
		idle();
		drainStarted();
		return a;
	}

	/** Follows (or unfollows) a product through the product menu, as its user would. */
	private void follow(int pid, boolean yes) throws Exception {
		// The flag is first set to the opposite of the wanted state, so the waitFor below passes
		// only once the collect response has set it to yes.
		TalvaRia.getInstance().setMyFavFlag(!yes);
		CustomPopupMenu menu = Robolectric.buildActivity(CustomPopupMenu.class,
				new Intent().putExtra("product_id", pid)).setup().get();
		menu.findViewById(R.id.btn_collect).performClick();
		waitFor(() -> TalvaRia.getInstance().getMyFavFlag() == yes);
	}

	@Test
	public void strategyTypesRiskLevelsAndQuestionnaire() throws Exception {
		NBPageActivity a = discovery("13800000021");
		// Fragment 2 of the main tabs is the discovery page, which holds the grid of eight
		// strategy types.
		View page = a.fragments.get(2).getView();
		GridView grid = (GridView) page.findViewById(R.id.gridview);
		assertEquals(8, grid.getAdapter().getCount());
		// The first click hits the verification gate, then a verified user who is offline gets the
		// network toast and nothing opens.
		grid.performItemClick(null, 0, 0);
		assertEquals(DetailConfirmDialog.class, classOf(shadowOf(a).getNextStartedActivity()));
		MainTabsTest.verified(this, true);
		MainTabsTest.offline(true);
		grid.performItemClick(null, 0, 0);
		assertEquals("网络连接不可用，请检查网络", ShadowToast.getTextOfLatestToast());
		MainTabsTest.offline(false);
		// Position 5 opens type 6, "债券策略", so a strategy's type number is its grid position plus
		// one.
		grid.performItemClick(null, 5, 5);
		Intent market = shadowOf(a).getNextStartedActivity();
		assertEquals(MarketStrategyActivity.class, classOf(market));
		assertEquals(6, market.getIntExtra("type", 0));
		assertEquals("债券策略", market.getStringExtra("EXTRA_MARKET_PRODUCT_TYPE_STR"));
		// the risk labels, no gate
		page.findViewById(R.id.tv_type_prudent).performClick();
		Intent level = shadowOf(a).getNextStartedActivity();
		assertEquals(CommenProductListActivity.class, classOf(level));
		// The prudent label opens the common list with status_type 3 and passes its own text as
		// the list's title.
		assertEquals(3, level.getIntExtra("status_type", 0));
		assertEquals("commen_list", level.getStringExtra("list_type"));
		assertEquals(text(page, R.id.tv_type_prudent), level.getStringExtra("financing_products_type"));
		// the questionnaire, then its result once answered
		page.findViewById(R.id.tv_question).performClick();
		assertEquals(QuestionActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
		// Once these preferences record the questionnaire as answered, the same label opens the
		// result screen and passes on the stored randomNum, 3.
		a.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putBoolean("QuestionStatus", true).putInt("randomNum", 3).commit();
		page.findViewById(R.id.tv_question).performClick();
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals(QuestionResultActivity.class, classOf(result));
		assertEquals(3, result.getIntExtra("randomNum", 0));
	}

	@Test
	public void strategyRankingAndReserving() throws Exception {
		logIn("13800000022", "Abcd#1234");
		org.robolectric.android.controller.ActivityController<MarketStrategyActivity> c = Robolectric.buildActivity(
				MarketStrategyActivity.class, new Intent().putExtra("type", 1).putExtra("EXTRA_MARKET_PRODUCT_TYPE_STR", "股票策略")).setup();
		MarketStrategyActivity a = c.get();
		// Type 1 has three products, and the date line shows today in yyyy-MM-dd.
		waitFor(() -> MarketStrategyActivity.uiList.size() == 3);
		assertEquals("股票策略", MainTabsTest.title(a));
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(a, R.id.tv_date));
		ListView lv = (ListView) a.findViewById(R.id.lv);
		// highest rate first: 新手专享 8.1, 进取成长基金 6.3, 稳盈一号 4.5
		View top = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
		assertEquals("1", text(top, R.id.tv_num));
		assertEquals("新手专享", text(top, R.id.tv_title));
		assertEquals("8.1%", text(top, R.id.ratio));
		assertEquals("王稳", text(top, R.id.tv_investor));
		View second = lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, null, lv);
		assertEquals("进取成长基金", text(second, R.id.tv_title));
		// nothing reserved yet, so either row opens a reservation
		second.findViewById(R.id.rl_order).performClick();
		assertEquals(104, shadowOf(a).getNextStartedActivity().getIntExtra("product_id", 0));
		top.findViewById(R.id.rl_order).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfirmDialog.class, classOf(order));
		assertEquals(107, order.getIntExtra("product_id", 0));
		assertEquals(1, order.getIntExtra("product_type", 0));
		// The dialog is built from the order intent with an amount of 100, and sending it finishes
		// the dialog once the reservation is made.
		ConfirmDialog reserve = Robolectric.buildActivity(ConfirmDialog.class, order.putExtra("pMoney", 100)).setup().get();
		reserve.findViewById(R.id.btn_send).performClick();
		waitFor(reserve::isFinishing);
		// a pull replaces the rows: the one just reserved says so
		Object before = MarketStrategyActivity.uiList.get(0);
		a.onRefresh();
		waitFor(() -> MarketStrategyActivity.uiList.get(0) != before);
		assertEquals(3, MarketStrategyActivity.uiList.size());
		// The top row, the product just reserved, now shows a toast instead of opening the dialog.
		lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.rl_order).performClick();
		assertEquals("该产品您已经预约", ShadowToast.getTextOfLatestToast());
		// a type no product has: the empty view
		c.pause().stop().destroy();
		MarketStrategyActivity none = Robolectric.buildActivity(MarketStrategyActivity.class, new Intent()
				.putExtra("type", 8).putExtra("EXTRA_MARKET_PRODUCT_TYPE_STR", "复合策略")).setup().get();
		waitFor(() -> none.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, none.findViewById(R.id.loading_layout).getVisibility());
	}

	@Test
	public void riskLevelAndFollowedLists() throws Exception {
		logIn("13800000023", "Abcd#1234");
		org.robolectric.android.controller.ActivityController<CommenProductListActivity> c = Robolectric.buildActivity(CommenProductListActivity.class,
				new Intent().putExtra("list_type", "commen_list").putExtra("status_type", 1).putExtra("financing_products_type", "激进型")).setup();
		CommenProductListActivity level = c.get();
		// level 1 products: 稳盈一号 and 进取成长基金
		waitFor(() -> CommenProductListActivity.uiList.size() == 2);
		assertEquals("激进型", MainTabsTest.title(level));
		assertEquals("进取成长基金", CommenProductListActivity.uiList.get(1).getPName());
		ListView lv = (ListView) level.findViewById(R.id.lv);
		// Position 2 opens product 104, uiList index 1, so positions run one ahead of indexes, and
		// the click also sets the current product id.
		lv.performItemClick(null, 2, 2);
		assertEquals(DetailConfirmDialog.class, classOf(shadowOf(level).getNextStartedActivity()));
		MainTabsTest.verified(this, true);
		lv.performItemClick(null, 2, 2);
		Intent detail = shadowOf(level).getNextStartedActivity();
		assertEquals(DetailActivity.class, classOf(detail));
		assertEquals(104, detail.getIntExtra("product_id", 0));
		assertEquals(104, TalvaRia.getInstance().getCurrentPID());
		// unfollowed from its detail, it stays in its risk level's list
		follow(104, true);
		follow(104, false);
		c.pause().resume();
		assertEquals(2, CommenProductListActivity.uiList.size());
		assertFalse(TalvaRia.getInstance().getValue());
		// An empty next page leaves the two rows in place.
		level.onLoadMore();
		Thread.sleep(300);
		idle();
		assertEquals(2, CommenProductListActivity.uiList.size());
		// followed: nothing yet, then what the menu followed
		c.pause().stop().destroy();
		CommenProductListActivity none = Robolectric.buildActivity(CommenProductListActivity.class, new Intent()
				.putExtra("list_type", "followed_list").putExtra("financing_products_type", "关注")).setup().get();
		waitFor(() -> none.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
		// The list is cleared so that the waitFor below counts only rows from the new
		// followed-list load.
		CommenProductListActivity.uiList.clear();
		follow(103, true);
		follow(106, true);
		c = Robolectric.buildActivity(CommenProductListActivity.class, new Intent()
				.putExtra("list_type", "followed_list").putExtra("financing_products_type", "关注")).setup();
		waitFor(() -> CommenProductListActivity.uiList.size() == 2);
		assertEquals("安心宝", CommenProductListActivity.uiList.get(0).getPName());
		assertEquals("蓝筹精选", CommenProductListActivity.uiList.get(1).getPName());
		// a product unfollowed from its detail leaves the list on return; followed again, it stays
		lv = (ListView) c.get().findViewById(R.id.lv);
		// Position 2 opens 蓝筹精选 (106); unfollowing and following it again before the resume keeps
		// both rows.
		lv.performItemClick(null, 2, 2);
		follow(106, false);
		follow(106, true);
		c.pause().resume();
		assertEquals(2, CommenProductListActivity.uiList.size());
		// Position 1 opens 安心宝 (103), and unfollowing it drops that row on resume, leaving only
		// 蓝筹精选.
		lv.performItemClick(null, 1, 1);
		follow(103, false);
		c.pause().resume();
		assertEquals(1, CommenProductListActivity.uiList.size());
		assertEquals("蓝筹精选", CommenProductListActivity.uiList.get(0).getPName());
	}

	@Test
	public void favouritesTabAndCollectionScreen() throws Exception {
		logIn("13800000024", "Abcd#1234");
		// The user is verified up front, so only the network check stands between a row click and
		// the detail screen.
		MainTabsTest.verified(this, true);
		follow(105, true);
		follow(101, true);
		NBPageActivity a = Robolectric.buildActivity(NBPageActivity.class).setup().get();
		a.findViewById(R.id.ll_my).performClick();
		idle();
		MyTabFragment my = (MyTabFragment) a.getSupportFragmentManager().findFragmentByTag("fragment");
		// Page 3 of the My tab's pager is the favourites list, which is found among the child
		// fragments by its type.
		my.getViewPager().setCurrentItem(3);
		idle();
		CommenProductListFragment fav = null;
		for (Fragment f : my.getChildFragmentManager().getFragments()) {
			if (f instanceof CommenProductListFragment) fav = (CommenProductListFragment) f;
		}
		// Two followed products, 105 and 101, load, with 稳盈一号 first.
		waitFor(() -> CommenProductListFragment.uiList.size() == 2);
		assertEquals("稳盈一号", CommenProductListFragment.uiList.get(0).getPName());
		ListView lv = (ListView) fav.getView().findViewById(R.id.lv);
		drainStarted();
		MainTabsTest.offline(true);
		// Offline, the row click shows the network toast and nothing opens.
		lv.performItemClick(null, 3, 3);
		assertEquals("网络连接不可用，请检查网络", ShadowToast.getTextOfLatestToast());
		MainTabsTest.offline(false);
		// the spacer above the first row opens nothing
		lv.performItemClick(null, 1, 1);
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		// Position 3 opens product 105, so in this list positions run two ahead of uiList indexes:
		// the header plus the spacer row.
		lv.performItemClick(null, 3, 3);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class, classOf(detail));
		assertEquals(105, detail.getIntExtra("product_id", 0));
		// 我的收藏 from the trends screen
		follow(101, false);
		MyTrendsActivity trends = Robolectric.buildActivity(MyTrendsActivity.class).setup().get();
		trends.findViewById(R.id.tv_collection).performClick();
		Intent single = shadowOf(trends).getNextStartedActivity();
		// The intent from the trends screen is used to build the single-fragment host, whose
		// container holds the collection fragment.
		SingleFragmentActivity s = Robolectric.buildActivity(SingleFragmentActivity.class, single).setup().get();
		CollectFragment collect = (CollectFragment) s.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		ListView rows = (ListView) collect.getView().findViewById(R.id.xlistview);
		// The adapter count covers the header and footer views as well as the rows, so this waits
		// for exactly one product row.
		waitFor(() -> rows.getAdapter().getCount() == 1 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		assertEquals(s.getString(R.string.my_collection_title), MainTabsTest.title(s));
		rows.performItemClick(null, 1, 1);
		Intent open = shadowOf(s).getNextStartedActivity();
		assertEquals(DetailActivity.class, classOf(open));
		assertEquals(105, open.getIntExtra("product_id", 0));
	}

	@Test
	public void productMenu() throws Exception {
		logIn("13800000025", "Abcd#1234");
		// Both singleton flags are cleared, so the menu starts un-liked and unfollowed, with the
		// "收藏" label and no like count.
		TalvaRia.getInstance().setMyThumbsUpStatus(false);
		TalvaRia.getInstance().setMyFavFlag(false);
		CustomPopupMenu menu = Robolectric.buildActivity(CustomPopupMenu.class, new Intent().putExtra("product_id", 102)).setup().get();
		assertEquals("收藏", text(menu, R.id.tv_collect));
		assertEquals(View.GONE, menu.findViewById(R.id.praise_num).getVisibility());
		// The like click closes the menu at once, while the response arrives later, sets the flag
		// and shows the count.
		menu.findViewById(R.id.btn_love).performClick();
		assertTrue(menu.isFinishing());
		waitFor(() -> TalvaRia.getInstance().getMyThumbsUpStatus());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.praise_num).getVisibility());
		// A new menu for the same product shows the count straight away, and a second like click
		// clears the flag.
		CustomPopupMenu again = Robolectric.buildActivity(CustomPopupMenu.class, new Intent().putExtra("product_id", 102)).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.praise_num).getVisibility());
		again.findViewById(R.id.btn_love).performClick();
		waitFor(() -> !TalvaRia.getInstance().getMyThumbsUpStatus());
		follow(102, true);
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		CustomPopupMenu followed = Robolectric.buildActivity(CustomPopupMenu.class, new Intent().putExtra("product_id", 102)).setup().get();
		// Once 102 is followed, a new menu offers "取消收藏", and clicking it unfollows the product.
		assertEquals("取消收藏", text(followed, R.id.tv_collect));
		followed.findViewById(R.id.btn_collect).performClick();
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// a product the server does not have
		CustomPopupMenu wrong = Robolectric.buildActivity(CustomPopupMenu.class, new Intent().putExtra("product_id", 999)).setup().get();
		wrong.findViewById(R.id.btn_love).performClick();
		waitFor(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));
		wrong = Robolectric.buildActivity(CustomPopupMenu.class, new Intent().putExtra("product_id", 999)).setup().get();
		wrong.findViewById(R.id.btn_collect).performClick();
		waitFor(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
		// comment only after buying; share; fine print
		CustomPopupMenu m = Robolectric.buildActivity(CustomPopupMenu.class, new Intent().putExtra("product_id", 102)).setup().get();
		// Without canComment the comment button only shows a toast, and with canComment set to 1
		// it opens the comment screen for the product.
		m.findViewById(R.id.btn_comment).performClick();
		assertEquals("购买该产品之后您才能评论", ShadowToast.getTextOfLatestToast());
		m = Robolectric.buildActivity(CustomPopupMenu.class, new Intent().putExtra("product_id", 102).putExtra("canComment", 1)).setup().get();
		m.findViewById(R.id.btn_comment).performClick();
		Intent comment = shadowOf(m).getNextStartedActivity();
		assertEquals(MenuCommentActivity.class, classOf(comment));
		assertEquals(102, comment.getIntExtra("product_id", 0));
		m.findViewById(R.id.btn_share).performClick();
		Intent share = shadowOf(m).getNextStartedActivity();
		assertEquals(ShareDialog.class, classOf(share));
		// The -1 default shows that the share intent carries flag_share_type and that it is set to
		// 0.
		assertEquals(0, share.getIntExtra("flag_share_type", -1));
		m.findViewById(R.id.btn_detail).performClick();
		assertEquals(DetailOfDetailActivity.class, classOf(shadowOf(m).getNextStartedActivity()));
		// a touch outside closes it
		m = Robolectric.buildActivity(CustomPopupMenu.class, new Intent().putExtra("product_id", 102)).setup().get();
		m.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(m.isFinishing());
	}
}
