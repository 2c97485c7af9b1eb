/*
 * Shows a static layout; it has no logic beyond setting the content view.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talvaria.R;

public class ProjectIntroductionActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_introduction);
	}
}
