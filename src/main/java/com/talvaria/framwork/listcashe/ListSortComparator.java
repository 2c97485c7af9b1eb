/*
 * Orders sort-value items so that larger sort values come first.
 */
package com.talvaria.framwork.listcashe;

import com.talvaria.protobuf.M_IdSortValueItemProto.M_IdSortValueItem;

import java.util.Comparator;

/**
 * 按排序值从大到小（新的在前）
 */
class ListSortComparator implements Comparator {
	ListSortComparator(ComListCache owner) {
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		int l = ((M_IdSortValueItem) lhs).getCSortValue();
		int r = ((M_IdSortValueItem) rhs).getCSortValue();
		// Example: sort values 7 and 3 give -1, so 7 is placed before 3; equal values give 0 and
		// keep their relative place.
		return l > r ? -1 : (l == r ? 0 : 1);
	}
}
