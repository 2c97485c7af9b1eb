/*
 * Title bar that builds its left and right text buttons in code and finds or creates the centered
 * title on first use. The buttons are added in the constructor, before any children from an XML
 * layout. A TextView named "title_text" is reused and recentered when present; otherwise a title
 * is created and added, so setTitle works either way.
 */
package com.melnetec.plugin.certification.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnetec.plugin.certification.utils.ResourceHelper;

/**
 * 插件页面的标题栏：左边返回按钮，中间标题（id 为 title_text，布局里可自带），右边文字按钮（默认隐藏）。
 */
public class UcfTitleView extends FrameLayout {

	private final TextView mLeftButton;
	private final TextView mRightButton;
	private TextView mTitle;

	public UcfTitleView(Context context) {
		this(context, null);
	}

	public UcfTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLeftButton = newButton(context, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mLeftButton.setText("返回");
		mRightButton = newButton(context, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// The right button stays hidden until setRightButtonVisible(true) is called.
		mRightButton.setVisibility(View.GONE);
	}

	private TextView newButton(Context context, int gravity) {
		TextView button = new TextView(context);
		// Converts 12 dp to pixels, giving 24 px at a density of 2.0.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		button.setPadding(padding, 0, padding, 0);
		button.setGravity(Gravity.CENTER_VERTICAL);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
		return button;
	}

	private TextView getTitleView() {
		if (mTitle == null) {
			int id = ResourceHelper.getViewId(getContext(), "title_text");
			// An id of 0 means the resource name does not exist, so no lookup is attempted.
			View view = id != 0 ? findViewById(id) : null;
			if (view instanceof TextView) {
				mTitle = (TextView) view;
				mTitle.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						Gravity.CENTER));
			} else {
				mTitle = new TextView(getContext());
				// Gives the created title the same id, so a later findViewById with that name
				// finds it.
				mTitle.setId(id);
				addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			}
		}
		return mTitle;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children are attached, so a title_text from the layout is found
		// before a replacement could be created.
		getTitleView();
	}

	public void setTitle(String title) {
		getTitleView().setText(title);
	}

	public void setLeftButtonVisible(boolean visible) {
		mLeftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		mLeftButton.setOnClickListener(listener);
	}

	public void setRightButtonVisible(boolean visible) {
		mRightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setRightButtonEnable(boolean enable) {
		mRightButton.setEnabled(enable);
	}

	public void setRightButtonText(String text) {
		mRightButton.setText(text);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		mRightButton.setOnClickListener(listener);
	}
}
