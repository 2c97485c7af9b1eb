/*
 * Draws a circular progress ring as a TextView's background and can animate it. Both public
 * setters build a CircularProgressDrawable, set its starting progress, install it as the
 * background and keep it for getProgressDrawable and defaultAnimation. The no-outline overload
 * passes 0 as the outline color.
 */
package com.talvaria.customwidget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class CircularProgressTextView extends TextView {
	private CircularProgressDrawable mProgressDrawable;

	public CircularProgressTextView(Context context) {
		super(context);
	}

	public CircularProgressTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircularProgressTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgressDrawable(int ringColor,
			int ringWidth, float progress,float scale) {
		initProgressDrawable(0, ringColor, ringWidth,progress, scale);
	}

	public void setProgressDrawable(int outlineColor, int ringColor,
			int ringWidth, float progress,float scale) {
		initProgressDrawable(outlineColor, ringColor, ringWidth,progress, scale);
	}

	/**
	 * The ring color is also used as the center color. The drawable is kept in mProgressDrawable
	 * so later calls work on the same instance that is being drawn.
	 */
	private void initProgressDrawable(int outlineColor, int ringColor,
			int ringWidth, float progress,float scale) {
		CircularProgressDrawable d = new CircularProgressDrawable.Builder()
				.setCenterColor(ringColor).setInnerCircleScale(scale)
				.setOutlineColor(outlineColor).setRingColor(ringColor)
				.setStroked(true).setRingWidth(ringWidth).create();
		d.setProgress(progress);
		setBackgroundDrawable(d);
		mProgressDrawable = d;
	}

	public CircularProgressDrawable getProgressDrawable() {
		return mProgressDrawable;
	}

	/**
	 * 默认动画
	 */
	public Animator defaultAnimation() {
		// 设置动画
		ObjectAnimator oa = ObjectAnimator
				.ofFloat(mProgressDrawable, "progress",
						new float[] { 0, mProgressDrawable.getProgress() })
				.setDuration(600);
		oa.setInterpolator(new AccelerateDecelerateInterpolator());
		oa.start();
		return oa;
	}

}
