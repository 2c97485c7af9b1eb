/*
 * Passes the tapped row's position to PickContactNoCheckboxActivity, which returns the chosen
 * contact.
 */
package com.talvaria.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击联系人：交给页面返回所选联系人
 */
class ContactClickListener implements AdapterView.OnItemClickListener {

	private final PickContactNoCheckboxActivity activity;

	ContactClickListener(PickContactNoCheckboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The raw list position is passed unchanged.
		activity.returnContact(position);
	}
}
