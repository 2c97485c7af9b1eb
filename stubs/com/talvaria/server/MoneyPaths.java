package com.talvaria.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the server stand-in (see AppServer): the paths of assets, balance, deposits, withdrawals,
 * records and bank cards, computed from what each user holds here. Money moves and card bindings go
 * through SinaGateway, which declines them unless a test set it to paid.
 */
class MoneyPaths implements AppServer.Paths {
	/** The bank of each card number prefix (BIN) the stand-in knows. */
	static final String[][] BINS = { { "622202", "ICBC", "中国工商银行", "DEBIT" }, { "622700", "CCB", "中国建设银行", "DEBIT" },
			{ "622848", "ABC", "中国农业银行", "DEBIT" }, { "621661", "BOC", "中国银行", "DEBIT" },
			{ "622588", "CMB", "招商银行", "DEBIT" }, { "622260", "COMM", "交通银行", "DEBIT" },
			{ "625802", "CMB", "招商银行", "CREDIT" } };

	/** One money record: a deposit, withdrawal, investment or reservation. */
	static class Record {
		String orderId;
		int productId, time, cardId;
		double amount;
	}

	/** One bound (or, with a ticket, being bound) card. */
	static class Card {
		int id, addedDate;
		String number, bin[], phone;
	}

	/** What the server keeps of one user's money. */
	static class Account {
		double balance;
		final List<Record> charges = new ArrayList<Record>(), withdraws = new ArrayList<Record>(),
				invests = new ArrayList<Record>(), orders = new ArrayList<Record>();
		final List<Card> cards = new ArrayList<Card>();
		final Map<String, Card> tickets = new HashMap<String, Card>();

		/** Records an investment the order paths made (D's paths call this once a payment went through). */
		Record invest(int productId, double amount) {
			Record r = record("I", amount);
			r.productId = productId;
			invests.add(r);
			return r;
		}
	}

	private final Map<Integer, Account> accounts = new HashMap<Integer, Account>();
	private final Random random = new Random();
	private static int orderNo = 0;

	/** The money part registered in this server. */
	static MoneyPaths of(AppServer server) {
		return server.part(MoneyPaths.class);
	}

	Account account(AppServer.User user) {
		Account a = accounts.get(user.id);
		if (a == null) {
			a = new Account();
			accounts.put(user.id, a);
		}
		return a;
	}

	static Record record(String kind, double amount) {
		Record r = new Record();
		r.orderId = kind + AppServer.now() + String.format("%04d", ++orderNo);
		r.amount = amount;
		r.time = AppServer.now();
		return r;
	}

