/*
 * A message-centre screen with one entry row. On every onResume it sends a MessageRequest with a
 * MessageCallback, so the data is refreshed after returning from the chat screen. A tap on the row
 * opens DirectMessagesContentActivity, and onDestroy clears the request's listener.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.easemob.EMEventListener;
import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.httprequestif.MessageRequest;

public class DirectMessagesActivity extends ActionBarBase implements View.OnClickListener{

	private RelativeLayout chatEntry;
	
	TextView unreadText;
	
	protected EMEventListener messageListener = null;
	private MessageRequest httpManager;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_direct_messages;
	}

	@Override
	protected String getActionBarTitle() {
		return "消息中心";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		chatEntry = (RelativeLayout) findViewById(R.id.chat_entry);
		unreadText = (TextView) findViewById(R.id.unread_text);
		chatEntry.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		StatService.onResume(this);
		
		loadUnreadCount();
	}

	@Override
	protected void onPause() {
		super.onPause();

		StatService.onPause(this);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (httpManager != null) {
			httpManager.setListener(null);
			httpManager = null;
		}
	}
	
	private void loadUnreadCount(){
		
		// Runs on every resume and sets a new MessageCallback on the instance before each request,
		// using the application context.
		httpManager = MessageRequest.getInstance(getApplication());
		httpManager.setListener(new MessageCallback(this));
		httpManager.request();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.chat_entry:
				startActivity(new Intent(getApplication(), DirectMessagesContentActivity.class));
				break;
		}
	}
}
