/*
 * Drives the main tab screen, NBPageActivity, under Robolectric against the test server held by
 * the AppTest base, and asserts what each tab shows and which screen each click starts. Most tests
 * begin with tabs(), which logs in one fixed account, runs the activity through setup and calls
 * drainStarted, so the started-intent checks that follow see what the test's own clicks opened.
 * Server answers arrive asynchronously, so the test waits on them with waitFor. Fragment switches
 * are committed by idling the main looper before the title is read. verified and offline change
 * shared state that later clicks in the same test read: the user_info preferences and the static
 * network field.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.fragment.HomePageFragment;
import com.talvaria.fragment.MyTabFragment;
import com.talvaria.fragment.NBPageFragment;
import com.talvaria.framwork.httprequestif.GetSuggestedProductsIF;
import com.talvaria.server.MoneySeed;
import com.talvaria.util.NetWorkStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main tabs, landing on a tab, leaving with Back, the banner, the suggestions and the 精选 list. */
public class MainTabsTest extends AppTest {

	/** Signs a user up and logs in; verified users pass the real-name and investor gate. */
	static void verified(AppTest test, boolean yes) {
		// Puts 1 into both user_realNameStatus and user_investorStatus when yes, and 0 when not,
		// so one call moves the user past both gates or back before them. commit() writes
		// synchronously, so the very next click already reads the new values.
		RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
				.putInt("user_realNameStatus", yes ? 1 : 0).putInt("user_investorStatus", yes ? 1 : 0).commit();
	}

	/** Takes the network away, or gives back the one taken. */
	static void offline(boolean off) {
		// Saves the active NetworkInfo before clearing it, so offline(false) can put the same
		// object back. An offline(false) with no earlier offline(true) installs whatever the field
		// holds, which is null at first, and so leaves the device offline.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the off call saves. A second offline(true) in a row would save null and lose the
		// real network.
		if (off) network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(off ? null : network);
	}

	/**
	 * Static, so the saved network outlives a single test in the same JVM; only offline(true)
	 * writes it.
	 */
	private static android.net.NetworkInfo network;

	/**
	 * Each tab sets its own header title, so this text tells which tab is showing;
	 * NewUserProductTest uses it too.
	 */
	static String title(android.app.Activity a) {
		return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
	}

	/**
	 * Logs in 13800000011 before building, so the activity starts signed in; drainStarted comes
	 * after setup so the test's own clicks are what the started-intent checks look at.
	 */
	private NBPageActivity tabs() throws Exception {
		logIn("13800000011", "Abcd#1234");
		NBPageActivity a = Robolectric.buildActivity(NBPageActivity.class).setup().get();
		drainStarted();
		return a;
	}

	/**
	 * Index 0 of fragments is the home page fragment (cast to NBPageFragment in the banner test);
	 * its viewPager holds the suggested products and has no adapter until the first answer is
	 * applied.
	 */
	private static ViewPager suggestions(NBPageActivity a) {
		return (ViewPager) a.fragments.get(0).getView().findViewById(R.id.viewPager);
	}

