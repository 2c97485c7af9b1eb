/*
 * Draws a vertical wheel of adapter texts with the selected row centred between two lines, and
 * changes the selection by dragging or tapping. onTouchEvent adds finger movement to scrollOffset
 * and moves currentItem by one each time the offset passes half a row. onDraw then shifts every
 * row by the leftover offset. setCurrentItem is the one place that changes the selection and
 * notifies listeners. Row height is fixed at init from the text size, and the measured height is
 * that height times visibleItems.
 */
package com.talvaria.customwidget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列的文字，中间一行为选中项，上下拖动换选中项
 */
public class WheelView extends View {
	/**
	 * Supplies the count and texts; null means a wheel of 0 items.
	 */
	private WheelAdapter adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private int itemHeight;
	/** 手指拖动的距离（未换项的部分） */
	private float scrollOffset;
	/**
	 * Y of the previous touch event, so each move adds only its own delta.
	 */
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#cccccc"));
		// Row height is 2.5 times the text size in pixels, e.g. 16sp at a scale factor of 2 gives
		// 32px text and 80px rows.
		itemHeight = (int) (textPaint.getTextSize() * 2.5f);
	}

	public void setViewAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Keeps the selection inside the new adapter's range without notifying listeners; an empty
		// adapter leaves 0.
		if (currentItem >= getItemsCount()) {
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		scrollOffset = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		// Layout is requested because the measured height depends on the row count.
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置选中项；超出范围的值被忽略，选中项变化时通知监听
	 */
	public void setCurrentItem(int index) {
		// Out-of-range or unchanged indices return early, so listeners only hear real changes.
		if (index < 0 || index >= getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		// Iterates a copy so a listener may add listeners during the callback.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Asks for visibleItems rows, e.g. 5 × 80 = 400px, which resolveSize cuts to an at-most
		// limit or replaces with an exact size.
		int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		// One extra row past each edge, e.g. 5 visible rows draw offsets -3 to 3, so rows sliding
		// in during a drag are already drawn.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getItemsCount()) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollOffset;
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Subtracting half of ascent plus descent (ascent is negative) puts the glyphs'
			// vertical middle on y instead of the baseline.
			canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
		}
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Stops the parent from taking over the gesture for its own scrolling.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// 每拖过一行的高度换一项：向下拖选上一项，向上拖选下一项
			while (scrollOffset > itemHeight / 2f && currentItem > 0) {
				// Each change removes one row from the offset, e.g. rows of 80 and a drag of +130
				// go 130 to 50 to -30, two items back; at the first or last item the loop stops
				// and the offset keeps growing until release.
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// 点击中间行以外的某行则选中该行
			if (Math.abs(scrollOffset) < 1) {
				// Only a release with no drag left counts as a tap; the rows from the centre are
				// rounded, e.g. height 400, rows 80, tap at y 330 gives 130/80 = 1.6, so 2 rows
				// down, clamped to the list.
				int step = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
				setCurrentItem(Math.max(0, Math.min(getItemsCount() - 1, currentItem + step)));
			}
			// Any partial drag snaps back to the selected row.
			scrollOffset = 0;
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			scrollOffset = 0;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
