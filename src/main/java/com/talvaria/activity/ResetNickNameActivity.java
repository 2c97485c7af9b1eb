/*
 * Lets the user change their nickname: the current one is shown from locally stored user info, and
 * the new one is sent with SaveUserInfoIF. onCreate binds the views first and then fills the
 * current-nickname line, falling back to the user name when no nickname is stored. The confirm
 * click validates the field, registers a listener and sends the request. On NetWorkStatus.SUCCESS
 * the local copy is updated through JSONParser.UpdateNickName and the screen closes; otherwise a
 * failure toast is shown and the user can try again.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.framwork.httprequestif.SaveUserInfoIF;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;
import com.talvaria.util.NetWorkStatus;

/**
 * @category 修改昵称界面
 *
 */
public class ResetNickNameActivity extends ActionBarBase {
    private TextView tv_nickname_now;
    private EditText et_new_nickname;
    private TextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView assigns tv_nickname_now, which the lines below write to, so it has to run
        // first.
        initView();

        JSONParser jr = JSONParser.getInstance();
        User_InfoProto.User_Info userinfo = jr.getUserInfo(this);
        String nickName = "您现在的昵称：";
        // An empty nickname means none was set; for example a user named "abc" with no nickname
        // sees the prefix followed by "abc".
        if(userinfo.getUserNickName().equals("")){
            nickName += userinfo.getUserName();
        }else{
            nickName += userinfo.getUserNickName();
        }
        tv_nickname_now.setText(nickName);
    }

    private void initView() {

        tv_nickname_now = (TextView) findViewById(R.id.tv_nickname_now);
        et_new_nickname = (EditText) findViewById(R.id.et_new_nickname);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEditInput()) {
                    // Declared final so the callback can still read it after this click handler
                    // has returned.
                    final String newNickName = et_new_nickname.getText().toString().trim();
                    SaveUserInfoIF request_instance = SaveUserInfoIF.getInstance(getApplicationContext());
                    request_instance.setRequestListener(new SaveUserInfoIF.SaveUserInfoListener() {
						@Override
						public void onFinish(int should_quit) {
							if(should_quit == NetWorkStatus.SUCCESS) {
								JSONParser jr = JSONParser.getInstance();
								// The text captured when the request was sent is stored locally,
								// not whatever the field holds when the callback runs.
								jr.UpdateNickName(ResetNickNameActivity.this, newNickName);  //更新本地数据
								Toast.makeText(ResetNickNameActivity.this,"设置昵称成功",Toast.LENGTH_LONG).show();
								finish();
							} else {
								Toast.makeText(ResetNickNameActivity.this,"设置昵称失败",Toast.LENGTH_LONG).show();
							}
						}   
                    });
                    // The second argument is passed as an empty string; this screen supplies only
                    // the nickname.
                    request_instance.saveUserInfo(et_new_nickname.getText().toString().trim(), "");
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_nickname;
    }

    @Override
    protected String getActionBarTitle() {
        return "修改昵称";
    }


    private boolean checkEditInput() {
        boolean result = false;
        // A blank or whitespace-only nickname is refused here, before any request is built.
        if (et_new_nickname.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入您的昵称", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }
}
