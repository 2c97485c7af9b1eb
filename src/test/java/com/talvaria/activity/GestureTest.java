/*
 * Exercises the gesture lock by drawing patterns with synthetic touch events, then checking the
 * tip text, the started screens and the stored state. Two stores are checked side by side: the
 * gesture status in JSONParser's user info (1 on, 0 off) and whether TalvaRia's LockPatternUtils
 * holds a saved pattern. Tests that need a password or a saved pattern sign in and save one
 * directly. They then drive the create, unlock and reset screens and the wrong-gesture dialog.
 */
package com.talvaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.AppTest;
import com.talvaria.R;
import com.talvaria.base.TalvaRia;
import com.talvaria.util.LockPatternView;
import com.talvaria.framwork.json.JSONParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Gesture lock on/off, redraw the gesture after the login password, too many wrong gestures. */
public class GestureTest extends AppTest {

	/** Draws a pattern through these cells (0-8, row by row) on the screen's lock view. */
	private static void draw(Activity screen, int... cells) {
		// Maps cell numbers onto a centred 3×3 grid whose side is the view's shorter dimension. It
		// sends DOWN on the first cell, MOVE on each later one and UP on the last. For a 300×450
		// view, cell = 100, so cell 5 (column 2, row 1) lies at x = 0 + 2.5×100 = 250 and y =
		// (450−300)/2 + 1.5×100 = 225. An unlaid-out view of size 0 would put every point at the
		// origin.
		LockPatternView view = (LockPatternView) screen.findViewById(R.id.gesture_lock_view);
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			float x = (view.getWidth() - 3 * cell) / 2 + (cells[i] % 3 + 0.5f) * cell;
			float y = (view.getHeight() - 3 * cell) / 2 + (cells[i] / 3 + 0.5f) * cell;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == cells.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	private static String tip(Activity screen) {
		return ((TextView) screen.findViewById(R.id.tv_gesture_tip)).getText().toString();
	}

	private static int gestureStatus() {
		return JSONParser.getInstance().getUserInfo(RuntimeEnvironment.getApplication()).getUserGestureStatus();
	}

	private static int icon(Activity center) {
		// Icons are compared by the resource id the background drawable was created from, read
		// through its Robolectric shadow.
		return shadowOf(((ImageView) center.findViewById(R.id.tv_icon)).getBackground()).getCreatedFromResId();
	}


	@Test
	public void gestureLockOnAndOff() {
		org.robolectric.android.controller.ActivityController<GestureCenterActivity> controller =
				Robolectric.buildActivity(GestureCenterActivity.class).setup();
		GestureCenterActivity center = controller.get();
		// The lock starts off; the switch leads to CreateGesturePasswordActivity with
		// gesture_set_type 1.
		assertEquals(R.drawable.gesture_off, icon(center));
		center.findViewById(R.id.gesture_on_off).performClick();
		Intent create = shadowOf(center).getNextStartedActivity();
		assertEquals(CreateGesturePasswordActivity.class, classOf(create));
		assertEquals(1, create.getIntExtra("gesture_set_type", 0));
		CreateGesturePasswordActivity drawNew = Robolectric.buildActivity(CreateGesturePasswordActivity.class, create).setup().get();
		draw(drawNew, 0, 1, 2);
		// Three cells fall below the four-point minimum and the tip rejects them. The next pattern
		// is drawn twice, once to set it and once to confirm it. After that the screen closes and
		// the status becomes 1.
		assertEquals("至少连接4个点，请重新绘制", tip(drawNew));
		draw(drawNew, 0, 1, 2, 5);
		draw(drawNew, 0, 1, 2, 5);
		assertTrue(drawNew.isFinishing());
		assertEquals(1, gestureStatus());
		// The center's icon is checked only after a pause and resume, as when the user returns to
		// it from the create screen.
		controller.pause().resume();
		assertEquals(R.drawable.gesture_on, icon(center));

		center.findViewById(R.id.gesture_on_off).performClick();
		Intent unlock = shadowOf(center).getNextStartedActivity();
		assertEquals(UnlockGesturePasswordActivity.class, classOf(unlock));
		UnlockGesturePasswordActivity off = Robolectric.buildActivity(UnlockGesturePasswordActivity.class, unlock).setup().get();
		// Switching off asks for the current pattern. 0,1,2,4 differs from the saved 0,1,2,5 and
		// is refused; the right one turns the lock off and deletes the saved pattern.
		draw(off, 0, 1, 2, 4);
		assertEquals("手势密码错误，请重新绘制", tip(off));
		draw(off, 0, 1, 2, 5);
		assertTrue(off.isFinishing());
		assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
		assertEquals(0, gestureStatus());
		assertFalse(TalvaRia.getInstance().getLockPatternUtils().savedPatternExists());
		controller.pause().resume();
		assertEquals(R.drawable.gesture_off, icon(center));
		center.findViewById(R.id.reset_gesture_password).performClick();
		assertEquals(ResetGesturePasswordActivity.class, classOf(shadowOf(center).getNextStartedActivity()));
	}

	@Test
	public void redrawGestureAfterLoginPassword() throws Exception {
		signIn("13800000011", "Abcd#1234");
		// A saved pattern is put in place so the test can see it survive a wrong password and be
		// deleted after the right one.
		TalvaRia.getInstance().getLockPatternUtils().saveLockPattern(Arrays.asList(0, 3, 6, 7));
		ResetGesturePasswordActivity reset = Robolectric.buildActivity(ResetGesturePasswordActivity.class).setup().get();
		// An empty password is refused with an immediate toast, while a wrong one is checked by
		// the server and needs a wait.
		reset.findViewById(R.id.tv_confirm).performClick();
		assertEquals("请输入您的登陆密码", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.et_old_password, "Abcd#9999");
		reset.findViewById(R.id.tv_confirm).performClick();
		waitFor(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(TalvaRia.getInstance().getLockPatternUtils().savedPatternExists());
		type(reset, R.id.et_old_password, "Abcd#1234");
		reset.findViewById(R.id.tv_confirm).performClick();
		waitFor(reset::isFinishing);
		assertFalse(TalvaRia.getInstance().getLockPatternUtils().savedPatternExists());
		Intent create = shadowOf(reset).getNextStartedActivity();
		assertEquals(CreateGesturePasswordActivity.class, classOf(create));
		assertEquals(1, create.getIntExtra("gesture_set_type", 0));
	}

	@Test
	public void tooManyWrongGestures() throws Exception {
		signIn("13800000012", "Abcd#1234");
		Context app = RuntimeEnvironment.getApplication();
		// The saved pattern is 0,4,8,5 and the status is on, so every 0,1,2,5 drawn below is
		// wrong.
		TalvaRia.getInstance().getLockPatternUtils().saveLockPattern(Arrays.asList(0, 4, 8, 5));
		JSONParser.getInstance().UpdateGestureStatus(app, true);
		UnlockGesturePasswordActivity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class).setup().get();
		for (int i = 0; i < 4; i++) {
			draw(unlock, 0, 1, 2, 5);
		}
		// Four wrong patterns start nothing; the fifth opens WrongGesturesPwdDialog.
		assertEquals(null, shadowOf(unlock).getNextStartedActivity());
		draw(unlock, 0, 1, 2, 5);
		Intent wrong = shadowOf(unlock).getNextStartedActivity();
		assertEquals(WrongGesturesPwdDialog.class, classOf(wrong));
		WrongGesturesPwdDialog dialog = Robolectric.buildActivity(WrongGesturesPwdDialog.class, wrong).setup().get();
		assertEquals("手势密码已连续错误5次，请重新登录",
				((TextView) dialog.findViewById(R.id.commen_confirm_dialog_message_id)).getText().toString());
		// A touch on the dialog is not consumed and does not close it, so only the confirm button
		// leads on.
		assertFalse(dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
		assertFalse(dialog.isFinishing());
		dialog.findViewById(R.id.commen_confirm_dialog_confirm_button_id).performClick();
		waitFor(() -> shadowOf(dialog).peekNextStartedActivity() != null);
		Intent login = shadowOf(dialog).getNextStartedActivity();
		assertEquals(LoginActivity.class, classOf(login));
		// Confirming logs the user out: the token is emptied and the saved pattern removed before
		// LoginActivity opens.
		assertEquals("", JSONParser.getInstance().getToken(app));
		assertFalse(TalvaRia.getInstance().getLockPatternUtils().savedPatternExists());
	}
}
