/*
 * Stand-in for the EaseUI module of the EaseMob (环信) SDK 2.x, used because no package registry
 * serves it; it works on the in-memory chat stand-in (com.easemob.chat.EMChatManager).
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.easemob.easeui.adapter.EaseContactAdapter;

/** The letter bar beside a contact list: touching a letter scrolls to the first contact with it. */
public class EaseSidebar extends View {
	static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;

	public EaseSidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = (float) getHeight() / LETTERS.length();
		paint.setTextSize(height * 0.8f);
		for (int i = 0; i < LETTERS.length(); i++)
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, height * (i + 1), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listView == null || getHeight() == 0 || !(listView.getAdapter() instanceof EaseContactAdapter))
			return super.onTouchEvent(event);
		int index = Math.min(LETTERS.length() - 1, Math.max(0, (int) (event.getY() * LETTERS.length() / getHeight())));
		String letter = LETTERS.substring(index, index + 1);
		EaseContactAdapter adapter = (EaseContactAdapter) listView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.letterOf(i).equals(letter)) {
				listView.setSelection(i);
				break;
			}
		}
		return true;
	}
}
