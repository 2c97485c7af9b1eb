package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.M_MessageListItemProto.M_MessageListItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The "my trends" menu, the friends' feed, a post, like, comment, pictures. */
public class TrendsTest extends SocialTestBase {

	/**
	 * Token stored for the current user, sent as authSign so the post it goes with counts as the
	 * current user's own.
	 */
	String token() {
		return JSONParser.getInstance().getToken(org.robolectric.RuntimeEnvironment.getApplication());
	}

	/**
	 * Row count of the list with id lv inside a fragment's view; the fragment must already have a
	 * view, or getView gives null and this throws.
	 */
	static int rows(Fragment f) {
		return ((ListView) f.getView().findViewById(R.id.lv)).getAdapter().getCount();
	}

	@Test
	public void myTrendsMenuOpensCollectionAndFriendsFeed() {
		MyTrendsActivity menu = Robolectric.buildActivity(MyTrendsActivity.class).setup().get();
		drainStarted();
		menu.findViewById(R.id.tv_collection).performClick();
		Intent collect = shadowOf(menu).getNextStartedActivity();
		assertEquals(SingleFragmentActivity.class, classOf(collect));
		assertEquals(3, collect.getIntExtra("EXTRA_FRAGMENT_TYPE", -1));
		assertEquals(R.string.my_collection_title, collect.getIntExtra("EXTRA_TITLE_ID", -1));
		menu.findViewById(R.id.tv_friend_circle).performClick();
		Intent feed = shadowOf(menu).getNextStartedActivity();
		assertEquals(MessageListOfFriendsActivity.class, classOf(feed));
		assertEquals(2, feed.getIntExtra("c_flag", -1));
	}

	@Test
	public void friendsFeedShowsPostsOpensOneAndCompose() throws Exception {
		// logged out: the compose button asks for a log-in first
		ActivityController<MessageListOfFriendsActivity> out = Robolectric.buildActivity(MessageListOfFriendsActivity.class).setup();
		drainStarted();
		out.get().findViewById(R.id.btn_topright).performClick();
		assertEquals(PhoneActivity.class, classOf(shadowOf(out.get()).getNextStartedActivity()));
		out.pause().stop().destroy();

		int me = me("13800000051");
		String a = member("13800000052", "阿明"), b = member("13800000053", "路人");
		social().follow(me, id(a));
		call("trend/publish_1", "authSign", a, "c_Detail", "朋友的动态");
		call("trend/publish_1", "authSign", b, "c_Detail", "陌生人的动态");
		call("trend/publish_1", "authSign", token(), "c_Detail", "我的动态", "c_Pic0", "AAAA");
		ActivityController<MessageListOfFriendsActivity> c = Robolectric.buildActivity(MessageListOfFriendsActivity.class,
				new Intent().putExtra("c_flag", 2)).setup();
		// Two posts: the current user's own, published last and so at index 0, and the followed
		// member's; the unfollowed member's post is left out.
		waitFor(() -> MessageListOfFriendsActivity.uiList.size() == 2);
		M_MessageListItem mine = (M_MessageListItem) MessageListOfFriendsActivity.uiList.get(0);
		assertEquals("我的动态", mine.getMessageDetail());
		assertEquals(1, mine.getMPicCount());
		assertEquals("朋友的动态", ((M_MessageListItem) MessageListOfFriendsActivity.uiList.get(1)).getMessageDetail());

		drainStarted();
		// Tapping row 1 hands the row's position, text and author name to the detail screen as
		// extras.
		tapRow((ListView) c.get().findViewById(R.id.listview), 1);
		Intent detail = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(TrendDetailActivity.class, classOf(detail));
		assertEquals(1, detail.getIntExtra("TREND_POSITION", -1));
		assertEquals("朋友的动态", detail.getStringExtra("EXTRA_TREND_TEXT"));
		assertEquals("阿明", detail.getStringExtra("EXTRA_USER_NAME"));
		c.get().findViewById(R.id.btn_topright).performClick();
		assertEquals(PublishActivity.class, classOf(shadowOf(c.get()).getNextStartedActivity()));

		// after a post is published the feed asks again
		call("trend/publish_1", "authSign", a, "c_Detail", "新的一条");
		// The flag set here stands for a post just published; on resume the feed reloads and
		// clears it, and the new post comes first.
		TalvaRia.getInstance().setPublishSuccessFlag(true);
		c.pause().resume();
		assertFalse(TalvaRia.getInstance().getPublishSuccessFlag());
		waitFor(() -> "新的一条".equals(((M_MessageListItem) MessageListOfFriendsActivity.uiList.get(0)).getMessageDetail()));
		assertEquals(3, MessageListOfFriendsActivity.uiList.size());
		// pulling up past the end adds nothing twice
		c.get().onLoadMore();
		// Sleeps and idles twice so background loading and the main-looper callbacks it posts both
		// get to run before the count is read; the count stays 3, so posts already shown are not
		// appended again.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(3, MessageListOfFriendsActivity.uiList.size());
	}

