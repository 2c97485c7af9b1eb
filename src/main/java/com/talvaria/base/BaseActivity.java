/*
 * Adds back(View), usable as an XML onClick handler, which just finishes the page.
 */
package com.talvaria.base;

import android.view.View;

/**
 * 带Fragment回退栈的页面基类（ActivityHelper.onOptionsItemSelected）；聊天类页面的返回按钮调用 back
 */
public class BaseActivity extends FrameActivity {

	public void back(View view) {
		finish();
	}
}
