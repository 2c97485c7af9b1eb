/*
 * Tests drive ChatActivity and its ChatFragment, along with the screens the chat starts. The
 * helpers find the input menu and message list under R.id.container, tap extend-menu items by
 * their tag id and hand picker or context-menu results back with receiveResult. In these tests 11
 * opens the video picker, 12 the file picker, 13 a voice call and 14 a video call. Messages are
 * checked through EMChatManager's conversations. The static helpers (send, item, longPress) let
 * the other chat tests reuse them.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.talvaria.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** The chat screen (ChatActivity, ChatFragment on the EaseUI stand-in) and what it starts. */
public class ChatTest extends ChatTestBase {

	/**
	 * Finds the first input menu depth-first under the fragment container.
	 */
	static EaseChatInputMenu input(Activity chat) {
		return find(chat.findViewById(R.id.container), EaseChatInputMenu.class);
	}

	static EaseChatMessageList list(Activity chat) {
		return find(chat.findViewById(R.id.container), EaseChatMessageList.class);
	}

	/** Taps the extend menu's item with this id. */
	static void item(Activity chat, int id) {
		// The extend-menu items can only be reached after buttonMore opens the menu.
		EaseChatInputMenu input = input(chat);
		input.buttonMore.performClick();
		for (int i = 0; i < input.extendMenuContainer.getChildCount(); i++) {
			View item = input.extendMenuContainer.getChildAt(i);
			// Compares the boxed id against each item's tag, so a null or non-Integer tag simply
			// fails to match. When nothing matches, nothing is clicked and no error is raised.
			if (Integer.valueOf(id).equals(item.getTag()))
				item.performClick();
		}
	}

	static void send(Activity chat, String text) {
		input(chat).editText.setText(text);
		input(chat).buttonSend.performClick();
	}

