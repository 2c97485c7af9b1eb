package com.talvaria.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (UrlPartPath.baseURL), which cannot be had here. An HTTP server on
 * 127.0.0.1 that does the work in memory: it registers and logs in users, issues and checks
 * tokens, and serves the products of products.json beside it, each answer computed from what it
 * was sent and what it holds, in the JSON shapes that JSONParser reads: {error_code, data}.
 */
public class AppServer implements HttpHandler {
	public static final String BASE_PATH = "/api/rest/";
	static final int PAGE_SIZE = 10;

	/** One signed-up user, with what the server keeps of them. */
	static class User {
		int id;
		String phone, nick, pass, token = "", headIcon = "", intro = "";
		int realNameStatus, investorStatus, isNewUser = 1;
		Set<Integer> favs = new HashSet<Integer>(), thumbs = new HashSet<Integer>();

		/** The name shown for the user: the nickname, else the phone. */
		String name() {
			return nick == null || nick.length() == 0 ? phone : nick;
		}
	}

	/** The paths of one part of the app; answers null for a path that is not its own. */
	interface Paths {
		JSONObject answer(AppServer server, String path, Map<String, String> form, User user) throws JSONException, IOException;
	}

	/** Paths answered without a token, beyond sendMobileVerify, register and login. */
	static final Set<String> OPEN = new HashSet<String>(Arrays.asList(SinaGateway.PATH, "device/register_1", "findpass",
			"relateAccount", "checkVersion", "getWordContent"));

	/** Each part's paths beyond those answered here. */
	final List<Paths> parts = new ArrayList<Paths>();

	private final HttpServer server;
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, User> tokens = new HashMap<String, User>();
	final Map<String, String> codes = new HashMap<String, String>();
	final List<JSONObject> products = new ArrayList<JSONObject>();
	/** Uploaded files (avatars, post photos) by the path they are served at. */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Random random = new Random();
	/** Days added to the real time in now(), as time passing: 0 unless a test moves it forward. */
	static int days;

