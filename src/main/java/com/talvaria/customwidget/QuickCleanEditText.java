/*
 * A horizontal row built in code: a title, a single-line input that takes the remaining width, and
 * a clear button. The clear button's visibility is worked out again from three facts, editable,
 * quick-cleanable and non-empty text, whenever the text changes or either flag is set. When the
 * row is not editable, the input cannot take focus and the row intercepts touches, so they never
 * reach the input.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左边标题、中间输入框、右边一键清除按钮的输入行。
 * 不可编辑时输入框不取焦点，触摸交给外层（例如点整行选地区）；清除按钮只在可编辑、可清除且有内容时显示。
 */
public class QuickCleanEditText extends LinearLayout {

	private TextView titleView;
	private EditText editText;
	private ImageView cleanButton;
	private boolean editable = true;
	private boolean quickCleanable = true;

	public QuickCleanEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());

		titleView = new TextView(context);
		titleView.setPadding(padding, 0, padding, 0);
		addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		editText = new EditText(context);
		editText.setSingleLine(true);
		// Width 0 with weight 1 gives the input all the width left after the title and the button.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		cleanButton = new ImageView(context);
		cleanButton.setImageResource(android.R.drawable.ic_delete);
		cleanButton.setPadding(padding, padding, padding, padding);
		cleanButton.setVisibility(View.GONE);
		cleanButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text runs the watcher below, which hides this button again because
				// the text is now empty.
				editText.setText("");
			}
		});
		addView(cleanButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every change, including setText from outside, so the button always
				// follows the current content.
				updateCleanButton();
			}
		});
	}

	private void updateCleanButton() {
		boolean show = editable && quickCleanable && editText.length() > 0;
		cleanButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		// Turning off focus and clearing any focus it has keeps the keyboard off the input; the
		// clear button is worked out again, so it hides while editing is off.
		editText.setFocusable(editable);
		editText.setFocusableInTouchMode(editable);
		editText.setCursorVisible(editable);
		if (!editable) {
			editText.clearFocus();
		}
		updateCleanButton();
	}

	public void setQuickCleanable(boolean quickCleanable) {
		this.quickCleanable = quickCleanable;
		updateCleanButton();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public Editable getText() {
		return editText.getText();
	}

	/** 文字变化的监听，加在输入框上 */
	public void setTextChangeListener(TextWatcher watcher) {
		// This adds a watcher rather than replacing one: each call stacks another watcher beside
		// the internal one, and setInputWatcher does the same.
		editText.addTextChangedListener(watcher);
	}

	public void setInputWatcher(TextWatcher watcher) {
		editText.addTextChangedListener(watcher);
	}

	/**
	 * When the row is editable, LinearLayout's default decides, so touches reach the input and the
	 * clear button as usual.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 不可编辑时拦下触摸，本身不可点，于是交给外层处理
		return !editable || super.onInterceptTouchEvent(ev);
	}
}
