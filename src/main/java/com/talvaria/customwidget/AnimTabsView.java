package com.talvaria.customwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs (title with an optional icon above it) with a bar under the selected tab that
 * slides to a newly tapped tab. Tapping another tab reports the new and the old position.
 */
public class AnimTabsView extends LinearLayout {
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int barHeight;
	private int currentPosition = 0;
	/** left edge of the bar, in pixels, while it slides */
	private float barLeft = 0f;
	private IAnimTabsItemViewChangeListener listener;

	public AnimTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics());
		barPaint.setColor(0xFFFF8800);
	}

	/**
	 * Adds a tab at the end.
	 * @param iconResId drawable shown above the title, or 0 for none
	 */
	public void addItem(String title, int iconResId) {
		final int position = getChildCount();
		TextView item = new TextView(getContext());
		item.setText(title);
		item.setGravity(Gravity.CENTER);
		item.setPadding(0, barHeight * 2, 0, barHeight * 2);
		if (iconResId != 0) {
			item.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
		}
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem(position);
			}
		});
		addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		item.setSelected(position == currentPosition);
	}

	public void setOnAnimTabsItemViewChangeListener(IAnimTabsItemViewChangeListener listener) {
		this.listener = listener;
	}

	private void selectItem(int position) {
		if (position == currentPosition) {
			return;
		}
		int oldPosition = currentPosition;
		currentPosition = position;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
		ValueAnimator animator = ValueAnimator.ofFloat(barLeft, getChildAt(position).getLeft());
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				barLeft = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
		if (listener != null) {
			listener.onChange(this, position, oldPosition);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View current = getChildAt(currentPosition);
		if (current != null) {
			barLeft = current.getLeft();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View current = getChildAt(currentPosition);
		if (current != null) {
			canvas.drawRect(barLeft, getHeight() - barHeight, barLeft + current.getWidth(),
					getHeight(), barPaint);
		}
	}

	public interface IAnimTabsItemViewChangeListener {
		/**
		 * @param currentPosition the tab now selected
		 * @param oldPosition the tab selected before
		 */
		public void onChange(AnimTabsView tabsView, int currentPosition, int oldPosition);
	}
}
