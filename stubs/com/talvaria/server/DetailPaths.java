package com.talvaria.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see AppServer): product detail and its fine print, product and
 * user comments, shares, the repayment plan and the net-value history, computed from the products
 * of products.json (each with its "detail" fields), the users and what they invested (MoneyPaths).
 */
class DetailPaths implements AppServer.Paths {
	static final int MONTH = 30 * 86400;
	static final List<String> PRODUCT_PATHS = Arrays.asList("product/detail_1", "product/detailDataOfDetail_1",
			"product/costDataOfDetail_1", "product/fundManagerOfDetail_1", "product/accountDataOfDetail_1",
			"product/getCommentList", "product/addComment_1", "product/netValueHistory_1");

	/** Comments on each product and on each user, newest first. */
	private final Map<Integer, List<JSONObject>> productComments = new HashMap<Integer, List<JSONObject>>(),
			userComments = new HashMap<Integer, List<JSONObject>>();

	@Override
	public JSONObject answer(AppServer server, String path, Map<String, String> f, AppServer.User user) throws JSONException {
		if (user == null) return null;
		if (path.equals("user/commentList_1") || path.equals("user/addComment_1")) {
			AppServer.User other = server.byId(Integer.parseInt(f.get("u_Id")));
			if (other == null) return AppServer.code(2002);
			List<JSONObject> list = comments(userComments, other.id);
			if (path.equals("user/addComment_1")) return addComment(list, user, f.get("c_CommentDetail"));
			return AppServer.ok(new JSONObject().put("c_List", new JSONArray(AppServer.page(list, f))));
		} else if (path.equals("money/returnPlan_1")) {
			return AppServer.ok(returnPlan(server, user, f));
		} else if (path.equals("event/share_1")) {
			int eventId = Integer.parseInt(f.get("e_Id"));
			if (eventId <= 0) return AppServer.code(5400);
			String page = server.baseUrl() + "event/" + eventId;
			return AppServer.ok(new JSONObject().put("itemId", String.valueOf(eventId)).put("title", "示例应用活动" + eventId)
					.put("brief", user.name() + "邀请您一起参加示例应用活动").put("picUrl", "")
					.put("h5Url", page + "?u_Id=" + user.id).put("returnUrl", page));
		} else if (path.equals("product/toShare_1")) {
			JSONObject p = server.productById(Integer.parseInt(f.get("P_Id")));
			String url = server.baseUrl() + "share?u_Id=" + user.id;
			if (p == null || "2".equals(f.get("type"))) {
				return AppServer.ok(new JSONObject().put("p_Id", 0).put("p_Name", "示例应用")
						.put("p_Detail", user.name() + "推荐您使用示例应用理财").put("share_url", url));
			}
			return AppServer.ok(new JSONObject().put("p_Id", p.getInt("p_Id")).put("p_Name", p.getString("p_Name"))
					.put("p_Detail", p.optString("p_Summary") + "，年化" + p.optDouble("p_Rate") + "%")
					.put("share_url", url + "&p_Id=" + p.getInt("p_Id")));
		} else if (!PRODUCT_PATHS.contains(path)) {
			return null;
		}
		JSONObject p = server.productById(Integer.parseInt(f.get("p_Id")));
		if (p == null) return AppServer.code(5400);
		JSONObject d = p.getJSONObject("detail");
		int pid = p.getInt("p_Id");
		if (path.equals("product/detail_1")) {
			return AppServer.ok(detail(server, p, user));
		} else if (path.equals("product/detailDataOfDetail_1")) {
			double ordered = 0;
			for (MoneyPaths.Record r : invests(server, null, pid)) ordered += r.amount;
			JSONArray summary = new JSONArray();
			for (int i = 0; i < d.getJSONArray("p_DetailSummary").length(); i++) {
				summary.put(new JSONObject().put("summaryContent", d.getJSONArray("p_DetailSummary").getString(i)));
			}
			return AppServer.ok(new JSONObject().put("p_Name", p.getString("p_Name")).put("u_UcId", d.getString("u_UcId"))
					.put("p_OrderAmount", MoneyPaths.round(ordered)).put("p_DeadLine", p.optInt("p_LeftTime") / 86400)
					.put("p_InvestableUnitNum", (int) Math.round(d.getInt("p_InvestableUnitNum") * (1 - p.optDouble("p_SaledPercent") / 100)))
					.put("p_EstablishDate", d.getInt("p_EstablishDate")).put("p_OpenDate", d.getString("p_OpenDate"))
					.put("p_CloseDate", d.getString("p_CloseDate")).put("p_DetailSummary", summary));
		} else if (path.equals("product/costDataOfDetail_1")) {
			// the fees on an example investment of 1,000,000 at a starting net value of 1
			int value = 1000000;
			double buyFee = value * d.getDouble("p_BuyFee") / 100, manageFee = value * d.getDouble("p_ManageFee") / 100;
			JSONObject data = new JSONObject().put("p_ExampleNetSum", (int) ((value - buyFee) / 1.0))
					.put("p_ExampleBuyFee", buyFee).put("p_ExampleManageFee", manageFee)
					.put("p_ExamplePay", MoneyPaths.round(buyFee + manageFee
							+ value * (d.getDouble("p_AdvisorFee") + d.getDouble("p_TrusteeshipFee")) / 100))
					.put("P_ExampleInitNet", 1.0).put("P_ExampleInitInvestValue", value);
			for (String key : new String[] { "p_BuyLine", "p_BuyFee", "p_ManageFee", "p_AdvisorFee", "p_TrusteeshipFee",
					"p_RedemptionFee", "p_Reward", "p_RewardRule", "p_LiskHint" }) {
				data.put(key, d.get(key));
			}
			return AppServer.ok(data);
		} else if (path.equals("product/fundManagerOfDetail_1")) {
			// the manager's record: every product they manage, with its yearly rate
			JSONArray history = new JSONArray(), glory = new JSONArray();
			for (JSONObject other : server.sorted()) {
				if (other.getJSONObject("detail").getString("u_ManagerName").equals(d.getString("u_ManagerName"))) {
					history.put(new JSONObject().put("historyContent", "管理" + other.getString("p_Name") + "，近三月年化"
							+ rate(other, 3) + "%"));
				}
			}
			for (int i = 0; i < d.getJSONArray("u_Glory").length(); i++) {
				glory.put(new JSONObject().put("gloryContent", d.getJSONArray("u_Glory").getString(i)));
			}
			return AppServer.ok(new JSONObject().put("u_ManagerName", d.getString("u_ManagerName"))
					.put("u_ManagerIntroduction", d.getString("u_ManagerIntroduction")).put("u_ManagerUrl", "")
					.put("u_InvestHistory", history).put("u_Glory", glory).put("u_MemberList", new JSONArray()));
		} else if (path.equals("product/accountDataOfDetail_1")) {
			JSONObject data = new JSONObject();
			for (String key : new String[] { "p_Company", "p_AccountNum", "p_Bank", "p_Remaks", "p_CompanyRule" }) {
				data.put(key, d.get(key));
			}
			return AppServer.ok(data);
		} else if (path.equals("product/getCommentList")) {
			return AppServer.ok(new JSONArray(comments(productComments, pid)));
		} else if (path.equals("product/addComment_1")) {
			return addComment(comments(productComments, pid), user, f.get("c_CommentDetail"));
		} else if (path.equals("product/netValueHistory_1")) {
			// the chart's net values, one a month from the product's start, newest first
			JSONArray chart = p.getJSONArray("d_AreaChartDataList");
			List<JSONObject> history = new ArrayList<JSONObject>();
			double last = 1;
			for (int i = 0; i < chart.length(); i++) {
				JSONObject point = chart.getJSONObject(i);
				double net = point.getDouble("d_chart1");
				history.add(0, new JSONObject().put("publishTime", d.getInt("p_EstablishDate") + point.getInt("d_chartX") * MONTH)
						.put("netValue", net).put("totalValue", net).put("upRange", MoneyPaths.round((net - last) / last * 100)));
				last = net;
			}
			return AppServer.ok(new JSONObject().put("h_List", new JSONArray(AppServer.page(history, f))));
		}
		return null;
	}