	@Test
	public void postDetailLikeCommentAndPictures() throws Exception {
		int me = me("13800000061");
		String a = member("13800000062", "阿明");
		social().follow(me, id(a));
		// Text left empty and two pictures, to check the detail screen for a post with photos
		// only.
		call("trend/publish_1", "authSign", a, "c_Detail", "", "c_Pic0", "AAAA", "c_Pic1", "BBBB");
		call("trend/publish_1", "authSign", a, "c_Detail", "有字的动态");
		// c_Id 2 is the second post published here, the one with text, which the detail screen
		// later shows with one comment.
		call("trend/addComment_1", "authSign", a, "c_Id", "2", "c_CommentDetail", "沙发");
		ActivityController<MessageListOfFriendsActivity> feed = Robolectric.buildActivity(MessageListOfFriendsActivity.class).setup();
		waitFor(() -> MessageListOfFriendsActivity.uiList.size() == 2);
		ListView list = (ListView) feed.get().findViewById(R.id.listview);

		// a post of two photos and no text
		drainStarted();
		// Newest first: row 1 is the photo post and row 0 the text post.
		tapRow(list, 1);
		TrendDetailActivity pics = Robolectric.buildActivity(TrendDetailActivity.class,
				shadowOf(feed.get()).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, pics.trendTextView.getVisibility());
		GridView grid = (GridView) pics.findViewById(R.id.pics_gv);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(2, grid.getAdapter().getCount());
		// from here the second cell opens the pictures at index 1
		grid.getAdapter().getView(1, null, grid).performClick();
		Intent images = shadowOf(pics).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class, classOf(images));
		assertEquals(1, images.getIntExtra(ImageDetailActivity.EXTRA_IMAGE, -1));
		assertEquals(2, images.getStringArrayListExtra(ImageDetailActivity.EXTRA_IMAGE_LIST).size());

		// the post with text, its comment count and the likers shown first
		tapRow(list, 0);
		ActivityController<TrendDetailActivity> dc = Robolectric.buildActivity(TrendDetailActivity.class,
				shadowOf(feed.get()).getNextStartedActivity()).setup();
		TrendDetailActivity detail = dc.get();
		assertEquals("有字的动态", detail.trendTextView.getText().toString());
		assertEquals("阿明", ((TextView) detail.findViewById(R.id.userName_View)).getText().toString());
		// Comments load after the screen is set up, so the test waits for the one comment; spaces
		// are dropped before comparing the count label.
		waitFor(() -> rows(detail.commentFragment) == 1);
		assertEquals("评论+1", ((TextView) detail.findViewById(R.id.trend_commemtNum_View)).getText().toString().replace(" ", ""));
		assertTrue(detail.commentFragment.isHidden());
		assertFalse(detail.thumbsUpListFragment.isHidden());
		// Tapping the count swaps the two lists; idling the main looper lets the fragment
		// transaction run before the checks.
		detail.findViewById(R.id.ll_commemtNum).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(detail.commentFragment.isHidden());
		assertTrue(detail.thumbsUpListFragment.isHidden());
		detail.trendTextView.performLongClick();
		ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("有字的动态", clip.getPrimaryClip().getItemAt(0).getText().toString());

