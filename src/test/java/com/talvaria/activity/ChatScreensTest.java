/*
 * Tests cover the screens around chat: forwarding a message to a contact, deleting a long-pressed
 * conversation, the start-chat hint and the full-size picture viewer. State is set up and checked
 * directly through EMChatManager's conversations, with logIn, openChat and find inherited from
 * ChatTestBase. Dialog buttons are looked up by their label. The picture test serves a PNG from a
 * local HttpServer on a free port and waits for the loaded bitmap to replace the placeholder.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.widget.EaseConversationList;
import com.sun.net.httpserver.HttpServer;
import com.talvaria.R;
import com.talvaria.util.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** Forwarding to a contact, deleting a conversation, the start-chat hint, a picture full size. */
public class ChatScreensTest extends ChatTestBase {

	/**
	 * Takes the first Button found depth-first under the dialog's decor view, then searches that
	 * button's parent row for the label. The dialog must contain a Button. A label that is not in
	 * the row fails the test with an AssertionError naming it.
	 */
	static Button button(Dialog dialog, String text) {
		Button ok = find(dialog.getWindow().getDecorView(), Button.class);
		android.view.ViewGroup row = (android.view.ViewGroup) ok.getParent();
		for (int i = 0; i < row.getChildCount(); i++) {
			if (row.getChildAt(i) instanceof Button && text.equals(((Button) row.getChildAt(i)).getText().toString()))
				return (Button) row.getChildAt(i);
		}
		throw new AssertionError("no " + text);
	}

	/** The contacts are those chatted with; a tap asks to confirm, cancel keeps the list, OK forwards. */
	@Test
	public void forwardToContact() throws Exception {
		logIn("13800000501", PWD);
		// Sending one text creates the 9007 conversation with exactly one message.
		ChatTest.send(openChat("9007"), "转给你");
		// Creates an empty 9008 conversation, giving the forward list its second contact.
		EMChatManager.getInstance().getConversation("9008");
		EMMessage message = EMChatManager.getInstance().getConversation("9007").getAllMessages().get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForwardMessageActivity.class).putExtra("forward_msg_id", message.getMsgId());
		ForwardMessageActivity forward = Robolectric.buildActivity(ForwardMessageActivity.class, intent).setup().get();
		ListView list = (ListView) forward.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the 9008 contact, as the chat intent checked later shows.
		list.performItemClick(null, 1, 1);
		// Cancelling the confirm dialog leaves the forward screen open, so a second tap brings the
		// dialog back.
		button(ShadowDialog.getLatestDialog(), "取消").performClick();
		assertFalse(forward.isFinishing());
		list.performItemClick(null, 1, 1);
		Dialog confirm = ShadowDialog.getLatestDialog();
		button(confirm, "确定").performClick();
		assertTrue(forward.isFinishing());
		Intent chat = shadowOf(forward).getNextStartedActivity();
		assertEquals(ChatActivity.class, classOf(chat));
		assertEquals("9008", chat.getStringExtra("userId"));
		// The forwarded copy appears only after the chat screen is built from the intent that OK
		// started.
		Robolectric.buildActivity(ChatActivity.class, chat).setup();
		EMMessage forwarded = EMChatManager.getInstance().getConversation("9008").getAllMessages().get(0);
		assertEquals("转给你", ((TextMessageBody) forwarded.getBody()).getMessage());
		PickContactNoCheckboxActivity pick = Robolectric.buildActivity(PickContactNoCheckboxActivity.class).setup().get();
		((ListView) pick.findViewById(R.id.list)).performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertEquals("9007", shadowOf(pick).getResultIntent().getStringExtra("username"));
	}

	/** Cancel keeps the long-pressed conversation, delete removes it. */
	@Test
	public void deleteConversation() throws Exception {
		logIn("13800000502", PWD);
		openChat("9009");
		openChat("9010");
		// The list holds a snapshot of the conversations in the map's own order, and the delete
		// dialog reads its row from it.
		List<EMConversation> all = new ArrayList<EMConversation>(EMChatManager.getInstance().getAllConversations().values());
		// what the conversation list would hold on a long press of its first row (no such list in the tree)
		Utility.listView = new EaseConversationList(RuntimeEnvironment.getApplication(), null);
		Utility.listView.setAdapter(new ArrayAdapter<EMConversation>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, all));
		// Position 0 selects the first conversation of that snapshot.
		Utility.pos = 0;
		try {
			DeleteChatDialog cancel = Robolectric.buildActivity(DeleteChatDialog.class).setup().get();
			cancel.findViewById(R.id.cancel).performClick();
			assertTrue(cancel.isFinishing());
			assertEquals(2, EMChatManager.getInstance().getAllConversations().size());
			DeleteChatDialog delete = Robolectric.buildActivity(DeleteChatDialog.class).setup().get();
			delete.findViewById(R.id.delete_chat).performClick();
			assertTrue(delete.isFinishing());
			// Only 9010 is left, so the first snapshot row and the deleted conversation were 9009.
			assertEquals("[9010]", EMChatManager.getInstance().getAllConversations().keySet().toString());
		} finally {
			// Utility.listView is static, so clearing it in finally keeps it from reaching later
			// tests even when an assertion fails.
			Utility.listView = null;
		}
	}

	/** A tap anywhere closes the hint. */
	@Test
	public void startChatHint() {
		InitiateChatActivity hint = Robolectric.buildActivity(InitiateChatActivity.class).setup().get();
		hint.findViewById(R.id.initiate_chat_root_layout).performClick();
		assertTrue(hint.isFinishing());
	}

	/** No path shows the placeholder; a picture's address shows the picture; a tap closes. */
	@Test
	public void bigImage() throws Exception {
		// An empty remote path leads to the placeholder avatar and no download.
		Intent none = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class).putExtra("remotepath", "");
		ShowBigImageActivity empty = Robolectric.buildActivity(ShowBigImageActivity.class, none).setup().get();
		ImageView placeholder = (ImageView) empty.findViewById(R.id.photo_view);
		assertEquals(R.drawable.avatar_100, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
		empty.onBackPressed();
		// Back without a picture gives RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The 40-pixel width tells the downloaded bitmap apart from the placeholder when polling
		// below.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system choose a free port, which is read back to build the URL.
		HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pictures.createContext("/p.png", exchange -> {
			// The declared length equals the PNG byte count, so the response body is sent whole.
			exchange.sendResponseHeaders(200, png.size());
			OutputStream out = exchange.getResponseBody();
			out.write(png.toByteArray());
			out.close();
		});
		pictures.start();
		try {
			String url = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/p.png";
			Intent picture = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class).putExtra("remotepath", url);
			ShowBigImageActivity big = Robolectric.buildActivity(ShowBigImageActivity.class, picture).setup().get();
			ImageView photo = (ImageView) big.findViewById(R.id.photo_view);
			// Polls until the view shows a bitmap 40 pixels wide, meaning the download has
			// finished and replaced the placeholder.
			waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 40);
			photo.performClick();
			assertTrue(big.isFinishing());
			// Closing by a tap sets no result intent.
			assertNull(shadowOf(big).getResultIntent());
		} finally {
			// Stops at once in finally, so the port is freed even when the test fails.
			pictures.stop(0);
		}
	}
}
