/*
 * A dialog-style screen that either closes or deletes one chat conversation. The delete button
 * looks up the conversation in the shared Utility.listView at index Utility.pos and deletes it
 * through EMChatManager. Both statics must point at the chosen row before this activity starts.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.talvaria.R;
import com.talvaria.util.Utility;

public class DeleteChatDialog extends Activity implements View.OnClickListener{

	private Button deleteButton;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.delete_chat_dialog);
		
		cancelButton = (Button)findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		deleteButton = (Button)findViewById(R.id.delete_chat);
		deleteButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel:
				finish();
				break;
			case R.id.delete_chat: {
				EMConversation conversation = Utility.listView.getItem(Utility.pos);
				EMChatManager.getInstance().deleteConversation(conversation.getUserName(), conversation.isGroup(), true);
				finish();
				break;
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no view consumes, such as one outside the two buttons, closes the dialog
		// without deleting anything.
		finish();
		return true;
	}
}
