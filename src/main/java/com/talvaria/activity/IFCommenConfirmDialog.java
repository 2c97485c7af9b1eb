/*
 * Displays the message from the "commen_confirm_dialog_display_content" intent extra with a single
 * confirm button; pressing that button, or any touch the views do not consume, closes the
 * activity.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvaria.R;

public class IFCommenConfirmDialog extends Activity implements View.OnClickListener {
	private String content = "";
	private TextView messageView ;
	private Button confirmButton ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.content = getIntent().getStringExtra("commen_confirm_dialog_display_content");
		setContentView(R.layout.activity_dialog_confirm);
		
		messageView = (TextView)findViewById(R.id.commen_confirm_dialog_message_id);
		messageView.setText(this.content);
		
		confirmButton = (Button)findViewById(R.id.commen_confirm_dialog_confirm_button_id);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch ( view.getId()){
		case R.id.commen_confirm_dialog_confirm_button_id :{
			this.finish();
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Any touch that reaches the activity itself, such as one away from the button, finishes
		// it and is reported as handled.
		this.finish();
		return true;
	}
}
