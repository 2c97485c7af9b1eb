package com.melnetec.plugin.certification.utils;

/**
 * 插件常量。
 */
public class Constants {

	/**
	 * 认证支付网关根地址，末尾不带 "/"。默认指向本机回环上的网关替身，启动程序和测试可改写。
	 */
	public static String baseUrl = "http://127.0.0.1:8080/melnetec";

	public static String getBaseUrl() {
		return baseUrl;
	}
}
