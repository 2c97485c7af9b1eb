/*
 * Shows a layout that closes on any tap: clicks on the root layout finish it, and touches that no
 * view consumes also finish it through onTouchEvent.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvaria.R;

public class InitiateChatActivity extends Activity {

	private RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_initiate_chat);
		rootLayout = (RelativeLayout)findViewById(R.id.initiate_chat_root_layout);
		rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		finish();
		return true;
	}
}
