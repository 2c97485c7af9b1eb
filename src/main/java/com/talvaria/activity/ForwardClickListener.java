/*
 * Finishes forwarding a message once the confirm dialog answers.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.easeui.widget.EaseAlertDialog;

/**
 * 确认转发：打开与所选联系人的聊天，并带上要转发的消息
 */
class ForwardClickListener implements EaseAlertDialog.AlertDialogUser {

	private final ForwardMessageActivity activity;

	ForwardClickListener(ForwardMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean confirmed, Bundle bundle) {
		// A declined dialog leaves the forward screen open and does nothing.
		if (!confirmed)
			return;
		Intent intent = new Intent(activity, ChatActivity.class);
		// The chat is opened by the target user's username, and the message id goes along as
		// forward_msg_id.
		intent.putExtra("userId", activity.targetUser.getUsername());
		intent.putExtra("forward_msg_id", activity.forwardMsgId);
		activity.startActivity(intent);
		// The forward screen is finished, so back from the chat skips it.
		activity.finish();
	}
}
