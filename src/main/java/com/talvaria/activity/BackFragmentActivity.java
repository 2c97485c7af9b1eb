/*
 * Base screen that inflates the drawer fragment container layout and sets up its title bar. The
 * back text is shown and routed to this class's onClick, the menu icon is hidden, and subclasses
 * toggle the search icon and a right-hand text button through showSearch and showTextView.
 * initViews runs from onCreate right after setContentView, so the views exist before any show
 * method can be called.
 */
package com.talvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaria.R;
import com.talvaria.base.FrameActivity;

public abstract class BackFragmentActivity extends FrameActivity implements View.OnClickListener {


	ImageView	btnMenu;
	ImageView   btnSearch;
	TextView	tvRight;
	private TextView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawer_fragment_container);

		initViews();
	}

	/**
	 * Must run after setContentView, because findViewById returns null before the layout is set
	 * and the listener and visibility calls below would throw.
	 */
	private void initViews() {
		back = (TextView) findViewById(R.id.myback_button);
		btnMenu = (ImageView) findViewById(R.id.btnMenu);
		btnSearch = (ImageView) findViewById(R.id.btnSearch);
		tvRight = (TextView) findViewById(R.id.tvRight);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		btnMenu.setVisibility(View.GONE);
		btnSearch.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

	public void showSearch(boolean isShowFlag) {
		if (isShowFlag) {
			this.btnSearch.setVisibility(View.VISIBLE);
		} else {
			this.btnSearch.setVisibility(View.GONE);
		}
	}

	public void showTextView(boolean isShowFlag, String btnText, View.OnClickListener listener) {
		// Defaults the colour to 0xFF000000, which is opaque black in Android's ARGB int format.
		showTextView(isShowFlag, btnText, listener, 0xFF000000);
	}

	/**
	 * Hiding changes only visibility, so the old text, colour and listener stay on the view until
	 * the next show call replaces them.
	 */
	public void showTextView(boolean isShowFlag, String btnText, View.OnClickListener listener, int textColor) {
		if (isShowFlag) {
			this.tvRight.setText(btnText);
			this.tvRight.setTextColor(textColor);
			this.tvRight.setOnClickListener(listener);
			this.tvRight.setVisibility(View.VISIBLE);
		} else {
			this.tvRight.setVisibility(View.GONE);
		}
	}

}