	static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}

	static String[] bin(String cardNumber) {
		if (cardNumber == null || !cardNumber.matches("\\d{16,19}")) return null;
		for (String[] b : BINS) {
			if (cardNumber.startsWith(b[0])) return b;
		}
		return null;
	}

	/** The revenue an investment has earned up to now, and earns a day, at its product's yearly rate. */
	double[] revenue(AppServer server, Record r) {
		JSONObject p = server.productById(r.productId);
		double daily = r.amount * (p == null ? 0 : p.optDouble("p_Rate", 0)) / 100 / 365;
		return new double[] { round(daily * ((AppServer.now() - r.time) / 86400)), round(daily) };
	}

	@Override
	public JSONObject answer(AppServer server, String path, Map<String, String> f, AppServer.User user) throws JSONException {
		if (path.equals("sina/gateway.do")) return gateway(server, f);
		if (user == null) return null;
		Account a = account(user);
		if (path.equals("money/getPropertyOfSystemAndUser_1")) {
			int investNum = 0;
			for (Account each : accounts.values()) investNum += each.invests.size();
			return AppServer.ok(new JSONObject().put("u_MyInvestedMoney", capital(a)).put("u_MyMoney", round(a.balance))
					.put("s_RegisteredPeopleNum", server.users.size()).put("s_InvestNum", investNum));
		} else if (path.equals("money/myAccount_1")) {
			double revenue = 0, charged = 0, received = 0;
			for (Record r : a.invests) revenue += revenue(server, r)[0];
			for (Record r : a.charges) charged += r.amount;
			// paid back: the redeemed orders (a redeem pays back the principal alone)
			for (InvestPaths.Order o : server.part(InvestPaths.class).orders(user.id)) {
				if (o.status == 5) received += o.money;
			}
			return AppServer.ok(new JSONObject().put("u_NetAsset", round(a.balance + capital(a) + revenue))
					.put("u_AvailableBalance", round(a.balance)).put("u_WithdrawalAmount", round(a.balance))
					.put("u_TobeReceiveAmount", round(capital(a) + revenue)).put("u_TobeReceivePrincipal", capital(a))
					.put("u_TobeReceiveInterest", round(revenue)).put("u_ReceivedAmount", round(received))
					.put("u_ReceivedPrincipal", round(received)).put("u_ReceivedInterest", 0).put("u_TotalRevenue", round(revenue))
					.put("u_ChargeAmount", round(charged)));
		} else if (path.equals("money/getPurchaseInfo_1")) {
			JSONObject p = server.productById(Integer.parseInt(f.get("p_Id")));
			if (p == null) return AppServer.code(5400);
			return AppServer.ok(purchaseInfo(p, a));
		} else if (path.equals("money/getRevenueSummaryInfo_1")) {
			double now = 0, today = 0;
			for (Record r : a.invests) {
				double[] rev = revenue(server, r);
				now += rev[0];
				today += rev[1];
			}
			return AppServer.ok(new JSONObject().put("u_InvestedAmount", capital(a)).put("u_TotalRevenue", round(now))
					.put("u_InvestedDayRevenue", round(today)).put("user_head_icon_url", user.headIcon));
		} else if (path.equals("money/getRevenueListInfo")) {
			JSONArray list = new JSONArray();
			double capital = 0, now = 0, today = 0;
			for (Record r : a.invests) {
				double[] rev = revenue(server, r);
				JSONObject p = server.productById(r.productId);
				list.put(new JSONObject().put("p_Id", r.productId).put("p_Name", p == null ? "" : p.optString("p_Name"))
						.put("p_Capital", r.amount).put("p_RevenueOfToday", rev[1]).put("p_RevenueOfNow", rev[0]));
				capital += r.amount;
				now += rev[0];
				today += rev[1];
			}
			return AppServer.ok(new JSONObject().put("p_List", list).put("total_Info", new JSONObject()
					.put("p_Total_Capital", round(capital)).put("p_Total_RevenueOfToday", round(today))
					.put("p_Total_RevenueOfNow", round(now))));
		} else if (path.equals("money/getChargeRecord_1")) {
			return AppServer.ok(new JSONObject().put("u_TotalChargeAmount", total(a.charges))
					.put("chargeList", records(a.charges, "u_ChargeAmount", "u_ChargeTime", "u_ChargeBankCardID")));
		} else if (path.equals("money/getWithdrawRecord_1")) {
			return AppServer.ok(new JSONObject().put("u_TotalWithdrawAmount", total(a.withdraws))
					.put("withdrawList", records(a.withdraws, "u_WithdrawAmount", "u_WithdrawTime", "u_WithdrawBankCardID")));
		} else if (path.equals("money/getInvestedRecord_1")) {
			JSONArray list = new JSONArray();
			for (Record r : a.invests) {
				list.put(new JSONObject().put("u_OrderID", r.orderId).put("p_InvestAmount", r.amount).put("u_InvestTime", r.time));
			}
			return AppServer.ok(new JSONObject().put("p_TotalInvestAmount", capital(a)).put("investList", list));
		} else if (path.equals("money/getOrderRecord_1")) {
			JSONArray list = new JSONArray();
			for (Record r : a.orders) {
				JSONObject p = server.productById(r.productId);
				list.put(new JSONObject().put("u_OrderID", r.orderId).put("p_Id", r.productId)
						.put("p_Name", p == null ? "" : p.optString("p_Name")).put("u_OrderTime", r.time));
			}
			return AppServer.ok(new JSONObject().put("orderList", list));
		} else if (path.equals("money/order_1")) {
			// a reservation of a product that takes them (p_Type 1)
			JSONObject p = server.productById(Integer.parseInt(f.get("p_Id")));
			if (p == null) return AppServer.code(5400);
			if (server.reserved(user, p.getInt("p_Id"))) return AppServer.code(5004);
			Record r = record("R", AppServer.parseDouble(f.get("p_Money")));
			r.productId = p.getInt("p_Id");
			a.orders.add(r);
			user.isNewUser = 0;
			return AppServer.ok(new JSONObject().put("u_OrderID", r.orderId));
		} else if (path.equals("money/getInvestList")) {
			JSONArray list = new JSONArray();
			for (Record r : AppServer.newestPage(a.invests, f)) {
				JSONObject p = server.productById(r.productId);
				boolean ended = p == null || p.optInt("p_Status") != 1;
				list.put(new JSONObject().put("p_Id", r.productId).put("p_Name", p == null ? "" : p.optString("p_Name"))
						.put("p_InvestDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(r.time * 1000L)))
						.put("p_Principal", r.amount).put("p_Status", ended ? "已结束" : "持有中"));
			}
			return AppServer.ok(new JSONObject().put("investList", list));
		} else if (path.equals("money/getRechargeStatus")) {
			// whether the user's latest deposit has been credited
			if (a.charges.isEmpty()) return AppServer.ok(new JSONObject().put("status", 0).put("title", "充值处理中"));
			Record last = a.charges.get(a.charges.size() - 1);
			return AppServer.ok(new JSONObject().put("status", 1).put("title", "您已成功充值" + last.amount + "元，账户余额" + round(a.balance) + "元"));
		} else if (path.equals("getBankName")) {
			String[] b = bin(f.get("bank_card_ID"));
			if (b == null) return AppServer.code(5400);
			return AppServer.ok(new JSONObject().put("bank_name", b[2]).put("bank_code", b[1]));
		} else if (path.equals("getConfirmationInfo")) {
			String[] realName = server.part(InvestPaths.class).realNames.get(user.id);
			JSONObject data = new JSONObject().put("u_name", realName == null ? "" : realName[0])
					.put("u_id_card", realName == null ? "" : realName[1]);
			Card c = a.cards.isEmpty() ? null : a.cards.get(0);
			return AppServer.ok(data.put("bank_card", c == null ? "" : c.number).put("bank_id", c == null ? "" : c.bin[1])
					.put("bank_name", c == null ? "" : c.bin[2]).put("bank_card_type", c == null ? "" : c.bin[3]));
		} else if (path.equals("getBankCardList")) {
			JSONArray list = new JSONArray();
			for (Card c : a.cards) {
				list.put(new JSONObject().put("id", c.id).put("bankCardNum", c.number).put("bankCode", c.bin[1])
						.put("bankName", c.bin[2]).put("bankCardType", c.bin[3]).put("isDefaultBankCard", c == a.cards.get(0) ? 1 : 0)
						.put("addedDate", c.addedDate));
			}
			return AppServer.ok(new JSONObject().put("cardList", list));
		}
		return null;
	}

	/**
	 * The Sina pay gateway stand-in at "sina/gateway.do" (SinaUrlPartPath's gateways point here): the
	 * member named by identity_id, the service in the form, answers {response_code, response_message, ...}.
	 */
	private JSONObject gateway(AppServer server, Map<String, String> f) throws JSONException {
		AppServer.User user = server.byId(AppServer.parseInt(f.get("identity_id"), 0));
		if (user == null) return SinaGateway.answer("MEMBER_NOT_EXIST", "用户不存在");
		Account a = account(user);
		String service = String.valueOf(f.get("service"));
		if (service.equals("query_balance")) {
			return SinaGateway.answer("APPLY_SUCCESS", "").put("balance", round(a.balance)).put("total_charge", total(a.charges))
					.put("total_withdraw", total(a.withdraws)).put("charge_list", sinaRecords(a.charges))
					.put("withdraw_list", sinaRecords(a.withdraws));
		} else if (service.equals("query_bank_card")) {
			JSONArray list = new JSONArray();
			for (Card c : a.cards) {
				list.put(new JSONObject().put("bank_code", c.bin[1]).put("card_type", c.bin[3])
						.put("bank_account_no", c.number.substring(0, 4) + "****" + c.number.substring(c.number.length() - 4)));
			}
			return SinaGateway.answer("APPLY_SUCCESS", "").put("card_list", list);
		} else if (service.equals("binding_bank_card")) {
			Card c = new Card();
			c.number = f.get("bank_account_no");
			c.bin = bin(c.number);
			if (c.bin == null) return SinaGateway.answer("ILLEGAL_ARGUMENT", "不支持该银行卡");
			if (AppServer.empty(f.get("province")) || AppServer.empty(f.get("city"))) return SinaGateway.answer("ILLEGAL_ARGUMENT", "请选择开户地区");
			String phone = f.get("phone_no");
			if (phone == null || !phone.matches("^1[3458]\\d{9}$")) return SinaGateway.answer("ILLEGAL_ARGUMENT", "手机号不正确");
			for (Card bound : a.cards) {
				if (bound.number.equals(c.number)) return SinaGateway.answer("ILLEGAL_ARGUMENT", "该卡已绑定");
			}
			c.phone = phone;
			String ticket = UUID.randomUUID().toString();
			a.tickets.put(ticket, c);
			server.codes.put(phone, String.format("%06d", random.nextInt(1000000)));
			return SinaGateway.answer("APPLY_SUCCESS", "验证码已发送").put("ticket", ticket);
		} else if (service.equals("binding_bank_card_advance")) {
			Card c = a.tickets.get(f.get("ticket"));
			if (c == null) return SinaGateway.answer("ILLEGAL_ARGUMENT", "请重新获取验证码");
			String code = server.codes.get(c.phone);
			if (code == null || !code.equals(f.get("valid_code"))) return SinaGateway.answer("ILLEGAL_ARGUMENT", "验证码错误");
			if (!SinaGateway.accept(service, 0)) return SinaGateway.answer(SinaGateway.DECLINED, "绑卡未成功");
			a.tickets.remove(f.get("ticket"));
			server.codes.remove(c.phone);
			c.id = a.cards.size() + 1;
			c.addedDate = AppServer.now();
			a.cards.add(c);
			return SinaGateway.answer("APPLY_SUCCESS", "绑卡成功").put("card_id", c.id);
		} else if (service.equals("create_hosting_deposit")) {
			double amount = AppServer.parseDouble(f.get("amount"));
			if (amount <= 0) return SinaGateway.answer("ILLEGAL_ARGUMENT", "充值金额不正确");
			if (!SinaGateway.accept(service, amount)) return SinaGateway.answer(SinaGateway.DECLINED, "充值未成功");
			Record r = record("C", amount);
			r.cardId = a.cards.isEmpty() ? 0 : a.cards.get(0).id;
			a.charges.add(r);
			a.balance += amount;
			return SinaGateway.answer("APPLY_SUCCESS", "充值成功").put("order_id", r.orderId);
		} else if (service.equals("create_hosting_withdraw")) {
			double amount = AppServer.parseDouble(f.get("amount"));
			if (a.cards.isEmpty()) return SinaGateway.answer("ILLEGAL_ARGUMENT", "请先绑定银行卡");
			if (amount < 3 || amount > a.balance) return SinaGateway.answer("ILLEGAL_ARGUMENT", "提现金额不正确");
			if (!SinaGateway.accept(service, amount)) return SinaGateway.answer(SinaGateway.DECLINED, "提现未成功");
			Record r = record("W", amount);
			r.cardId = a.cards.get(0).id;
			a.withdraws.add(r);
			a.balance -= amount;
			return SinaGateway.answer("APPLY_SUCCESS", "提现成功").put("order_id", r.orderId);
		}
		return null;
	}

	private static double capital(Account a) {
		return total(a.invests);
	}

	private static double total(List<Record> records) {
		double sum = 0;
		for (Record r : records) sum += r.amount;
		return round(sum);
	}

	private static JSONArray records(List<Record> list, String amount, String time, String card) throws JSONException {
		JSONArray array = new JSONArray();
		for (Record r : list) {
			array.put(new JSONObject().put("u_OrderID", r.orderId).put(amount, r.amount).put(time, r.time).put(card, r.cardId));
		}
		return array;
	}

	private static JSONArray sinaRecords(List<Record> list) throws JSONException {
		JSONArray array = new JSONArray();
		for (Record r : list) {
			array.put(new JSONObject().put("order_id", r.orderId).put("amount", r.amount)
					.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(r.time * 1000L))));
		}
		return array;
	}

	/** What a user may still buy of a product: units by its unit price, and a worked example of its yield. */
	JSONObject purchaseInfo(JSONObject p, Account a) throws JSONException {
		int id = p.getInt("p_Id");
		double unitPrice = p.optDouble("p_UnitPrice", 1000);
		int totalUnits = p.optInt("p_TotalUnitNum", 1000);
		double sold = totalUnits * p.optDouble("p_SaledPercent", 0) / 100 * unitPrice;
		Set<Integer> buyers = new HashSet<Integer>();
		int ordered = 0;
		for (Map.Entry<Integer, Account> e : accounts.entrySet()) {
			for (Record r : e.getValue().invests) {
				if (r.productId == id) {
					sold += r.amount;
					buyers.add(e.getKey());
				}
			}
			for (Record r : e.getValue().orders) {
				if (r.productId == id) ordered++;
			}
		}
		int investable = Math.max(0, totalUnits - (int) Math.ceil(sold / unitPrice));
		int timeType = p.optInt("p_TimeType", 1), period = p.optInt("p_Period");
		double sample = 10000, perPeriod = timeType == 0 ? 1 : timeType == 1 ? 12 : 365;
		return new JSONObject().put("p_Id", id).put("u_AvailableBalance", round(a.balance)).put("p_Type2", p.optInt("p_Type2"))
				.put("p_InvestableUnitNum", investable).put("p_UnitPrice", unitPrice)
				.put("p_LowUnitNum", Math.min(investable, p.optInt("p_LowUnitNum", 1)))
				.put("p_HighUnitNum", Math.min(investable, p.optInt("p_HighUnitNum", 100)))
				.put("p_InvestableMoney", round(investable * unitPrice))
				.put("p_LowInvestableMoney", round(Math.min(investable, p.optInt("p_LowUnitNum", 1)) * unitPrice))
				.put("p_HighInvestableMoney", round(Math.min(investable, p.optInt("p_HighUnitNum", 100)) * unitPrice))
				.put("p_SaledRatio", round(100.0 * (totalUnits - investable) / totalUnits)).put("p_PurchaserNum", buyers.size())
				.put("p_Orderedpeople", ordered).put("p_Level", p.optInt("p_Level")).put("p_Date", period)
				.put("p_TimeType", timeType).put("p_SampleInvestNum", sample)
				.put("p_SampleRevenue", round(sample * p.optDouble("p_Rate", 0) / 100 * period / perPeriod));
	}
}
