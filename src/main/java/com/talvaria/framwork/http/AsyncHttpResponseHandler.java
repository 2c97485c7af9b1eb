package com.talvaria.framwork.http;

/**
 * The request classes' response handler: loopj android-async-http under the package they import.
 */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
