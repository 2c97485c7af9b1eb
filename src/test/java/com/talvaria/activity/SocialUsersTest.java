/*
 * Checks the fans list, the followed list, a member's profile and one member's posts. Other
 * members and follow links are made with SocialTestBase's direct server calls, and me logs the
 * user in through the app. The list screens keep their rows in static fields (fansList, uiList),
 * which the tests poll while loading finishes. Each list test first opens its screen with no data
 * to see the empty layout, then tears that instance down before seeding. Ids stored on the
 * TalvaRia instance followed by pause and resume imitate coming back from a profile where a follow
 * changed.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.protobuf.M_MessageListItemProto.M_MessageListItem;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Fans, people I follow, a member's profile, chat from it, one member's posts. */
public class SocialUsersTest extends SocialTestBase {

	@Test
	public void fansListShowsFollowMarkAndOpensProfile() throws Exception {
		int me = me("13800000011");
		// Opened before anyone follows the user, so the empty layout shows. The controller is then
		// paused, stopped and destroyed.
		ActivityController<ActivityFans> none = Robolectric.buildActivity(ActivityFans.class).setup();
		waitFor(() -> none.get().emptyLayout.getVisibility() == View.VISIBLE);
		none.pause().stop().destroy();

		String a = member("13800000012", "阿明"), b = member("13800000013", "小白");
		social().follow(id(a), me);
		social().follow(id(b), me);
		// a and b follow the user, and the user follows b back. So the first row, a, has attention
		// status 0 and the second, b, has 1.
		social().follow(me, id(b));
		ActivityController<ActivityFans> c = Robolectric.buildActivity(ActivityFans.class).setup();
		waitFor(() -> ActivityFans.fansList.size() == 2);
		User_Info first = (User_Info) ActivityFans.fansList.get(0), second = (User_Info) ActivityFans.fansList.get(1);
		assertEquals("阿明", first.getUserNickName());
		assertEquals(0, first.getUMyAttentionStatus());
		assertEquals(1, second.getUMyAttentionStatus());
		// back from a profile where 阿明 was followed
		TalvaRia.getInstance().setAttentionUserID(String.valueOf(id(a)));
		// Pause and resume make the screen apply the id stored on TalvaRia. The assertion right
		// after runs with no wait.
		c.pause().resume();
		assertEquals(1, ((User_Info) ActivityFans.fansList.get(0)).getUMyAttentionStatus());
		// Row 1 is b, so the profile intent carries b's id as a string along with b's nickname.
		tapRow((ListView) c.get().findViewById(R.id.list), 1);
		Intent profile = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(AttentionActivity.class, classOf(profile));
		assertEquals(String.valueOf(id(b)), profile.getStringExtra("EXTRA_USER_ID"));
		assertEquals("小白", profile.getStringExtra("EXTRA_USER_NAME"));
		// a second page: once its rows are in, the footer stops loading
		for (int i = 0; i < 9; i++) social().follow(id(member("1390000001" + i, "粉丝" + i)), me);
		ActivityFans all = Robolectric.buildActivity(ActivityFans.class).setup().get();
		waitFor(() -> ActivityFans.fansList.size() == 10);
		ListView list = (ListView) all.findViewById(R.id.list);
		// The last adapter position is the footer; its first child is the load-more text view.
		TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
		// Tapping it asks for page two, which holds the one remaining follower, so the list grows
		// from 10 to 11.
		more.performClick();
		waitFor(() -> ActivityFans.fansList.size() == 11);
		assertEquals("查看更多", more.getText().toString());
	}

	@Test
	public void followedListDropsCanceledUser() throws Exception {
		int me = me("13800000021");
		ActivityController<AttendedPeopleActivity> none = Robolectric.buildActivity(AttendedPeopleActivity.class).setup();
		waitFor(() -> none.get().emptyLayout.getVisibility() == View.VISIBLE);
		none.pause().stop().destroy();

		String a = member("13800000022", "阿明"), b = member("13800000023", "小白");
		// A third member whom nobody follows must not appear, which keeps the expected count at
		// two.
		member("13800000024", "路人");
		social().follow(me, id(a));
		social().follow(me, id(b));
		ActivityController<AttendedPeopleActivity> c = Robolectric.buildActivity(AttendedPeopleActivity.class).setup();
		waitFor(() -> AttendedPeopleActivity.uiList.size() == 2);
		TalvaRia.getInstance().setAttentionCanceledUserID(String.valueOf(id(a)));
		// Storing a's id as cancelled and then resuming removes a's row at once, leaving b as data
		// row 0.
		c.pause().resume();
		assertEquals(1, AttendedPeopleActivity.uiList.size());
		tapRow((ListView) c.get().findViewById(R.id.attend_person_list_view), 0);
		Intent profile = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(String.valueOf(id(b)), profile.getStringExtra("EXTRA_USER_ID"));
	}

