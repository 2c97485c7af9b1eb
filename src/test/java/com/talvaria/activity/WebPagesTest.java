/*
 * Opens the agreement, product and promotion web pages and the activity centre under Robolectric
 * and checks the title and the URL each WebView is asked to load, read from its shadow. The
 * promotion page adds the user's token as a last path segment for some hosts, with a fixed value
 * when no one is logged in, so one test runs both logged out and after logIn. It also checks what
 * the page's WebViewClient does with links and that the back key clears the app's current-activity
 * marker.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Agreement and info pages, the promotion page, the activity centre. */
public class WebPagesTest extends AppTest {

	/**
	 * Loading may happen after setup returns, so this waits until the shadow has a loaded URL and
	 * returns the latest one; later loads in the same WebView replace what it returns.
	 */
	private static String loaded(WebView web) throws Exception {
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void agreementAndInfoPages() throws Exception {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		regist.findViewById(R.id.tv_ritist_protocol_link).performClick();
		DarkViewActivity page = Robolectric.buildActivity(DarkViewActivity.class, shadowOf(regist).getNextStartedActivity()).setup().get();
		assertEquals("用户注册协议", MainTabsTest.title(page));
		assertEquals("http://company.example/agreement/reg_app.html", loaded((WebView) page.findViewById(R.id.dark_web_view)));
		assertTrue(((WebView) page.findViewById(R.id.dark_web_view)).getSettings().getJavaScriptEnabled());
		regist.findViewById(R.id.tv_lisk_protocol_link).performClick();
		page = Robolectric.buildActivity(DarkViewActivity.class, shadowOf(regist).getNextStartedActivity()).setup().get();
		assertEquals("投资风险告知书", MainTabsTest.title(page));
		assertEquals("http://company.example/agreement/buy_app2.html", loaded((WebView) page.findViewById(R.id.dark_web_view)));
		// Page type 6 opened with comefromNB 1 loads the URL given in the extra rather than a
		// fixed agreement address.
		page = Robolectric.buildActivity(DarkViewActivity.class, new Intent().putExtra("webviewid", 6)
				.putExtra("comefromNB", 1).putExtra("extra_url_str", "http://company.example/p/1")).setup().get();
		assertEquals("恒信永盈1号(FOF型基金)", MainTabsTest.title(page));
		assertEquals("http://company.example/p/1", loaded((WebView) page.findViewById(R.id.dark_web_view)));
		// loaded: the spinner goes
		WebView web = (WebView) page.findViewById(R.id.dark_web_view);
		// Robolectric never finishes a page load itself, so the client's callback is called
		// directly.
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://company.example/p/1");
		assertEquals(View.GONE, page.findViewById(R.id.loading_layout).getVisibility());
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void promotionPageAndActivityCentre() throws Exception {
		// logged out: the token stands as 123456
		RedpaketsWebViewActivity out = Robolectric.buildActivity(RedpaketsWebViewActivity.class, new Intent()
				.putExtra("extra_url_str", "http://company.example/activity/newcomer").putExtra("p_name", "新手理财季")).setup().get();
		assertEquals("http://company.example/activity/newcomer/123456", loaded((WebView) out.findViewById(R.id.detail_web)));
		logIn("13800000031", "Abcd#1234");
		ActivityCenterActivity centre = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
		assertEquals("活动中心", MainTabsTest.title(centre));
		ListView list = (ListView) centre.findViewById(R.id.list);
		waitFor(() -> centre.activityList.size() == 2);
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(centre).getNextStartedActivity();
		assertEquals(RedpaketsWebViewActivity.class, classOf(open));
		assertEquals("邀请好友赢红包", open.getStringExtra("p_name"));
		RedpaketsWebViewActivity page = Robolectric.buildActivity(RedpaketsWebViewActivity.class, open).setup().get();
		WebView web = (WebView) page.findViewById(R.id.detail_web);
		assertEquals("邀请好友赢红包", MainTabsTest.title(page));
		// On the www host the URL is loaded unchanged; the next page, the same path on the host
		// without www, gets the token appended.
		assertEquals("http://www.company.example/activity/invite", loaded(web));
		String token = JSONParser.getInstance().getToken(page);
		Intent onHost = new Intent(open).putExtra("extra_url_str", "http://company.example/activity/invite");
		RedpaketsWebViewActivity mine = Robolectric.buildActivity(RedpaketsWebViewActivity.class, onHost).setup().get();
		assertEquals("http://company.example/activity/invite/" + token, loaded((WebView) mine.findViewById(R.id.detail_web)));
		// While the promotion page is open the app records 8 as current activity; back resets it
		// to 0 and finishes the page.
		assertEquals(8, TalvaRia.getInstance().getCurrentActivity());
		// a download link goes to the system browser, another stays in the page
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://company.example/app.apk");
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://company.example/app.apk", view.getDataString());
		// A link that is not a download is loaded in the same WebView, so it becomes the last
		// loaded URL.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://company.example/rules");
		assertEquals("http://company.example/rules", shadowOf(web).getLastLoadedUrl());
		mine.onBackPressed();
		assertEquals(0, TalvaRia.getInstance().getCurrentActivity());
		assertTrue(mine.isFinishing());
		// pull down loads page 1 again
		centre.onRefresh();
		// Refresh asks for the list again; the wait checks it ends with the same two entries.
		waitFor(() -> centre.activityList.size() == 2);
	}
}
