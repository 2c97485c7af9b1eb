/*
 * Orders User_Info entries by their sort letter through rank: "☆" first, then "@", then any other
 * letter by string comparison, with "#", empty or null last.
 */
package com.talvaria.customwidget;

import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.util.Comparator;

/**
 * 按索引字母排序联系人："☆"在最前，其次"@"，再A到Z，"#"（及没有字母的）在最后。
 */
public class PinyinComparator implements Comparator<User_Info> {

	private static int rank(String letter) {
		if ("☆".equals(letter)) {
			return 0;
		}
		if ("@".equals(letter)) {
			return 1;
		}
		if (letter == null || letter.length() == 0 || "#".equals(letter)) {
			return 3;
		}
		return 2;
	}

	@Override
	public int compare(User_Info o1, User_Info o2) {
		String l1 = o1.getSortLetters();
		String l2 = o2.getSortLetters();
		int r1 = rank(l1);
		int r2 = rank(l2);
		if (r1 != r2) {
			return r1 - r2;
		}
		// Only the letter group compares by string; entries that share "☆", "@" or the last group
		// compare as equal.
		return r1 == 2 ? l1.compareTo(l2) : 0;
	}
}
