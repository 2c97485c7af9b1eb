/*
 * Drives the account screens through Robolectric against the loopback server that AppTest starts,
 * each test first signing up and logging in its own phone number. Input is typed text and clicks;
 * results are read from toasts, view text, the next started intent and the user record JSONParser
 * keeps. waitFor wraps every outcome that depends on a server answer delivered through the main
 * looper, while refusals made before any request are asserted straight after the click.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.fragment.AssetsListFragment;
import com.talvaria.fragment.MyPageFragment;
import com.talvaria.fragment.MyTabFragment;
import com.talvaria.fragment.PersonListFragment;
import com.talvaria.framwork.json.JSONParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The account screens: change the login password, account settings, security centre, nickname,
 * signature, avatar upload, the "我的" tabs, name, phone and level.
 */
public class AccountTest extends AppTest {

	@Test
	public void changeLoginPassword() throws Exception {
		signIn("13800000021", "Abcd#1234");
		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		// With every field empty the screen refuses locally with a toast, so the assertion can
		// follow the click without waiting.
		reset.findViewById(R.id.tv_confirm).performClick();
		assertEquals("请输入原始密码", toast());
		type(reset, R.id.et_old_password, "Abcd#0000");
		type(reset, R.id.et_new_password, "Wxyz#5678");
		// The confirmation differs from the new password only in its last character, which is
		// enough to trigger the mismatch toast before any request.
		type(reset, R.id.et_password_confirm, "Wxyz#5677");
		reset.findViewById(R.id.tv_confirm).performClick();
		assertEquals("两次新密码不一致", toast());
		type(reset, R.id.et_password_confirm, "Wxyz#5678");
		// Now both new fields agree, but the old password is not the one used at sign-up, so the
		// server refuses and its failure toast arrives through the looper.
		reset.findViewById(R.id.tv_confirm).performClick();
		waitFor(() -> "修改密码失败".equals(toast()));
		type(reset, R.id.et_old_password, "Abcd#1234");
		reset.findViewById(R.id.tv_confirm).performClick();
		waitFor(reset::isFinishing);
		assertEquals("修改密码成功", toast());
		// Logging in with the new password must finish, showing the server now accepts it.
		LoginActivity login = login("13800000021", "Wxyz#5678");
		waitFor(login::isFinishing);
	}

	@Test
	public void accountSettingsAndSecurityCentre() throws Exception {
		signIn("13800000022", "Abcd#1234");
		ActivityController<AccountSettingActivity> controller = Robolectric.buildActivity(AccountSettingActivity.class).setup();
		AccountSettingActivity list = controller.get();
		assertEquals("实名认证", text(list, R.id.layout_realnamea_uthentication));
		list.findViewById(R.id.layout_investor_uthentication).performClick();
		// The investor check is refused until real-name verification has started, and no screen
		// opens.
		assertEquals("请先实名认证", toast());
		assertNull(shadowOf(list).getNextStartedActivity());
		int[] rows = { R.id.layout_realnamea_uthentication, R.id.layout_bind_card, R.id.layout_security_center, R.id.layout_nickname };
		Class<?>[] screens = { RealNameAuthentication.class, AddCardActivity.class, SafetyCenterActivity.class, ResetNickNameActivity.class };
		// Each row is paired by index with the screen it must open, so both arrays must stay in
		// the same order.
		for (int i = 0; i < rows.length; i++) {
			list.findViewById(rows[i]).performClick();
			assertEquals(screens[i], classOf(shadowOf(list).getNextStartedActivity()));
		}
		list.findViewById(R.id.layout_share).performClick();
		Intent share = shadowOf(list).getNextStartedActivity();
		assertEquals(ShareDialog.class, classOf(share));
		assertEquals(2, share.getIntExtra("flag_share_type", 0));
		// a real-name check under way: the row shows "doing" and no longer opens the form
		JSONParser.getInstance().UpdateRealNameStatus(app(), true);
		// Pausing and resuming makes the screen pick up the status just stored before the row is
		// checked again.
		controller.pause().resume();
		TextView realName = (TextView) list.findViewById(R.id.layout_realnamea_uthentication);
		// Index 2 of getCompoundDrawables is the right-hand drawable, in Android's left, top,
		// right, bottom order.
		assertEquals(R.drawable.doing, shadowOf(realName.getCompoundDrawables()[2]).getCreatedFromResId());
		realName.performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		list.findViewById(R.id.layout_investor_uthentication).performClick();
		// Once verification is under way the investor row is no longer blocked.
		assertEquals(QualifiedInvestorActivity.class, classOf(shadowOf(list).getNextStartedActivity()));

		SafetyCenterActivity safety = Robolectric.buildActivity(SafetyCenterActivity.class).setup().get();
		safety.findViewById(R.id.input_password).performClick();
		assertEquals(ResetPasswordActivity.class, classOf(shadowOf(safety).getNextStartedActivity()));
		safety.findViewById(R.id.gesture_password).performClick();
		assertEquals(GestureCenterActivity.class, classOf(shadowOf(safety).getNextStartedActivity()));
	}

