/*
 * Two-step gesture setup. The first drawing must connect at least MIN_CELLS cells and is kept in
 * firstPattern; the second must match it. A match saves the pattern, turns the gesture status on
 * and closes. A mismatch starts over from step one. Leaving with Back while no pattern is stored
 * turns the status off.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.base.ActionBarBase;
import com.talvaria.base.TalvaRia;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.util.LockPatternUtils;
import com.talvaria.util.LockPatternView;

import java.util.List;

/**
 * @category 手势密码模块，设置手势密码：绘制两次一致后保存并打开手势密码
 */
public class CreateGesturePasswordActivity extends ActionBarBase implements
		LockPatternView.OnPatternListener {
	/**
	 * Fewest cells a first drawing may connect. A 3-cell pattern is rejected; a 4-cell one is
	 * accepted.
	 */
	private static final int MIN_CELLS = 4;

	private TextView tv_gesture_tip;
	private LockPatternView gesture_lock_view;
	// 第一次绘制的手势，null表示还在第一步
	private List<Integer> firstPattern = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
		if (firstPattern == null) {
			if (pattern.size() < MIN_CELLS) {
				gesture_lock_view.setWrongPattern();
				tv_gesture_tip.setText("至少连接" + MIN_CELLS + "个点，请重新绘制");
				return;
			}
			// Kept for comparison with the second drawing; the view is cleared so the user can
			// draw again.
			firstPattern = pattern;
			gesture_lock_view.clearPattern();
			tv_gesture_tip.setText("请再次绘制手势密码");
		} else if (firstPattern.equals(pattern)) {
			LockPatternUtils lockPatternUtils = TalvaRia.getInstance().getLockPatternUtils();
			// The pattern is stored before the status is switched on.
			lockPatternUtils.saveLockPattern(pattern);
			JSONParser.getInstance().UpdateGestureStatus(getApplicationContext(), true);
			Toast.makeText(this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// A mismatch drops the first drawing, so the next drawing counts as step one again.
			firstPattern = null;
			gesture_lock_view.setWrongPattern();
			tv_gesture_tip.setText("与上次绘制不一致，请重新绘制");
		}
	}

	@Override
	public void onBackPressed() {
		// 未设置完成就离开：没有保存的手势，手势密码为关闭
		if (!TalvaRia.getInstance().getLockPatternUtils().savedPatternExists()) {
			// Only reached when no pattern is stored; a pattern saved earlier leaves the status as
			// it was.
			JSONParser.getInstance().UpdateGestureStatus(getApplicationContext(), false);
		}
		super.onBackPressed();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gesture_password;
	}

	@Override
	protected String getActionBarTitle() {
		return "设置手势密码";
	}
}
