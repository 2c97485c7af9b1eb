/*
 * Text field whose getData strips every non-digit, so "1234 5678 9012" reads back as
 * "123456789012".
 */
package com.melnetec.plugin.certification.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 卡号输入框，getData 返回去掉空格等分隔符后的数字。
 */
public class NumberEditText extends EditText {

	public NumberEditText(Context context) {
		super(context);
	}

	public NumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getData() {
		return getText().toString().replaceAll("[^0-9]", "");
	}
}
