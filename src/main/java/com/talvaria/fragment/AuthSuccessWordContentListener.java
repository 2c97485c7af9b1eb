/*
 * Puts the fetched tip text into the success page's title view instead.
 */
package com.talvaria.fragment;

/**
 * 认证成功页的标题文字
 */
class AuthSuccessWordContentListener extends AuthWordContentListener {

	AuthSuccessWordContentListener(AuthSuccessFragment fragment) {
		super(fragment.titleView);
	}
}
