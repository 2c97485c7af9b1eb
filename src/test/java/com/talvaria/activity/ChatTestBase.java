package com.talvaria.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMVideoCallHelper;
import com.easemob.easeui.controller.EaseUI;
import com.talvaria.AppTest;
import com.talvaria.framwork.json.JSONParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Area G's tests: the chat stand-ins keep their state in statics, forgotten between tests. */
public abstract class ChatTestBase extends AppTest {
	static final String PWD = "Abcd#1234";

	@Before
	public void chatLoggedOut() {
		// a chat login left by a test of another class
		EMChatManager.getInstance().logout(false, null);
	}

	@After
	public void forgetChat() throws Exception {
		for (Class<?> c : new Class<?>[] { EMChatManager.class, EMChat.class, EaseUI.class, EMVideoCallHelper.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** Forgets the screens started so far (the login's home page...). */
	static void drainStarted() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
	}

	/** The chat account of the user logged in: the app's user id. */
	static String me() {
		return String.valueOf(JSONParser.getInstance().getUserInfo(RuntimeEnvironment.getApplication()).getUserId());
	}

	/** A text message arriving from another chat account. */
	static void arrives(String from, String text) {
		EMMessage message = EMMessage.createTxtSendMessage(text, null);
		message.setFrom(from);
		EMChatManager.getInstance().receiveMessage(message);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ChatActivity openChat(String userId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId);
		return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
	}

	/** The first view of this class under root. */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
