package com.talvaria.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.talvaria.AppTest;
import com.talvaria.framwork.json.JSONParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Area G's tests: helpers for the chat screens. */
public abstract class ChatTestBase extends AppTest {
	static final String PWD = "Abcd#1234";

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
