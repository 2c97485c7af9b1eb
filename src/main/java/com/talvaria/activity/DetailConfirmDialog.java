/*
 * Asks the user to complete identity checks: onCreate reads the stored user info through
 * JSONParser, picks a prompt from the real-name and investor statuses, and wires two buttons. Send
 * sets two flags on the TalvaRia singleton and opens NBPageActivity; either button, or a touch
 * that no view handles, finishes this activity.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto.User_Info;

public class DetailConfirmDialog extends Activity implements OnClickListener {

	private TextView et_content;

	private Button btnCancel;
	private Button btnSend;
	
	private static final String TAG = "DetailConfirmDialog";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSONParser factory = JSONParser.getInstance();
		User_Info user_Info = factory.getUserInfo(getApplicationContext());
		String content = "";
		setContentView(R.layout.detail_confirm_dialog_layout);

		et_content = (TextView) findViewById(R.id.et_content);
		Log.i(TAG,  "--user_Info.getUserRealNameStatus()->" + user_Info.getUserRealNameStatus());
		Log.i(TAG,  "--user_Info.getUserInvestorStatus()->" + user_Info.getUserInvestorStatus());
		
		// Only four status pairs (real-name/investor) have a prompt: 0/0, 0/1, 1/0 and 2/0; any
		// other pair, such as 1/1, leaves the text empty.
		if(user_Info.getUserRealNameStatus() == 0 && user_Info.getUserInvestorStatus() == 0){
			content = "您还未进行实名认证和合格投资人认证，要认证么？";
			
		}else if(user_Info.getUserRealNameStatus() == 0 && user_Info.getUserInvestorStatus() == 1){
			content = "您还未进行实名认证，要认证么？";
		}
		else if(user_Info.getUserRealNameStatus() == 1 && user_Info.getUserInvestorStatus() == 0){
			content = "您还未进行合格投资人认证，要认证么？";
		}else if(user_Info.getUserRealNameStatus() == 2 && user_Info.getUserInvestorStatus() == 0){
			content = "您还未进行合格投资人认证，要认证么？";
		}
		
		et_content.setText(content);
		

		btnCancel = (Button) findViewById(R.id.btn_cancel);

		btnCancel.setOnClickListener(this);

		btnSend = (Button) findViewById(R.id.btn_send);

		btnSend.setOnClickListener(this);

	}


	@Override
	public void onClick(View view) {
		// btn_send is the only id with work to do; cancel falls to default, and finish below runs
		// for both.
		switch (view.getId()) {

		case R.id.btn_send:
			TalvaRia.getInstance().setStartMyPageFlag(true);
			TalvaRia.getInstance().setStartSettingFlag(true);
			Intent intent = new Intent(DetailConfirmDialog.this, NBPageActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		finish();

	}

	/**
	 * Called for touches no child view consumes, such as taps away from the buttons; returning
	 * true marks the event handled after closing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
