/*
 * Reuses the contact picker to forward the message named by "forward_msg_id". Picking a contact
 * stores it in targetUser and asks for confirmation with that contact's nickname.
 * ForwardClickListener then handles the answer.
 */
package com.talvaria.activity;

import android.os.Bundle;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.widget.EaseAlertDialog;
import com.talvaria.R;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity {

	EaseUser targetUser;
	String forwardMsgId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		forwardMsgId = getIntent().getStringExtra("forward_msg_id");

	}

	@Override
	protected void returnContact(int clickPos) {
		
		targetUser = contactAdapter.getItem(clickPos);
		
		new EaseAlertDialog(this, null, getString(R.string.confirm_forward_to, targetUser.getNick()),
				null, new ForwardClickListener(this), 
				true).show();
	}
}