	private AppServer() throws IOException {
		try {
			JSONArray data = new JSONArray(read(AppServer.class.getResourceAsStream("products.json"), "UTF-8"));
			for (int i = 0; i < data.length(); i++) {
				products.add(data.getJSONObject(i));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		parts.addAll(Arrays.asList(new AccountPaths(), new ProductPaths(), new DetailPaths(), new MoneyPaths(),
				new InvestPaths(), new SinaGateway(), new SocialPaths(), new PushPaths(), new PluginGateway()));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(BASE_PATH, this);
		server.start();
	}

	public static AppServer start() throws IOException {
		days = 0;
		return new AppServer();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
	}

	/** The last SMS code made for this phone, as the phone would show it. */
	public String lastCode(String phone) {
		return codes.get(phone);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if ("GET".equals(exchange.getRequestMethod())) {
			download(exchange, exchange.getRequestURI().getPath().substring(BASE_PATH.length()));
			return;
		}
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String charset = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8) : "ISO-8859-1";
		Map<String, String> form = new HashMap<String, String>();
		String body = read(exchange.getRequestBody(), "ISO-8859-1");
		if (type != null && type.startsWith("multipart/form-data")) {
			// text parts as UTF-8, a file part's bytes kept as ISO-8859-1 text
			for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
				int end = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
				if (end < 0 || !name.find()) continue;
				String value = part.substring(end + 4, part.length() - 2);
				form.put(name.group(1), part.substring(0, end).contains("filename=") ? value : new String(value.getBytes("ISO-8859-1"), "UTF-8"));
			}
		} else {
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), charset), URLDecoder.decode(pair.substring(eq + 1), charset));
				}
			}
		}
		JSONObject answer;
		synchronized (this) {
			try {
				answer = answer(exchange.getRequestURI().getPath().substring(BASE_PATH.length()), form);
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		byte[] bytes = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(answer.optInt("http_status", 200), bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * A GET of a file the answers point at: pic/<id>.png (an 8x8 picture in a colour made from the
	 * name), apk/<name> (the update package: bytes made from the name) or an uploaded file, with
	 * Content-Length, and only the asked part for a Range header.
	 */
	private void download(HttpExchange exchange, String path) throws IOException {
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		if (path.startsWith("pic/")) {
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
			for (int i = 0; i < 64; i++) image.setRGB(i % 8, i / 8, path.hashCode() & 0xffffff);
			javax.imageio.ImageIO.write(image, "png", file);
		} else if (path.startsWith("apk/")) {
			for (int i = 0; i < 200000; i++) file.write(path.charAt(i % path.length()) + i / path.length());
		} else if (files.containsKey(path)) {
			file.write(files.get(path));
		}
		byte[] body = file.toByteArray();
		int status = body.length == 0 ? 404 : 200;
		Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
		if (status == 200 && range.find()) {
			int from = Integer.parseInt(range.group(1));
			int to = range.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(range.group(2)), body.length - 1);
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
			body = Arrays.copyOfRange(body, from, to + 1);
			status = 206;
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static JSONObject code(int errorCode) throws JSONException {
		return new JSONObject().put("error_code", errorCode);
	}

	static JSONObject ok(Object data) throws JSONException {
		return code(0).put("data", data);
	}

	/** Computes the answer to one request; paths are those of UrlPartPath. */
	JSONObject answer(String path, Map<String, String> f) throws JSONException, IOException {
		String phone = f.get("muname");
		User user = users.get(phone);
		if (path.equals("sendMobileVerify")) {
			String mobile = f.get("mobile");
			if (mobile == null || !mobile.matches("^1[3458]\\d{9}$")) return code(5002);
			if ("1".equals(f.get("way")) && users.containsKey(mobile)) return code(5004);
			codes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
			return code(0);
		} else if (path.equals("register")) {
			if (user != null) return code(5004);
			if (f.get("mcode") == null || !f.get("mcode").equals(codes.get(phone))) return code(5010);
			codes.remove(phone);
			user = new User();
			user.id = users.size() + 1;
			user.phone = phone;
			user.nick = f.get("user_nick_name");
			user.pass = f.get("mupass");
			users.put(phone, user);
			return code(0);
		} else if (path.equals("login")) {
			if (user == null) return code(5014);
			if (!user.pass.equals(f.get("mupass"))) return code(5006);
			return login(user);
		}
		// every other path but the open ones needs the token the server issued
		user = tokens.get(f.get("authSign"));
		if (user == null && !OPEN.contains(path) && !path.startsWith(PluginGateway.PATH + "/")) return code(1005);
		if (path.equals("logout")) {
			tokens.remove(user.token);
			user.token = "";
			return code(0);
		} else if (path.equals("user/userInfo_1")) {
			User other = f.containsKey("user_id") ? byId(Integer.parseInt(f.get("user_id"))) : user;
			if (other == null) return code(2002);
			return ok(new JSONObject().put("u_Id", other.id).put("u_Name", other.phone).put("head_icon_url", other.headIcon)
					.put("bank_card_status", MoneyPaths.of(this).account(other).cards.isEmpty() ? 0 : 1)
					.put("u_member_status", other.investorStatus).put("u_phone_num", other.phone).put("u_nick_name", other.nick));
		} else if (path.equals("product/lists_1") || path.equals("product/idLists_1")) {
			// p_IndId: a JSON array of industry ids (0: all), URL-encoded once more
			int status = parseInt(f.get("p_Status"), 0);
			String ind = "," + URLDecoder.decode(f.getOrDefault("p_IndId", "0"), "UTF-8").replaceAll("[\\[\\] ]", "") + ",";
			return ok(productPage(f, user, path.equals("product/idLists_1"), p -> (status == 0 || p.optInt("p_Level") == status)
					&& (ind.contains(",0,") || ind.contains("," + p.optInt("p_IndId") + ","))));
		} else if (path.equals("product/listsByPids_1")) {
			JSONArray ids = new JSONArray(URLDecoder.decode(f.get("p_Ids"), "UTF-8"));
			JSONArray data = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				JSONObject p = productById(ids.getInt(i));
				if (p != null) data.put(product(p, user));
			}
			return ok(data);
		} else if (path.equals("product/suggests_1")) {
			JSONArray data = new JSONArray();
			for (JSONObject p : sorted()) {
				if (p.optInt("p_Suggest") == 1) data.put(product(p, user));
			}
			return ok(data);
		}
		for (Paths part : parts) {
			JSONObject answer = part.answer(this, path, f, user);
			if (answer != null) return answer;
		}
		return code(404).put("http_status", 404);
	}

	static JSONObject userInfo(User user) throws JSONException {
		return new JSONObject().put("user_id", user.id).put("user_name", user.phone).put("user_nick_name", user.nick)
				.put("user_head_icon_url", user.headIcon).put("user_realNameStatus", user.realNameStatus)
				.put("user_investorStatus", user.investorStatus).put("is_new_user", user.isNewUser);
	}

	/** A new token for this user and the login answer that goes with it. */
	JSONObject login(User user) throws JSONException {
		tokens.remove(user.token);
		user.token = UUID.randomUUID().toString();
		tokens.put(user.token, user);
		return ok(new JSONObject().put("token", user.token).put("user_info", userInfo(user)));
	}

	/** The part of the server of this class. */
	<T extends Paths> T part(Class<T> type) {
		for (Paths part : parts) {
			if (type.isInstance(part)) return type.cast(part);
		}
		return null;
	}

	User byId(int id) {
		for (User u : users.values()) {
			if (u.id == id) return u;
		}
		return null;
	}

	JSONObject productById(int id) {
		for (JSONObject p : products) {
			if (p.optInt("p_Id") == id) return p;
		}
		return null;
	}

	/** The products, highest sort value first. */
	List<JSONObject> sorted() {
		List<JSONObject> list = new ArrayList<JSONObject>(products);
		java.util.Collections.sort(list, (a, b) -> b.optInt("p_SortValue") - a.optInt("p_SortValue"));
		return list;
	}

	/**
	 * A page of p_Count products that pass the filter, highest sort value first (below p_SortValue
	 * when p_Direction is 1): as this user sees them, or (ids) only their ids and sort values.
	 */
	JSONArray productPage(Map<String, String> f, User user, boolean ids, Predicate<JSONObject> filter) throws JSONException {
		int sort = parseInt(f.get("p_SortValue"), 0), count = parseInt(f.get("p_Count"), 0);
		boolean more = "1".equals(f.get("p_Direction"));
		JSONArray data = new JSONArray();
		for (JSONObject p : sorted()) {
			if (data.length() == count) break;
			if (!filter.test(p) || more && p.optInt("p_SortValue") >= sort) continue;
			data.put(ids ? new JSONObject().put("p_Id", p.getInt("p_Id")).put("p_SortValue", p.optInt("p_SortValue")) : product(p, user));
		}
		return data;
	}

	/** A product as this user sees it: their follow, like and reservation flags, and everyone's likes. */
	JSONObject product(JSONObject p, User user) throws JSONException {
		int id = p.getInt("p_Id");
		return new JSONObject(p.toString()).put("p_FavFlag", user.favs.contains(id) ? 1 : 0)
				.put("p_MythumbsUpStatus", user.thumbs.contains(id) ? 1 : 0).put("p_ThumbsUpNum", likes(id))
				.put("p_OrderStatus", reserved(user, id) ? 1 : 0);
	}

	/** Whether this user reserved the product (money/order_1). */
	boolean reserved(User user, int id) {
		for (MoneyPaths.Record r : MoneyPaths.of(this).account(user).orders) {
			if (r.productId == id) return true;
		}
		return false;
	}

	/** Keeps an uploaded file at this path and gives the URL it is served at. */
	String file(String path, byte[] bytes) {
		files.put(path, bytes);
		return baseUrl() + path;
	}

	/** How many users like this product. */
	int likes(int id) {
		int likes = 0;
		for (User u : users.values()) {
			if (u.thumbs.contains(id)) likes++;
		}
		return likes;
	}

	/** The page ("page", from 1) of PAGE_SIZE items of the list. */
	static <T> List<T> page(List<T> list, Map<String, String> f) {
		int from = Math.min(list.size(), (Math.max(1, parseInt(f.get("page"), 1)) - 1) * PAGE_SIZE);
		return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
	}

	/** The same page of the list read from its end (newest first). */
	static <T> List<T> newestPage(List<T> list, Map<String, String> f) {
		List<T> newest = new ArrayList<T>(list);
		java.util.Collections.reverse(newest);
		return page(newest, f);
	}

	static int now() {
		return (int) (System.currentTimeMillis() / 1000) + days * 86400;
	}

	static int parseInt(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static double parseDouble(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static String read(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString(charset);
	}
}
