/*
 * A dialog-styled hint that picks one of two messages from the stored user's hasInvest value. On
 * confirm it opens NBPageActivity and closes, and any touch no view consumes closes it too.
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
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;

public class NewUserHintDialog extends Activity implements View.OnClickListener{

	private TextView hintText;
	private Button confirmButton;
	private int hasInvest = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_new_user_hint);
		hintText = (TextView)findViewById(R.id.txt_message);
		confirmButton = (Button)findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		// Read once here; onClick uses the same value, so the message and the action always match.
		hasInvest = JSONParser.getInstance().getUserInfo(this).getHasInvest();
		if(hasInvest == 1){//判断用户是否已投资
			hintText.setText("此产品是新手特享，请查看其他明星产品");
		}else{
			hintText.setText("您已成为示例应用资深用户，请查看其它明星产品");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			if(hasInvest == 1){//判断用户是否已投资
				Intent intent = new Intent(NewUserHintDialog.this,NBPageActivity.class); 
				startActivity(intent);
			}else{
				// For any value other than 1, the app-wide start list flag is set before
				// NBPageActivity opens; the value 1 opens it without touching the flag.
				TalvaRia.getInstance().setStartListFlag(true);
				Intent intent = new Intent(NewUserHintDialog.this,NBPageActivity.class); 
				startActivity(intent);
			}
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
