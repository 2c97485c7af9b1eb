/*
 * Returns the chosen feedback type to the caller as an activity result and closes the picker.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 反馈类型列表：把选中的类型交回给打开者并关闭。type与反馈页的下拉框一致，为位置+1。
 */
class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
	private final FeedbackTypeActivity activity;

	FeedbackItemClickListener(FeedbackTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// Position 0 becomes type 1, position 1 becomes type 2, and so on.
		data.putExtra("type", position + 1);
		// The cast assumes the adapter holds String items; the name shown in the row goes back as
		// typeName.
		data.putExtra("typeName", (String) parent.getItemAtPosition(position));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
