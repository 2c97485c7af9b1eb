/*
 * Changes the login password from the safety centre: the user enters the old password and the new
 * one twice, and ResetUserPassWordIF sends the old and new values. Both new-password fields share
 * one TextWatcher and also have their own focus listeners, which only warn with toasts while the
 * user types. The real gate is checkEditInput, run on the confirm click. A request is sent only
 * after that check passes, and the activity finishes only when the listener reports
 * NetWorkStatus.SUCCESS.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.httprequestif.ResetUserPassWordIF;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.Utility;

/**
 * @category 安全中心修改登录密码界面
 *
 */
public class ResetPasswordActivity extends ActionBarBase {
    private EditText et_old_password;
    private EditText et_new_password;
    private EditText et_password_confirm;
    private TextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /* 输入框文本变化的监听*/
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Editable editable_confirm = et_password_confirm.getText();
            // If the confirmation has text but the new password is blank, focus is sent back to
            // the new-password field so the first entry gets filled in first.
            if (!et_password_confirm.getText().toString().trim().equals("") && et_new_password.getText().toString().trim().equals("")) {
                Toast.makeText(ResetPasswordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                et_new_password.requestFocus();

            }
            //判断输入的密码是否不足八位
            if (editable.length()<8 && editable.length()>0){
                Toast.makeText(ResetPasswordActivity.this, "密码不能小于8个字符", Toast.LENGTH_SHORT).show();
            }
            // The confirmation field's text and its length go to Utility.setEditEnd after every
            // change in either field.
            int intEnd = editable_confirm.length();
            Utility.setEditEnd(editable_confirm, intEnd);
        }
    };

    private void initView() {
        et_old_password = (EditText) findViewById(R.id.et_old_password);
        // 新密码输入框
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_new_password.addTextChangedListener(textWatcher);
        et_new_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field with fewer than eight trimmed characters, including leaving it
                // empty, shows the length warning.
                if (!hasFocus&&et_new_password.getText().toString().trim().length()<8){
                    Toast.makeText(ResetPasswordActivity.this, "密码不能小于8个字符", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // 第二次输入新密码
        et_password_confirm = (EditText) findViewById(R.id.et_password_confirm);
        et_password_confirm.addTextChangedListener(textWatcher);
        et_password_confirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The mismatch warning appears only once the new password has at least eight
                    // characters, so a short password gets the length warning instead of both.
                    if((et_new_password.getText().toString().trim().length()>7)&&(!et_password_confirm.getText().toString().equals(et_new_password.getText().toString().trim()))){
                        Toast.makeText(ResetPasswordActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    }
                }else if(et_new_password.getText().toString().trim().equals("")){
                    et_new_password.requestFocus();
                }
            }
        });
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEditInput()) {
                    ResetUserPassWordIF rup = ResetUserPassWordIF.getInstance(getApplicationContext());
                    rup.setRequestListener(new ResetUserPassWordIF.ResetUserPassRequestListener() {
						@Override
						public void onFinish(int should_quit) {
							Log.d("ResetUserPassWordIF", "obj:"+should_quit);
							if (should_quit==NetWorkStatus.SUCCESS){
								Toast.makeText(ResetPasswordActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								Toast.makeText(ResetPasswordActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
							}
						}
                    });
                    // Sends the trimmed old and new passwords; the confirmation is used only by
                    // checkEditInput.
                    rup.resetUserPassWord(et_old_password.getText().toString().trim(),et_new_password.getText().toString().trim());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected String getActionBarTitle() {
        return "修改密码";
    }


    /**
     * Checks run in order and stop at the first failure, each with its own toast: old password
     * blank, Utility.checkPwd rejecting the new one (this method shows no toast in that case),
     * confirmation blank, confirmation shorter than eight, then mismatch. For example, new
     * "abcdefgh" with confirmation "abcdefg" fails on length before the mismatch check is reached.
     */
    private boolean checkEditInput() {
        boolean result = false;
        if (et_old_password.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入原始密码", Toast.LENGTH_SHORT).show();
        } else if (Utility.checkPwd(et_new_password.getText().toString().trim(),this)) {
            if (et_password_confirm.getText().toString().trim().equals("")) {
                Toast.makeText(this, "确认新密码不能为空", Toast.LENGTH_SHORT).show();
            } else if(et_password_confirm.getText().toString().trim().length()<8){
                Toast.makeText(this, "密码不能小于8个字符", Toast.LENGTH_SHORT).show();
            }else if (!et_new_password.getText().toString().trim().equals(et_password_confirm.getText().toString().trim())) {
                Toast.makeText(this, "两次新密码不一致", Toast.LENGTH_SHORT).show();
            } else {
                result = true;
            }
        }
        return result;
    }
}
