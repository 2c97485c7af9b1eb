/*
 * Holds app-wide constants: a broadcast action string and the integer tab indexes of the order
 * list.
 */
package com.talvaria.base;

/**
 * 全局常量
 */
public class Configuration {

	/** 支付完成后发出的广播：释放认证流程中打开的页面 */
	public static final String ACTION_RELEASE_AUTHENTICATION = "com.talvaria.action.RELEASE_AUTHENTICATION";

	/** 订单列表的页签 */
	public static class OrderStatus {
		public static final int ALL = 0;
		public static final int EXPIRED = 1;
	}
}
