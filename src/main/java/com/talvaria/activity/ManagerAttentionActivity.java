/*
 * Subclasses ActionBarBase with an empty click handler, a layout id of 0 and a null action-bar
 * title.
 */
package com.talvaria.activity;

import android.view.View;

import com.talvaria.base.ActionBarBase;

public class ManagerAttentionActivity extends ActionBarBase implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected String getActionBarTitle() {
		return null;
	}

}
