/*
 * Checks message, contact, settings and media screens using the SocialTestBase helpers, whose ints
 * are passed to social() to write notifications and follows at the server. Notifications show
 * first as an unread badge on DirectMessagesActivity and then as a list in
 * DirectMessagesContentActivity. The contact picker's sorted rows and letter index are checked
 * before a row forwards a message. The account-settings fragment is hosted in
 * SingleFragmentActivity, and video picking reads a MediaStore provider registered for the test.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.PushMessageInfoProto.PushMessageInfo;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Message centre, notifications, forward to a contact, account settings, pick a video. */
public class MessagesTest extends SocialTestBase {

	@Test
	public void unreadCountThenNotificationsRead() throws Exception {
		int me = me("13800000081");
		// no notifications: the empty layout, and no unread count
		DirectMessagesContentActivity none = Robolectric.buildActivity(DirectMessagesContentActivity.class).setup().get();
		waitFor(() -> none.emptyLayout.getVisibility() == View.VISIBLE);
		social().notify(me, "实名认证", "您的实名认证已通过");
		social().notify(me, "到账提醒", "您的收益已到账");
		ActivityController<DirectMessagesActivity> c = Robolectric.buildActivity(DirectMessagesActivity.class).setup();
		DirectMessagesActivity centre = c.get();
		// The badge shows the count of the two unread notifications as the text 2.
		waitFor(() -> "2".equals(centre.unreadText.getText().toString()));
		assertEquals(View.VISIBLE, centre.unreadText.getVisibility());
		drainStarted();
		centre.findViewById(R.id.chat_entry).performClick();
		Intent open = shadowOf(centre).getNextStartedActivity();
		assertEquals(DirectMessagesContentActivity.class, classOf(open));

		DirectMessagesContentActivity list = Robolectric.buildActivity(DirectMessagesContentActivity.class, open).setup().get();
		// uiList is static on the content activity. Index 0 holds the notification sent last, so
		// the list runs newest first.
		waitFor(() -> DirectMessagesContentActivity.uiList.size() == 2);
		PushMessageInfo newest = (PushMessageInfo) DirectMessagesContentActivity.uiList.get(0);
		assertEquals("到账提醒", newest.getMTitle());
		assertEquals("您的收益已到账", newest.getMContent());
		// Resuming the centre fetches the count again; once the list has been opened, the badge is
		// hidden.
		c.pause().resume();
		waitFor(() -> centre.unreadText.getVisibility() == View.GONE);
	}

	@Test
	public void contactsSortedByPinyinAndForwardToOne() throws Exception {
		int me = me("13800000091");
		String a = member("13800000092", "张三"), b = member("13800000093", "阿明"), c = member("13800000094", "Bob");
		member("13800000095", "路人");
		social().follow(me, id(a));
		social().follow(id(b), me);
		social().follow(me, id(c));
		ActivityController<SelectTheContactActivity> pc = Robolectric.buildActivity(SelectTheContactActivity.class,
				new Intent().putExtra("forward_msg_id", "msg-7")).setup();
		SelectTheContactActivity pick = pc.get();
		waitFor(() -> SelectTheContactActivity.uiList.size() == 3);
		// back from another screen: the contacts come again
		pc.pause().resume();
		waitFor(() -> SelectTheContactActivity.uiList.size() == 3);
		// Joins each contact's sort letter: 阿明, Bob and 张三 give A, B and Z, in that order.
		String letters = "";
		for (Object contact : SelectTheContactActivity.uiList) {
			letters += ((User_Info) contact).getSortLetters();
		}
		assertEquals("ABZ", letters);
		ListView list = (ListView) pick.findViewById(R.id.contact_list_view);
		// Touching Z in the letter index selects the contact under Z; idling lets the selection
		// settle before it is read.
		pick.onTouchingLetterChanged("Z");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("张三", ((User_Info) list.getSelectedItem()).getUserName());
		// a letter with nobody under it keeps the list where it is
		assertEquals(-1, pick.adapter.getPositionForSection('Q'));
		pick.onTouchingLetterChanged("Q");
		drainStarted();
		// Row 2 is 张三. Tapping it opens ChatActivity for that user, passes on the forwarded
		// message id and finishes the picker.
		tapRow(list, 2);
		Intent chat = shadowOf(pick).getNextStartedActivity();
		assertEquals(ChatActivity.class, classOf(chat));
		assertEquals(String.valueOf(id(a)), chat.getStringExtra("userId"));
		assertEquals("msg-7", chat.getStringExtra("forward_msg_id"));
		assertTrue(pick.isFinishing());
	}