	@Test
	public void profileShowsMemberAndOpensItsScreensAndChat() throws Exception {
		me("13800000031");
		String a = member("13800000032", "阿明");
		String aId = String.valueOf(id(a));
		// no such member: nothing is filled in
		AttentionActivity missing = Robolectric.buildActivity(AttentionActivity.class,
				new Intent().putExtra("EXTRA_USER_ID", "99")).setup().get();
		// Id 99 matches no member, so that screen's name stays empty. The real profile gets a's id
		// as both user id and chat id, and an empty avatar URL.
		AttentionActivity profile = Robolectric.buildActivity(AttentionActivity.class,
				new Intent().putExtra("EXTRA_USER_ID", aId).putExtra("EXTRA_HUANXIN_ID", aId)
						.putExtra("EXTRA_USER_NAME", "阿明").putExtra("EXTRA_HEAD_URL", "")).setup().get();
		waitFor(() -> "阿明".equals(profile.nameText.getText().toString()));
		assertEquals("ID:" + aId, profile.idText.getText().toString());
		// The level text expected for a newly registered member.
		assertEquals("普通会员", profile.levelText.getText().toString());
		assertEquals("", missing.nameText.getText().toString());
		// no avatar: a tap opens nothing
		drainStarted();
		// Clearing earlier starts first means a null next start reflects this tap alone.
		profile.avatarImage.performClick();
		assertNull(shadowOf(profile).getNextStartedActivity());

		int[] rows = { R.id.relativelayout, R.id.relative_layout, R.id.relativelayout_comment };
		Class<?>[] screens = { HisdynamicActivity.class, ReleaseProductActivity.class, ManagerCommentListActivity.class };
		// Rows and target screens are paired by index, and each target receives the profiled
		// member's id.
		for (int i = 0; i < rows.length; i++) {
			profile.findViewById(rows[i]).performClick();
			Intent next = shadowOf(profile).getNextStartedActivity();
			assertEquals(screens[i], classOf(next));
			assertEquals(aId, next.getStringExtra("EXTRA_USER_ID"));
		}
		// chat with the member named by the extras this screen was opened with
		profile.chatButton.performClick();
		// a's id was passed as both user id and chat id, so userId equals aId whichever extra it
		// is taken from.
		Intent chat = shadowOf(profile).getNextStartedActivity();
		assertEquals(ChatActivity.class, classOf(chat));
		assertEquals(aId, chat.getStringExtra("userId"));
		assertEquals("阿明", chat.getStringExtra("userName"));
	}

	@Test
	public void memberPostsNewestFirstAndOpenProfile() throws Exception {
		me("13800000041");
		String a = member("13800000042", "阿明");
		// no user id: nothing to show
		HisdynamicActivity none = Robolectric.buildActivity(HisdynamicActivity.class).setup().get();
		waitFor(() -> none.emptyLayout.getVisibility() == View.VISIBLE);

		call("trend/publish_1", "authSign", a, "c_Detail", "第一条");
		// The pause keeps the two posts' times at least a second apart, so the newest-first order
		// puts 第二条 first.
		Thread.sleep(1100);
		call("trend/publish_1", "authSign", a, "c_Detail", "第二条");
		HisdynamicActivity posts = Robolectric.buildActivity(HisdynamicActivity.class,
				new Intent().putExtra("EXTRA_USER_ID", String.valueOf(id(a)))).setup().get();
		waitFor(() -> posts.uiList.size() == 2);
		assertEquals("第二条", ((M_MessageListItem) posts.uiList.get(0)).getMessageDetail());
		// a second resume asks again; the items stay two
		posts.onResume();
		// The reload is finished once the loading layout is gone. A count still at 2 shows the
		// answer replaced the rows instead of being appended.
		waitFor(() -> posts.loadingLayout.getVisibility() == View.GONE);
		assertEquals(2, posts.uiList.size());
		// Tapping a post opens its author's profile, and the posts screen stays open beneath it.
		tapRow((ListView) posts.findViewById(R.id.listView), 1);
		Intent profile = shadowOf(posts).getNextStartedActivity();
		assertEquals(AttentionActivity.class, classOf(profile));
		assertEquals(String.valueOf(id(a)), profile.getStringExtra("EXTRA_USER_ID"));
		assertFalse(posts.isFinishing());
	}
}
