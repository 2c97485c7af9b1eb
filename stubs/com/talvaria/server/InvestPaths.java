package com.talvaria.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see AppServer): the paths of area D, investing and paying. Per user
 * it holds the real-name data, the coupons (a new user gets a welcome coupon), the
 * orders and the money movements (the balance is MoneyPaths'); each answer is computed from those
 * and what was sent.
 * Order status: 1 未支付, 2 确认中, 3 封闭期, 4 赎回期, 5 完成; a paid order moves on with AppServer.now()
 * (see status), and a redeemed one takes back the investment its payment recorded. Coupon status: 0 未使用,
 * 1 已使用, 2 已过期.
 */
public class InvestPaths implements AppServer.Paths {
	static final String MERCHANT_ID = "talvaria";
	static final String[] COUPON_STATES = { "未使用", "已使用", "已过期" };

	static class Order {
		String id;
		int pid, type, status, time;
		double money;
		MoneyPaths.Record invest;
	}

	static class Coupon {
		String id, name, title;
		double extraRate;
		int status;
	}

	final Map<Integer, String[]> realNames = new HashMap<Integer, String[]>();
	final Map<Integer, List<Coupon>> coupons = new HashMap<Integer, List<Coupon>>();
	final Map<Integer, List<Order>> orders = new HashMap<Integer, List<Order>>();
	final Map<Integer, List<String[]>> movements = new HashMap<Integer, List<String[]>>();
	private int nextOrder = 1, nextCoupon = 1;

	@Override
	public JSONObject answer(AppServer server, String path, Map<String, String> f, AppServer.User user)
			throws JSONException, IOException {
		if (user == null) return null;
		int uid = user.id;
		if (path.equals("realNameAuthentication")) {
			String name = f.get("name"), card = f.get("id_card");
			if (name == null || name.isEmpty() || card == null || !card.matches("\\d{17}[\\dXx]")) return AppServer.code(5610);
			for (Map.Entry<Integer, String[]> e : realNames.entrySet()) {
				if (e.getKey() != uid && e.getValue()[1].equalsIgnoreCase(card)) return AppServer.code(5015);
			}
			if (user.realNameStatus != 0) return AppServer.code(5037);
			realNames.put(uid, new String[] { name, card });
			user.realNameStatus = 1;
			return AppServer.code(0);
		} else if (path.equals("investorAuthentication")) {
			if (user.realNameStatus == 0) return AppServer.code(5011);
			user.investorStatus = 1;
			return AppServer.code(0);
		} else if (path.equals("getRealNameAuthenticationStatus")) {
			return AppServer.ok(new JSONObject().put("u_RealNameStatus", user.realNameStatus));
		} else if (path.equals("product/purchaseDetail")) {
			JSONObject p = server.productById(AppServer.parseInt(f.get("p_Id"), 0));
			if (p == null) return AppServer.code(2002);
			JSONArray list = new JSONArray();
			for (Coupon c : coupons(uid)) {
				if (c.status == 0) list.put(coupon(c));
			}
			// what is left to invest and the least one may, as the purchase info counts them
			JSONObject left = MoneyPaths.of(server).purchaseInfo(p, MoneyPaths.of(server).account(user));
			return AppServer.ok(new JSONObject().put("p_Info", server.product(p, user).put("p_SurplusInvestableMoney",
					left.get("p_InvestableMoney")).put("p_InvestableLast", left.get("p_LowInvestableMoney"))).put("coupons", list)
					.put("max_amount", p.optDouble("p_MaxAmount", 10000)));
		} else if (path.equals("money/investFee")) {
			JSONObject p = server.productById(AppServer.parseInt(f.get("p_Id"), 0));
			if (p == null) return AppServer.code(2002);
			double money = AppServer.parseDouble(f.get("p_Money"));
			Coupon c = couponById(uid, f.get("coupon_id"));
			double rate = p.optDouble("p_Rate"), extra = c == null || c.status != 0 ? 0 : c.extraRate;
			int days = p.optInt("p_PeriodDisplayFlag") == 1 ? p.optInt("p_Period") * 30 : p.optInt("p_Period");
			double interest = money * (rate + extra) / 100 * days / 360;
			// rate: the fee, what submitOrder takes beyond the amount (nothing)
			return AppServer.ok(new JSONObject().put("rate", money2(0)).put("invest_day", days)
					.put("rate_str", String.valueOf(rate)).put("extra_rate_str", extra > 0 ? "+" + extra + "%" : "")
					.put("extra_rate", String.valueOf(extra)).put("display_method", p.optInt("p_PeriodDisplayFlag"))
					.put("list", new JSONArray().put("本金￥" + money2(money)).put("利息￥" + money2(interest))));
		} else if (path.equals("coupon/statusList")) {
			JSONArray list = new JSONArray();
			for (int i = 0; i < COUPON_STATES.length; i++) {
				list.put(new JSONObject().put("name", COUPON_STATES[i]).put("status", i));
			}
			return AppServer.ok(new JSONObject().put("statusList", list));
		} else if (path.equals("coupon/list")) {
			int status = AppServer.parseInt(f.get("status"), 0);
			JSONArray list = new JSONArray();
			for (Coupon c : coupons(uid)) {
				if (c.status == status) list.put(coupon(c));
			}
			return AppServer.ok(new JSONObject().put("coupons", list));
		} else if (path.equals("money/submitOrder") || path.equals("money/orderOnLine")) {
			JSONObject p = server.productById(AppServer.parseInt(f.get("p_Id"), 0));
			if (p == null) return AppServer.code(2002);
			double money = AppServer.parseDouble(f.get("p_Money"));
			if (money <= 0) return AppServer.code(5100);
			Order o = new Order();
			o.id = String.format("%08d", nextOrder++);
			o.pid = p.getInt("p_Id");
			o.type = p.optInt("p_Type", 1);
			o.money = money;
			o.time = AppServer.now();
			o.status = 1;
			if (path.equals("money/submitOrder")) {
				// paid at once from the balance, with the coupon if one is given
				Coupon c = couponById(uid, f.get("coupon_id"));
				if (c != null && c.status != 0) return AppServer.code(5103);
				MoneyPaths.Account a = MoneyPaths.of(server).account(user);
				if (a.balance < money) return AppServer.code(5101);
				a.balance -= money;
				o.invest = a.invest(o.pid, money);
				user.isNewUser = 0;
				if (c != null) c.status = 1;
				o.status = 2;
				movement(uid, "投资", -money);
			}
			orders(uid).add(o);
			if (o.status == 1) server.part(PluginGateway.class).paying = o.id;
			return AppServer.ok(payInfo(o, user));
		} else if (path.equals("getPaySignData")) {
			Order o = orderById(uid, f.get("u_OrderID"));
			if (o == null || o.status != 1) return AppServer.code(5102);
			server.part(PluginGateway.class).paying = o.id;
			return AppServer.ok(payInfo(o, user));
		} else if (path.equals("uploadPayResultData")) {
			// the app's word counts only for an order the plug-in's gateway confirmed paid
			Order o = orderById(uid, f.get("u_OrderID"));
			if (o == null) return AppServer.code(5102);
			if (o.status == 1 && "0".equals(f.get("p_payResult")) && server.part(PluginGateway.class).confirmed.contains(o.id)) {
				o.status = 2;
				o.invest = MoneyPaths.of(server).account(user).invest(o.pid, o.money);
				user.isNewUser = 0;
				movement(uid, "投资", -o.money);
			}
			return AppServer.code(0);
		} else if (path.equals("money/returnMoneyOfProduct")) {
			Order o = orderById(uid, f.get("u_OrderID"));
			if (o == null || status(server, o) != 4) return AppServer.code(5102);
			o.status = 5;
			MoneyPaths.Account a = MoneyPaths.of(server).account(user);
			a.balance += o.money;
			a.invests.remove(o.invest);
			movement(uid, "赎回", o.money);
			return AppServer.code(0);
		} else if (path.equals("money/getOrderList_1")) {
			JSONArray list = new JSONArray();
			for (Order o : orders(uid)) {
				list.put(new JSONObject().put("u_OrderID", o.id).put("u_OrderMoney", o.money).put("u_OrderTime", o.time)
						.put("u_OrderStatus", status(server, o)).put("p_Type", o.type));
			}
			// the reservations (money/order_1): type-1 orders, unpaid
			for (MoneyPaths.Record r : MoneyPaths.of(server).account(user).orders) {
				list.put(new JSONObject().put("u_OrderID", r.orderId).put("u_OrderMoney", r.amount).put("u_OrderTime", r.time)
						.put("u_OrderStatus", 1).put("p_Type", 1));
			}
			return AppServer.ok(new JSONObject().put("orderList", list));
		} else if (path.equals("money/getCapitalList")) {
			JSONArray list = new JSONArray();
			for (String[] m : AppServer.newestPage(movements.getOrDefault(uid, new ArrayList<String[]>()), f)) {
				list.put(new JSONObject().put("p_TradeTime", m[0]).put("p_TradeType", m[1]).put("p_TradeAmount", m[2])
						.put("p_TradeStatus", m[3]));
			}
			return AppServer.ok(new JSONObject().put("capitalList", list));
		} else if (path.equals("action/load")) {
			int paid = 0;
			for (Order o : orders(uid)) {
				if (o.status >= 2) paid++;
			}
			String ids = f.get("ids") == null ? "" : f.get("ids");
			int count = ids.contains("Lottery") ? paid : 0;
			return AppServer.ok(new JSONObject().put("lottery_count", count)
					.put("textword", count > 0 ? "您获得" + count + "次抽奖机会，邀请好友投资可获得更多" : "购买成功，收益将按期到账"));
		}
		return null;
	}

	List<Order> orders(int uid) {
		if (!orders.containsKey(uid)) orders.put(uid, new ArrayList<Order>());
		return orders.get(uid);
	}

	/**
	 * The order's status today: a paid one is 确认中 on the day it was made, 封闭期 from the next day and
	 * 赎回期 from its product's close date (detail.p_CloseDate) on; the others keep theirs.
	 */
	static int status(AppServer server, Order o) throws JSONException {
		LocalDate today = day(AppServer.now());
		if (o.status != 2 || !today.isAfter(day(o.time))) return o.status;
		String close = server.productById(o.pid).getJSONObject("detail").getString("p_CloseDate");
		return today.isBefore(LocalDate.parse(close)) ? 3 : 4;
	}

	static LocalDate day(int time) {
		return Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	Order orderById(int uid, String id) {
		for (Order o : orders(uid)) {
			if (o.id.equals(id)) return o;
		}
		return null;
	}

	List<Coupon> coupons(int uid) {
		if (!coupons.containsKey(uid)) {
			Coupon c = new Coupon();
			c.id = String.valueOf(nextCoupon++);
			c.name = "新手加息券";
			c.title = "+0.5%";
			c.extraRate = 0.5;
			List<Coupon> list = new ArrayList<Coupon>();
			list.add(c);
			coupons.put(uid, list);
		}
		return coupons.get(uid);
	}

	Coupon couponById(int uid, String id) {
		for (Coupon c : coupons(uid)) {
			if (c.id.equals(id)) return c;
		}
		return null;
	}

	void movement(int uid, String type, double money) {
		if (!movements.containsKey(uid)) movements.put(uid, new ArrayList<String[]>());
		movements.get(uid).add(new String[] { new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
				type, money2(money), "成功" });
	}

	static JSONObject coupon(Coupon c) throws JSONException {
		return new JSONObject().put("coupon_id", c.id).put("display_name", c.name).put("extra_title", c.title)
				.put("type_name", "加息券").put("remark", "投资时选用，年化收益率" + c.title).put("availability", c.status == 0)
				.put("reason", c.status == 0 ? "去使用" : COUPON_STATES[c.status]);
	}

	/** What the cert-pay plug-in needs to pay an unpaid order; p_signData is the merchant's key. */
	static JSONObject payInfo(Order o, AppServer.User user) throws JSONException {
		return new JSONObject().put("merchantId", MERCHANT_ID).put("p_signData", "key" + user.id).put("u_OrderID", o.id)
				.put("userId", String.valueOf(user.id)).put("bank_card", "");
	}

	static String money2(double money) {
		return String.format("%.2f", money);
	}
}