	@Test
	public void accountSettingsRowsFollowTheStatuses() throws Exception {
		me("13800000101");
		// no in-tree screen opens type 2; the host wants a title resource
		ActivityController<SingleFragmentActivity> c = Robolectric.buildActivity(SingleFragmentActivity.class,
				new Intent().putExtra("EXTRA_FRAGMENT_TYPE", 2).putExtra("EXTRA_TITLE_ID", android.R.string.untitled)).setup();
		SingleFragmentActivity host = c.get();
		// The phone number is masked: 13800000101 keeps its first four and last three digits, with
		// **** in place of the middle four.
		waitFor(() -> "1380****101".equals(((TextView) host.findViewById(R.id.tv_phone_num)).getText().toString()));
		drainStarted();
		// not yet real-name checked: the investor row refuses
		host.findViewById(R.id.layout_investor_uthentication).performClick();
		assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(host).getNextStartedActivity());
		// rows and screens are parallel arrays: the row at index i must open the screen at index
		// i.
		int[] rows = { R.id.layout_realnamea_uthentication, R.id.layout_bind_card, R.id.layout_security_center,
				R.id.layout_nickname, R.id.layout_share };
		Class<?>[] screens = { RealNameAuthentication.class, AddCardActivity.class, SafetyCenterActivity.class,
				ResetNickNameActivity.class, ShareDialog.class };
		for (int i = 0; i < rows.length; i++) {
			host.findViewById(rows[i]).performClick();
			assertEquals(screens[i], classOf(shadowOf(host).getNextStartedActivity()));
		}
		// real name checked: that row does nothing more, the investor row opens
		JSONParser.getInstance().UpdateRealNameStatus(host, false);
		c.pause().resume();
		host.findViewById(R.id.layout_realnamea_uthentication).performClick();
		assertNull(shadowOf(host).getNextStartedActivity());
		host.findViewById(R.id.layout_investor_uthentication).performClick();
		assertEquals(QualifiedInvestorActivity.class, classOf(shadowOf(host).getNextStartedActivity()));
		// Once the investor status is set as well, that row starts nothing either.
		JSONParser.getInstance().UpdateInvestorStatus(host);
		c.pause().resume();
		host.findViewById(R.id.layout_investor_uthentication).performClick();
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void videoPickedFromTheDeviceGoesBack() throws Exception {
		// Registers PublishTest's provider under the MediaStore authority, so the grid's video
		// query reaches it.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PublishTest.HostMediaStore());
		// no videos on the device: an empty grid
		ImageGridActivity empty = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
		assertEquals(0, grid(empty).getAdapter().getCount());
		ContentValues video = new ContentValues();
		video.put(MediaStore.Video.Media.DATA, PublishTest.photo("DCIM/Camera/v1.mp4", 10, 10));
		// DURATION is in milliseconds: 15000 comes back in the dur extra as 15000 / 1000 = 15.
		video.put(MediaStore.Video.Media.DURATION, 15000);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
		// The grid is filled when its activity is created, so a second activity is built after the
		// insert.
		ImageGridActivity pick = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
		GridView grid = grid(pick);
		assertEquals(1, grid.getAdapter().getCount());
		// Picking item 0 returns RESULT_OK with the file's path and duration, and finishes the
		// picker.
		grid.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertTrue(shadowOf(pick).getResultIntent().getStringExtra("path").endsWith("v1.mp4"));
		assertEquals(15, shadowOf(pick).getResultIntent().getIntExtra("dur", 0));
		assertTrue(pick.isFinishing());
	}

	/**
	 * The fragment tagged ImageGridActivity has the GridView itself as its root view.
	 */
	static GridView grid(ImageGridActivity a) {
		Fragment f = a.getSupportFragmentManager().findFragmentByTag("ImageGridActivity");
		return (GridView) f.getView();
	}
}
