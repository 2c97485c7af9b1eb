/*
 * Builds the whole dialog layout in code in the constructor: a vertical LinearLayout holding a
 * centred title, a message, and a green button whose default text is 确定. The setters change only
 * these three TextViews, so they can be called before or after show.
 */
package com.talvaria.customwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 只有一个按钮的提示框：标题、内容和按钮文字都取字符串资源，点按钮关闭。
 */
public class ConfirmDialog extends Dialog {

	private TextView titleView;
	private TextView messageView;
	private TextView button;

	public ConfirmDialog(Context context) {
		super(context);
		// Must come before setContentView, since requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp in pixels, used as the outer padding and the message's vertical gap, and halved
		// for the button.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setGravity(Gravity.CENTER);
		layout.addView(titleView);

		messageView = new TextView(context);
		messageView.setPadding(0, padding, 0, padding);
		layout.addView(messageView);

		button = new TextView(context);
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, padding / 2, 0, padding / 2);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.rgb(0x2E, 0xA8, 0x4A));
		button.setText("确定");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(button);
		setContentView(layout);
	}

	@Override
	public void setTitle(int titleId) {
		// Overrides Dialog.setTitle so the text goes to the custom title view, because the window
		// title bar is turned off.
		titleView.setText(titleId);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	public void setButtonText(int resId) {
		button.setText(resId);
	}
}
