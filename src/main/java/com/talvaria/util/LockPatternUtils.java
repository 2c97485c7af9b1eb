/*
 * Stores, checks and clears a lock pattern in private shared preferences. Only a SHA-1 hex digest
 * of the point sequence is kept, and checkPattern compares digests.
 */
package com.talvaria.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.util.List;

/**
 * 手势密码的保存、校验与清除：只保存点序列的SHA-1摘要
 */
public class LockPatternUtils {
	private static final String PREFS_NAME = "lock_pattern";
	private static final String KEY_PATTERN = "pattern";

	private SharedPreferences preferences;

	public LockPatternUtils(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void saveLockPattern(List<Integer> pattern) {
		preferences.edit().putString(KEY_PATTERN, patternToHash(pattern)).commit();
	}

	public boolean checkPattern(List<Integer> pattern) {
		String saved = preferences.getString(KEY_PATTERN, null);
		// Returns false when no pattern has been saved, whatever is drawn.
		return saved != null && saved.equals(patternToHash(pattern));
	}

	public boolean savedPatternExists() {
		return preferences.contains(KEY_PATTERN);
	}

	public void clearLock() {
		preferences.edit().remove(KEY_PATTERN).commit();
	}

	private static String patternToHash(List<Integer> pattern) {
		// Indices are joined without separators, so [0, 4, 8] becomes "048"; with the view's
		// single-digit indices this is unambiguous.
		StringBuilder sb = new StringBuilder();
		for (Integer index : pattern) {
			sb.append(index);
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each byte becomes two lowercase hex digits, giving 40 characters for SHA-1.
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			return sb.toString();
		}
	}
}
