package com.talvaria.base;

/**
 * 带Fragment回退栈的页面基类（ActivityHelper.onOptionsItemSelected）
 */
public class BaseActivity extends FrameActivity {
}
