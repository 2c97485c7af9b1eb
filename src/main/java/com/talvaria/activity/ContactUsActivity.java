/*
 * Contact page that attaches separate click listeners to the phone and email entries of the
 * activity_contact layout. The title comes from the hint_contact_us string.
 */
package com.talvaria.activity;

import android.os.Bundle;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class ContactUsActivity extends ActionBarBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.contact_phone).setOnClickListener(new ContactPhoneClickListener(this));
		findViewById(R.id.contact_email).setOnClickListener(new ContactEmailClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_contact;
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.hint_contact_us);
	}

}
