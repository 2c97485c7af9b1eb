/*
 * Collects the trimmed text and each selected image's source path and hands them to
 * PublishLoadingPage.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvaria.protobuf.ImageItem;

import java.util.ArrayList;

/**
 * 发布按钮：正文和图片都没有时提示，否则带上正文和图片路径去上传页
 */
class PublishSubmitClickListener implements View.OnClickListener {
	private final PublishActivity activity;

	PublishSubmitClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString().trim();
		// Either text or at least one image is enough; only both empty is rejected.
		if (content.length() == 0 && activity.getDataCount() == 0) {
			Toast.makeText(activity, "请输入动态内容", Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList<String> sourcePaths = new ArrayList<String>();
		// Paths come from the static PublishActivity.mDataList in list order. Every item must be
		// an ImageItem, or the cast throws.
		for (Object item : PublishActivity.mDataList) {
			sourcePaths.add(((ImageItem) item).sourcePath);
		}
		Intent intent = new Intent(activity, PublishLoadingPage.class);
		intent.putExtra("com_content", content);
		// The extra keys "com_content" and "sourcePaths" must match what PublishLoadingPage reads.
		intent.putStringArrayListExtra("sourcePaths", sourcePaths);
		activity.startActivity(intent);
	}
}
