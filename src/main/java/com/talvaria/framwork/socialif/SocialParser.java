/*
 * Turns JSON response text from the social endpoints into protobuf objects: users, message feed
 * items, comments, thumbs-up entries and push notifications. The list parsers read the top-level
 * "data" array and build one object per element, and parseMessageItem and parseThumbsUp nest
 * parseUser for their embedded "user" object. Missing keys fall back to the optString and optInt
 * defaults, so a partial object still yields an item.
 */
package com.talvaria.framwork.socialif;

import com.talvaria.protobuf.M_MessageListItemProto.M_MessageListItem;
import com.talvaria.protobuf.P_CommentListItemProto.P_CommentListItem;
import com.talvaria.protobuf.P_ThumbsUpListItemProto.P_ThumbsUpListItem;
import com.talvaria.protobuf.PushMessageInfoProto.PushMessageInfo;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交接口的数据解析：用户、动态、评论、赞、系统通知。错误码由JSONParser.ParserErrorCode解析。
 */
public class SocialParser {

	/**
	 * A null object yields an empty User_Info instead of null, so callers passing a missing "user"
	 * key still get a usable user.
	 */
	public static User_Info parseUser(JSONObject o) {
		User_Info user = new User_Info();
		if (o == null) {
			return user;
		}
		user.setUserId(o.optInt("u_Id"));
		user.setUserName(o.optString("u_Name"));
		user.setUserNickName(o.optString("u_nick_name"));
		user.setUserHeadIconUrl(o.optString("head_icon_url"));
		user.setUMemberStatus(o.optInt("u_member_status"));
		user.setUMyAttentionStatus(o.optInt("u_MyAttentionStatus"));
		user.setUtype(o.optString("u_type"));
		return user;
	}

	/** data数组为空或不存在时返回空列表；解析失败返回null */
	public static List<User_Info> parseUsers(String strResult) {
		List<User_Info> list = new ArrayList<User_Info>();
		try {
			JSONArray data = new JSONObject(strResult).optJSONArray("data");
			// A non-object element makes getJSONObject throw, so one bad element discards the
			// whole page instead of being skipped.
			for (int i = 0; data != null && i < data.length(); i++) {
				list.add(parseUser(data.getJSONObject(i)));
			}
		} catch (Exception e) {
			return null;
		}
		return list;
	}

	public static M_MessageListItem parseMessageItem(JSONObject o) {
		M_MessageListItem item = new M_MessageListItem();
		// Unlike parseUser, o must not be null here; the list parser only passes objects returned
		// by getJSONObject.
		item.setCID(o.optInt("c_Id"));
		item.setCSortValue(o.optInt("c_SortValue"));
		item.setUserInfo(parseUser(o.optJSONObject("user")));
		item.setMessageDetail(o.optString("c_Detail"));
		item.setMessageTime(o.optInt("c_Time"));
		item.setMythumbsUpStatus(o.optInt("c_MythumbsUpStatus"));
		item.setCThumbsUpNum(o.optInt("c_ThumbsUpNum"));
		item.setCCommentNum(o.optInt("c_CommentNum"));
		JSONArray pics = o.optJSONArray("c_Pics");
		// Picture URLs are appended in array order; a missing c_Pics array leaves the picture list
		// empty.
		for (int i = 0; pics != null && i < pics.length(); i++) {
			item.addMPic(pics.optString(i));
		}
		return item;
	}

	public static List<M_MessageListItem> parseMessageItems(String strResult) {
		List<M_MessageListItem> list = new ArrayList<M_MessageListItem>();
		try {
			JSONArray data = new JSONObject(strResult).optJSONArray("data");
			for (int i = 0; data != null && i < data.length(); i++) {
				list.add(parseMessageItem(data.getJSONObject(i)));
			}
		} catch (Exception e) {
			return null;
		}
		return list;
	}

	/** 评论，键与JSONParser.ParseAddComment相同 */
	public static P_CommentListItem parseComment(JSONObject o) {
		P_CommentListItem comment = new P_CommentListItem();
		// The author is built inline instead of through parseUser because the keys differ,
		// u_HeadIconUrl instead of head_icon_url, and only id, name and icon are set.
		User_Info user = new User_Info();
		user.setUserId(o.optInt("u_Id"));
		user.setUserName(o.optString("u_Name"));
		user.setUserHeadIconUrl(o.optString("u_HeadIconUrl"));
		comment.setUserInfo(user);
		comment.setPCommentTime(o.optInt("c_CommentTime"));
		comment.setPCommentDetail(o.optString("c_CommentDetail"));
		return comment;
	}

	public static P_ThumbsUpListItem parseThumbsUp(JSONObject o) {
		P_ThumbsUpListItem thumbsUp = new P_ThumbsUpListItem();
		thumbsUp.setUserInfo(parseUser(o.optJSONObject("user")));
		thumbsUp.setPThumbsUpTime(o.optInt("t_Time"));
		return thumbsUp;
	}

	public static List<PushMessageInfo> parsePushMessages(String strResult) {
		List<PushMessageInfo> list = new ArrayList<PushMessageInfo>();
		try {
			JSONArray data = new JSONObject(strResult).optJSONArray("data");
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				PushMessageInfo info = new PushMessageInfo();
				info.setIsReaded(o.optInt("m_IsReaded"));
				info.setMTitle(o.optString("m_Title"));
				info.setMContent(o.optString("m_Content"));
				info.setPushTime(o.optInt("m_PushTime"));
				list.add(info);
			}
		} catch (Exception e) {
			return null;
		}
		return list;
	}
}
