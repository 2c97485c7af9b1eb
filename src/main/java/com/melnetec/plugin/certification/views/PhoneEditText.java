/*
 * Phone input field: getData keeps only digits, so "123-4567-8901" becomes "12345678901", and
 * setLogoDrawable places a drawable at the left edge.
 */
package com.melnetec.plugin.certification.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 手机号输入框，左侧显示图标；getData 返回去掉分隔符后的数字。
 */
public class PhoneEditText extends EditText {

	public PhoneEditText(Context context) {
		super(context);
	}

	public PhoneEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getData() {
		return getText().toString().replaceAll("[^0-9]", "");
	}

	public void setLogoDrawable(int drawableId) {
		// Passing 0 removes the left drawable.
		setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
	}
}
