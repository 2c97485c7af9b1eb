/*
 * Draws a horizontal progress bar with the percentage as text riding at the end of the filled
 * part. setProgress keeps a value from 0 to max, redraws and reports it to the listener. onDraw
 * splits the width left over after the text between a blue filled bar and a grey rest. max has no
 * setter here, so it stays 100.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带百分比数字的进度条：已完成部分蓝色，未完成部分灰色，数字在进度末端。
 */
public class NumberProgressBar extends View {

	/** 进度变化时回调，current等于max表示完成 */
	public interface OnProgressBarListener {
		void onProgressChange(int current, int max);
	}

	private int max = 100;
	private int progress = 0;
	private OnProgressBarListener listener;
	private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		reachedPaint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
		unreachedPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
		textPaint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// Values outside 0..max are dropped silently, with no redraw and no listener call, so the
		// listener only ever sees values in range.
		if (progress < 0 || progress > max) {
			return;
		}
		this.progress = progress;
		invalidate();
		if (listener != null) {
			listener.onProgressChange(progress, max);
		}
	}

	public void setOnProgressBarListener(OnProgressBarListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The requested height is twice the text size plus vertical padding; 24px text gives 48px
		// plus padding, and resolveSize lets the parent's spec cap or replace it.
		int height = (int) (textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Integer percent, truncated: progress 37 of 100 gives "37%".
		String text = progress * 100 / max + "%";
		float textWidth = textPaint.measureText(text);
		float left = getPaddingLeft();
		// The text width is taken out of the track, so the label never runs past the right
		// padding, even at 100%.
		float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
		float centerY = getHeight() / 2f;
		float barHalf = textPaint.getTextSize() / 6;
		// Example: a 300px track at progress 50 ends the filled part 150px past the left padding;
		// the label starts there and the grey part starts after the label.
		float reachedEnd = left + width * progress / max;
		canvas.drawRect(left, centerY - barHalf, reachedEnd, centerY + barHalf, reachedPaint);
		// Moving the baseline by half of descent plus ascent centres the text vertically on
		// centerY, level with the bar.
		canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		canvas.drawRect(reachedEnd + textWidth, centerY - barHalf, left + width + textWidth,
				centerY + barHalf, unreachedPaint);
	}
}
