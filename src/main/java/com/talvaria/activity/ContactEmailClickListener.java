/*
 * Opens the mail composer addressed to the service mailbox from the contact-us screen.
 */
package com.talvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 联系我们-邮箱：打开写邮件界面。
 */
class ContactEmailClickListener implements View.OnClickListener {
	private final Context context;

	ContactEmailClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// ACTION_SENDTO with a mailto URI is handled by mail apps.
		context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:service@company.example")));
	}
}
