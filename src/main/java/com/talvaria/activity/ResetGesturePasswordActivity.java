/*
 * Asks the user for their login password before the gesture password can be changed, and starts a
 * fresh gesture setup once the server accepts it. Clicking the confirm text runs checkEditInput,
 * then hands the trimmed password to ForgetGuesturePassWordIF.login; the listener registered just
 * before that call receives the result. On success the stored lock pattern is cleared and
 * CreateGesturePasswordActivity is opened while this screen finishes. Any other result only shows
 * a failure toast, and the user stays here to retry.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.httprequestif.ForgetGuesturePassWordIF;
import com.talvaria.util.NetWorkStatus;

/**
 * @category 手势密码模块，修改手势密码的校验登录密码界面
 *
 */
public class ResetGesturePasswordActivity extends ActionBarBase {
    private EditText et_old_password;
    private TextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields read by the click handler are only assigned inside initView, so nothing may
        // use them before this call.
        initView();
    }

    private void initView() {

        et_old_password = (EditText) findViewById(R.id.et_old_password);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEditInput()) {
                    // The listener is set before login is called so that the result of this
                    // request reaches this screen.
                    ForgetGuesturePassWordIF request_instance = ForgetGuesturePassWordIF.getInstance(getApplicationContext());
                    request_instance.setRequestListener(new ForgetGuesturePassWordIF.ForgetGuesturePassWordRequestListener() {
                        @Override
                        public void onFinish(int should_quit) {
                            // Only NetWorkStatus.SUCCESS counts as a verified password; every
                            // other status falls through to the failure toast below.
                            if (should_quit == NetWorkStatus.SUCCESS) {
                                // 清除保存的手势密码
                                TalvaRia.getInstance().getLockPatternUtils().clearLock();
                                // 跳转到设置手势密码界面
                                Intent intent = new Intent(
                                        ResetGesturePasswordActivity.this, CreateGesturePasswordActivity.class);
                                // 告诉是新建手势密码
                                intent.putExtra("gesture_set_type", 1);
                                startActivity(intent);
                                // Finishing right after startActivity takes this screen off the
                                // back stack, so back from the gesture setup does not return here.
                                finish();
                            } else {
                                Toast.makeText(ResetGesturePasswordActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    request_instance.login(et_old_password.getText().toString().trim());
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_gesture_password;
    }

    @Override
    protected String getActionBarTitle() {
        return "修改手势密码";
    }


    private boolean checkEditInput() {
        boolean result = false;
        // Whitespace-only input trims to empty and is rejected with a prompt, so no request is
        // sent for it.
        if (et_old_password.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入您的登陆密码", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }
}
