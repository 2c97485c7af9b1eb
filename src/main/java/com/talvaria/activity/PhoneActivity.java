/*
 * Collects a phone number, checks it with Utility.isMobile and sends it to the server. The request
 * depends on the class passed in the EXTRA_ACTIVITY_CLASS extra: ForgetPasswordActivity leads to a
 * ForgetPasswordRequest of type 2, and any other class, or no extra, leads to a PhoneCodeRequest.
 * Each request gets a callback object built around this activity, and the loading dialog is shown
 * before the request is sent. Two underlined links open DarkViewActivity with different webviewid
 * values. Any activity started from here that returns RESULT_OK closes this screen too.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.customwidget.LoadingDialog;
import com.talvaria.framwork.httprequestif.ForgetPasswordRequest;
import com.talvaria.framwork.httprequestif.PhoneCodeRequest;
import com.talvaria.util.Utility;

public class PhoneActivity extends ActionBarBase implements View.OnClickListener {

	 LoadingDialog  loadingDialog;
	 Button nextButton;
	 EditText phoneEdit;
	 private TextView agreementLink;
	 private TextView protocolLink;
	 Class activityClass;
	 private View footerView;
	 private int hideBackFlag = 0;
	 private String phone = "";
	 int fromNewUserDetail = 0;
	 int newUserDetailId = -1;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 // The launch extras are read, and hideBackBtn applied, before super.onCreate runs; absent
		 // extras give 0, 0 and -1.
		 hideBackFlag = getIntent().getIntExtra("notShowBack", 0);
		 fromNewUserDetail = getIntent().getIntExtra("comeFromNewUserDetail", 0);
		 newUserDetailId = getIntent().getIntExtra("newUserDetailID", -1);
		 if(hideBackFlag==1){
			 hideBackBtn();
		 }
		super.onCreate(savedInstanceState);
		phone = getIntent().getStringExtra("phone");
		// A missing phone extra becomes empty, so the prefill check further down only has to test
		// for the empty case.
		if(phone==null){
			phone="";
		}
	    // Null when the extra is absent, which selects the phone-code request in onClick.
	    activityClass = (Class)this.getIntent().getSerializableExtra("EXTRA_ACTIVITY_CLASS");
	    nextButton = (Button) findViewById(R.id.next_step_button);
	    nextButton.setOnClickListener(this);
	    
	    phoneEdit = (EditText) findViewById(R.id.phone_edit);
	    phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
	    
	    footerView = this.findViewById(R.id.id_footer);
        
        agreementLink = (TextView) findViewById(R.id.id_agreement_link);
        // setFlags replaces the whole flag set of the paint, so only the underline flag remains on
        // it.
        agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementLink.setOnClickListener(this);
        
        protocolLink = (TextView) findViewById(R.id.id_protocol_link);
        protocolLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolLink.setOnClickListener(this);
	    
	    this.phoneEdit.setHint("请填写手机号码");
	    
	    if(phone!=null&&!phone.equals("")){
	    	this.phoneEdit.setText(phone);
	    	// Puts the cursor after the prefilled number.
	    	this.phoneEdit.setSelection(phone.length());
	    }
	    
	    loadingDialog = new LoadingDialog(this,R.style.Theme_dialog);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step_button:
			// An empty field gets its own message before the format check runs on the same trimmed
			// text.
			if(this.phoneEdit.getText().toString().trim().equals("")){
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!Utility.isMobile(this.phoneEdit.getText().toString().trim())){
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if(activityClass!=null&&activityClass.equals(ForgetPasswordActivity.class)){
				loadingDialog.show();
				sendVerifyCode(2);
			}else{

				PhoneCodeRequest req = PhoneCodeRequest.getInstance(this);
				req.setCallback(new PhoneCodeCallback(this));

				loadingDialog.show();
				req.send(this.phoneEdit.getText().toString().trim());
			}
			break;
		case R.id.id_agreement_link:{
			Intent intent = new Intent(this,DarkViewActivity.class);
			intent.putExtra("webviewid", 1);
			startActivity(intent);
			break;
		}
		case R.id.id_protocol_link:{
			Intent intent = new Intent(this,DarkViewActivity.class);
			intent.putExtra("webviewid", 2);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
	
	final void sendVerifyCode(int type) {
		String strPhone = phoneEdit.getText().toString();
		
		ForgetPasswordRequest forgetPasswordRequest = 
				ForgetPasswordRequest.getInstance(PhoneActivity.this);
		forgetPasswordRequest.setCallback(new ForgetPasswordCallback(this));
		
		forgetPasswordRequest.send(strPhone, type);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts here, so whichever started screen finishes with RESULT_OK also
		// ends this one.
		if (resultCode == Activity.RESULT_OK) {
			this.finish();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_phone;
	}
	
	@Override
    protected String getTitleText() {
        return "填写手机号";
    }
}
