/*
 * Takes the activity share reply, copies its title, brief, page link and picture link into the
 * edit screen's fields, and then has the screen refresh its views from them.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.ShareRequest;
import com.talvaria.protobuf.ActivityShareDataProto.ActivityShareData;
import com.talvaria.util.NetWorkStatus;

/**
 * 分享内容返回：填入标题、正文、链接和图片，再显示到编辑页。
 */
class ShareInfoListener implements ShareRequest.ShareListener {
	private final ShareActivityEditDialog activity;

	ShareInfoListener(ShareActivityEditDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, ActivityShareData shareData) {
		// A failed code or a missing body is ignored, leaving the edit screen as it was.
		if (code != NetWorkStatus.SUCCESS || shareData == null) {
			return;
		}
		activity.shareTitle = shareData.getTitle();
		activity.shareText = shareData.getBrief();
		activity.shareUrl = shareData.getH5Url();
		// A null picture link is stored as an empty string.
		activity.imageUrl = shareData.getPicUrl() == null ? "" : shareData.getPicUrl();
		activity.fillViews();
	}
}
