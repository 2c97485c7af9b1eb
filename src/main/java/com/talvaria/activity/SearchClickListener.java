/*
 * Starts a new search from the first page (second argument 0) with the trimmed keywords, so each
 * tap asks for the first page again.
 */
package com.talvaria.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 点搜索：输入为空时提示，否则按关键字搜索产品（从最新的开始，一次PAGE_SIZE个）
 */
class SearchClickListener implements View.OnClickListener {
	/**
	 * Number of products requested per search.
	 */
	static final int PAGE_SIZE = 20;
	private final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keywords = activity.searchInput.getText().toString().trim();
		if (keywords.length() == 0) {
			Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.searchLoader.search(keywords, 0, PAGE_SIZE);
	}
}
