/*
 * A dialog-styled notice that shows the text passed as commen_confirm_dialog_display_content and
 * offers cancel or deposit. Cancel, deposit and any touch no view consumes each close it, and
 * deposit first opens DepositActivity.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvaria.R;

public class NotSufficientDialog extends Activity implements View.OnClickListener{  
	private String messageContent ="";
	private TextView messageText;
	private Button cancelButton;
	private Button depositButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		messageContent = getIntent().getStringExtra("commen_confirm_dialog_display_content");			
		setContentView(R.layout.dialog_notsufficient);  
		messageText = (TextView)findViewById(R.id.txt_message);
		messageText.setText(messageContent);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		depositButton = (Button)findViewById(R.id.btn_confirm);
		depositButton.setOnClickListener(this);
	}  

	@Override  
	public boolean onTouchEvent(MotionEvent event) {  
		// Any touch that no view consumes closes the dialog and is reported as handled.
		finish();  
		return true;  
	} 

	/**
	 * 取消/确定按钮点击处理事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_confirm:
			Intent intent = new Intent(NotSufficientDialog.this, 
					DepositActivity.class);
			// The deposit screen starts before this dialog finishes, so it opens in its place.
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