	@Test
	public void changeNickname() throws Exception {
		signIn("13800000023", "Abcd#1234");
		ResetNickNameActivity nick = Robolectric.buildActivity(ResetNickNameActivity.class).setup().get();
		// The current nickname is the one registForm types at sign-up.
		assertEquals("您现在的昵称：投资新人", text(nick, R.id.tv_nickname_now));
		nick.findViewById(R.id.tv_confirm).performClick();
		assertEquals("请输入您的昵称", toast());
		// Surrounding spaces are typed on purpose; the saved nickname is expected without them.
		type(nick, R.id.et_new_nickname, " 理财达人 ");
		nick.findViewById(R.id.tv_confirm).performClick();
		waitFor(nick::isFinishing);
		assertEquals("设置昵称成功", toast());
		assertEquals("理财达人", JSONParser.getInstance().getUserInfo(app()).getUserNickName());
		// Checked again after a fresh login, so the value is not only the one set locally before
		// it.
		LoginActivity again = login("13800000023", "Abcd#1234");
		waitFor(again::isFinishing);
		assertEquals("理财达人", JSONParser.getInstance().getUserInfo(app()).getUserNickName());
	}

	@Test
	public void personalSignature() throws Exception {
		signIn("13800000024", "Abcd#1234");
		ActivityIndividualitySignature sign = Robolectric.buildActivity(ActivityIndividualitySignature.class).setup().get();
		assertEquals("0/25", text(sign, R.id.signature_counter));
		// The text is 29 characters: the 9-character phrase three times with two commas between.
		type(sign, R.id.individuality_signature_edit, "稳健投资，长期持有，稳健投资，长期持有，稳健投资，长期持有");
		// the field keeps 25 characters at most
		assertEquals("25/25", text(sign, R.id.signature_counter));
		type(sign, R.id.individuality_signature_edit, " 稳健投资，长期持有 ");
		// The typed text is 11 characters with its two spaces, yet the counter shows 9, so it
		// counts the text without surrounding spaces.
		assertEquals("9/25", text(sign, R.id.signature_counter));
		sign.findViewById(R.id.individuality_signature_confirm).performClick();
		waitFor(sign::isFinishing);
		assertEquals("设置个性签名成功", toast());
		// A new instance shows the saved signature, trimmed.
		ActivityIndividualitySignature again = Robolectric.buildActivity(ActivityIndividualitySignature.class).setup().get();
		assertEquals("稳健投资，长期持有", text(again, R.id.individuality_signature_edit));
	}

