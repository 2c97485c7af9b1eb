/*
 * Displays the assets-safety layout as a plain Activity, with no behaviour beyond setting it.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talvaria.R;

public class AssetssafetyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assets_safety);
	}

}
