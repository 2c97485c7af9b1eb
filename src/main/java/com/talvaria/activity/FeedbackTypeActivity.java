/*
 * Shows a title-less list of feedback types from the feedback_type string array, each in the
 * normal_dark_item row layout, and passes taps to FeedbackItemClickListener.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvaria.R;

public class FeedbackTypeActivity extends Activity {

	private ListView typeListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must come before setContentView, because requesting a window feature after content
		// is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback_type);
		
		typeListView = (ListView)findViewById(R.id.feedback_type_listview);

		String[] feedbackType = getResources().getStringArray(R.array.feedback_type);
		typeListView.setAdapter(new ArrayAdapter<String>(FeedbackTypeActivity.this,R.layout.normal_dark_item,feedbackType));
		typeListView.setOnItemClickListener(new FeedbackItemClickListener(this));
	}
}
