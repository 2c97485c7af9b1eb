/*
 * Stand-in for HoloCircularProgressBar (com.pascalwelsch.holocircularprogressbar), used because
 * no reachable registry serves it. A View that draws a ring: the background colour all round and
 * the progress colour over the share given by setProgress (0..1), starting at the top.
 * Only the members the app calls; the marker and thumb it switches off are not drawn.
 */
package com.pascalwelsch.holocircularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HoloCircularProgressBar extends View {
	private float progress = 0f;
	private int wheelSize = 10;
	private boolean markerEnabled = true;
	private boolean thumbEnabled = true;
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public HoloCircularProgressBar(Context context) {
		this(context, null);
	}

	public HoloCircularProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(Color.rgb(0xff, 0x88, 0x00));
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setColor(Color.LTGRAY);
	}

	public void setProgress(float progress) {
		this.progress = Math.max(0f, Math.min(1f, progress));
		invalidate();
	}

	public void setWheelSize(int size) {
		wheelSize = size;
		invalidate();
	}

	public void setMarkerEnabled(boolean enabled) {
		markerEnabled = enabled;
		invalidate();
	}

	public void setThumbEnabled(boolean enabled) {
		thumbEnabled = enabled;
		invalidate();
	}

	public void setProgressColor(int color) {
		progressPaint.setColor(color);
		invalidate();
	}

	public void setProgressBackgroundColor(int color) {
		backgroundPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = wheelSize / 2f;
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
		bounds.set(left + half, top + half, left + size - half, top + size - half);
		progressPaint.setStrokeWidth(wheelSize);
		backgroundPaint.setStrokeWidth(wheelSize);
		canvas.drawArc(bounds, 270, 360, false, backgroundPaint);
		canvas.drawArc(bounds, 270, progress * 360f, false, progressPaint);
	}
}
