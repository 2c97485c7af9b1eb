package com.talvaria.server;

/** Test fixture: money a user already holds on the server stand-in, for the screens that list it, and its dates. */
public class MoneySeed {
	static MoneyPaths.Account account(AppServer server, String phone) {
		return MoneyPaths.of(server).account(server.users.get(phone));
	}

	public static void invest(AppServer server, String phone, int productId, double amount) {
		account(server, phone).invest(productId, amount);
	}

	public static void charge(AppServer server, String phone, double amount) {
		// Each charge or withdrawal adds a record and moves the balance; charge 100 then withdraw
		// 30 leaves the balance 70 higher than before.
		account(server, phone).charges.add(MoneyPaths.record("C", amount));
		account(server, phone).balance += amount;
	}

	public static void withdraw(AppServer server, String phone, double amount) {
		account(server, phone).withdraws.add(MoneyPaths.record("W", amount));
		account(server, phone).balance -= amount;
	}

	public static void reserve(AppServer server, String phone, int productId) {
		MoneyPaths.Record r = MoneyPaths.record("R", 0);
		r.productId = productId;
		account(server, phone).orders.add(r);
	}

	public static void card(AppServer server, String phone, String number) {
		MoneyPaths.Card c = new MoneyPaths.Card();
		c.number = number;
		c.bin = MoneyPaths.bin(number);
		// Ids follow insertion order: the first card gets 1, the second 2.
		c.id = account(server, phone).cards.size() + 1;
		account(server, phone).cards.add(c);
	}

	public static void closeOn(AppServer server, int productId, String date) throws org.json.JSONException {
		server.productById(productId).getJSONObject("detail").put("p_CloseDate", date);
	}

	public static void suggest(AppServer server, int productId, boolean suggested) throws org.json.JSONException {
		server.productById(productId).put("p_Suggest", suggested ? 1 : 0);
	}

	/** Moves the stand-in's clock this many days past the real time. */
	public static void daysLater(int days) {
		// days is static, so the shift holds for every AppServer until it is set again.
		AppServer.days = days;
	}
}
