/*
 * Checks a drawn gesture against the stored one. In the default mode the back button is hidden and
 * a match opens the home page. With gesture_set_type 1 a match clears the stored gesture, records
 * it as off in local data and confirms with a toast. Every match finishes this screen. Misses are
 * counted on this instance, and the re-login dialog opens once the count reaches the limit.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.LockPatternUtils;
import com.talvaria.util.LockPatternView;
import com.talvaria.util.Utility;

import java.util.List;

/**
 * @category 手势密码模块，校验手势密码：启动时解锁后进入首页；gesture_set_type为1时校验后关闭手势密码
 */
public class UnlockGesturePasswordActivity extends ActionBarBase implements
		LockPatternView.OnPatternListener {
	private TextView tv_gesture_tip;
	private LockPatternView gesture_lock_view;
	// 1：从手势密码管理进入，校验通过后关闭手势密码
	private int gestureSetType;
	// 连续画错这么多次后要求重新登录
	private static final int MAX_WRONG_TIMES = 5;
	private int wrongTimes = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate; both the back-button choice and getActionBarTitle depend on
		// it, and any value other than 1 means unlock mode.
		gestureSetType = getIntent().getIntExtra(Utility.gestureSetType, 0);
		if (gestureSetType != 1) {
			hideBackBtn();
		}
		super.onCreate(savedInstanceState);
		tv_gesture_tip = (TextView) findViewById(R.id.tv_gesture_tip);
		gesture_lock_view = (LockPatternView) findViewById(R.id.gesture_lock_view);
		gesture_lock_view.setOnPatternListener(this);
		tv_gesture_tip.setText("请绘制手势密码");
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternDetected(List<Integer> pattern) {
		LockPatternUtils lockPatternUtils = TalvaRia.getInstance().getLockPatternUtils();
		if (!lockPatternUtils.checkPattern(pattern)) {
			gesture_lock_view.setWrongPattern();
			tv_gesture_tip.setText("手势密码错误，请重新绘制");
			// The counter is never reset on this screen, so with a limit of 5 the dialog opens on
			// the fifth miss and again on each later one.
			if (++wrongTimes >= MAX_WRONG_TIMES) {
				Intent intent = new Intent(this, WrongGesturesPwdDialog.class);
				intent.putExtra("commen_confirm_dialog_display_content",
						"手势密码已连续错误" + MAX_WRONG_TIMES + "次，请重新登录");
				startActivity(intent);
			}
			return;
		}
		// Either branch then falls through to finish, so this screen never stays open after a
		// match.
		if (gestureSetType == 1) {
			lockPatternUtils.clearLock();
			JSONParser.getInstance().UpdateGestureStatus(getApplicationContext(), false);
			Toast.makeText(this, "手势密码已关闭", Toast.LENGTH_SHORT).show();
		} else {
			startActivity(new Intent(this, NBPageActivity.class));
		}
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gesture_password;
	}

	@Override
	protected String getActionBarTitle() {
		return gestureSetType == 1 ? "关闭手势密码" : "手势密码解锁";
	}
}
