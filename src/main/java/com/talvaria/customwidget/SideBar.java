/*
 * A vertical index bar that splits its height evenly among 27 labels, A to Z then #, and draws the
 * touched one in bold blue. Touch events map the finger's y to a label. On each move to a new
 * label it notifies the listener and shows the label in the optional TextView. On release or
 * cancel it clears the choice, the shaded background and that view.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的字母索引条（A到Z和#）。按住时高亮所在字母，在中间的TextView里显示它，并回调监听。
 */
public class SideBar extends View {

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	/** 当前按住的字母下标，-1为没有 */
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	/** 按住时显示当前字母的TextView */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each label gets an equal slot; the baseline is shifted by half of descent plus ascent so
		// the text is centred in its slot.
		float singleHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.rgb(0x1E, 0x6F, 0xD9) : Color.rgb(0x66, 0x66, 0x66));
			paint.setFakeBoldText(i == choose);
			float y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		setBackgroundColor(Color.argb(0x40, 0, 0, 0));
		// Example: a bar 540px tall touched at y 110 gives 110/540*27 = 5.5, truncated to 5, which
		// is F. Results below 0 or at 27 and above are ignored by the check that follows.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Only a change of letter fires the listener, so holding still on one letter calls it
		// once.
		if (index != choose && index >= 0 && index < LETTERS.length) {
			choose = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		// Returning true for every action keeps the rest of the gesture coming to this view.
		return true;
	}
}
