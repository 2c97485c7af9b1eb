/*
 * Receives the activity share content fetched after a platform was picked. On success it passes
 * the content and that platform to the share dialog to send.
 */
package com.talvaria.activity;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.talvaria.R;
import com.talvaria.framwork.httprequestif.ShareRequest;
import com.talvaria.protobuf.ActivityShareDataProto.ActivityShareData;
import com.talvaria.util.NetWorkStatus;

/**
 * 活动分享内容返回：分享到所选平台；取不到内容则收起等待框并提示。
 */
class ShareRequestCallback implements ShareRequest.ShareListener {
	private final ActivityShareDialog activity;
	private final Platform platform;

	ShareRequestCallback(ActivityShareDialog activity, Platform platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void onFinish(int code, ActivityShareData shareData) {
		// The progress dialog is dismissed here only on failure; on the success path it is left
		// for shareData to handle.
		if (code != NetWorkStatus.SUCCESS || shareData == null) {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.shareData(platform, shareData);
	}
}
