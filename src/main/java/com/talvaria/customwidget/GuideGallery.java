package com.talvaria.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.talvaria.fragment.NBPageFragment;

/**
 * The banner gallery of the home page. A fling moves one banner at a time; a touch pauses the
 * fragment's automatic scrolling, which its watcher thread resumes. The adapter's dots follow the
 * selected banner.
 */
public class GuideGallery extends Gallery {
	private NBPageFragment imageActivity;

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (getAdapter() instanceof ImageAdapter) {
					((ImageAdapter) getAdapter()).setSelectedPoint(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void setImageActivity(NBPageFragment imageActivity) {
		this.imageActivity = imageActivity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// One banner per fling, in the direction of the finger.
		int keyCode = e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (imageActivity != null) {
			imageActivity.timeFlag = false;
			if (imageActivity.timeTaks != null) {
				imageActivity.timeTaks.timeCondition = false;
			}
		}
		return super.onTouchEvent(event);
	}
}
