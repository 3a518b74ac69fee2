/*
 * Part of the stand-in for the app's own backend server: controller C3000 (the logged-in user's
 * info, identity check, assets summary).
 */
package com.belrarel.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

class UserController {

	static void register(StubServer s) {
		s.route("C3000/M3001", UserController::assets);
		s.route("C3000/M3002", UserController::verifyIdentity);
		s.route("C3000/M3003", UserController::userInfo);
	}

	static final int VERIFY_TRIES = 3;

	/** Identity checks left today (C2000/M2010 "num"); each failed C3000/M3002 uses one. */
	static int verifyTriesLeft(State state, State.User u) {
		Integer used = state.verifyFailures.get(u.id + "@" + today());
		return VERIFY_TRIES - (used == null ? 0 : used);
	}

	private static long today() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * {} -> UserInfo fields (read by UserInfoResponse and CommModelResponse(UserInfo)) plus what
	 * InterActionResponse reads: inviteMoney, inviteStatus, member{level, levelImg, levelUrl},
	 * operateInfo[], interactionList[].
	 */
	static Object userInfo(Call c) {
		if (c.token() == null || c.token().isEmpty()) {
			// Logged out (no token), the More tab still gets its operation tabs and articles.
			JSONObject body = new JSONObject(true);
			body.put("operateInfo", c.state.seed.getJSONArray("operateInfo"));
			body.put("interactionList", c.state.seed.getJSONArray("interactionList"));
			return body;
		}
		State.User u = c.user();
		JSONObject body = c.state.userInfo(u);
		int invited = c.state.invitedCount(u);
		body.put("inviteMoney", State.round(invited * c.state.seed.getDoubleValue("inviteReward")));
		body.put("inviteStatus", invited > 0 ? 1 : 0);
		body.put("member", c.state.memberLevel(u));
		body.put("operateInfo", c.state.seed.getJSONArray("operateInfo"));
		body.put("interactionList", c.state.seed.getJSONArray("interactionList"));
		body.put("available", State.round(u.balance));
		return body;
	}

	/** {cardMsg: RSA(name + "_" + idNo)} -> marks the user verified. */
	static Object verifyIdentity(Call c) {
		State.User u = c.user();
		String msg = c.decrypted("cardMsg");
		if (u.idNo != null) {
			throw new StubServer.Fail(-100, "您已完成实名认证");
		}
		if (verifyTriesLeft(c.state, u) <= 0) {
			throw new StubServer.Fail(-100, "今日认证次数已用完，请明天再试");
		}
		int cut = msg.lastIndexOf('_');
		String name = cut < 0 ? "" : msg.substring(0, cut).trim();
		String idNo = cut < 0 ? "" : msg.substring(cut + 1).trim().toUpperCase();
		boolean ok = !name.isEmpty() && (idNo.matches("\\d{17}[\\dX]") || idNo.matches("\\d{15}"));
		for (State.User o : c.state.users.values()) {
			if (idNo.equals(o.idNo)) {
				ok = false;
			}
		}
		if (!ok) {
			String key = u.id + "@" + today();
			Integer used = c.state.verifyFailures.get(key);
			c.state.verifyFailures.put(key, used == null ? 1 : used + 1);
			throw new StubServer.Fail(-100, "姓名与身份证号不匹配，今日还可认证" + verifyTriesLeft(c.state, u) + "次");
		}
		u.realName = name;
		u.idNo = idNo;
		return c.state.userInfo(u);
	}

	/** Interest earned so far on a holding: amount x rate x whole days held (until its exit) / 365. */
	static double profit(JSONObject h) {
		long end = h.getIntValue("status") == 9 ? h.getLongValue("exitTime") : System.currentTimeMillis();
		long days = (end - h.getLongValue("buyTime")) / 86400000L;
		return h.getDoubleValue("amount") * h.getDoubleValue("insterest") / 100 * days / 365;
	}

	/** {} -> UserAssets fields plus the per-family sums UserAssetsResponse reads. */
	static Object assets(Call c) {
		State.User u = c.user();
		// The current product on sale is 零存宝+, which the app calls demand (current is the older 零存宝).
		String[] families = {"deposit", "current", "monthly", "loan"};
		String[] prefixes = {"plan", "demand", "regular", "loan"};
		JSONObject body = new JSONObject(true);
		double held = 0, invest = 0, profitAll = 0, last = 0;
		long startOfToday = today();
		for (int i = 0; i < families.length; i++) {
			double amount = 0, buy = 0, profit = 0;
			for (JSONObject h : u.holdings) {
				if (!families[i].equals(h.getString("family"))) {
					continue;
				}
				buy += h.getDoubleValue("buyAmount");
				double p = profit(h);
				profit += p;
				if (h.getIntValue("status") != 9) {
					amount += h.getDoubleValue("amount") + p;
					if (h.getLongValue("buyTime") < startOfToday) {
						last += h.getDoubleValue("amount") * h.getDoubleValue("insterest") / 100 / 365;
					}
				}
			}
			body.put(prefixes[i] + "Assets", State.round(amount));
			body.put(prefixes[i] + "Invest", State.round(buy));
			body.put(prefixes[i] + "Profit", State.round(profit));
			held += amount;
			invest += buy;
			profitAll += profit;
		}
		double recharged = 0, withdrawn = 0;
		for (JSONObject f : u.flows) {
			if (f.getIntValue("type") == 1) {
				recharged += f.getDoubleValue("amount");
			} else if (f.getIntValue("type") == 2) {
				withdrawn += f.getDoubleValue("amount");
			}
		}
		int reservations = 0;
		for (JSONObject h : u.reservations) {
			if (h.getIntValue("status") == BookingController.WAITING) {
				reservations++;
			}
		}
		body.put("userId", u.id);
		body.put("totalAssets", State.round(u.balance + held));
		body.put("available", State.round(u.balance));
		body.put("accountRemainder", State.round(u.balance));
		body.put("award", 0);
		body.put("freeze", 0);
		body.put("rechargeAssets", State.round(recharged));
		body.put("withdrawAssets", State.round(withdrawn));
		body.put("serviceFeeAssets", 0);
		body.put("totalInvest", State.round(invest));
		body.put("totalProfit", State.round(profitAll));
		body.put("lastProfitStatus", 1);
		body.put("lastProfit", State.round(last));
		body.put("orderTotal", reservations);
		body.put("regularTotal", countHoldings(u, "monthly"));
		body.put("newInvestor", u.holdings.isEmpty() ? 1 : 2);
		body.put("redBagAllTotal", c.state.usableRedBagTotal(u));
		body.put("redBagAmount", c.state.usableRedBagTotal(u));
		body.put("addInterestNum", c.state.usableCouponCount(u));
		body.put("isNewRedBag", 0);
		body.put("otherAssets", 0);
		body.put("currentAssets", 0);
		body.put("currentInvest", 0);
		body.put("currentProfit", 0);
		body.put("loanToBuyFlag", 0);
		JSONObject texts = c.state.seed.getJSONObject("assetsTexts");
		for (String k : texts.keySet()) {
			body.put(k, texts.get(k));
		}
		body.put("currentTitle", c.state.current.getString("title"));
		return body;
	}

	static int countHoldings(State.User u, String family) {
		int n = 0;
		for (JSONObject h : u.holdings) {
			if (family.equals(h.getString("family")) && h.getIntValue("status") != 9) {
				n++;
			}
		}
		return n;
	}
}
