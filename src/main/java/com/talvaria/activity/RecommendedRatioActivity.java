/*
 * Shows the recommended-ratio layout as a plain Activity, setting the content view before calling
 * super.onCreate.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talvaria.R;

public class RecommendedRatioActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		setContentView(R.layout.activity_recommendedratio);
		super.onCreate(savedInstanceState);
		}


}
