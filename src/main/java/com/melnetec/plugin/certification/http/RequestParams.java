/*
 * The plugin's own name for the library form-parameter type, used by HttpClient.post.
 */
package com.melnetec.plugin.certification.http;

/**
 * 网关请求的表单参数（ver、tm、data）。
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

	private static final long serialVersionUID = 1L;
}
