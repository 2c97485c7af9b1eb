package com.talvaria.activity;

import android.content.Intent;
import android.view.View;

/**
 * 注册成功页“以后再说”：进入首页并关闭本页。
 */
class RegistSuccessSkipListener implements View.OnClickListener {
	private final RegistSuccessActivity activity;

	RegistSuccessSkipListener(RegistSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, NBPageActivity.class));
		activity.finish();
	}
}
