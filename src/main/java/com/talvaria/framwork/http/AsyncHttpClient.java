package com.talvaria.framwork.http;

/**
 * The app's HTTP client: loopj android-async-http under the package the request classes import.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
