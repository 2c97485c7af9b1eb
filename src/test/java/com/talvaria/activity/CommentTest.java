/*
 * Tests cover writing and listing comments on three screens: a product's comments, a fund
 * manager's comments and the comment box for a trend. Existing comments are posted straight to the
 * server with DetailTest.post, and then a new screen is built to load them. Each screen has a
 * length limit and a remaining-count label. Rows are read by inflating them through the list
 * adapter, and typing goes through the EditText's editable so the input filters apply.
 */
package com.talvaria.activity;

import static com.talvaria.activity.DetailTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A product's comments, a fund manager's comments, a comment on a trend. */
public class CommentTest extends AppTest {

	static String rowText(Activity a, int listId, int position, int viewId) {
		ListView lv = (ListView) a.findViewById(listId);
		// The adapter's positions include header views, so the data position is shifted by their
		// count before the row is inflated.
		View row = lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) row.findViewById(viewId)).getText().toString();
	}

	/** Types (or pastes) the text at the cursor, as the keyboard does. */
	static void typeIn(EditText box, CharSequence text) {
		// With no cursor the selection ends are -1, and clamping them to 0 inserts at the start.
		box.getText().replace(Math.max(box.getSelectionStart(), 0), Math.max(box.getSelectionEnd(), 0), text);
	}

	@Test
	public void productCommentsLoadAndPost() throws Exception {
		logIn("13800000031", "Abcd#1234");
		MenuCommentActivity first = Robolectric.buildActivity(MenuCommentActivity.class,
				new Intent().putExtra("product_id", 104)).setup().get();
		// The first screen only provides a context for post, and the comment is loaded later by a
		// second screen.
		post(first, "product/addComment_1", "p_Id", "104", "c_CommentDetail", "收益稳定");
		first.finish();
		MenuCommentActivity a = Robolectric.buildActivity(MenuCommentActivity.class,
				new Intent().putExtra("product_id", 104)).setup().get();
		// mCommentlist is static and shared by both screens, so the test waits until it holds the
		// one posted comment.
		waitFor(() -> MenuCommentActivity.mCommentlist.size() == 1);
		assertEquals("60", text(a, R.id.count));
		a.findViewById(R.id.ok).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		EditText box = (EditText) a.findViewById(R.id.send_comment);
		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 130; i++) longText.append('a');
		typeIn(box, longText);
		// 130 ASCII characters are cut to 120, and the counter reads 0. Six Chinese characters
		// then take 6 off 60, leaving 54, so here an ASCII character counts as half.
		assertEquals(120, box.length());
		assertEquals("0", text(a, R.id.count));
		box.setText("");
		typeIn(box, "净值涨得不错");
		assertEquals("54", text(a, R.id.count));
		a.findViewById(R.id.ok).performClick();
		waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful post clears the box and puts the new comment first, showing the commenter's
		// name.
		assertEquals("", box.getText().toString());
		assertEquals(2, MenuCommentActivity.mCommentlist.size());
		assertEquals("净值涨得不错", rowText(a, R.id.comment_lv, 0, R.id.layout_total_income));
		assertEquals("投资新人", rowText(a, R.id.comment_lv, 0, R.id.tv_daily_return));
		assertEquals("收益稳定", rowText(a, R.id.comment_lv, 1, R.id.layout_total_income));
	}

	@Test
	public void fundManagerCommentsLoadPageAndSend() throws Exception {
		logIn("13800000032", "Abcd#1234");
		ManagerCommentListActivity a = Robolectric.buildActivity(ManagerCommentListActivity.class,
				new Intent().putExtra("EXTRA_USER_ID", "1")).setup().get();
		// User 1 has no comments yet, so the empty layout shows once loading has finished.
		waitFor(() -> a.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals("评论列表", text(a, R.id.tv_title));
		assertEquals("60", text(a, R.id.text_count));
		a.findViewById(R.id.btn_send).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		EditText box = (EditText) a.findViewById(R.id.msgedit);
		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 61; i++) longText.append('中');
		typeIn(box, longText);
		// 61 Chinese characters are cut to 60, and the counter reads 0.
		assertEquals(60, box.length());
		assertEquals("0", text(a, R.id.text_count));
		box.setText("");
		typeIn(box, "很专业 ok");
		// The six-character text, with three of its characters ASCII, leaves 55 of 60.
		assertEquals("55", text(a, R.id.text_count));
		a.findViewById(R.id.btn_send).performClick();
		waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, a.emptyLayout.getVisibility());
		assertEquals("很专业 ok", rowText(a, R.id.listview, 0, R.id.layout_total_income));
		// eleven more from elsewhere: a new screen shows the first page of 10, then the rest
		for (int i = 1; i <= 11; i++) post(a, "user/addComment_1", "u_Id", "1", "c_CommentDetail", "第" + i + "条");
		ManagerCommentListActivity b = Robolectric.buildActivity(ManagerCommentListActivity.class,
				new Intent().putExtra("EXTRA_USER_ID", "1")).setup().get();
		// The first page holds 10 of the 12 comments, newest first.
		waitFor(() -> b.commentList.size() == 10);
		assertEquals("第11条", rowText(b, R.id.listview, 0, R.id.layout_total_income));
		// a comment sent while the next page is on its way: each answer goes to its own listener
		b.onLoadMore();
		((EditText) b.findViewById(R.id.msgedit)).setText("再来一条");
		b.findViewById(R.id.btn_send).performClick();
		// 1 earlier comment, 11 posted and 1 sent make 13, so at least 13 means both answers
		// arrived.
		waitFor(() -> b.commentList.size() >= 13);
		assertEquals("再来一条", rowText(b, R.id.listview, 0, R.id.layout_total_income));
		// The new comment sits at the top and the oldest one at the bottom.
		assertEquals("很专业 ok", rowText(b, R.id.listview, b.commentList.size() - 1, R.id.layout_total_income));
		// a user the server does not know
		ManagerCommentListActivity nobody = Robolectric.buildActivity(ManagerCommentListActivity.class,
				new Intent().putExtra("EXTRA_USER_ID", "99")).setup().get();
		((EditText) nobody.findViewById(R.id.msgedit)).setText("你好");
		nobody.findViewById(R.id.btn_send).performClick();
		// Commenting on an unknown user ends with the failure toast.
		waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void trendCommentIsPublishedAndHandedBack() throws Exception {
		logIn("13800000033", "Abcd#1234");
		CommentPublishActivity a = Robolectric.buildActivity(CommentPublishActivity.class,
				new Intent().putExtra("EXTRA_COMMENT_ID", 1).putExtra("detail_position", 2)).setup().get();
		int trend = post(a, "trend/publish_1", "c_Detail", "今天收益不错").getJSONObject("data").getInt("c_Id");
		// The screen reads EXTRA_COMMENT_ID from its intent on publish, so a trend id set after
		// creation still takes effect.
		a.getIntent().putExtra("EXTRA_COMMENT_ID", trend);
		a.findViewById(R.id.publish).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		EditText box = (EditText) a.findViewById(R.id.content);
		box.setText("  恭喜  ");
		// The counter counts the trimmed text: two characters of the 140 allowed.
		assertEquals("2/140", text(a, R.id.count));
		a.findViewById(R.id.publish).performClick();
		waitFor(a::isFinishing);
		// Publishing finishes the screen with RESULT_CODE_NEW_COMMENT and gives back the
		// detail_position it was given, together with the comment as JSON.
		assertEquals(CommentPublishActivity.RESULT_CODE_NEW_COMMENT, shadowOf(a).getResultCode());
		Intent back = shadowOf(a).getResultIntent();
		assertEquals(2, back.getIntExtra("detail_position", -1));
		JSONObject json = new JSONObject(back.getStringExtra(CommentPublishActivity.EXTRA_COMMENT_JSON_STRING));
		assertTrue(json.toString(), json.toString().contains("恭喜"));
		// a trend that does not exist
		CommentPublishActivity gone = Robolectric.buildActivity(CommentPublishActivity.class,
				new Intent().putExtra("EXTRA_COMMENT_ID", 99)).setup().get();
		((EditText) gone.findViewById(R.id.content)).setText("恭喜");
		gone.findViewById(R.id.publish).performClick();
		waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
		// When publishing fails the screen stays open.
		assertTrue(!gone.isFinishing());
	}
}
