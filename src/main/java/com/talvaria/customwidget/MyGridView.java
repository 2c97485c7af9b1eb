/*
 * GridView that measures itself to the full height of all its rows, so it can sit inside a
 * scrolling parent and show every item without scrolling itself.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyGridView(Context context) {
		super(context);
	}
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height lets the grid take as much height as its rows need. Shifting right
		// by 2 keeps the value within the size bits, because a MeasureSpec keeps its mode in the
		// top two bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
						Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
