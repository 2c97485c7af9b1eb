/*
 * Watches layout passes of the chat container. When its height shrinks from one pass to the next,
 * it finds the first ListView inside the container and scrolls it to the last message.
 */
package com.talvaria.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 聊天页面高度变小（软键盘弹出）时，把消息列表滚到最后一条
 */
class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final Activity activity;
	private final FrameLayout container;
	/**
	 * Height from the previous layout pass. It stays 0 until the first pass, so that pass only
	 * records a baseline.
	 */
	private int lastHeight;

	ChatLayoutListener(Activity activity, FrameLayout container) {
		this.activity = activity;
		this.container = container;
	}

	@Override
	public void onGlobalLayout() {
		int height = container.getHeight();
		// Only a shrink triggers the scroll. Example: 1800 then 1000 scrolls to the end; 1000 then
		// 1800 does nothing.
		if (lastHeight != 0 && height < lastHeight && !activity.isFinishing()) {
			ListView list = findList(container);
			// An empty list is skipped, because getCount() - 1 would be -1.
			if (list != null && list.getCount() > 0)
				list.setSelection(list.getCount() - 1);
		}
		lastHeight = height;
	}

	/**
	 * Depth-first search that returns the first ListView in child order, or null if there is none.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView)
			return (ListView) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView list = findList(group.getChildAt(i));
				if (list != null)
					return list;
			}
		}
		return null;
	}
}
