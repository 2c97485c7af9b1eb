/*
 * Reuses the paged callback unchanged, so a sort-value page is cached, ranged and delivered like
 * the first page.
 */
package com.talvaria.framwork.listcashe;

/**
 * ListRequest（按排序值取的页）的回调，与第一页的回调做同样的事
 */
class ListRequestCallback extends PagedRequestCallback {
	ListRequestCallback(ComListCache cache) {
		super(cache);
	}
}
