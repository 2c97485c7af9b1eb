package com.talvaria.customwidget.wheelview;

/**
 * 滚轮选中项变化的监听
 */
public interface OnWheelChangedListener {
	/**
	 * 选中项变化时调用
	 * 
	 * @param wheel 变化的滚轮
	 * @param oldValue 原选中项
	 * @param newValue 新选中项
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
