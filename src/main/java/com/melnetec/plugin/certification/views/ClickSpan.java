/*
 * Clickable text span that passes its clicks to the View.OnClickListener given at construction.
 */
package com.melnetec.plugin.certification.views;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字段，点击交给 listener。
 */
public class ClickSpan extends ClickableSpan {

	private final View.OnClickListener mListener;

	public ClickSpan(View.OnClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View widget) {
		mListener.onClick(widget);
	}
}
