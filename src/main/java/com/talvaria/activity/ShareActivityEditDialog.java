/*
 * Lets the user edit and send a webpage share to the WeChat platform chosen in
 * ShareActivityDialog. onCreate reads that platform name, attaches a ShareInfoListener to the
 * shared ShareInfoRequest and starts the load, while fillViews copies the title and text fields
 * into the views. Tapping send shows the loading dialog and calls share(), which hands the
 * platform a SharePlatformListener. handleMessage turns a result code into a toast and closes the
 * page only on success.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.talvaria.R;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.httprequestif.ShareInfoRequest;

/** 微信朋友和微信朋友圈的分享编辑页面 */
public class ShareActivityEditDialog extends Activity implements Handler.Callback, View.OnClickListener{

	private String platformName;
	private EditText contentEdit;
	private LoadingDialog progressDialog;
	private TextView titleView;
	private TextView sendButton;
	/**
	 * These four start empty, and share() sends whatever they hold at the moment send is tapped.
	 */
	String shareTitle = "";
	String shareText = "";
	String shareUrl = "";
	String imageUrl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_edit_dialog);
		progressDialog = new LoadingDialog(this, getResources().getString(R.string.loading_progress));
		initViews();
		sendButton.setOnClickListener(this);
		loadExtras();
		ShareInfoRequest.getInstance(this).setListener(new ShareInfoListener(this));
		// The listener is attached before load so the response has a receiver. The user id is
		// turned into a string for the request.
		ShareInfoRequest.getInstance(this).load(1, com.talvaria.base.TalvaRia.getInstance().getEventID(),
				String.valueOf(com.talvaria.framwork.json.JSONParser.getInstance().getUserInfo(this).getUserId()));
	}
	
	private void loadExtras(){
		platformName = getIntent().getStringExtra(ShareActivityDialog.EXTRA_PLATFORM_NAME);
	}
	
	private void initViews(){
		titleView = (TextView) findViewById(R.id.title_view);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		sendButton = (TextView) findViewById(R.id.send_button);
	}
	
	final void fillViews(){
		contentEdit.setText(shareText);
		titleView.setText(shareTitle);
	}
	@Override
	public void onClick(View view) {
		progressDialog.show();
		share();
	}

	private void share() {
		ShareSDK.initSDK(this);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(shareTitle);
		// The text is taken from the edit box rather than from shareText, so the user's edits are
		// what gets shared, while the title stays the loaded value.
		sp.setText(contentEdit.getText().toString());
		sp.setImageUrl(imageUrl);
		sp.setUrl(shareUrl);
		Platform platform = ShareSDK.getPlatform(platformName);
		platform.setPlatformActionListener(new SharePlatformListener(this));
		platform.share(sp);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing here keeps the loading dialog from being left up while another screen is in
		// front of this one.
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		// Code 1 means success and closes the page. Code 0 means failure, and any other code is
		// treated as a cancel; both of these keep the editor open so the user can send again.
		if(msg.what == 1){
			finish();
			Toast.makeText(this, R.string.share_successed, Toast.LENGTH_SHORT).show();
		}else if(msg.what == 0){
			Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(this, R.string.share_canceled, Toast.LENGTH_SHORT).show();
		}
		return false;
	}
}
