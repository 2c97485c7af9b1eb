/*
 * Keeps an amount field to digits with one decimal point, at most two decimals and no surplus
 * leading zero. Only one rule is applied per call, but each edit to s calls the watcher again, so
 * repeated calls settle the text.
 */
package com.talvaria.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入框的过滤：只留数字和一个小数点，小数点后最多两位，不以多余的0开头。
 * 子类在 afterTextChanged 中先调用本类，再读取整理后的金额。
 */
public class AmountTextWatcher implements TextWatcher {
	protected Activity activity;

	public AmountTextWatcher(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		int dot = text.indexOf('.');
		// Examples: ".5" becomes "0.5", "1.2.3" loses its second point to "1.23", "1.234" is cut
		// to "1.23", and "007" drops one zero per call to "7", while "0.5" stays.
		if (dot == 0) {
			s.insert(0, "0");
		} else if (dot > 0 && text.indexOf('.', dot + 1) > 0) {
			s.delete(text.indexOf('.', dot + 1), text.indexOf('.', dot + 1) + 1);
		} else if (dot > 0 && text.length() - dot > 3) {
			s.delete(dot + 3, text.length());
		} else if (text.length() > 1 && text.startsWith("0") && dot != 1) {
			s.delete(0, 1);
		}
	}

	/**
	 * @return 输入框中的金额，空或不是数字时为 0
	 */
	public static double parseAmount(Editable s) {
		try {
			return Double.parseDouble(s.toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
