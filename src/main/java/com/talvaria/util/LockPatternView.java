/*
 * Draws a 3x3 grid and collects the points a finger passes over during one touch, then hands a
 * copy of that sequence to the listener when the finger lifts. Touch events add cells and request
 * a redraw. onDraw paints the joining lines, a line out to the finger while drawing, and the
 * points in gray or the selection color.
 */
package com.talvaria.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势绘制控件：点按编号0-8（从左到右、从上到下），松手后把连过的点交给监听器
 */
public class LockPatternView extends View {

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternDetected(List<Integer> pattern);
	}

	private final List<Integer> pattern = new ArrayList<Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener listener;
	private boolean wrong = false;
	private boolean drawing = false;
	private float touchX, touchY;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void clearPattern() {
		pattern.clear();
		wrong = false;
		invalidate();
	}

	/** 以红色显示刚画的错误手势，直到下次绘制或clearPattern */
	public void setWrongPattern() {
		wrong = true;
		invalidate();
	}

	private float cellSize() {
		// The grid is a centered square of side min(width, height): in a 900x1200 view, cells are
		// 300, column centers 150, 450, 750 and row centers 300, 600, 900.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int index) {
		return (getWidth() - 3 * cellSize()) / 2 + (index % 3 + 0.5f) * cellSize();
	}

	private float centerY(int index) {
		return (getHeight() - 3 * cellSize()) / 2 + (index / 3 + 0.5f) * cellSize();
	}

	private void hitCell(float x, float y) {
		// The hit radius is a third of a cell, 100 in that example, so neighbouring circles never
		// overlap and each cell joins at most once.
		float radius = cellSize() / 3;
		for (int i = 0; i < 9; i++) {
			if (!pattern.contains(i) && Math.hypot(x - centerX(i), y - centerY(i)) <= radius) {
				pattern.add(i);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch starts from an empty pattern and clears any red state.
			clearPattern();
			drawing = true;
			if (listener != null) {
				listener.onPatternStart();
			}
			hitCell(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			hitCell(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			drawing = false;
			if (listener != null && !pattern.isEmpty()) {
				// A copy is passed so that a later clearPattern does not empty the listener's
				// list; a touch that hit no point reports nothing.
				listener.onPatternDetected(new ArrayList<Integer>(pattern));
			}
			break;
		}
		invalidate();
		// Returning true claims the gesture, so move and up events keep arriving.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = cellSize() / 3;
		int selectedColor = wrong ? Color.RED : Color.rgb(0x2f, 0x8c, 0xe8);
		paint.setStrokeWidth(radius / 4);
		paint.setColor(selectedColor);
		for (int i = 1; i < pattern.size(); i++) {
			canvas.drawLine(centerX(pattern.get(i - 1)), centerY(pattern.get(i - 1)),
					centerX(pattern.get(i)), centerY(pattern.get(i)), paint);
		}
		if (drawing && !pattern.isEmpty()) {
			int last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
		}
		for (int i = 0; i < 9; i++) {
			boolean selected = pattern.contains(i);
			paint.setColor(selected ? selectedColor : Color.GRAY);
			paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(centerX(i), centerY(i), selected ? radius / 2 : radius, paint);
			paint.setStyle(Paint.Style.FILL);
		}
	}
}