	/**
	 * Writes plain text into the app cache dir; the name alone suggests a media type, and the
	 * contents are not real media.
	 */
	static File file(String name, String content) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileWriter out = new FileWriter(file);
		out.write(content);
		out.close();
		return file;
	}

	/** The profile's chat button opens ChatActivity with the fragment for that member. */
	@Test
	public void openChatFromProfile() throws Exception {
		logIn("13800000201", PWD);
		Intent profile = new Intent(RuntimeEnvironment.getApplication(), AttentionActivity.class)
				.putExtra("EXTRA_USER_ID", "7").putExtra("EXTRA_HUANXIN_ID", "7")
				.putExtra("EXTRA_USER_NAME", "老王").putExtra("EXTRA_HEAD_URL", "");
		AttentionActivity attention = Robolectric.buildActivity(AttentionActivity.class, profile).setup().get();
		attention.findViewById(R.id.attention_chat_button).performClick();
		Intent open = shadowOf(attention).getNextStartedActivity();
		assertEquals(ChatActivity.class, classOf(open));
		ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, open).setup();
		ChatActivity chat = controller.get();
		// The static activityInstance points at the chat that was just created.
		assertSame(chat, ChatActivity.activityInstance);
		assertSame(chat.chatFragment, chat.getSupportFragmentManager().findFragmentById(R.id.container));
		// The profile's EXTRA_USER_NAME reaches the fragment as its userName argument.
		assertEquals("老王", chat.chatFragment.getArguments().getString("userName"));
		// Back closes the open extend menu first, then the screen
		input(chat).buttonMore.performClick();
		chat.onBackPressed();
		assertFalse(chat.isFinishing());
		assertEquals(View.GONE, input(chat).extendMenuContainer.getVisibility());
		// the same member again keeps the screen; another one reopens it for that one
		controller.newIntent(new Intent(open));
		assertFalse(chat.isFinishing());
		// A different userId finishes this screen and starts a new chat for member 8.
		controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "8"));
		assertTrue(chat.isFinishing());
		assertEquals("8", shadowOf(chat).getNextStartedActivity().getStringExtra("userId"));
		controller.destroy();
		// Destroying the screen clears activityInstance, so no stale screen is left behind.
		assertNull(ChatActivity.activityInstance);
	}

	/** A text goes to the other side; its answer shows in the list. */
	@Test
	public void exchangeMessages() throws Exception {
		logIn("13800000202", PWD);
		ChatActivity chat = openChat("9001");
		EMConversation conversation = EMChatManager.getInstance().getConversation("9001");
		// A text of spaces only is not sent, and the conversation stays empty.
		send(chat, "   ");
		assertEquals(0, conversation.getAllMessages().size());
		send(chat, "你好");
		EMMessage sent = conversation.getAllMessages().get(0);
		assertEquals("你好", ((TextMessageBody) sent.getBody()).getMessage());
		assertEquals(me(), sent.getFrom());
		// The sent message has the logged-in user's id as sender and is already SUCCESS right
		// after the click.
		assertEquals(EMMessage.Status.SUCCESS, sent.status);
		assertFalse(sent.getBooleanAttribute("em_robot_message", false));
		// arrives idles the main looper, so the list has refreshed before it is counted.
		arrives("9001", "在的");
		assertEquals(2, list(chat).getAdapter().getCount());
		// The sent message is row 0 and the received answer is row 1.
		assertEquals("在的", EaseChatMessageList.textOf((EMMessage) list(chat).getAdapter().getItem(1)));
	}

	/** The video item opens the picker; its video goes out with a thumbnail, an unreadable one does not. */
	@Test
	public void sendVideo() throws Exception {
		logIn("13800000203", PWD);
		ChatActivity chat = openChat("9001");
		// Item 11 starts the video picker for a result.
		item(chat, 11);
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(ImageGridActivity.class, classOf(pick));
		File notVideo = file("note.mp4", "不是视频");
		// The picked file has no video metadata, so nothing is sent and the conversation stays
		// empty.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", notVideo.getPath()).putExtra("dur", 3));
		assertEquals(0, EMChatManager.getInstance().getConversation("9001").getAllMessages().size());
		File video = file("clip.mp4", "视频数据");
		// Registering width, height, a 3000 ms duration and a 96x96 frame for the path makes the
		// file readable as a video.
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
		ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1500000, Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888));
		item(chat, 11);
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("path", video.getPath()).putExtra("dur", 3));
		VideoMessageBody body = (VideoMessageBody) EMChatManager.getInstance().getConversation("9001").getAllMessages().get(0).getBody();
		assertEquals(video.getPath(), body.getLocalUrl());
		// The length comes from the picker's "dur" extra of 3.
		assertEquals(3, body.getLength());
		// A thumbnail file was written and is not empty.
		assertTrue(new File(body.getLocalThumb()).length() > 0);
	}

	/** The file item opens the picture picker; the picked file goes out, a missing one does not. */
	@Test
	public void sendFile() throws Exception {
		logIn("13800000204", PWD);
		ChatActivity chat = openChat("9001");
		item(chat, 12);
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		// Item 12 starts a generic ACTION_PICK rather than an app screen.
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/nowhere/a.jpg"))));
		// A URI pointing at a missing file only shows a toast.
		assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
		File picture = file("photo.jpg", "图片");
		// A new request is started for the second pick, and its intent carries the result back.
		shadowOf(chat).receiveResult(item12(chat), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		EMMessage sent = EMChatManager.getInstance().getConversation("9001").getAllMessages().get(0);
		assertEquals("photo.jpg", ((NormalFileMessageBody) sent.getBody()).getFileName());
	}

	/** Long-presses a row of the list and gives the context menu's intent. */
	static Intent longPress(ChatActivity chat, int position) {
		ListView list = list(chat);
		// Calls the long-click listener directly with a null view and uses the position as the row
		// id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		Intent menu = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(ContextMenuActivity.class, classOf(menu));
		return menu;
	}

	/** Chooses an action of the context menu and hands its result back to the chat. */
	static void choose(ChatActivity chat, Intent menuIntent, int action) {
		ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, menuIntent).setup().get();
		menu.findViewById(action).performClick();
		// Only the menu's result code goes back, with null data, so the chat acts on the row it
		// remembered from the long press.
		shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
	}

	/** Copy, delete and forward a message; a file message has no copy. */
	@Test
	public void copyDeleteForward() throws Exception {
		logIn("13800000205", PWD);
		ChatActivity chat = openChat("9001");
		send(chat, "第一条");
		send(chat, "第二条");
		// Row 0 is the first text, so its body lands on the clipboard.
		choose(chat, longPress(chat, 0), R.id.copy);
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("第一条", clipboard.getText().toString());
		choose(chat, longPress(chat, 0), R.id.delete);
		EMConversation conversation = EMChatManager.getInstance().getConversation("9001");
		// Deleting row 0 leaves only the second text.
		assertEquals(1, conversation.getAllMessages().size());
		choose(chat, longPress(chat, 0), R.id.forward);
		Intent select = shadowOf(chat).getNextStartedActivity();
		assertEquals(SelectTheContactActivity.class, classOf(select));
		// Forward starts the contact picker with the id of the remaining message.
		assertEquals(conversation.getAllMessages().get(0).getMsgId(), select.getStringExtra("forward_msg_id"));
		// Sends a file message, which becomes row 1.
		shadowOf(chat).receiveResult(item12(chat), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("a.txt", "文件"))));
		ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, longPress(chat, 1)).setup().get();
		// The context menu hides copy for a file message.
		assertEquals(View.GONE, menu.findViewById(R.id.copy).getVisibility());
	}

	static Intent item12(ChatActivity chat) {
		item(chat, 12);
		return shadowOf(chat).getNextStartedActivityForResult().intent;
	}

	/**
	 * Inflates a fresh row for the position and taps its first child, which here carries the
	 * sender click.
	 */
	static void tapSender(ChatActivity chat, int position) {
		ListView list = list(chat);
		((ViewGroup) list.getAdapter().getView(position, null, list)).getChildAt(0).performClick();
	}

	/** Tapping the sender of a message opens that member's profile; an unknown sender gets a notice. */
	@Test
	public void lookUpSender() throws Exception {
		logIn("13800000206", PWD);
		// The first account's id is kept as a real server user, and a second account is then
		// signed in to chat with it.
		String other = me();
		signIn("13800000207", PWD);
		ChatActivity stranger = openChat("99999");
		arrives("99999", "陌生人");
		tapSender(stranger, 0);
		// The lookup of an unknown sender fails asynchronously, so the test polls for the failure
		// toast.
		waitFor(() -> "获取用户信息失败".equals(ShadowToast.getTextOfLatestToast()));
		ChatActivity chat = openChat(other);
		arrives(other, "我是朋友");
		tapSender(chat, 0);
		waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
		Intent profile = shadowOf(chat).getNextStartedActivity();
		assertEquals(AttentionActivity.class, classOf(profile));
		// Both the profile's user id and its chat id are the sender's chat account id. The name is
		// the one the server holds for that user.
		assertEquals(other, profile.getStringExtra("EXTRA_USER_ID"));
		assertEquals(other, profile.getStringExtra("EXTRA_HUANXIN_ID"));
		assertEquals("投资新人", profile.getStringExtra("EXTRA_USER_NAME"));
	}

	/** The call items need the chat connection; connected, they open the call screens for this member. */
	@Test
	public void placeCalls() throws Exception {
		ChatActivity chat = openChat("9001");
		item(chat, 13);
		// Without a chat login the call item only shows the not-connected toast and starts
		// nothing.
		assertEquals(chat.getString(R.string.not_connect_to_server), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(chat).getNextStartedActivity());
		logIn("13800000208", PWD);
		item(chat, 13);
		Intent voice = shadowOf(chat).getNextStartedActivity();
		assertEquals(VoiceCallActivity.class, classOf(voice));
		assertEquals("9001", voice.getStringExtra("username"));
		// isComingCall false marks the call as outgoing.
		assertFalse(voice.getBooleanExtra("isComingCall", true));
		// Choosing a call item closes the extend menu.
		assertEquals(View.GONE, input(chat).extendMenuContainer.getVisibility());
		item(chat, 14);
		Intent video = shadowOf(chat).getNextStartedActivity();
		assertEquals(VideoCallActivity.class, classOf(video));
		assertEquals("9001", video.getStringExtra("username"));
		// Runs whatever is still queued on the main looper before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
