/*
 * Lists pushed messages. The adapter is bound to one list, which is also published in the static
 * uiList. Each onResume empties that list and requests a fresh one through MessageListRequest.
 * showMessages hides the loading view, then either shows the empty view for a null or empty result
 * or copies each item into uiList and refreshes the adapter. ownList remembers this screen's own
 * list so that onResume and onDestroy touch only it.
 */
package com.talvaria.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.MessageAdapter;
import com.talvaria.framwork.httprequestif.MessageListRequest;
import com.talvaria.protobuf.PushMessageInfoProto;

import java.util.ArrayList;
import java.util.List;

public class DirectMessagesContentActivity extends ActionBarBase {

	private ListView messageListView;
	
	/**
	 * Shared by every instance, and each instance's onCreate replaces it with a new list, which is
	 * why ownList is kept.
	 */
	public static List uiList;
    
	LinearLayout loadingLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	LinearLayout emptyLayout;
	
	MessageAdapter messageAdapter = null;
	private MessageListRequest httpManager;
	private List ownList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		messageListView = (ListView)findViewById(R.id.message_list);
		uiList = new ArrayList();
		ownList = uiList;
		loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);
		loadingImage = (ImageView)findViewById(R.id.loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		emptyLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		
		messageAdapter = new MessageAdapter(this, uiList);
		messageListView.setAdapter(messageAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//每次进入页面时，都清空原来的数据，再从服务器重新查询新的数据
		uiList = ownList;
		uiList.clear();
		messageAdapter.notifyDataSetChanged();
		requestMessages();
	}
	
	private void requestMessages() {
		
		httpManager = MessageListRequest.getInstance(getApplication());
		httpManager.setListener(new MessageListCallback(this));
		httpManager.request();
	}
	
	/*
	 * 成功请求到推送信息后填充到UI页面上
	 */
	void showMessages(List messages,MessageAdapter adapter) {
		
		loadingLayout.setVisibility(View.GONE);
		loadingAnimation.stop();
		
		// A null or empty result leaves the list empty and shows the empty layout instead.
		if (messages == null || messages.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			return;
		}
		
		int length = messages.size();
		for (int i = 0; i < length; i++) {
			// Every item must be a PushMessageInfo, or the cast throws ClassCastException.
			PushMessageInfoProto.PushMessageInfo info = (PushMessageInfoProto.PushMessageInfo) messages.get(i);
			uiList.add(info);
		}
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_direct_message_content;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The static is cleared and dropped only if it still holds this screen's list, so a newer
		// instance's data is left alone.
		if (uiList != null && uiList == ownList) {
			uiList.clear();
			uiList = null;
		}
		
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingAnimation = null;
		messageAdapter = null;
		
		if (httpManager != null) {
			httpManager.setListener(null);
			httpManager = null;
		}
	}

	@Override
	protected String getActionBarTitle() {
		return "系统通知";
	}
}
