/*
 * Launcher entry that picks the first screen and then closes itself. A first run clears the
 * firstTime flag and opens the welcome page. Later runs route by the stored login and gesture
 * status: signed-out users go to password recovery, registration or login, depending on TalvaRia's
 * current-activity value. Signed-in users with gesture status 1 go to gesture unlock, and everyone
 * else goes to the main page.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;

public class MainActivity extends Activity {

	private static final String TAG = "MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		jumpToNextActivity();
	}


	private void jumpToNextActivity() {
		JSONParser factory=JSONParser.getInstance();
		// Read before the first-run check but used only on later runs.
		User_InfoProto.User_Info user_info=factory.getUserInfo(getApplicationContext());
		
		// The flag defaults to true when missing, so a fresh install takes the welcome branch
		// exactly once.
		SharedPreferences settings = getSharedPreferences("firstTimeXML", MODE_PRIVATE);
		// 判断程序是否为第一次运行
		if (settings.getBoolean("firstTime", true)) {
			// 实例化Editor对象
			SharedPreferences.Editor localEditor = settings.edit();
			// 存入数据
			localEditor.putBoolean("firstTime", false);
			// 提交修改
			localEditor.commit();

			// 首次运行进入欢迎页
			this.startActivity(new Intent(this, WelcomeActivity.class));
			finish();

		} else {
			if (user_info.getUserLoginStatus()==0) {
				// A current-activity value of 1 or 2 reopens recovery or registration; any other
				// value opens login.
				if(TalvaRia.getInstance().getCurrentActivity()==1){
					 Intent i=new Intent();
					 i.setClass(getApplicationContext(), ForgetPasswordActivity.class);
					 startActivity(i);
				 }else if(TalvaRia.getInstance().getCurrentActivity()==2){
					 Intent i=new Intent();
					 i.setClass(getApplicationContext(), RegistActivity.class);
					 startActivity(i);
				 }else{
					 Intent i=new Intent();
					 i.setClass(getApplicationContext(), LoginActivity.class);
					 startActivity(i);
				 }
			} else if(user_info.getUserLoginStatus()==1 && user_info.getUserGestureStatus()==1){
				Intent i=new Intent();
				i.setClass(getApplicationContext(), UnlockGesturePasswordActivity.class);
				startActivity(i);
			}else{
				Intent i=new Intent();
				i.setClass(getApplicationContext(), NBPageActivity.class);
				startActivity(i);
			}
			// Every later-run branch finishes this activity after starting the next one, so it
			// never stays on the back stack.
			finish();
		}
	}
}
