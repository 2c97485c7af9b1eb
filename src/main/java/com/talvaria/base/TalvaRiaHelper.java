/*
 * Process-wide singleton that wraps the Easemob chat SDK and holds the isVoiceCalling and
 * isVideoCalling flags read by the call screens. init must run first; it stores the context and
 * sets easeUI only when EaseUI.init returns true. It then registers the connection listener, the
 * incoming-call broadcast receiver and the message event listener. huanxinLogin logs in with the
 * stored user id and token; on success it records loginId and calls setAppInited once.
 */
package com.talvaria.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.model.EaseNotifier;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.IncomingCallReceiver;

public class TalvaRiaHelper {

	private com.easemob.easeui.controller.EaseUI easeUI;
	private static TalvaRiaHelper instance = null;

	private IncomingCallReceiver incomingCallReceiver;
	private LocalBroadcastManager broadcastManager;
	private EMConnectionListener connectionListener;
	private String loginId = "";
	
	private Context context; 
	
	private boolean isInitialized = false;

	/**
	 * EMEventListener
	 */
	protected EMEventListener eventListener = null;


	/**
	 * Lazily creates the instance; synchronized so that concurrent first calls get the same
	 * object.
	 */
	public synchronized static TalvaRiaHelper getInstance() {
		if (instance == null)
			instance = new TalvaRiaHelper();
		return instance;
	}
	
	public boolean isVideoCalling;

	public boolean isVoiceCalling;

	public int startCount = 0;

	/**
	 * init helper
	 * 
	 * @param context
	 *            application context
	 */
	public void init(Context context) {
		// When EaseUI declines initialization, context stays null, huanxinLogin returns at once
		// and easeUI stays unset.
		if(EaseUI.getInstance().init(context)){
			this.context = context;
			//关闭debug模式
			EMChat.getInstance().setDebugMode(false);
			easeUI = EaseUI.getInstance();
			setGlobalListeners();
			broadcastManager = LocalBroadcastManager.getInstance(context);
		}
		
	}
	/**
	 * 登录聊天：聊天账号是登录用户的ID，密码是登录取得的token；失败时最多重试3次
	 */
	public void huanxinLogin(){
		if (context == null)
			return;
		final String account = String.valueOf(JSONParser.getInstance().getUserInfo(context).getUserId());
		String password = JSONParser.getInstance().getToken(context);
		// Skips login when the user id converts to "-1" or no token is stored.
		if (account.equals("-1") || password.equals(""))
			return;
		EMChatManager.getInstance().login(account, password, new EMCallBack() {
			@Override
			public void onSuccess() {
				loginId = account;
				notifyForRecevingEvents();
			}

			@Override
			public void onError(int code, String message) {
				// startCount starts at 0, so failures at counts 0, 1 and 2 retry, and the failure
				// at 3 stops.
				if (startCount++ < 3)
					huanxinLogin();
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	Context getContext() {
		return context;
	}
	public boolean isLoggedIn() {
		return EMChat.getInstance().isLoggedIn();
	}

	public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
		// loginId is cleared before the SDK logout, whatever its callback later reports.
		loginId = "";
		EMChatManager.getInstance().logout(unbindDeviceToken, callback);
	}

	public void setGlobalListeners() {
		connectionListener = new ConnectionStateListener(this);
		// 注册一个监听连接状态的listener
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance()
				.getIncomingCallBroadcastAction());
		// An existing receiver object is reused and registered on the context stored by init.
		if (incomingCallReceiver == null)
			incomingCallReceiver = new IncomingCallReceiver();
		context.registerReceiver(incomingCallReceiver, callFilter);

		// register message event listener
		registerMessageListener();

	}

	private boolean isAppInited = false;

	public synchronized void notifyForRecevingEvents() {
		// The flag and synchronized method ensure setAppInited runs at most once per helper
		// instance.
		if (isAppInited)
			return;
		EMChat.getInstance().setAppInited();
		isAppInited = true;

	}

	protected void registerMessageListener() {
		eventListener = new MessageEventListener(this);
		EMChatManager.getInstance().registerEventListener(eventListener);
	}


	/**
	 * This and the activity stack methods use easeUI, which init sets only when initialization
	 * succeeds.
	 */
	public EaseNotifier getNotifier(){
		return easeUI.getNotifier();
	}
	
	public void pushActivity(Activity activity){
		easeUI.pushActivity(activity);
	}
	
	public void popActivity(Activity activity){
		easeUI.popActivity(activity);
	}
}
