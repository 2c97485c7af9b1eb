/*
 * Tests the share dialogs by building them with the product, type flag or event id they read,
 * tapping platform buttons, and checking what they start, toast, return or finally send. Whether a
 * target app is present is controlled by install, which registers a bare PackageInfo. Most tests
 * therefore tap once with the app absent and again after installing it. sent pops started intents
 * until it reaches the ACTION_SEND one, which carries the final text or subject. toast here only
 * resolves a string resource so that expected texts match the app's own strings.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Share a product or the app, share after a withdrawal, share an event, WeChat share with editable text. */
public class ShareTest extends AppTest {

	static void install(String pkg) {
		// Only the package name is set; the dialogs behave differently once this package is
		// registered.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * This returns the resource string only. The latest toast is read separately through
	 * ShadowToast.
	 */
	static String toast(Activity a, int id) {
		return a.getString(id);
	}

	/** What the platform's own app was sent. */
	static Intent sent(Activity a) {
		// Pops started intents in order and drops any that are not ACTION_SEND. It returns null
		// once none remain.
		Intent i;
		while ((i = shadowOf(a).getNextStartedActivity()) != null && !Intent.ACTION_SEND.equals(i.getAction())) ;
		return i;
	}

	@Test
	public void productShareIsEditedAndSent() throws Exception {
		logIn("13800000061", "Abcd#1234");
		ShareDialog pick = Robolectric.buildActivity(ShareDialog.class,
				new Intent().putExtra("product_id", 104).putExtra("flag_share_type", 0)).setup().get();
		// Starts made while the dialog was being set up are discarded, so the next started
		// activity is the one a tap causes.
		drainStarted();
		// Sharing with no platform chosen shows a prompt toast and closes the dialog.
		pick.findViewById(R.id.tv_share).performClick();
		assertEquals(toast(pick, R.string.select_platform), ShadowToast.getTextOfLatestToast());
		assertTrue(pick.isFinishing());
		ShareDialog d = Robolectric.buildActivity(ShareDialog.class,
				new Intent().putExtra("product_id", 104).putExtra("flag_share_type", 0)).setup().get();
		// Choosing QQ and then sharing opens the edit dialog, with the platform name passed as an
		// extra.
		d.findViewById(R.id.tv_qq).performClick();
		d.findViewById(R.id.tv_share).performClick();
		Intent edit = shadowOf(d).getNextStartedActivity();
		assertEquals(ShareEditDialog.class, classOf(edit));
		assertEquals("QQ", edit.getStringExtra("PlatformName"));
		ShareEditDialog e = Robolectric.buildActivity(ShareEditDialog.class, edit).setup().get();
		// The edit dialog fills in product 104's title asynchronously.
		waitFor(() -> text(e, R.id.title_view).equals("进取成长基金"));
		// QQ is not installed here
		e.findViewById(R.id.send_button).performClick();
		waitFor(() -> toast(e, R.string.share_failed).equals(ShadowToast.getTextOfLatestToast()));
		// After installing the package, the edited text and a p_Id=104 parameter both end up in
		// the sent text.
		install("com.tencent.mobileqq");
		((EditText) e.findViewById(R.id.content_edit)).setText("一起来看看");
		e.findViewById(R.id.send_button).performClick();
		waitFor(e::isFinishing);
		assertEquals(toast(e, R.string.share_successed), ShadowToast.getTextOfLatestToast());
		Intent out = sent(e);
		assertEquals("com.tencent.mobileqq", out.getPackage());
		assertTrue(out.getStringExtra(Intent.EXTRA_TEXT), out.getStringExtra(Intent.EXTRA_TEXT).contains("一起来看看"));
		assertTrue(out.getStringExtra(Intent.EXTRA_TEXT).contains("p_Id=104"));
	}

	@Test
	public void withdrawalShareNeedsWeChat() throws Exception {
		logIn("13800000062", "Abcd#1234");
		WithdrawShareDialog d = Robolectric.buildActivity(WithdrawShareDialog.class,
				new Intent().putExtra("flag_share_type", 2)).setup().get();
		drainStarted();
		// Without the package, the friend button shows a toast and the dialog stays open so
		// another platform can be picked.
		d.findViewById(R.id.wechat_friend).performClick();
		assertEquals(toast(d, R.string.share_no_wechat_client), ShadowToast.getTextOfLatestToast());
		assertFalse(d.isFinishing());
		install("com.tencent.mm");
		d.findViewById(R.id.wechat_moments).performClick();
		// Moments opens the edit dialog and passes share type 2 through unchanged.
		Intent edit = shadowOf(d).getNextStartedActivity();
		assertEquals(ShareEditDialog.class, classOf(edit));
		assertEquals("WechatMoments", edit.getStringExtra("PlatformName"));
		assertEquals(2, edit.getIntExtra("flag_share_type", -1));
		ShareEditDialog e = Robolectric.buildActivity(ShareEditDialog.class, edit).setup().get();
		// For this share type the title is the app's name rather than a product title.
		waitFor(() -> text(e, R.id.title_view).equals("示例应用"));
		// flag 3 hands the platform back instead
		WithdrawShareDialog back = Robolectric.buildActivity(WithdrawShareDialog.class,
				new Intent().putExtra("flag_share_type", 3)).setup().get();
		back.findViewById(R.id.wechat_friend).performClick();
		assertTrue(back.isFinishing());
		// The result code is RESULT_CANCELED even though the result intent still names the chosen
		// platform.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
		assertEquals("Wechat", shadowOf(back).getResultIntent().getStringExtra("PLATFORM_NAME"));
	}

	@Test
	public void eventShareFetchesContentThenShares() throws Exception {
		logIn("13800000063", "Abcd#1234");
		// No event id has been set yet. The first tap, made before the package is installed, shows
		// a toast that WeChat is not set up.
		ActivityShareDialog none = Robolectric.buildActivity(ActivityShareDialog.class).setup().get();
		none.findViewById(R.id.wechatLayout).performClick();
		assertEquals(toast(none, R.string.wechat_unsetup), ShadowToast.getTextOfLatestToast());
		install("com.tencent.mm");
		// no event chosen: the server has no content for it
		none.findViewById(R.id.wechatLayout).performClick();
		waitFor(() -> toast(none, R.string.share_failed).equals(ShadowToast.getTextOfLatestToast()));
		// Event id 7 is set on the shared TalvaRia instance before the dialog is built. The
		// dialog's return URL then ends in event/7, and the sent subject names event 7.
		TalvaRia.getInstance().setEventID(7);
		ActivityShareDialog d = Robolectric.buildActivity(ActivityShareDialog.class).setup().get();
		drainStarted();
		d.findViewById(R.id.wechatMomentsLayout).performClick();
		waitFor(d::isFinishing);
		assertEquals(toast(d, R.string.share_successed), ShadowToast.getTextOfLatestToast());
		assertTrue(d.returnUrl.endsWith("event/7"));
		Intent out = sent(d);
		assertTrue(out.getStringExtra(Intent.EXTRA_SUBJECT), out.getStringExtra(Intent.EXTRA_SUBJECT).equals("示例应用活动7"));
	}

	@Test
	public void weChatShareWithEditedText() throws Exception {
		logIn("13800000064", "Abcd#1234");
		TalvaRia.getInstance().setEventID(7);
		// With the app absent, the pick dialog shows a toast and stays open. Once the app is
		// installed, a tap opens the edit dialog and closes the pick dialog.
		ShareActivityDialog pick = Robolectric.buildActivity(ShareActivityDialog.class).setup().get();
		drainStarted();
		pick.findViewById(R.id.wechat_layout).performClick();
		assertEquals(toast(pick, R.string.client_uninstalled), ShadowToast.getTextOfLatestToast());
		assertFalse(pick.isFinishing());
		install("com.tencent.mm");
		pick.findViewById(R.id.wechat_layout).performClick();
		Intent edit = shadowOf(pick).getNextStartedActivity();
		assertEquals(ShareActivityEditDialog.class, classOf(edit));
		assertTrue(pick.isFinishing());
		ShareActivityEditDialog e = Robolectric.buildActivity(ShareActivityEditDialog.class, edit).setup().get();
		// The edit dialog fetches the title and default text for event 7, and the default text is
		// replaced before sending.
		waitFor(() -> text(e, R.id.title_view).equals("示例应用活动7"));
		assertEquals("投资新人邀请您一起参加示例应用活动", text(e, R.id.content_edit));
		((EditText) e.findViewById(R.id.content_edit)).setText("快来参加");
		e.findViewById(R.id.send_button).performClick();
		waitFor(e::isFinishing);
		assertEquals(toast(e, R.string.share_successed), ShadowToast.getTextOfLatestToast());
		Intent out = sent(e);
		assertTrue(out.getStringExtra(Intent.EXTRA_TEXT), out.getStringExtra(Intent.EXTRA_TEXT).contains("快来参加"));
	}
}