	@Test
	public void tabsOpenWithTheServersProducts() throws Exception {
		NBPageActivity a = tabs();
		// The suggestions load asynchronously, so the pager has no adapter until the server's
		// answer is applied.
		waitFor(() -> suggestions(a).getAdapter() != null);
		// the four suggested products of products.json, opened at page 1
		assertEquals(4, suggestions(a).getAdapter().getCount());
		assertEquals(1, suggestions(a).getCurrentItem());
		// the same answer again: still four pages and four dots
		ViewPager pager = suggestions(a);
		// Keeps the first adapter: a second answer installs a new adapter instance, so waiting for
		// a different instance is how the test knows the refetch has landed.
		android.support.v4.view.PagerAdapter firstPages = pager.getAdapter();
		// Fires the same suggested-products request again through its singleton, outside any
		// lifecycle call of the activity.
		GetSuggestedProductsIF.getInstance(app()).GetSuggestedProducts();
		waitFor(() -> pager.getAdapter() != firstPages);
		assertEquals(4, pager.getAdapter().getCount());
		// Four dots after two answers means the dot row matches the page count instead of growing
		// with each answer.
		assertEquals(4, ((ViewGroup) a.fragments.get(0).getView().findViewById(R.id.ll_points)).getChildCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.imageview_title).getVisibility());
		// ll_suggest switches to the second tab. Idling the main looper runs the fragment
		// transaction before the title and hidden state are read.
		a.findViewById(R.id.ll_suggest).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("精选", title(a));
		// The home fragment is hidden, not removed, and the suggested flag in the TalvaRia
		// singleton drops to false while another tab shows.
		assertTrue(a.fragments.get(0).isHidden());
		assertFalse(TalvaRia.getInstance().getIsSugestedFlag());
		// uiList is static on HomePageFragment, so it is read directly; it holds seven products
		// once the list answer arrives.
		waitFor(() -> HomePageFragment.uiList.size() == 7);
		ListView lv = (ListView) a.fragments.get(1).getView().findViewById(R.id.lv);
		assertEquals("稳盈一号", HomePageFragment.uiList.get(0).getPName());
		assertEquals("新手专享", HomePageFragment.uiList.get(6).getPName());
		// A ListView count includes its header and footer views, so the seven product rows plus
		// two such views give 7 + 2 = 9.
		assertEquals(7 + 2, lv.getCount());
		a.findViewById(R.id.ll_discovery).performClick();
		assertEquals("发现", title(a));
		a.findViewById(R.id.ll_my).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("我的", title(a));
		// Index 3 of fragments is the My tab's fragment.
		assertTrue(a.fragments.get(3).isVisible());
		// the current tab again: nothing changes
		a.findViewById(R.id.ll_my).performClick();
		assertEquals("我的", title(a));
		// Back on the home tab, the title text view is GONE, the suggested flag is true again and
		// the My fragment is hidden rather than destroyed.
		a.findViewById(R.id.ll_main).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, a.findViewById(R.id.tv_title).getVisibility());
		assertTrue(TalvaRia.getInstance().getIsSugestedFlag());
		assertTrue(a.fragments.get(3).isHidden());
		// a single suggested product: one page, its dot lit
		for (int id : new int[] {102, 104, 107}) MoneySeed.suggest(server, id, false);
		NBPageActivity one = Robolectric.buildActivity(NBPageActivity.class).setup().get();
		waitFor(() -> suggestions(one).getAdapter() != null);
		assertEquals(1, suggestions(one).getAdapter().getCount());
		View dot = ((ViewGroup) one.fragments.get(0).getView().findViewById(R.id.ll_points)).getChildAt(0);
		// The only dot carries the selected drawable; the check reads the resource id the
		// background drawable was created from.
		assertEquals(R.drawable.dot_sel, shadowOf(dot.getBackground()).getCreatedFromResId());
	}

	@Test
	public void landsOnTheTabAnotherScreenAsksFor() throws Exception {
		logIn("13800000012", "Abcd#1234");
		// Keeps the controller so the test can pause and resume the same activity; the landing
		// flags in TalvaRia are read on resume.
		ActivityController<NBPageActivity> c = Robolectric.buildActivity(NBPageActivity.class).setup();
		NBPageActivity a = c.get();
		// Both flags are set at once, so the resume below has to choose between them.
		TalvaRia.getInstance().setStartInvestFlag(true);
		TalvaRia.getInstance().setStartMyPageFlag(true);
		// pause().resume() runs onResume again, where the flags are used up; idling commits the
		// tab switch that results.
		c.pause().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// investing comes first, and only its flag is used up
		assertEquals("精选", title(a));
		assertFalse(TalvaRia.getInstance().getStartInvestFlag());
		assertTrue(TalvaRia.getInstance().getStartMyPageFlag());
		// The setting flag, together with the My page flag still pending, sends the next resume to
		// the My tab with its inner pager on page 2, and clears both flags.
		TalvaRia.getInstance().setStartSettingFlag(true);
		c.pause().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("我的", title(a));
		assertTrue(a.fragments.get(3).isVisible());
		// The My tab's fragment is found by the tag "fragment", which gives access to its inner
		// ViewPager.
		MyTabFragment my = (MyTabFragment) a.getSupportFragmentManager().findFragmentByTag("fragment");
		assertEquals(2, my.getViewPager().getCurrentItem());
		assertFalse(TalvaRia.getInstance().getStartMyPageFlag());
		assertFalse(TalvaRia.getInstance().getStartSettingFlag());
		// nothing asked: the tab stays
		c.pause().resume();
		assertEquals("我的", title(a));
		// turned: the tab stays, over a single home page
		c.recreate();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("我的", title(c.get()));
		// Counts NBPageFragment instances in the recreated manager: exactly one means the restored
		// home page was reused and not joined by a second one.
		int homes = 0;
		for (Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f instanceof NBPageFragment) homes++;
		assertEquals(1, homes);
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		NBPageActivity a = tabs();
		// Back does not finish the activity. It starts ExitDialog for a result, and the test
		// captures that request with its intent so the answer can be routed back.
		a.onBackPressed();
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(ExitDialog.class, classOf(asked.intent));
		ExitDialog no = Robolectric.buildActivity(ExitDialog.class, asked.intent).setup().get();
		// Cancel finishes the dialog. receiveResult matches the request by its intent, and
		// delivering the dialog's result code that way leaves the main activity running.
		no.findViewById(R.id.cancel_button).performClick();
		assertTrue(no.isFinishing());
		shadowOf(a).receiveResult(asked.intent, shadowOf(no).getResultCode(), null);
		assertFalse(a.isFinishing());
		ExitDialog yes = Robolectric.buildActivity(ExitDialog.class, asked.intent).setup().get();
		yes.findViewById(R.id.confirm_button).performClick();
		// Confirm sets result code 1, which makes the main activity finish once it receives it.
		assertEquals(1, shadowOf(yes).getResultCode());
		shadowOf(a).receiveResult(asked.intent, shadowOf(yes).getResultCode(), null);
		assertTrue(a.isFinishing());
	}

	@Test
	public void bannerTurnsByItselfPausesOnTouchAndOpensItsPage() throws Exception {
		NBPageActivity a = tabs();
		NBPageFragment nb = (NBPageFragment) a.fragments.get(0);
		Gallery banner = nb.images_ga;
		// The banner starts at item 0 and turns by itself; waiting for item 1 shows that the
		// auto-turn runs.
		assertEquals(0, banner.getSelectedItemPosition());
		waitFor(() -> banner.getSelectedItemPosition() == 1);
		View dots = nb.getView().findViewById(R.id.ll_banner_points);
		// The dot under the banner's current item, index 1, carries the selected drawable.
		assertEquals(R.drawable.dot_sel, shadowOf(((android.view.ViewGroup) dots).getChildAt(1).getBackground()).getCreatedFromResId());
		android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0);
		// A touch down at (10, 10) clears timeCondition on the fragment's timer task, which stops
		// the turning.
		banner.dispatchTouchEvent(down);
		assertFalse(nb.timeTaks.timeCondition);
		// the watcher thread lets it go on within 1.5 s
		waitFor(() -> nb.timeTaks.timeCondition);
		// Item clicks open DarkViewActivity with the item's link in extra_url_str; positions 4 and
		// 6 give two different links.
		banner.performItemClick(null, 4, 4);
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(DarkViewActivity.class, classOf(page));
		assertEquals("http://www.renren.com", page.getStringExtra("extra_url_str"));
		banner.performItemClick(null, 6, 6);
		assertEquals("http://www.baidu.com", shadowOf(a).getNextStartedActivity().getStringExtra("extra_url_str"));
		// the page gone: its watcher thread ends, and an answer that comes late is dropped
		Thread watcher = ReflectionHelpers.getField(nb, "timeThread");
		// commitNow removes the fragment synchronously, so its teardown has run before the wait
		// starts.
		a.getSupportFragmentManager().beginTransaction().remove(nb).commitNow();
		waitFor(() -> !watcher.isAlive());
		// Takes the listener the request singleton still holds and feeds it ERROR with null data
		// after the fragment is gone; the test passes only if that call throws nothing.
		GetSuggestedProductsIF.GetSuggestedProductsRequestListener late = ReflectionHelpers.getField(GetSuggestedProductsIF.getInstance(app()), "requestListener");
		late.onFinish(NetWorkStatus.ERROR, null);
	}

	@Test
	public void suggestionCardsReserveBuyOrOpen() throws Exception {
		NBPageActivity a = tabs();
		waitFor(() -> suggestions(a).getAdapter() != null);
		// The pager's adapter is a FragmentStatePagerAdapter; getItem gives the card fragments,
		// whose views are inspected directly.
		android.support.v4.app.FragmentStatePagerAdapter pages = (android.support.v4.app.FragmentStatePagerAdapter) suggestions(a).getAdapter();
		View first = pages.getItem(0).getView(), second = pages.getItem(1).getView();
		assertEquals("稳盈一号", ((TextView) first.findViewById(R.id.title)).getText().toString());
		assertEquals("推荐理由：稳盈一号，稳健收益", ((TextView) first.findViewById(R.id.reason)).getText().toString());
		assertEquals("期限3个月", ((TextView) first.findViewById(R.id.period)).getText().toString());
		// Card 0 (product 101) offers 立即预约 and card 1 (product 102) offers 立即购买, so each product
		// sets the order button's text and target.
		assertEquals("立即预约", ((TextView) first.findViewById(R.id.tv_order)).getText().toString());
		assertEquals("立即购买", ((TextView) second.findViewById(R.id.tv_order)).getText().toString());
		// Showing the cards also stores three chart points for product 101 in the TalvaRia
		// singleton.
		assertEquals(3, TalvaRia.getInstance().getChartData(101).size());
		// the ring: 10 % of 101 sold
		assertEquals(0.1f, (float) ReflectionHelpers.getField(first.findViewById(R.id.holoCircularProgressBar), "progress"), 0.0001f);
		// not yet verified: the gate first
		first.findViewById(R.id.tv_order).performClick();
		assertEquals(DetailConfirmDialog.class, classOf(shadowOf(a).getNextStartedActivity()));
		verified(this, true);
		// Verified but offline: the click shows the network toast and starts nothing.
		offline(true);
		first.findViewById(R.id.tv_order).performClick();
		assertEquals("网络连接不可用，请检查网络", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		offline(false);
		first.findViewById(R.id.tv_order).performClick();
		Intent reserve = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfirmDialog.class, classOf(reserve));
		// Reserving opens ConfirmDialog with the id under product_id, while buying opens
		// PayActivity with it under pid; the two screens read different extra keys.
		assertEquals(101, reserve.getIntExtra("product_id", 0));
		second.findViewById(R.id.tv_order).performClick();
		Intent buy = shadowOf(a).getNextStartedActivity();
		assertEquals(PayActivity.class, classOf(buy));
		assertEquals(102, buy.getIntExtra("pid", 0));
		// A click on the card itself opens DetailActivity with the name, type 2 and order status
		// 0, and makes 102 the current product id in TalvaRia.
		second.performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class, classOf(detail));
		assertEquals("财富增长计划", detail.getStringExtra("p_name"));
		assertEquals(2, detail.getIntExtra("p_type", 0));
		assertEquals(0, detail.getIntExtra("p_OrderStatus", -1));
		assertEquals(102, TalvaRia.getInstance().getCurrentPID());
		// once 101 is reserved, its card says so
		ConfirmDialog done = Robolectric.buildActivity(ConfirmDialog.class, reserve.putExtra("pMoney", 100)).setup().get();
		done.findViewById(R.id.btn_send).performClick();
		waitFor(done::isFinishing);
		// A fresh activity fetches again, so its card reflects the reservation now held at the
		// server.
		NBPageActivity again = Robolectric.buildActivity(NBPageActivity.class).setup().get();
		waitFor(() -> suggestions(again).getAdapter() != null);
		View card = ((android.support.v4.app.FragmentStatePagerAdapter) suggestions(again).getAdapter()).getItem(0).getView();
		card.findViewById(R.id.tv_order).performClick();
		assertEquals("该产品您已经预约", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void selectedListRefreshesLoadsMoreAndOpensARow() throws Exception {
		NBPageActivity a = tabs();
		a.findViewById(R.id.ll_suggest).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		waitFor(() -> HomePageFragment.uiList.size() == 7);
		HomePageFragment list = (HomePageFragment) a.fragments.get(1);
		ListView lv = (ListView) list.getView().findViewById(R.id.lv);
		// The ListView's adapter counts the header, so position 1 is the first product row, which
		// is uiList index 0.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("稳盈一号", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(R.drawable.suggeted_icon, shadowOf(row.findViewById(R.id.type).getBackground()).getCreatedFromResId());
		// pull down replaces the rows, pull up finds nothing older
		list.onRefresh();
		waitFor(() -> HomePageFragment.uiList.size() == 7 && "稳盈一号".equals(HomePageFragment.uiList.get(0).getPName()));
		list.onLoadMore();
		// A fixed pause followed by an idle: waitFor cannot show that nothing arrived, so the test
		// gives the load-more answer time and then checks that the count has not changed.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(7, HomePageFragment.uiList.size());
		// Position 2 is the second product, 102; while the user is unverified, the click opens
		// DetailConfirmDialog.
		lv.performItemClick(null, 2, 2);
		assertEquals(DetailConfirmDialog.class, classOf(shadowOf(a).getNextStartedActivity()));
		verified(this, true);
		offline(true);
		lv.performItemClick(null, 2, 2);
		assertEquals("网络连接不可用，请检查网络", ShadowToast.getTextOfLatestToast());
		offline(false);
		// Verified and online, the row opens DetailActivity with product_id 102 and sets the
		// current product id.
		lv.performItemClick(null, 2, 2);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class, classOf(detail));
		assertEquals(102, detail.getIntExtra("product_id", 0));
		assertEquals(102, TalvaRia.getInstance().getCurrentPID());
	}
}
