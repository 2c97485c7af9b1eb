/*
 * Confirming clears the saved token and restarts at PhoneActivity as the only activity in a new
 * task. A touch that no view handles just closes the dialog without clearing anything.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.talvaria.R;
import com.talvaria.framwork.json.JSONParser;

/**发生token错误时的提示弹出重新登录的dialog */
public class TokenErrorCommenDialog extends Activity implements View.OnClickListener {

	private Button confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.token_error_common_dialog_layout);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm_button:
			//清除所有的数据
			JSONParser.getInstance().clearToken(this);
			Intent intent = new Intent();
			intent.setClass(this, PhoneActivity.class);
			// The notShowBack extra is sent with value 1.
			intent.putExtra("notShowBack", 1);
			// NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
			// back cannot return to screens opened under the old token.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
