/*
 * Wraps a system Toast; each makeText call builds a new one, the two-argument form uses
 * Toast.LENGTH_SHORT, and show displays it.
 */
package com.melnetec.plugin.certification.views;

import android.content.Context;
import android.widget.Toast;

/**
 * 插件的提示文字，基于系统 Toast。
 */
public class UcfToast {

	private final Toast mToast;

	private UcfToast(Toast toast) {
		mToast = toast;
	}

	public static UcfToast makeText(Context context, String text, int duration) {
		return new UcfToast(Toast.makeText(context, text, duration));
	}

	public static UcfToast makeText(Context context, String text) {
		return makeText(context, text, Toast.LENGTH_SHORT);
	}

	public void show() {
		mToast.show();
	}
}
