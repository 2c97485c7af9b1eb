/*
 * Chronometer subclass that keeps ticking while its window is hidden, because every window
 * visibility change reaches the base class as visible.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 修改Chronometer在view不可见时停止计时现象
 * @ClassName: MyChronometer 
 */
public class MyChronometer extends Chronometer {
	
	
	public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context) {
        super(context);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Passing 0 (View.VISIBLE) instead of the real value stops the base Chronometer from
        // pausing its updates when the window is hidden.
        super.onWindowVisibilityChanged(0);
    }
}