	/** A product as this user sees it on its detail page, with its buyers, comments and likers. */
	private JSONObject detail(AppServer server, JSONObject p, AppServer.User user) throws JSONException {
		int pid = p.getInt("p_Id");
		JSONObject info = server.product(p, user);
		info.remove("detail");
		info.put("p_Detail", p.optString("p_Summary")).put("p_BuyedFlag", invests(server, user, pid).isEmpty() ? 0 : 1);
		for (int months : new int[] { 3, 6, 12 }) {
			int rank = 1;
			for (JSONObject other : server.products) {
				if (rate(other, months) > rate(p, months)) rank++;
			}
			info.put("p_Rate" + months, rate(p, months)).put("p_Ranking" + months, rank + "/" + server.products.size());
		}
		JSONArray buyers = new JSONArray(), likers = new JSONArray();
		for (AppServer.User u : server.users.values()) {
			for (MoneyPaths.Record r : invests(server, u, pid)) {
				buyers.put(person(u).put("b_BuyTime", r.time).put("b_PurchaseAmount", r.amount)
						.put("b_BuyQuantity", (int) Math.round(r.amount / p.optDouble("p_UnitPrice", 1000))));
			}
			if (u.thumbs.contains(pid)) likers.put(person(u));
		}
		return new JSONObject().put("p_Info", info).put("b_List", buyers).put("t_List", likers)
				.put("c_List", new JSONArray(comments(productComments, pid)));
	}

