/*
 * Lazily creates one UserManager, whose getUserInfo returns a new UserInfo on every call. That
 * object holds no data and reads the nickname from JSONParser each time it is asked.
 */
package com.talvaria.base;

import com.talvaria.framwork.json.JSONParser;

/**
 * 当前登录用户。
 */
public class UserManager {
	private static UserManager instance = null;

	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	public UserInfo getUserInfo() {
		return new UserInfo();
	}

	/** 登录用户的资料，从 JSONParser 保存的 user_info 读出 */
	public static class UserInfo {
		public String getNickName() {
			return JSONParser.getInstance().getUserInfo(TalvaRia.getInstance()).getUserNickName();
		}
	}
}
