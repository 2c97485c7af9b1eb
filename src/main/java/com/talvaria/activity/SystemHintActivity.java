/*
 * A popup showing a message count and two entries, direct messages and friends' messages. A click
 * on either entry opens the next screen and closes the popup. Any touch that no child view handles
 * also closes it.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;

public class SystemHintActivity extends Activity implements View.OnClickListener {

	/** 所在布局 */
	private RelativeLayout directMessagesLayout;
	private RelativeLayout friendsLayout;
	private TextView countView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_hint_layout);
		directMessagesLayout = (RelativeLayout) findViewById(R.id.direct_messages_layout);
		friendsLayout = (RelativeLayout) findViewById(R.id.friends_layout);
		countView = (TextView) findViewById(R.id.message_count_view);
		// The count is 0 when MsgCount is absent. Zero leaves the view blank, and any other value
		// gets a plus sign, so 3 shows "+3".
		int profitCount = getIntent().getExtras().getInt("MsgCount");
		if(profitCount == 0){
			countView.setText("");
		}else {
			countView.setText("+"+profitCount);
		}
		
		directMessagesLayout.setOnClickListener(this);
		friendsLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.direct_messages_layout:
			startActivity(new Intent(SystemHintActivity.this,DirectMessagesActivity.class));
			break;
			
		case R.id.friends_layout:
			// An empty token sends the user to PhoneActivity, and any other token opens the
			// friends' message list.
			if(JSONParser.getInstance().getToken(SystemHintActivity.this).equals("")){
				Intent intent = new Intent();
				intent.setClass(SystemHintActivity.this, PhoneActivity.class);
				startActivity(intent);
			}else{
				startActivity(new Intent(SystemHintActivity.this,MessageListOfFriendsActivity.class));
			}
			break;
		default:
			break;
		}
		// finish runs after every click, including clicks on ids that match neither case.
		finish();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event that reaches the activity itself closes it.
		finish();
		return true;
	}
	

}
