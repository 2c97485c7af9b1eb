/*
 * Answers product, industry-follow and activity paths only when a user is given, all under the
 * instance lock, and returns null for any other path. It reads products and members through
 * AppServer (products, sorted, productById, byId, product, page) and writes follows and likes into
 * the user's own favs and thumbs sets. Followed industries are kept per user in a sorted set
 * created on first use, and activities take their id from their position, starting with the two
 * put in by the constructor.
 */
package com.talvaria.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the server's product paths beyond the lists AppServer answers (part of the
 * AppServer stand-in, which replaces the app's server that cannot be had here): strategy ranking,
 * follows and likes (AppServer.User favs and thumbs), the followed list, search, a member's
 * products, followed industries and the activity centre, computed from what it holds and was sent.
 */
public class ProductPaths implements AppServer.Paths {
	/** The product asked for does not exist. */
	static final int PRODUCT_NOT_EXIST = 4001;
	/** The member asked for does not exist (as user/userInfo_1 answers). */
	static final int USER_NOT_EXIST = 2002;

	/** user id -> the industry (strategy type) ids they follow */
	final Map<Integer, Set<Integer>> industries = new HashMap<Integer, Set<Integer>>();
	/** the activities of the activity centre, newest last */
	final List<JSONObject> activities = new ArrayList<JSONObject>();

	public ProductPaths() {
		try {
			addActivity("新手理财季", "注册即送体验金", "http://www.company.example/activity/newcomer");
			addActivity("邀请好友赢红包", "每邀请一位好友投资，双方各得红包", "http://www.company.example/activity/invite");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Puts an activity into the activity centre, as the platform's staff would. */
	public synchronized void addActivity(String title, String brief, String h5Url) throws JSONException {
		activities.add(new JSONObject().put("a_Id", activities.size() + 1).put("a_Title", title)
				.put("a_Brief", brief).put("a_PicUrl", "").put("a_H5Url", h5Url));
	}

	@Override
	public JSONObject answer(AppServer server, String path, Map<String, String> f, AppServer.User user)
			throws JSONException {
		if (user == null) return null;
		synchronized (this) {
			if (path.equals("product/marketLists")) {
				int type = Integer.parseInt(f.get("p_Type"));
				List<JSONObject> ranked = new ArrayList<JSONObject>();
				for (JSONObject p : server.products) {
					if (p.optInt("p_IndId") == type) ranked.add(p);
				}
				Collections.sort(ranked, (a, b) -> Double.compare(b.optDouble("p_Rate"), a.optDouble("p_Rate")));
				JSONArray info = new JSONArray();
				for (JSONObject p : ranked) {
					info.put(new JSONObject().put("p_Id", p.getInt("p_Id")).put("p_Name", p.optString("p_Name"))
							.put("u_InvestAdvisor", p.getJSONObject("detail").optString("u_ManagerName")).put("p_Rate", p.optDouble("p_Rate"))
							.put("p_DeadTime", p.optInt("p_EditTime") + p.optInt("p_LeftTime"))
							.put("p_SortValue", p.optInt("p_SortValue")).put("p_Type", p.optInt("p_Type"))
							.put("p_OrderStatus", server.reserved(user, p.getInt("p_Id")) ? 1 : 0));
				}
				return AppServer.ok(new JSONObject().put("p_RankingDeadTime", AppServer.now()).put("p_Info", info));
			} else if (path.equals("product/addProductFavorite_1") || path.equals("product/cansleProductFavorite_1")
					|| path.equals("product/thumbsUp_1") || path.equals("product/cancelthumbsUp_1")) {
				int id = Integer.parseInt(f.get("p_Id"));
				if (server.productById(id) == null) return AppServer.code(PRODUCT_NOT_EXIST);
				boolean add = path.equals("product/addProductFavorite_1") || path.equals("product/thumbsUp_1");
				Set<Integer> set = path.contains("Favorite") ? user.favs : user.thumbs;
				if (add) set.add(id); else set.remove(id);
				return AppServer.ok(new JSONObject().put("p_ThumbsUpNum", server.likes(id)));
			} else if (path.equals("product/initFollowedLists_1") || path.equals("product/followedIdLists_1")) {
				return AppServer.ok(server.productPage(f, user, path.equals("product/followedIdLists_1"),
						p -> user.favs.contains(p.optInt("p_Id"))));
			} else if (path.equals("product/search_1")) {
				String keywords = f.get("keywords") == null ? "" : f.get("keywords").trim();
				int sort = AppServer.parseInt(f.get("p_SortValue"), 0), count = AppServer.parseInt(f.get("p_Count"), 0);
				JSONArray data = new JSONArray();
				for (JSONObject p : server.sorted()) {
					if (data.length() == count || keywords.length() == 0) break;
					if (sort != 0 && p.optInt("p_SortValue") >= sort) continue;
					if (p.optString("p_Name").contains(keywords) || p.optString("p_Summary").contains(keywords)) {
						data.put(server.product(p, user));
					}
				}
				return AppServer.ok(data);
			} else if (path.equals("product/userLists_1")) {
				AppServer.User member = server.byId(Integer.parseInt(f.get("user_id")));
				if (member == null) return AppServer.code(USER_NOT_EXIST);
				List<JSONObject> followed = new ArrayList<JSONObject>();
				for (JSONObject p : server.sorted()) {
					if (member.favs.contains(p.getInt("p_Id"))) followed.add(server.product(p, user));
				}
				return AppServer.ok(new JSONArray(AppServer.page(followed, f)));
			} else if (path.equals("product/getFollowedIndIds_1")) {
				JSONArray data = new JSONArray();
				for (int id : industriesOf(user.id)) {
					data.put(new JSONObject().put("p_IndId", id));
				}
				return AppServer.ok(data);
			} else if (path.equals("product/saveFollowedIndIds_1") || path.equals("product/cancelFollowedIndIds_1")) {
				int id = Integer.parseInt(f.get("p_IndId"));
				if (path.equals("product/saveFollowedIndIds_1")) industriesOf(user.id).add(id);
				else industriesOf(user.id).remove(id);
				return AppServer.ok(new JSONObject().put("p_IndId", id));
			} else if (path.equals("activity/lists_1")) {
				return AppServer.ok(new JSONArray(AppServer.newestPage(activities, f)));
			}
			return null;
		}
	}

	Set<Integer> industriesOf(int userId) {
		Set<Integer> set = industries.get(userId);
		if (set == null) {
			set = new TreeSet<Integer>();
			industries.put(userId, set);
		}
		return set;
	}
}
