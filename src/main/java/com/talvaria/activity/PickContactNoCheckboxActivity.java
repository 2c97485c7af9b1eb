/*
 * Shows every user this client has a chat conversation with, in a list bound to an EaseSidebar,
 * and hands the chosen username back to the caller as the result.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.adapter.EaseContactAdapter;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.widget.EaseSidebar;
import com.talvaria.R;
import com.talvaria.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PickContactNoCheckboxActivity extends BaseActivity {
	protected EaseContactAdapter contactAdapter;
	private ListView contactList;
	private EaseSidebar sidebar;
	private List contacts;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pickcontacts_nocheckbox);
		

		//初始化视图

		contactList = (ListView) findViewById(R.id.list);
		sidebar = (EaseSidebar) findViewById(R.id.sidebar);
		sidebar.setListView(contactList);

		//初始化数据
		contacts = new ArrayList();
		// The list is filled before the adapter is built on it, with one EaseUser per conversation
		// key, in the key set's order.
		loadContacts();
		
		contactAdapter = new EaseContactAdapter(this, R.layout.row_contact, contacts);
		contactList.setAdapter(contactAdapter);

		contactList.setOnItemClickListener(new ContactClickListener(this));
	}
	
	/**
	 * 初始化联系人列表
	 */
	private void loadContacts() {
		// 聊过天的人
		for (String username : EMChatManager.getInstance().getAllConversations().keySet()) {
			contacts.add(new EaseUser(username));
		}
	}
	
	/**
	 * 返回联系人
	 */
	protected void returnContact(int position){
		// The username of the row at position goes back in the username extra; position must be a
		// valid adapter index.
		setResult(RESULT_OK,
				new Intent().putExtra("username", contactAdapter.getItem(position).getUsername()));
		finish();
	}
	
	@Override
	public void back(View view) {
		// Finishing without setResult returns RESULT_CANCELED to the caller.
		finish();
	}
}
