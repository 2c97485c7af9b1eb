/*
 * Stores the return URL on ActivityShareDialog when the share-data request succeeds.
 */
package com.talvaria.activity;

import com.talvaria.framwork.httprequestif.ShareRequest;
import com.talvaria.protobuf.ActivityShareDataProto.ActivityShareData;
import com.talvaria.util.NetWorkStatus;

/**
 * 活动信息返回：记下分享后要回到的链接。
 */
class InfoCallback implements ShareRequest.ShareListener {
	private final ActivityShareDialog activity;

	InfoCallback(ActivityShareDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(int code, ActivityShareData shareData) {
		// On failure or null data, returnUrl keeps its previous value.
		if (code == NetWorkStatus.SUCCESS && shareData != null) {
			activity.returnUrl = shareData.getReturnUrl();
		}
	}
}
