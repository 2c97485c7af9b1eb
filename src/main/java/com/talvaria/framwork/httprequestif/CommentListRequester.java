/*
 * Reads pages of comments about one user and posts new ones, both as FormRequest form posts.
 * request goes through the shared instance, so its answer reaches onResult and the listener set on
 * that instance. send builds a separate one-off FormRequest whose onResult goes straight to the
 * SendListener it was given, leaving the list listener untouched. parseComment turns one comment
 * object into a P_CommentListItem with its author, and CommentPublishRequest uses it as well.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;
import com.talvaria.protobuf.User_InfoProto.User_Info;
import com.talvaria.util.NetWorkStatus;
import com.talvaria.util.UrlPartPath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对某位用户（基金经理）的评论：分页取列表，发表一条评论。
 */
public class CommentListRequester extends FormRequest {
	private static CommentListRequester requestInstance = null;
	protected CommentListListener listener;

	private CommentListRequester(Context context) {
		super(context);
	}

	public static CommentListRequester getInstance(Context context) {
		if (requestInstance == null) {
			requestInstance = new CommentListRequester(context);
		}
		return requestInstance;
	}

	public void setListener(CommentListListener listener) {
		this.listener = listener;
	}

	/** page 从1开始 */
	public void request(String userId, int page) {
		post(UrlPartPath.baseURL + UrlPartPath.userCommentListPath, "u_Id", userId, "page", String.valueOf(page));
	}

	/** 发表的回答只交给listener，不经过列表的onResult */
	public void send(String userId, String comment, final SendListener listener) {
		new FormRequest(context) {
			@Override
			protected void onResult(int code, JSONObject data) {
				// The new comment is parsed from the data object itself, not from a nested key. An
				// error code or missing data gives null. The listener is called without a null
				// check, so it must be supplied.
				listener.onSent(code, code == NetWorkStatus.SUCCESS && data != null ? parseComment(data) : null);
			}
		}.post(UrlPartPath.baseURL + UrlPartPath.userAddCommentPath, "u_Id", userId, "c_CommentDetail", comment);
	}

	@Override
	protected void onResult(int code, JSONObject data) {
		boolean ok = code == NetWorkStatus.SUCCESS && data != null;
		if (listener == null) {
			return;
		}
		// Null means failure, while an empty list means success with no comments, for example when
		// c_List is missing.
		List<P_CommentListItem> list = null;
		if (ok) {
			list = new ArrayList<P_CommentListItem>();
			JSONArray items = data.optJSONArray("c_List");
			for (int i = 0; items != null && i < items.length(); i++) {
				list.add(parseComment(items.optJSONObject(i)));
			}
		}
		listener.onFinish(code, list);
	}

	/**
	 * Package-private and static so CommentPublishRequest can reuse it. optInt and optString turn
	 * missing keys into 0 or an empty string, so a comment without u_HeadIconUrl still yields an
	 * item, just with an empty icon URL.
	 */
	static P_CommentListItem parseComment(JSONObject item) {
		User_Info user = new User_Info();
		user.setUserId(item.optInt("u_Id"));
		user.setUserName(item.optString("u_Name"));
		user.setUserHeadIconUrl(item.optString("u_HeadIconUrl"));
		return new P_CommentListItem().setUserInfo(user).setPCommentTime(item.optInt("c_CommentTime"))
				.setPCommentDetail(item.optString("c_CommentDetail"));
	}

	public interface CommentListListener {
		/** code 为0时 list 有值（可为空） */
		public void onFinish(int code, List list);
	}

	public interface SendListener {
		/** code 为0时 comment 为刚发表的评论 */
		public void onSent(int code, P_CommentListItem comment);
	}
}
