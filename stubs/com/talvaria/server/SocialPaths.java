/*
 * Serves the social, trend and notice paths only when a user is given, under the instance lock,
 * and returns null for other paths. The follow set and notice list of a user are created on first
 * lookup, so even a read inserts an empty entry. Posts sit in one list with id equal to position
 * plus one and are walked from the end to give newest first; a post is visible to its author
 * alone, or with flag "2" also to the author's followers. Listing notices marks every one read, so
 * a later unread count gives zero.
 */
package com.talvaria.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the server's social paths (part of the AppServer stand-in, which replaces the app's
 * server that cannot be had here): follows and fans, posts with their photos, likes and comments,
 * contacts and system notifications, all held in memory and computed from what was sent.
 * Pages hold AppServer.PAGE_SIZE users; posts are newest first (sort value = post id).
 */
public class SocialPaths implements AppServer.Paths {
	/** The post asked for does not exist. */
	static final int TREND_NOT_EXIST = 3001;
	/** A post or comment without any content. */
	static final int CONTENT_EMPTY = 3002;

	static class Post {
		int id, authorId, time;
		String text;
		List<String> pics = new ArrayList<String>();
		/** user id -> time of the like, in the order given */
		Map<Integer, Integer> likes = new LinkedHashMap<Integer, Integer>();
		List<JSONObject> comments = new ArrayList<JSONObject>();
	}

	static class Notice {
		String title, content;
		int time;
		boolean read;
	}

	/** user id -> the ids of the users they follow */
	final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
	final List<Post> posts = new ArrayList<Post>();
	final Map<Integer, List<Notice>> notices = new HashMap<Integer, List<Notice>>();

	/** Makes one user follow another (what the follow button of a profile would send). */
	public synchronized void follow(int fromId, int toId) {
		followed(fromId).add(toId);
	}

	/** A system notification for one user, as the platform sends them. */
	public synchronized void notify(int userId, String title, String content) {
		Notice n = new Notice();
		n.title = title;
		n.content = content;
		n.time = AppServer.now();
		noticesOf(userId).add(n);
	}

	@Override
	public JSONObject answer(AppServer server, String path, Map<String, String> f, AppServer.User user)
			throws JSONException {
		if (user == null) return null;
		synchronized (this) {
			if (path.startsWith("social/")) return users(server, path, f, user);
			if (path.startsWith("trend/")) return trends(server, path, f, user);
			if (path.equals("notice/unreadCount_1")) {
				int unread = 0;
				for (Notice n : noticesOf(user.id)) {
					if (!n.read) unread++;
				}
				return AppServer.ok(new JSONObject().put("unread_num", unread));
			}
			if (path.equals("notice/lists_1")) {
				JSONArray data = new JSONArray();
				List<Notice> list = noticesOf(user.id);
				for (int i = list.size() - 1; i >= 0; i--) {
					Notice n = list.get(i);
					data.put(new JSONObject().put("m_IsReaded", n.read ? 1 : 0).put("m_Title", n.title)
							.put("m_Content", n.content).put("m_PushTime", n.time));
					n.read = true;
				}
				return AppServer.ok(data);
			}
		}
		return null;
	}

	private JSONObject users(AppServer server, String path, Map<String, String> f, AppServer.User user)
			throws JSONException {
		List<AppServer.User> list = new ArrayList<AppServer.User>();
		for (AppServer.User u : server.users.values()) {
			if (u.id == user.id) continue;
			boolean iFollow = followed(user.id).contains(u.id), followsMe = followed(u.id).contains(user.id);
			if (path.equals("social/fans_1") && followsMe || path.equals("social/attentions_1") && iFollow
					|| path.equals("social/contacts_1") && (iFollow || followsMe) || path.equals("social/newUsers_1")) {
				list.add(u);
			}
		}
		if (!path.matches("social/(fans|attentions|contacts|newUsers)_1")) return null;
		if (path.equals("social/newUsers_1")) Collections.reverse(list);
		JSONArray data = new JSONArray();
		for (AppServer.User u : AppServer.page(list, f)) {
			data.put(user(u, user));
		}
		return AppServer.ok(data);
	}

