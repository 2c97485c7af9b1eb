/*
 * Gateway root URL, read at each call, so reassigning the public field changes the URLs of later
 * requests.
 */
package com.melnetec.plugin.certification.utils;

/**
 * 插件常量。
 */
public class Constants {

	/**
	 * 认证支付网关根地址，末尾不带 "/"。
	 */
	public static String baseUrl = "https://pay.service.example/melnetec";

	public static String getBaseUrl() {
		return baseUrl;
	}
}
