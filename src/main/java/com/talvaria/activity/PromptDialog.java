/*
 * Dialog-style screen that shows one message and closes either on the confirm button or on any
 * touch that no view consumes.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvaria.R;

public class PromptDialog extends Activity implements View.OnClickListener {
	public static final int realname = 1;
	public static final int notsufficent = 2;
	public static final int investor = 3;

	public static String strRequestType = "requestType";
	private String content = "";
	private Button confirmButton;
	private int requestType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = getIntent().getStringExtra("commen_confirm_dialog_display_content");
		// An absent extra gives 0, which matches none of the three codes and leaves the content
		// extra in place.
		requestType= getIntent().getIntExtra(strRequestType, 0);
		setContentView(R.layout.prompt_dialog);
		
		// A known request type replaces any content passed in; for example, requestType 2 always
		// shows the notsufficent text.
		if (requestType == realname) {
			content = "您还未进行实名认证，要认证么？";
		} else if (requestType == notsufficent) {
			content = "您的余额不足，记得要充值奥!";
		} else if (requestType == investor) {
			content = "您还未进行合格投资人认证，要认证么？";
		}
		TextView contentView = (TextView) findViewById(R.id.prompt_dialog_notice_content);
		// A null or empty content keeps whatever text the layout already holds.
		if(content!=null&&!content.equals("")){
			contentView.setText(this.content);
		}
		confirmButton = (Button) findViewById(R.id.prompt_dialog_confirm_btn);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
