/*
 * Turns the compression-done message into a single publish request. The string in msg.obj is sent
 * together with the activity's content, and the request's callback finishes the loading page.
 */
package com.talvaria.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.request.PublishRequest;

/**
 * 图片压缩完成后发布动态（只发一次）：成功时记下发布成功，失败时提示；都关闭上传页
 */
class PublishHandler extends Handler {
	static final int MSG_COMPRESSED = 1;
	private final PublishLoadingPage activity;
	/**
	 * Set before the request starts, so a repeated MSG_COMPRESSED is dropped instead of publishing
	 * twice.
	 */
	private boolean published = false;

	PublishHandler(PublishLoadingPage activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != MSG_COMPRESSED || published) {
			return;
		}
		published = true;
		PublishRequest request = PublishRequest.getInstance(activity.getApplicationContext());
		request.setListener(new PublishRequest.PublishListener() {
			@Override
			public void onFinish(int resultCode, int cId) {
				// Result code 0 counts as success; any other code shows a toast.
				if (resultCode == 0) {
					TalvaRia.getInstance().setPublishSuccessFlag(true);
				} else {
					Toast.makeText(activity.getApplicationContext(), "发布失败，请稍后再试", Toast.LENGTH_SHORT).show();
				}
				// Runs for both outcomes, so the loading page never stays open after the reply.
				activity.finish();
			}
		});
		request.publish(activity.content, (String) msg.obj);
	}
}