	/** The yearly rate, in percent, of the product's net value over its first months (as far as the chart goes; 0 without one). */
	static double rate(JSONObject p, int months) throws JSONException {
		JSONArray chart = p.getJSONArray("d_AreaChartDataList");
		if (chart.length() == 0) return 0;
		JSONObject point = chart.getJSONObject(Math.min(months, chart.length()) - 1);
		return MoneyPaths.round((point.getDouble("d_chart1") - 1) * 12 / point.getInt("d_chartX") * 100);
	}

	/** The user's repayment plan: each investment paid back with its yield at the end of its period. */
	private JSONObject returnPlan(AppServer server, AppServer.User user, Map<String, String> f) throws JSONException {
		List<JSONObject> items = new ArrayList<JSONObject>();
		double principal = 0, profit = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		for (MoneyPaths.Record r : invests(server, user, 0)) {
			JSONObject p = server.productById(r.productId);
			int period = p.optInt("p_Period");
			boolean days = p.optInt("p_PeriodDisplayFlag") == 0;
			double yield = MoneyPaths.round(r.amount * p.optDouble("p_Rate") / 100 * (days ? period / 365.0 : period / 12.0));
			items.add(0, new JSONObject().put("p_Id", r.productId).put("p_Name", p.getString("p_Name"))
					.put("p_ReturnDate", format.format(new Date((r.time + (long) period * (days ? 86400 : MONTH)) * 1000L)))
					.put("p_Principal", r.amount).put("p_Profit", yield));
			principal += r.amount;
			profit += yield;
		}
		return new JSONObject().put("p_TotalReturnValue", MoneyPaths.round(principal + profit))
				.put("p_ProfitToReturn", MoneyPaths.round(profit)).put("p_PrincipalToReturn", MoneyPaths.round(principal))
				.put("p_List", new JSONArray(AppServer.page(items, f)));
	}

	/** The investments of one user (all users if null) in one product (any if 0). */
	private static List<MoneyPaths.Record> invests(AppServer server, AppServer.User user, int pid) {
		List<MoneyPaths.Record> list = new ArrayList<MoneyPaths.Record>();
		MoneyPaths money = MoneyPaths.of(server);
		for (AppServer.User u : server.users.values()) {
			if (user != null && u != user) continue;
			for (MoneyPaths.Record r : money.account(u).invests) {
				if (pid == 0 || r.productId == pid) list.add(r);
			}
		}
		return list;
	}

	private JSONObject addComment(List<JSONObject> list, AppServer.User user, String text) throws JSONException {
		if (text == null || text.trim().length() == 0) return AppServer.code(SocialPaths.CONTENT_EMPTY);
		JSONObject comment = person(user).put("c_CommentTime", AppServer.now()).put("c_CommentDetail", text);
		list.add(0, comment);
		return AppServer.ok(comment);
	}

	private static List<JSONObject> comments(Map<Integer, List<JSONObject>> all, int id) {
		List<JSONObject> list = all.get(id);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			all.put(id, list);
		}
		return list;
	}

	private static JSONObject person(AppServer.User u) throws JSONException {
		return new JSONObject().put("u_Id", u.id).put("u_Name", u.name()).put("u_HeadIconUrl", u.headIcon);
	}
}
