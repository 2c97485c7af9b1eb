package com.talvaria.customwidget;

/**
 * Taps on ProductDetailTap's bottom bar: the primary button, message, favourite, reply, and the
 * text sent from the reply box.
 */
public interface ProductDetailListener {
	public void onPrimaryClick();

	public void onMessageClick();

	public void onFavoriteClick();

	public void onResponseClick();

	public void onSubmit(String text);
}
