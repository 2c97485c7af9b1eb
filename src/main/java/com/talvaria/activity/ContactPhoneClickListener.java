/*
 * Opens the dialler prefilled with the customer-service number.
 */
package com.talvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 联系我们-电话：打开拨号界面（号码与设置页的客服电话相同）。
 */
class ContactPhoneClickListener implements View.OnClickListener {
	private final Context context;

	ContactPhoneClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only fills in the number; the user still has to place the call.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01000000000")));
	}
}
