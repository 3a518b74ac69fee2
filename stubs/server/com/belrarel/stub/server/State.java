/*
 * Part of the stand-in for the app's own backend server: its whole state, in memory, seeded from
 * seed.json (class path first, then stubs/server/com/belrarel/stub/server/seed.json under the
 * working directory, or the file the system property "stub.seed" names).
 */
package com.belrarel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class State {
	/** Seeded addresses use this for the server's own base URL; replaced as replies go out. */
	static final String BASE = "{base}";

	static class User {
		long id;
		String username;
		String password;
		String mobile;
		String email;
		int emailVerified;
		String realName;
		String idNo;
		/** Trade (cash) password in clear; null = not set. */
		String cashPassword;
		double balance;
		String inviteCode;
		long invitedBy;
		long createTime;
		int integral;
		long nextId = 1;
		/** {id, amount, minInvest, title, status(1 usable, 2 used, 3 expired), invalidTime, createTime}. */
		final List<JSONObject> redBags = new ArrayList<>();
		/** Interest coupons {id, rate, quota, title, status(2 usable, 3 used, 1 expired), invalidTime}. */
		final List<JSONObject> coupons = new ArrayList<>();
		/** Bank cards {id, bankName, bankEname, bankNo, mobile, address, bankSubbranch}. */
		final List<JSONObject> cards = new ArrayList<>();
		/** Holdings {id, family, productId, sid, title, amount, period, insterest, buyTime, status}. */
		final List<JSONObject> holdings = new ArrayList<>();
		/** Reservations {id, productType, amount, payMoney, redBagMoney, status(1 waiting, 9 cancelled), time}. */
		final List<JSONObject> reservations = new ArrayList<>();
		/** Money flow {id, type, title, amount, balance, time}. */
		final List<JSONObject> flows = new ArrayList<>();
		/** Shares reported by C8000/M8011 and M8013 {utmSource, weixinToken, time}. */
		final List<JSONObject> shares = new ArrayList<>();

		long newId() {
			return id * 1000 + nextId++;
		}
	}

	final StubServer server;
	final JSONObject seed;
	final Random random = new SecureRandom();

	final Map<Long, User> users = new LinkedHashMap<>();
	long nextUserId = 10001;
	/** token -> user id. */
	final Map<String, Long> sessions = new HashMap<>();
	/** Tokens that no longer work -> the status a request carrying one gets (902 other login, 903 password changed). */
	final Map<String, Integer> retiredTokens = new HashMap<>();

	final Map<String, String> smsCodes = new HashMap<>();
	final Map<String, Integer> smsCounts = new HashMap<>();
	final Map<String, String> imageCodes = new HashMap<>();
	/** Image codes that passed C2000/M2013, waiting for the C2000/M2002 they unlock. */
	final Map<String, String> passedImageCodes = new HashMap<>();
	/** Forgot-password signs by mobile (C2000/M2006 hands them out, M2007/M2008 check them). */
	final Map<String, String> resetSigns = new HashMap<>();
	/** Failed identity checks by "userId@dayStart". */
	final Map<String, Integer> verifyFailures = new HashMap<>();

	/** Products by family, each a JSON object from the seed whose sold/joiner fields change. */
	final List<JSONObject> deposits = new ArrayList<>();
	final List<JSONObject> monthly = new ArrayList<>();
	final List<JSONObject> loans = new ArrayList<>();
	JSONObject current;

	/** Debt transfers {id, userId (seller), loanId, shares, soldShares, perShaPrice, status (2 on sale, 3 done, 8 cancelled), sales[]...}. */
	final List<JSONObject> transfers = new ArrayList<>();

	/** The last submitted, not yet confirmed order per "userId:family". */
	final Map<String, JSONObject> pendingOrders = new HashMap<>();

	int clickEvents;
	/** Push aliases (C8000/M8004) -> user id. */
	final Map<String, Long> pushAliases = new HashMap<>();

	/** Recharge orders and cards, withdrawals, trade-password signs. */
	final Funds funds = new Funds();

	/** E-mail addresses bound by C3000/M3027 whose verification link is not opened yet, by user id. */
	final Map<Long, String> pendingMails = new HashMap<>();
	/** Users whose bound mobile passed C3000/M3029, so they may bind a new one. */
	final java.util.Set<Long> mobileChecks = new java.util.HashSet<>();
	/** Feedback received by C8000/M8002. */
	final List<JSONObject> feedback = new ArrayList<>();

	State(StubServer server) {
		this.server = server;
		this.seed = loadSeed();
		for (Object o : seed.getJSONArray("deposits")) {
			deposits.add((JSONObject) o);
		}
		for (Object o : seed.getJSONArray("monthly")) {
			monthly.add((JSONObject) o);
		}
		for (Object o : seed.getJSONArray("loans")) {
			loans.add((JSONObject) o);
		}
		current = seed.getJSONObject("current");
		for (Object o : seed.getJSONArray("users")) {
			JSONObject s = (JSONObject) o;
			User u = newUser(s.getString("username"), s.getString("password"), s.getString("mobile"), null);
			u.email = s.getString("email");
			u.emailVerified = u.email == null ? 0 : 1;
			u.realName = s.getString("realName");
			u.idNo = s.getString("idNo");
			u.cashPassword = s.getString("cashPassword");
			u.balance = s.getDoubleValue("balance");
			if (u.balance > 0) {
				flow(u, 1, "充值", u.balance);
			}
		}
	}

	private static JSONObject loadSeed() {
		try {
			String text = null;
			String prop = System.getProperty("stub.seed");
			if (prop != null) {
				text = new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8);
			}
			if (text == null) {
				InputStream in = State.class.getResourceAsStream("seed.json");
				if (in != null) {
					try {
						java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) > 0) {
							out.write(buf, 0, n);
						}
						text = new String(out.toByteArray(), StandardCharsets.UTF_8);
					} finally {
						in.close();
					}
				}
			}
			if (text == null) {
				File f = new File("stubs/server/com/belrarel/stub/server/seed.json");
				text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			}
			return JSON.parseObject(text);
		} catch (Exception e) {
			throw new IllegalStateException("stub server: cannot read seed.json", e);
		}
	}

	// ------------------------------------------------------------------ users and sessions

	User newUser(String username, String password, String mobile, User inviter) {
		User u = new User();
		u.id = nextUserId++;
		u.username = username;
		u.password = password;
		u.mobile = mobile;
		u.createTime = System.currentTimeMillis();
		// Seven characters: the register screen checks a typed invite code at 6 or 7 (C2000/M2011).
		u.inviteCode = String.format("I%06d", u.id);
		u.invitedBy = inviter == null ? 0 : inviter.id;
		users.put(u.id, u);
		// New users get the seeded register red packets and interest coupons.
		JSONArray bags = seed.getJSONArray("registerRedBags");
		for (int i = 0; bags != null && i < bags.size(); i++) {
			JSONObject b = bags.getJSONObject(i);
			JSONObject r = new JSONObject(true);
			r.put("id", u.newId());
			r.put("amount", b.getDoubleValue("amount"));
			r.put("minInvest", b.getDoubleValue("minInvest"));
			r.put("title", b.getString("title"));
			r.put("status", 1);
			r.put("createTime", u.createTime);
			r.put("invalidTime", u.createTime + b.getLongValue("days") * 86400000L);
			u.redBags.add(r);
		}
		JSONArray coupons = seed.getJSONArray("registerCoupons");
		for (int i = 0; coupons != null && i < coupons.size(); i++) {
			JSONObject b = coupons.getJSONObject(i);
			JSONObject c = new JSONObject(true);
			c.put("id", u.newId());
			c.put("rate", b.getDoubleValue("rate"));
			c.put("quota", b.getDoubleValue("quota"));
			c.put("title", b.getString("title"));
			c.put("status", 2);
			c.put("createTime", u.createTime);
			c.put("invalidTime", u.createTime + b.getLongValue("days") * 86400000L);
			u.coupons.add(c);
		}
		return u;
	}

	/** By username, mobile or e-mail. */
	User findUser(String key) {
		if (key == null || key.isEmpty()) {
			return null;
		}
		for (User u : users.values()) {
			if (key.equals(u.username) || key.equals(u.mobile) || key.equalsIgnoreCase(String.valueOf(u.email))) {
				return u;
			}
		}
		return null;
	}

	User findByMobile(String mobile) {
		for (User u : users.values()) {
			if (mobile.equals(u.mobile)) {
				return u;
			}
		}
		return null;
	}

	User findByInviteCode(String code) {
		for (User u : users.values()) {
			if (code.equalsIgnoreCase(u.inviteCode)) {
				return u;
			}
		}
		return null;
	}

	/** A new session; any earlier session of the user now answers 902 (logged in elsewhere). */
	String login(User u) {
		endSessions(u, 902);
		String token = java.util.UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, u.id);
		return token;
	}

	void endSessions(User u, int status) {
		List<String> gone = new ArrayList<>();
		for (Map.Entry<String, Long> e : sessions.entrySet()) {
			if (e.getValue() == u.id) {
				gone.add(e.getKey());
			}
		}
		for (String t : gone) {
			sessions.remove(t);
			if (status != 0) {
				retiredTokens.put(t, status);
			}
		}
	}

	int invitedCount(User u) {
		int n = 0;
		for (User o : users.values()) {
			if (o.invitedBy == u.id) {
				n++;
			}
		}
		return n;
	}

	/** Sum of what the user holds now, per family ("deposit", "current", "monthly", "loan"), or all for null. */
	double holdingAmount(User u, String family) {
		double sum = 0;
		for (JSONObject h : u.holdings) {
			if ((family == null || family.equals(h.getString("family"))) && h.getIntValue("status") != 9) {
				sum += h.getDoubleValue("amount");
			}
		}
		return round(sum);
	}

	double investedTotal(User u) {
		double sum = 0;
		for (JSONObject h : u.holdings) {
			sum += h.getDoubleValue("buyAmount");
		}
		return round(sum);
	}

	/** Records a money movement: type 1 recharge, 2 withdraw, 3 buy, 4 redeem, 5 interest/red packet. */
	void flow(User u, int type, String title, double amount) {
		JSONObject f = new JSONObject(true);
		f.put("id", u.newId());
		f.put("type", type);
		f.put("title", title);
		f.put("amount", round(amount));
		f.put("balance", round(u.balance));
		f.put("time", System.currentTimeMillis());
		u.flows.add(0, f);
	}

	/** Usable red packets' total, whole yuan (UserInfo.redBagAllTotal is an int). */
	int usableRedBagTotal(User u) {
		double sum = 0;
		long now = System.currentTimeMillis();
		for (JSONObject r : u.redBags) {
			if (r.getIntValue("status") == 1 && r.getLongValue("invalidTime") > now) {
				sum += r.getDoubleValue("amount");
			}
		}
		return (int) sum;
	}

	int usableCouponCount(User u) {
		int n = 0;
		long now = System.currentTimeMillis();
		for (JSONObject c : u.coupons) {
			if (c.getIntValue("status") == 2 && c.getLongValue("invalidTime") > now) {
				n++;
			}
		}
		return n;
	}

	/** Member level from the seeded thresholds on the total ever invested. */
	JSONObject memberLevel(User u) {
		JSONArray levels = seed.getJSONArray("memberLevels");
		double invested = investedTotal(u);
		JSONObject best = levels.getJSONObject(0);
		for (int i = 0; i < levels.size(); i++) {
			JSONObject l = levels.getJSONObject(i);
			if (invested >= l.getDoubleValue("minInvest")) {
				best = l;
			}
		}
		JSONObject m = new JSONObject(true);
		m.put("level", best.getIntValue("level"));
		m.put("levelImg", best.getString("levelImg"));
		m.put("levelUrl", best.getString("levelUrl"));
		return m;
	}

	/** The UserInfo fields (model/UserInfo) of a user as the app's parsers read them. */
	JSONObject userInfo(User u) {
		JSONObject j = new JSONObject(true);
		j.put("userId", u.id);
		j.put("username", u.username);
		j.put("nickname", u.username);
		j.put("email", u.email);
		j.put("mobile", u.mobile);
		j.put("idNo", u.idNo);
		j.put("realName", u.realName);
		j.put("idVerified", u.idNo != null ? 1 : 0);
		j.put("emailVerified", u.emailVerified);
		j.put("isBuyPlan", u.holdings.isEmpty() ? 0 : 1);
		j.put("investPermission", 1);
		j.put("cashPassword", u.cashPassword != null ? 1 : 0);
		j.put("newInvestor", u.holdings.isEmpty() ? 1 : 2);
		j.put("registerRedBag", seedRedBagSum("registerRedBags"));
		j.put("emailRedBag", 0);
		j.put("idNoRedBag", 0);
		j.put("firstRedBag", 0);
		j.put("perfectStatus", (u.idNo != null ? 50 : 0) + (u.emailVerified == 1 ? 25 : 0) + (u.cashPassword != null ? 25 : 0));
		j.put("inviteTotal", invitedCount(u));
		j.put("redBagAllTotal", usableRedBagTotal(u));
		j.put("integral", u.integral);
		j.put("integralUrl", BASE + "h5/integral");
		j.put("integralMsg", u.integral + "积分");
		j.put("integralPic", BASE + "img/integral.png");
		j.put("activityUrl", BASE + "h5/newInvestor");
		j.put("isSendRedbag", u.redBags.isEmpty() ? 0 : 1);
		return j;
	}

	double seedRedBagSum(String key) {
		double sum = 0;
		JSONArray bags = seed.getJSONArray(key);
		for (int i = 0; bags != null && i < bags.size(); i++) {
			sum += bags.getJSONObject(i).getDoubleValue("amount");
		}
		return round(sum);
	}

	// ------------------------------------------------------------------ codes

	String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	String sendSms(String mobile) {
		String code = digits(6);
		smsCodes.put(mobile, code);
		Integer n = smsCounts.get(mobile);
		smsCounts.put(mobile, n == null ? 1 : n + 1);
		return code;
	}

	/** Checks and uses up the SMS code sent to this mobile. */
	boolean useSms(String mobile, String code) {
		String sent = smsCodes.get(mobile);
		if (sent != null && sent.equals(code)) {
			smsCodes.remove(mobile);
			return true;
		}
		return false;
	}

	boolean smsMatches(String mobile, String code) {
		String sent = smsCodes.get(mobile);
		return sent != null && sent.equals(code);
	}

	// ------------------------------------------------------------------ products

	JSONObject deposit(long planId) {
		for (JSONObject d : deposits) {
			if (d.getLongValue("planId") == planId) {
				return d;
			}
		}
		return null;
	}

	JSONObject monthlyPlan(long id) {
		for (JSONObject m : monthly) {
			if (m.getLongValue("id") == id) {
				return m;
			}
		}
		return null;
	}

	JSONObject loan(long loanId) {
		for (JSONObject l : loans) {
			if (l.getLongValue("loanId") == loanId) {
				return l;
			}
		}
		return null;
	}

	/** What is left to sell of a product: totalAmount minus soldAmount. */
	static double overAmount(JSONObject p) {
		return round(p.getDoubleValue("totalAmount") - p.getDoubleValue("soldAmount"));
	}

	/** Open time: now plus the seeded openOffsetMinutes (negative = already open). */
	static long openTime(JSONObject p) {
		return System.currentTimeMillis() + p.getLongValue("openOffsetMinutes") * 60000L;
	}

	/** Sale status: the seeded status (2 = on sale), 3 = sold out once nothing is left. */
	static int saleStatus(JSONObject p) {
		int s = p.getIntValue("status");
		return s == 2 && overAmount(p) <= 0 ? 3 : s;
	}

	String pageTitle(String name) {
		JSONObject pages = seed.getJSONObject("pages");
		String t = pages == null ? null : pages.getString(name);
		return t == null ? name : t;
	}

	static double round(double v) {
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** Rows [offset, offset+size) of a list. */
	static <T> List<T> page(List<T> all, int offset, int size) {
		if (offset >= all.size()) {
			return new ArrayList<>();
		}
		return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + size)));
	}
}
