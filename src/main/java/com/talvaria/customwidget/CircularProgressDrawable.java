/*
 * Draws a ring inside the largest centred square of the bounds. Instances come only from Builder,
 * which writes fields into one drawable and returns that same object from create. setProgress
 * redraws through invalidateSelf. One Paint is reused for every part, so each part sets its own
 * style and colour first.
 */
package com.talvaria.customwidget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 环形进度：整圈底环用outlineColor（0则不画），从正上方顺时针画progress（0到1）比例的进度环，
 * 中间按innerCircleScale（占半径的比例）画实心圆。progress可由ObjectAnimator以"progress"驱动。
 */
public class CircularProgressDrawable extends Drawable {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringBounds = new RectF();
	private int centerColor;
	private float innerCircleScale;
	private int outlineColor;
	private int ringColor;
	private boolean stroked;
	private int ringWidth;
	private float progress;

	private CircularProgressDrawable() {
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidateSelf();
	}

	public float getProgress() {
		return progress;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		// The arc rectangle is inset by half the ring width so a stroke stays inside the square.
		// E.g. bounds 200 by 100 with ringWidth 10 give size 100 and a 90 px arc box centred in
		// the bounds.
		float size = Math.min(b.width(), b.height());
		float half = ringWidth / 2f;
		ringBounds.set(b.centerX() - size / 2 + half, b.centerY() - size / 2 + half,
				b.centerX() + size / 2 - half, b.centerY() + size / 2 - half);
		paint.setStrokeWidth(ringWidth);
		// With stroked false the arcs are filled with useCenter true, giving pie wedges instead of
		// a ring.
		paint.setStyle(stroked ? Paint.Style.STROKE : Paint.Style.FILL);
		if (outlineColor != 0) {
			paint.setColor(outlineColor);
			canvas.drawArc(ringBounds, 0, 360, !stroked, paint);
		}
		paint.setColor(ringColor);
		// Progress is clamped here, not in setProgress, so getProgress returns out-of-range values
		// unchanged. A progress of 0.25 gives a 90 degree arc from the top.
		canvas.drawArc(ringBounds, -90, 360 * Math.max(0, Math.min(1, progress)), !stroked, paint);
		if (innerCircleScale > 0) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(centerColor);
			// The radius is the space inside the ring times the scale, e.g. (50 - 10) * 0.5 = 20
			// px.
			canvas.drawCircle(b.centerX(), b.centerY(), (size / 2 - ringWidth) * innerCircleScale, paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public static class Builder {
		private final CircularProgressDrawable drawable = new CircularProgressDrawable();

		public Builder setCenterColor(int color) {
			drawable.centerColor = color;
			return this;
		}

		public Builder setInnerCircleScale(float scale) {
			drawable.innerCircleScale = scale;
			return this;
		}

		public Builder setOutlineColor(int color) {
			drawable.outlineColor = color;
			return this;
		}

		public Builder setRingColor(int color) {
			drawable.ringColor = color;
			return this;
		}

		public Builder setStroked(boolean stroked) {
			drawable.stroked = stroked;
			return this;
		}

		public Builder setRingWidth(int width) {
			drawable.ringWidth = width;
			return this;
		}

		public CircularProgressDrawable create() {
			return drawable;
		}
	}
}