	@Test
	public void changeAvatar() throws Exception {
		signIn("13800000025", "Abcd#1234");
		PersonalCenterActivity me = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		me.findViewById(R.id.iv_head).performClick();
		Intent pick = shadowOf(me).getNextStartedActivity();
		assertEquals(PhotoSelectDialog.class, classOf(pick));
		// cancelled: nothing is sent
		shadowOf(me).receiveResult(pick, Activity.RESULT_CANCELED, null);
		File photo = new File(app().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A 40 by 40 image, so its width later identifies it when the avatar is shown.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// This result code with an imageUri extra holding a file URI string stands for a chosen
		// photo.
		shadowOf(me).receiveResult(pick, PhotoSelectDialog.PHOTO_RESULT_CODE,
				new Intent().putExtra("imageUri", Uri.fromFile(photo).toString()));
		// The address the server gives the first upload; the upload from the tab below expects
		// 1_2.
		String icon = server.baseUrl() + "user/headIcon/1_1.jpg";
		waitFor(() -> icon.equals(JSONParser.getInstance().getUserInfo(app()).getUserHeadIconUrl()));
		// A non-empty temp.jpeg in the files directory shows the app wrote the image out locally.
		assertTrue(new File(app().getFilesDir(), "temp.jpeg").length() > 0);
		// the new avatar, fetched from that address, shows
		ImageView head = (ImageView) me.findViewById(R.id.iv_head);
		waitFor(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 40);
		// the same from the 我的 tab
		NBPageActivity tabs = Robolectric.buildActivity(NBPageActivity.class).setup().get();
		// ll_my selects the fourth fragment, index 3; idling the looper lets the fragment
		// transaction run before its view is used.
		tabs.findViewById(R.id.ll_my).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		tabs.fragments.get(3).getView().findViewById(R.id.iv_head).performClick();
		shadowOf(tabs).receiveResult(shadowOf(tabs).getNextStartedActivity(), PhotoSelectDialog.PHOTO_RESULT_CODE,
				new Intent().putExtra("imageUri", Uri.fromFile(photo).toString()));
		waitFor(() -> (server.baseUrl() + "user/headIcon/1_2.jpg").equals(JSONParser.getInstance().getUserInfo(app()).getUserHeadIconUrl()));
	}

	@Test
	public void myTabsAndMyDetails() throws Exception {
		signIn("13800000026", "Abcd#1234");
		PersonalCenterActivity me = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		ViewGroup tabs = (ViewGroup) me.findViewById(R.id.publiclisten_tab);
		// Three tabs, with AssetsListFragment shown first.
		assertEquals(3, tabs.getChildCount());
		Fragment shown = me.getSupportFragmentManager().findFragmentById(R.id.fragment);
		assertTrue(shown instanceof AssetsListFragment);
		tabs.getChildAt(2).performClick();
		// Waits until PersonListFragment is visible and the member status, filled from the server,
		// is non-empty.
		waitFor(() -> {
			for (Fragment f : me.getSupportFragmentManager().getFragments()) {
				if (f instanceof PersonListFragment && f.isVisible()) return !text(me, R.id.tv_member_status).isEmpty();
			}
			return false;
		});
		// The first fragment is hidden, not removed, when another tab is chosen.
		assertTrue(shown.isHidden());
		assertEquals("13800000026", text(me, R.id.tv_user_name));
		// The phone shows its first four and last three digits, with the middle four masked.
		assertEquals("1380****026", text(me, R.id.tv_phone_num));
		assertEquals("普通会员", text(me, R.id.tv_member_status));

		// A bare host whose only view is given the id content_frame, so a container with that id
		// exists for the fragment added next.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.setContentView(new android.widget.FrameLayout(host));
		((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).setId(R.id.content_frame);
		host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new MyPageFragment()).commitNow();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// After the looper idles, a MyTabFragment is registered in the host's fragment manager
		// under the tag fragment.
		assertTrue(host.getSupportFragmentManager().findFragmentByTag("fragment") instanceof MyTabFragment);
	}
}