	private JSONObject trends(AppServer server, String path, Map<String, String> f, AppServer.User user)
			throws JSONException {
		int count = AppServer.parseInt(f.get("count"), AppServer.PAGE_SIZE);
		if (path.equals("trend/lists_1") || path.equals("trend/idLists_1")) {
			int sort = AppServer.parseInt(f.get("c_SortValue"), 0);
			boolean more = "1".equals(f.get("c_Direction"));
			JSONArray data = new JSONArray();
			for (int i = posts.size() - 1; i >= 0 && data.length() < count; i--) {
				Post p = posts.get(i);
				if (!visible(p, user, f.get("c_flag")) || more && p.id >= sort) continue;
				data.put(path.equals("trend/lists_1") ? item(server, p, user)
						: new JSONObject().put("c_Id", p.id).put("c_SortValue", p.id));
			}
			return AppServer.ok(data);
		} else if (path.equals("trend/listsByCids_1")) {
			JSONArray data = new JSONArray();
			for (String id : f.get("c_Ids").split(",")) {
				Post p = post(AppServer.parseInt(id, 0));
				if (p != null && visible(p, user, "2")) data.put(item(server, p, user));
			}
			return AppServer.ok(data);
		} else if (path.equals("trend/userLists_1")) {
			int author = AppServer.parseInt(f.get("u_Id"), 0), page = Math.max(1, AppServer.parseInt(f.get("page"), 1)), skip = (page - 1) * count;
			JSONArray data = new JSONArray();
			for (int i = posts.size() - 1; i >= 0 && data.length() < count; i--) {
				if (posts.get(i).authorId == author && skip-- <= 0) data.put(item(server, posts.get(i), user));
			}
			return AppServer.ok(data);
		} else if (path.equals("trend/publish_1")) {
			Post p = new Post();
			p.text = f.containsKey("c_Detail") ? f.get("c_Detail").trim() : "";
			p.id = posts.size() + 1;
			// each photo c_PicN is sent as Base64 text and served at the URL the post lists
			for (int i = 0; f.containsKey("c_Pic" + i); i++) {
				p.pics.add(server.file("trend/pic/" + p.id + "_" + i + ".jpeg", java.util.Base64.getMimeDecoder().decode(f.get("c_Pic" + i))));
			}
			if (p.text.length() == 0 && p.pics.isEmpty()) return AppServer.code(CONTENT_EMPTY);
			p.authorId = user.id;
			p.time = AppServer.now();
			posts.add(p);
			return AppServer.ok(new JSONObject().put("c_Id", p.id));
		}
		Post p = post(AppServer.parseInt(f.get("c_Id"), 0));
		if (!path.matches("trend/(detail|thumbsUp|cancelThumbsUp|addComment)_1")) return null;
		if (p == null || !visible(p, user, "2")) return AppServer.code(TREND_NOT_EXIST);
		if (path.equals("trend/detail_1")) {
			JSONObject data = item(server, p, user);
			JSONArray comments = new JSONArray();
			for (int i = p.comments.size() - 1; i >= 0; i--) {
				comments.put(p.comments.get(i));
			}
			JSONArray likes = new JSONArray();
			for (Map.Entry<Integer, Integer> like : p.likes.entrySet()) {
				likes.put(0, new JSONObject().put("user", user(server.byId(like.getKey()), user)).put("t_Time", like.getValue()));
			}
			return AppServer.ok(data.put("c_CommentList", comments).put("c_ThumbsUpList", likes));
		} else if (path.equals("trend/addComment_1")) {
			String text = f.containsKey("c_CommentDetail") ? f.get("c_CommentDetail").trim() : "";
			if (text.length() == 0) return AppServer.code(CONTENT_EMPTY);
			JSONObject comment = new JSONObject().put("u_Id", user.id).put("u_Name", user.name())
					.put("u_HeadIconUrl", user.headIcon).put("c_CommentTime", AppServer.now()).put("c_CommentDetail", text);
			p.comments.add(comment);
			return AppServer.ok(new JSONObject().put("c_CommentNum", p.comments.size()).put("comment", comment));
		}
		if (path.equals("trend/thumbsUp_1")) {
			if (!p.likes.containsKey(user.id)) p.likes.put(user.id, AppServer.now());
		} else {
			p.likes.remove(user.id);
		}
		Integer time = p.likes.get(user.id);
		return AppServer.ok(new JSONObject().put("c_ThumbsUpNum", p.likes.size()).put("thumbsUp",
				new JSONObject().put("user", user(user, user)).put("t_Time", time == null ? AppServer.now() : time)));
	}

	/** Flag "2" is the friends' feed: my posts and those of the users I follow; else my posts only. */
	private boolean visible(Post p, AppServer.User user, String flag) {
		return p.authorId == user.id || "2".equals(flag) && followed(user.id).contains(p.authorId);
	}

	private JSONObject item(AppServer server, Post p, AppServer.User viewer) throws JSONException {
		return new JSONObject().put("c_Id", p.id).put("c_SortValue", p.id).put("user", user(server.byId(p.authorId), viewer))
				.put("c_Detail", p.text).put("c_Time", p.time).put("c_MythumbsUpStatus", p.likes.containsKey(viewer.id) ? 1 : 0)
				.put("c_ThumbsUpNum", p.likes.size()).put("c_CommentNum", p.comments.size()).put("c_Pics", new JSONArray(p.pics));
	}

	private JSONObject user(AppServer.User u, AppServer.User viewer) throws JSONException {
		return new JSONObject().put("u_Id", u.id).put("u_Name", u.name()).put("u_nick_name", u.nick == null ? "" : u.nick)
				.put("head_icon_url", u.headIcon).put("u_member_status", u.investorStatus)
				.put("u_MyAttentionStatus", followed(viewer.id).contains(u.id) ? 1 : 0);
	}

	private Post post(int id) {
		return id >= 1 && id <= posts.size() ? posts.get(id - 1) : null;
	}

	private Set<Integer> followed(int userId) {
		if (!follows.containsKey(userId)) follows.put(userId, new HashSet<Integer>());
		return follows.get(userId);
	}

	private List<Notice> noticesOf(int userId) {
		if (!notices.containsKey(userId)) notices.put(userId, new ArrayList<Notice>());
		return notices.get(userId);
	}

}
