/*
 * A TextView with only the constructor used when inflating from layout XML.
 */
package com.talvaria.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 动态正文的文字控件：可滚动、可长按的TextView
 */
public class BaikeTextView extends TextView {

	public BaikeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
