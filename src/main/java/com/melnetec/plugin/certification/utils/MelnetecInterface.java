/*
 * Entry point for the host app. It starts LoadingActivity with the caller's bundle as "data", the
 * ResultReceiver as "key_receiver", and "enter_from" set to "pay".
 */
package com.melnetec.plugin.certification.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.melnetec.plugin.certification.activity.LoadingActivity;

/**
 * 插件入口。bundle 含 merchantId、userId、outOrderId、merchantBankCardNo（可选）和 sign；
 * 支付结束后 receiver 收到结果码（0 成功，负数失败或放弃）和 "respMsg"。
 */
public class MelnetecInterface {

	public static void gotoPay(Context context, Bundle bundle, ResultReceiver receiver) {
		Intent intent = new Intent(context, LoadingActivity.class);
		intent.putExtra("data", bundle);
		intent.putExtra("key_receiver", receiver);
		intent.putExtra("enter_from", "pay");
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
		// context such as an Application.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
