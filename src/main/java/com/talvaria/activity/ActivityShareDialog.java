/*
 * Shares one event to a platform chosen through AbstractShareDialog. shareWith asks the server for
 * the event's share content and shows a loading dialog. shareData turns a returned
 * ActivityShareData into ShareSDK parameters and posts it. The event ID and user ID are read once
 * in onCreate, so both must be set before this screen opens.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.httprequestif.InfoRequest;
import com.talvaria.framwork.httprequestif.ShareRequest;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.ActivityShareDataProto.ActivityShareData;

/**
 * Share dialog for one event: it first asks the server for the share content of the event ID held
 * by TalvaRia, then posts that content to the platform the user picked.
 */
public class ActivityShareDialog extends AbstractShareDialog {
	
	Intent intent;
	LoadingDialog progressDialog;
	int eventId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		
		userId = String.valueOf(JSONParser.getInstance().getUserInfo(this).getUserId());
		progressDialog = new LoadingDialog(this,R.style.LoadingDialogStyle);
		
		// Read only here, so a later change to the event ID in TalvaRia does not reach a dialog
		// that is already open.
		eventId = TalvaRia.getInstance().getEventID();
		
		infoRequest = InfoRequest.getInstance(this);
		infoRequest.setListener(new InfoCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(shareRequest != null){
			shareRequest.setListener(null);
			shareRequest = null;
		}
		
		if(infoRequest != null){
			infoRequest.setListener(null);
			infoRequest = null;
		}
		
	}
	
	@Override
	protected void shareWith(Platform platform) {
		shareRequest = ShareRequest.getInstance(this);
		shareRequest.setListener(new ShareRequestCallback(this,platform));
		// The callback is given the chosen platform so the asynchronous response can be matched to
		// it.
		shareRequest.load(1,eventId,userId);
		progressDialog.show();
		
	}

	final void shareData(Platform platform,ActivityShareData shareData){
		// Without share content nothing is posted, and the loading dialog shown by shareWith is
		// not closed here.
		if(shareData == null){
			return;
		}
		ShareSDK.initSDK(this);
		String brief = shareData.getBrief();
		String h5Url = shareData.getH5Url();
		String picUrl = shareData.getPicUrl();
		returnUrl = shareData.getReturnUrl();
		Platform.ShareParams shareParams = new Platform.ShareParams();
		shareParams.setTitle(shareData.getTitle());
		shareParams.setText(brief);
		shareParams.setUrl(h5Url);
		shareParams.setTitleUrl(h5Url);
		// A missing picture URL is passed to ShareSDK as an empty string rather than null.
		if(picUrl == null){
			picUrl = "";
		}
		shareParams.setImageUrl(picUrl);
		shareParams.setShareType(4);
		platform.setPlatformActionListener(new ShareActionListener(this));
		platform.share(shareParams);
	}
	
	String userId;
	InfoRequest infoRequest;
	private ShareRequest shareRequest;
	String returnUrl;

}
