/*
 * Exercises the settings screen and the screens it leads to. Each activity is built with
 * Robolectric, its views are clicked, and the test reads what it started, finished, toasted or
 * stored. Screens reached through a started intent are often rebuilt from that same intent, so
 * both the launch and the target's own behaviour are checked. Logging out, sending feedback,
 * checking the version and downloading all finish asynchronously, so each such step waits on a
 * condition before asserting. checkVersion and prompt work as a pair: the first captures the
 * version-check answer through a listener, and the second turns that answer into the extras the
 * update dialog reads.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRiaHelper;
import com.talvaria.customwidget.MyAlertDialog;
import com.talvaria.framwork.httprequestif.CheckVersionIF;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.P_APKInfoProto.P_APKInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The settings hub and what hangs off it: settings, log out, help, feedback, feedback types,
 * static pages, contact us, WeChat service account, update prompt, download the update.
 */
public class SettingsTest extends AppTest {

	@Test
	public void settingsHub() {
		// This test never signs in, so every row checked here must work without a session.
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("清除缓存", text(setting, R.id.layout_clear_cache));
		setting.findViewById(R.id.layout_help).performClick();
		assertEquals(ActivityHelpCenter.class, classOf(shadowOf(setting).getNextStartedActivity()));
		setting.findViewById(R.id.layout_feedback).performClick();
		assertEquals(FeedBackActivity.class, classOf(shadowOf(setting).getNextStartedActivity()));
		setting.findViewById(R.id.layout_customer_service).performClick();
		// Customer service opens the dialer with ACTION_DIAL and a tel: URI rather than placing a
		// call.
		Intent dial = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01000000000", dial.getDataString());
		setting.findViewById(R.id.layout_clear_cache).performClick();
		// Clear cache does not delete anything itself. It starts a confirmation activity, and that
		// intent is reused below to build the dialog twice.
		Intent clear = shadowOf(setting).getNextStartedActivity();
		assertEquals(DeleteCacheConfirmDialog.class, classOf(clear));
		File cached = new File(app().getCacheDir(), "old.jpg");
		// The first instance is cancelled and must finish without touching the cache.
		DeleteCacheConfirmDialog cancel = Robolectric.buildActivity(DeleteCacheConfirmDialog.class, clear).setup().get();
		cancel.findViewById(R.id.cancel_button).performClick();
		assertTrue(cancel.isFinishing());
		DeleteCacheConfirmDialog confirm = Robolectric.buildActivity(DeleteCacheConfirmDialog.class, clear).setup().get();
		// The file is created only after the cancel path has run, so its removal can be credited
		// to the confirm button alone.
		try {
			assertTrue(cached.createNewFile());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		// Confirming empties the app's cache directory, shows a toast and closes the dialog.
		confirm.findViewById(R.id.confirm_button).performClick();
		assertEquals("缓存已清除", toast());
		assertTrue(!cached.exists() && confirm.isFinishing());
	}

	@Test
	public void logOut() throws Exception {
		signIn("13800000031", "Abcd#1234");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Logging out goes over the network, so the test waits until some activity has been
		// started.
		setting.findViewById(R.id.btn_safe_exit).performClick();
		waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
		Intent login = shadowOf(setting).getNextStartedActivity();
		assertEquals(LoginActivity.class, classOf(login));
		// The login screen's flags must be exactly NEW_TASK and CLEAR_TASK, which clears the back
		// stack beneath it.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
		// The stored token is reset to an empty string, not null, which is why the comparison is
		// with "".
		assertEquals("", JSONParser.getInstance().getToken(app()));
		// a second tap: the server no longer knows the token, so the app asks to log in again
		setting.findViewById(R.id.btn_safe_exit).performClick();
		waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
		// The re-login prompt is MyAlertDialog, an activity, so it appears among the started
		// activities rather than as a dialog.
		assertEquals(MyAlertDialog.class, classOf(shadowOf(setting).getNextStartedActivity()));

		LoginActivity again = login("13800000031", "Abcd#1234");
		waitFor(again::isFinishing);
		// Logging in again restores a token. Dropping the queued starts means later peeks see only
		// what the exit dialog causes.
		drainStarted();
		// SafetyExitDialog is a confirmation activity. Cancelling it must leave both the token and
		// the helper's logged-in flag in place.
		SafetyExitDialog cancel = Robolectric.buildActivity(SafetyExitDialog.class).setup().get();
		cancel.findViewById(R.id.cancel_button).performClick();
		assertTrue(cancel.isFinishing());
		assertTrue(JSONParser.getInstance().getToken(app()).length() > 0 && TalvaRiaHelper.getInstance().isLoggedIn());
		SafetyExitDialog exit = Robolectric.buildActivity(SafetyExitDialog.class).setup().get();
		exit.findViewById(R.id.confirm_button).performClick();
		assertTrue(exit.isFinishing());
		// Confirming clears the token asynchronously.
		waitFor(() -> "".equals(JSONParser.getInstance().getToken(app())));
		// The login screen is started from the application context, not the dialog, so the test
		// reads the application's shadow.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class, classOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
		assertFalse(TalvaRiaHelper.getInstance().isLoggedIn());
	}

	@Test
	public void helpSections() {
		ActivityHelpCenter help = Robolectric.buildActivity(ActivityHelpCenter.class).setup().get();
		// Each help section is a frame toggled by its header row, with the arrow drawn on a
		// separate view.
		View section = help.findViewById(R.id.fl_buy);
		// another section open first: the second still opens on one tap
		help.findViewById(R.id.ll_required).performClick();
		assertEquals(View.VISIBLE, help.findViewById(R.id.fl_required).getVisibility());
		// Opening the buy section shows its frame and sets the arrow to the down drawable, even
		// though the required section is already open.
		help.findViewById(R.id.ll_buy).performClick();
		assertEquals(View.VISIBLE, section.getVisibility());
		assertEquals(R.drawable.down, shadowOf(help.findViewById(R.id.ll_buy_down).getBackground()).getCreatedFromResId());
		// A second tap on the same header hides the frame and puts back the btn_next_nor arrow.
		help.findViewById(R.id.ll_buy).performClick();
		assertEquals(View.GONE, section.getVisibility());
		assertEquals(R.drawable.btn_next_nor, shadowOf(help.findViewById(R.id.ll_buy_down).getBackground()).getCreatedFromResId());
	}

	@Test
	public void sendFeedback() throws Exception {
		signIn("13800000032", "Abcd#1234");
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// Validation runs in order: empty text is rejected first, then a missing contact.
		feedback.findViewById(R.id.tv_submit).performClick();
		assertEquals("请填写建议", toast());
		type(feedback, R.id.et_feed_back_text, " 希望增加夜间模式 ");
		// The counter trims before counting: the typed text is 10 characters with its spaces and 8
		// without, against a limit of 160.
		assertEquals("8/160", text(feedback, R.id.tv_text_count));
		feedback.findViewById(R.id.tv_submit).performClick();
		assertEquals("请填写联系方式", toast());
		((Spinner) feedback.findViewById(R.id.feed_back_type)).setSelection(1);
		type(feedback, R.id.et_contact_info, "13800000032");
		feedback.findViewById(R.id.tv_submit).performClick();
		// Submission is asynchronous. The screen finishes on success, and the toast is read after
		// that.
		waitFor(feedback::isFinishing);
		assertEquals("提交成功", toast());
	}

	@Test
	public void feedbackTypeList() {
		FeedbackTypeActivity types = Robolectric.buildActivity(FeedbackTypeActivity.class).setup().get();
		ListView list = (ListView) types.findViewById(R.id.feedback_type_listview);
		// There are four fixed types. Clicking position 2 returns type 3, so the returned type is
		// the position plus one.
		assertEquals(4, list.getAdapter().getCount());
		shadowOf(list).performItemClick(2);
		// The choice goes back through setResult with RESULT_OK, and then the screen finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
		assertEquals(3, shadowOf(types).getResultIntent().getIntExtra("type", 0));
		assertEquals("程序错误", shadowOf(types).getResultIntent().getStringExtra("typeName"));
		assertTrue(types.isFinishing());
	}

	@Test
	public void staticPagesContactUsAndWechat() {
		assertEquals("关于优财", text(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), R.id.tv_title));
		// This screen is only checked for building without error and having a content view.
		assertTrue(Robolectric.buildActivity(AssetssafetyActivity.class).setup().get().findViewById(android.R.id.content) != null);

		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		assertEquals(app().getString(R.string.hint_contact_us), text(contact, R.id.tv_title));
		contact.findViewById(R.id.contact_phone).performClick();
		assertEquals("tel:01000000000", shadowOf(contact).getNextStartedActivity().getDataString());
		contact.findViewById(R.id.contact_email).performClick();
		Intent mail = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// Email goes out as ACTION_SENDTO with a mailto: URI; only the scheme is checked.
		assertTrue(mail.getDataString().startsWith("mailto:"));

		AddWechatActivity wechat = Robolectric.buildActivity(AddWechatActivity.class).setup().get();
		ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		// Simply opening the screen copies the service account name to the clipboard, before any
		// tap.
		assertEquals("示例客服号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		View button = wechat.findViewById(R.id.iv_menu);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		// While no launchable activity is registered for the package, the menu button starts
		// nothing.
		assertNull(shadowOf(wechat).getNextStartedActivity());
		ResolveInfo mm = new ResolveInfo();
		mm.activityInfo = new ActivityInfo();
		mm.activityInfo.packageName = "com.tencent.mm";
		mm.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
		// Registering a launcher entry for the package lets the package manager resolve its launch
		// intent, so the second tap starts that package.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), mm);
		button.performClick();
		assertEquals("com.tencent.mm", shadowOf(wechat).getNextStartedActivity().getComponent().getPackageName());
	}

	/** The version check's answer as the app stores it (nothing in the tree asks; the host would). */
	private P_APKInfo checkVersion(String current) throws Exception {
		// One-element arrays let the lambda write its results back. The value -2 marks that the
		// listener has not run yet, and the wait ends on the first callback whatever code it
		// brings.
		P_APKInfo[] found = new P_APKInfo[1];
		int[] code = { -2 };
		CheckVersionIF check = CheckVersionIF.getInstance(app());
		check.setRequestListener((resultCode, apkInfo) -> {
			code[0] = resultCode;
			found[0] = apkInfo;
		});
		check.checkVersion(current);
		waitFor(() -> code[0] != -2);
		// This returns whatever info the listener received; in the test below it is null when the
		// current version is already the latest.
		return found[0];
	}

	private static Intent prompt(P_APKInfo info) {
		// Copies the three fields the update dialog reads from its extras: the version name, the
		// download URL and the force flag.
		return new Intent(RuntimeEnvironment.getApplication(), UpdateConfirmDialog.class)
				.putExtra("versionName", info.getVersionName()).putExtra("downloadURL", info.getDownloadURL())
				.putExtra("forceDownloadFlag", info.getForceDownloadFlag());
	}

	@Test
	public void updatePromptThenDownload() throws Exception {
		// The server's latest version is 2.0.0. Asking as 2.0.0 gives no info, while asking as
		// 1.0.0 gives 2.0.0.
		assertNull(checkVersion("2.0.0"));
		P_APKInfo info = checkVersion("1.0.0");
		assertEquals("2.0.0", info.getVersionName());
		UpdateConfirmDialog later = Robolectric.buildActivity(UpdateConfirmDialog.class, prompt(info)).setup().get();
		assertEquals("发现最新版本U+优财2.0.0,建议您升级!", text(later, R.id.update_confirm_tv));
		assertEquals("取消", text(later, R.id.cancle_btn));
		// A prompt that isn't forced labels its button as cancel and closes without starting
		// anything. With forceDownloadFlag set to 1, the same button reads as exit.
		later.findViewById(R.id.cancle_btn).performClick();
		assertTrue(later.isFinishing());
		assertNull(shadowOf(later).getNextStartedActivity());
		UpdateConfirmDialog forced = Robolectric.buildActivity(UpdateConfirmDialog.class,
				prompt(info).putExtra("forceDownloadFlag", 1)).setup().get();
		assertEquals("退出", text(forced, R.id.cancle_btn));

		UpdateConfirmDialog dialog = Robolectric.buildActivity(UpdateConfirmDialog.class, prompt(info)).setup().get();
		dialog.findViewById(R.id.confirm_button).performClick();
		Intent update = shadowOf(dialog).getNextStartedActivity();
		assertEquals(UpdateActivity.class, classOf(update));
		// The storage state has not yet been set to mounted, so this UpdateActivity toasts that
		// the card is missing and can only be cancelled.
		UpdateActivity noCard = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
		assertEquals("sd卡不存在或者写保护", toast());
		noCard.findViewById(R.id.cancle_btn).performClick();
		assertTrue(noCard.isFinishing());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UpdateActivity download = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
		assertEquals("正在下载U+优财2.0.0,请稍后...", text(download, R.id.update_tv));
		// The download runs in the background. When it completes, the activity starts an
		// ACTION_VIEW intent with the APK MIME type to install the file.
		waitFor(() -> shadowOf(download).peekNextStartedActivity() != null);
		Intent install = shadowOf(download).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The APK is saved in external storage as talvaria_ plus the version name. Its length must
		// be the full 200000 bytes served, and the progress bar must end at 100.
		File apk = new File(Environment.getExternalStorageDirectory(), "talvaria_2.0.0.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals(200000, apk.length());
		assertEquals(100, download.progressBar.getProgress());

		// a package the server does not have
		UpdateActivity missing = Robolectric.buildActivity(UpdateActivity.class,
				new Intent(update).putExtra("downloadURL", server.baseUrl() + "none/talvaria_9.9.apk").putExtra("versionName", "9.9")).setup().get();
		// For a URL where the server has no file, the download fails with a toast and no install
		// intent is started.
		waitFor(() -> "下载失败".equals(toast()));
		assertNull(shadowOf(missing).getNextStartedActivity());
	}
}
