/*
 * Shows the fixed more_details_activity layout and does nothing beyond that.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talvaria.R;

public class MoreDetailsActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_details_activity);
	}
}
