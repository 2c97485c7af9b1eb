package com.talvaria.framwork.httprequestif;

import android.content.Context;

/**
 * Base of the request classes in this package: the one in framwork.money.
 */
public abstract class AbstractRequestIF extends com.talvaria.framwork.money.AbstractRequestIF {

	public AbstractRequestIF(Context context) {
		super(context);
	}
}
