/*
 * Shows whether the gesture lock is on, and lets the user switch it or open the reset screen. Each
 * onResume rebinds the views and reads the user's gesture status from JSONParser's user info, so
 * the icon reflects whatever the started screens left behind. Tapping the toggle flips the icon
 * and gestureStatus at once. It then either opens the unlock screen to turn the lock off, or
 * clears the current pattern and opens the create screen to turn it on.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto;

/**
 * 手势密码管理
 */
public class GestureCenterActivity extends ActionBarBase implements
		View.OnClickListener {
	RelativeLayout gesture_on_off, reset_gesture_password;
	ImageView tv_icon;

	private int gestureStatus = 0; // 0是关闭，1是打开

	@Override
	protected void onResume() {
		super.onResume();
		// initView runs on every resume, so the views are looked up and the listeners reattached
		// each time, not just once.
		this.initView();
		JSONParser factory = JSONParser.getInstance();
		User_InfoProto.User_Info user = factory.getUserInfo(this.getApplicationContext());
		// Any stored value other than 1 is treated as off.
		if (user.getUserGestureStatus() == 1) {
			gestureStatus = 1;
			tv_icon.setBackgroundResource(R.drawable.gesture_on);
		} else {
			gestureStatus = 0;
			tv_icon.setBackgroundResource(R.drawable.gesture_off);
		}
	}

	private void initView() {
		tv_icon = (ImageView) findViewById(R.id.tv_icon);
		gesture_on_off = (RelativeLayout) findViewById(R.id.gesture_on_off);
		gesture_on_off.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击改变手势密码状态

				if (gestureStatus == 1) {

					// The icon and flag change before the unlock screen confirms anything. The
					// next onResume resets both from the stored user info.
					tv_icon.setBackgroundResource(R.drawable.gesture_off);
					gestureStatus = 0;
					Intent intent = new Intent(GestureCenterActivity.this,
							UnlockGesturePasswordActivity.class);
					intent.putExtra("gesture_set_type", 1);
					startActivity(intent);
				} else {
					tv_icon.setBackgroundResource(R.drawable.gesture_on);
					gestureStatus = 1;
					// The existing pattern is cleared before the create screen opens, so that
					// screen starts without the previous pattern.
					TalvaRia.getInstance().getLockPatternUtils()
							.clearLock();
					Intent intent = new Intent(GestureCenterActivity.this,
							CreateGesturePasswordActivity.class);
					// Both toggle targets receive gesture_set_type 1; the reset row starts its
					// screen without extras.
					intent.putExtra("gesture_set_type", 1);
					startActivity(intent);

				}
			}
		});

		reset_gesture_password = (RelativeLayout) findViewById(R.id.reset_gesture_password);
		reset_gesture_password.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GestureCenterActivity.this,
						ResetGesturePasswordActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * The activity-level click handler is empty, because both rows use their own anonymous
	 * listeners.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.gesture_center;
	}

	@Override
	protected String getActionBarTitle() {
		return "手势密码";
	}
}