		// like, then unlike
		detail.thumbsUpButton.performClick();
		// A like sets status 1, adds one to the label and one row to the likers' list; clicking
		// again undoes all three.
		waitFor(() -> detail.thumbsUpStatus == 1);
		assertEquals(detail.getString(R.string.thumbs_up_label) + "+1", detail.thumbsUpCountView.getText().toString());
		assertEquals(1, rows(detail.thumbsUpListFragment));
		assertEquals(0, TalvaRia.getInstance().getCurrentCommentPosition());
		detail.thumbsUpButton.performClick();
		waitFor(() -> detail.thumbsUpStatus == 0);
		assertEquals(detail.getString(R.string.thumbs_up_label) + "+0", detail.thumbsUpCountView.getText().toString());
		assertEquals(0, rows(detail.thumbsUpListFragment));

		// an empty comment is refused; a comment comes back to the detail screen
		drainStarted();
		detail.findViewById(R.id.it_op_btn_comment).performClick();
		Intent compose = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommentPublishActivity.class, classOf(compose));
		// The compose screen is started for a result with the detail screen's request code, which
		// is how the new comment gets back.
		assertEquals(TrendDetailActivity.REQUEST_CODE_PUBLISH_COMMENT, shadowOf(detail).getNextStartedActivityForResult().requestCode);
		CommentPublishActivity write = Robolectric.buildActivity(CommentPublishActivity.class, compose).setup().get();
		write.findViewById(R.id.publish).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		type(write, R.id.content, "说得好");
		write.findViewById(R.id.publish).performClick();
		waitFor(write::isFinishing);
		// Robolectric does not pass results between activities built separately, so the result the
		// compose screen set is handed to the detail screen here.
		shadowOf(detail).receiveResult(compose, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
		assertEquals(2, rows(detail.commentFragment));
		assertTrue(((TextView) detail.findViewById(R.id.trend_commemtNum_View)).getText().toString().endsWith("+2"));

		// back in the feed the row shows the new count
		feed.pause().resume();
		// Resuming the feed refreshes row 0, so its comment count reads 2.
		assertEquals(2, ((M_MessageListItem) MessageListOfFriendsActivity.uiList.get(0)).getCCommentNum());
	}

	@Test
	public void picturesFullScreenDotsAndLongPress() throws Exception {
		ArrayList<String> urls = new ArrayList<String>(Arrays.asList("http://127.0.0.1:1/a.jpeg",
				"http://127.0.0.1:1/b.jpeg", "http://127.0.0.1:1/c.jpeg"));
		ImageDetailActivity view = Robolectric.buildActivity(ImageDetailActivity.class,
				new Intent().putExtra(ImageDetailActivity.EXTRA_IMAGE, 1)
						.putStringArrayListExtra(ImageDetailActivity.EXTRA_IMAGE_LIST, urls)).setup().get();
		// Opening the screen sets the app-wide picture-displayed flag, and one indicator dot is
		// made per URL.
		assertTrue(TalvaRia.getInstance().getPicDisplayedFlag());
		assertEquals(3, view.indicatorLayout.getChildCount());
		((android.support.v4.view.ViewPager) view.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals(2, view.currentIndex);
		drainStarted();
		// The long press sends the URL of the page now shown, index 2, not the starting index 1,
		// and asks for a result with request code 14.
		view.onLongClick(view.findViewById(R.id.pager));
		org.robolectric.shadows.ShadowActivity.IntentForResult menu = shadowOf(view).getNextStartedActivityForResult();
		assertEquals(ContextMenuActivity.class, classOf(menu.intent));
		assertEquals("http://127.0.0.1:1/c.jpeg", menu.intent.getStringExtra("url"));
		assertEquals(14, menu.requestCode);
	}
}
