/*
 * Gets the letter a SideBar's touch has just moved onto.
 */
package com.talvaria.customwidget;

/**
 * SideBar上手指移到另一个字母时回调
 */
public interface OnTouchingLetterChangedListener {
	void onTouchingLetterChanged(String s);
}
