/*
 * A dialog that builds its own view in code: a vertical, centred layout holding a spinner and,
 * when a message was given, a line of text under it. Only the String constructor sets the message;
 * the theme constructor leaves it null.
 */
package com.talvaria.customwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：一个转圈和一行提示文字（可无）。
 */
public class LoadingDialog extends Dialog {

	private String message;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public LoadingDialog(Context context, String message) {
		super(context);
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(40, 40, 40, 40);
		layout.addView(new ProgressBar(getContext()));
		// A null message, as from the theme constructor, leaves a spinner with no text line.
		if (message != null) {
			TextView text = new TextView(getContext());
			text.setText(message);
			layout.addView(text);
		}
		setContentView(layout);
	}
}
