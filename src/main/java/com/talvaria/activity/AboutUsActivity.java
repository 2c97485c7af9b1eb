/*
 * Supplies the base action-bar screen with the about-us layout and its fixed title, adding nothing
 * else.
 */
package com.talvaria.activity;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;

public class AboutUsActivity extends ActionBarBase {

	@Override
	protected int getLayoutId() {
		return R.layout.about_us;
	}

	@Override
	protected String getActionBarTitle() {
		return "关于优财";
	}


}
