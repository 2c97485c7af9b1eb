/*
 * Lays out TextView children on a circle. onMeasure makes the view a square of the smaller side
 * and caps each child at a quarter of it. onLayout places child i at angle 2πi/count from the top,
 * and onTouchEvent claims touches inside the central disc. Children exist only after
 * setMenuItemIconsAndTexts, and each click listener reads mListener at click time, so the listener
 * may be set before or after.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 圆形菜单：菜单项（图标在上、文字在下）均匀排在一个圆上，第一项在正上方，顺时针排列。
 * 点一项回调itemClick(项, 序号)，点圆心回调itemCenterClick。
 */
public class CircleMenuLayout extends ViewGroup {
	/** 菜单项中心所在的圆的半径占整个控件半径的比例 */
	private static final float ITEM_RADIUS_RATIO = 0.65f;
	/** 圆心可点区域半径占整个控件半径的比例 */
	private static final float CENTER_RADIUS_RATIO = 0.3f;
	private OnMenuItemClickListener mListener;

	public interface OnMenuItemClickListener {
		void itemClick(View view, int pos);

		void itemCenterClick(View view);
	}

	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 图标和文字按序号配对，两个数组一样长
	 */
	public void setMenuItemIconsAndTexts(int[] resIds, String[] texts) {
		// Old items are removed first, so calling this again replaces the menu instead of
		// appending to it.
		removeAllViews();
		// texts sets the item count, and a shorter resIds throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < texts.length; i++) {
			TextView item = new TextView(getContext());
			item.setText(texts[i]);
			item.setGravity(Gravity.CENTER);
			item.setCompoundDrawablesWithIntrinsicBounds(0, resIds[i], 0, 0);
			final int pos = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.itemClick(v, pos);
					}
				}
			});
			addView(item);
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		// AT_MOST lets a child be smaller than a quarter, e.g. on a 400 px view each item is
		// capped at 100 px.
		int childSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.AT_MOST);
		measureChildren(childSpec, childSpec);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cx = (r - l) / 2, cy = (b - t) / 2;
		float radius = Math.min(cx, cy) * ITEM_RADIUS_RATIO;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Subtracting π/2 puts item 0 at the top, and because screen y grows downward,
			// increasing angle runs clockwise. With 4 items, item 1 sits at 0 rad, to the right.
			double angle = 2 * Math.PI * i / count - Math.PI / 2;
			int x = cx + (int) (radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
			int y = cy + (int) (radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
		// The centre disc radius is 0.3 of half the smaller side, e.g. 60 px on a 400 px view. The
		// down event must also land inside, because returning false on down stops the rest of that
		// gesture reaching this view.
		boolean inCenter = Math.sqrt(dx * dx + dy * dy) <= Math.min(getWidth(), getHeight()) / 2f * CENTER_RADIUS_RATIO;
		if (inCenter && event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
			mListener.itemCenterClick(this);
		}
		return inCenter;
	}
}
