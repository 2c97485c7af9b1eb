/*
 * A confirmation dialog whose message and confirm action depend on the int extra requestType.
 * Types 1, 2, 4 and 5 replace the message with fixed text. Any other value keeps the string from
 * the "commen_confirm_dialog_display_content" extra. On confirm, a matching type opens its
 * follow-up screen. Both buttons, and any touch the views do not consume, finish the dialog.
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
import com.talvaria.fragment.AuthFragment;
import com.talvaria.fragment.BindBankCardFragment;

public class CommenConfirmDialog extends Activity implements View.OnClickListener {

	/**
	 * Request type codes passed in the requestType extra. The same values select both the message
	 * in onCreate and the action in onClick.
	 */
	public static final int realname = 1;
	public static final int notsufficent = 2;
	public static final int investor = 3;
	public static final int bankcard_not_seted = 4;
	public static final int trade_pass_not_seted = 5;
	
	private String displayContent = "";
	private int requestType;
	
	private TextView contentView;
	private Button confirmButton;
	private Button cancelButton;
	
	public static String strRequestType = "requestType";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displayContent = getIntent().getStringExtra("commen_confirm_dialog_display_content");
		// The extra defaults to 0, which matches none of the codes, so the caller-supplied message
		// is shown and confirm only closes the dialog.
		requestType = getIntent().getIntExtra(strRequestType, 0);
		setContentView(R.layout.sexpickerdialog);
		contentView = (TextView)findViewById(R.id.dialog_content);
		if(requestType == realname){
			displayContent = "您还未进行实名认证，是否立即认证？";
		}else if(requestType == notsufficent){
			displayContent = "您的余额不足，记得要充值奥!";
		}else if(requestType == bankcard_not_seted){
			displayContent = "您还没有绑定银行卡，是否立即绑定？";
		}else if(requestType == trade_pass_not_seted){
			displayContent = "您还没有设置交易密码，是否立即设置？";
		}
		contentView.setText(displayContent);
		confirmButton = (Button)findViewById(R.id.confirmDialogConfirmButton);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button)findViewById(R.id.confirmDialogCancelButton);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Only the confirm id starts another screen. The cancel id hits the default case. The finish
	 * call after the switch runs in both cases, so cancel simply closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.confirmDialogConfirmButton:
			if(requestType == realname){
				Intent intent;
				intent = new Intent(CommenConfirmDialog.this, AuthActivity.class);
                // AuthActivity is given the action-bar title resource, the name of the fragment to
                // host, and the name of the calling activity as string extras.
                intent.putExtra("EXTRA_ACTIONBAR_TEXT", R.string.auth);
				intent.putExtra("EXTRA_TARGET_FRAGMENT_NAME",
						AuthFragment.class.getName());
				intent.putExtra("EXTRA_CALLING_ACTIVITY_NAME",
                        RegistActivity.class.getName()); 
				startActivity(intent);
			}else if(requestType == notsufficent){
				// The flag on the application singleton is set before NBPageActivity starts, so it
				// is already in place when that screen starts up.
				TalvaRia.getInstance().setStartMyPageFlag(true);
				startActivity(new Intent(CommenConfirmDialog.this, NBPageActivity.class));
			}else if (requestType == bankcard_not_seted) {
				Intent intent;
				intent = new Intent(CommenConfirmDialog.this,
						AuthActivity.class);
				intent.putExtra("EXTRA_TARGET_FRAGMENT_NAME",
						BindBankCardFragment.class.getName());
				intent.putExtra("EXTRA_ACTIONBAR_TEXT",
						R.string.bind_bankcard);
				startActivity(intent);
			}else if(requestType == trade_pass_not_seted){
				openSetPayPassword();
			}
			break;
		default:
			break;
		}
		finish();
	}
	
	/**
	 * Touches that reach the activity, such as taps outside the dialog content, close it without
	 * any action and are reported as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	 private void openSetPayPassword() {
	        Intent tPayPwd = new Intent(CommenConfirmDialog.this, SinaPayPwdActivity.class);
	       
	        startActivity(tPayPwd);
	 }


}
