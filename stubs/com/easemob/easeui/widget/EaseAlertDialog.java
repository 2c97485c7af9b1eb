/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with 确定 and, if asked for, 取消; the user's answer goes to the AlertDialogUser. */
public class EaseAlertDialog extends Dialog {
	public interface AlertDialogUser {
		void onResult(boolean confirmed, Bundle bundle);
	}

	public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle, final AlertDialogUser user,
			boolean showCancel) {
		super(context);
		if (title != null)
			setTitle(title);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(context);
		message.setText(msg);
		layout.addView(message);
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (user != null)
					user.onResult(true, bundle);
			}
		});
		layout.addView(ok);
		if (showCancel) {
			Button cancel = new Button(context);
			cancel.setText("取消");
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (user != null)
						user.onResult(false, bundle);
				}
			});
			layout.addView(cancel);
		}
		setContentView(layout);
	}
}
