/*
 * Part of the stand-in for the app's own backend server: the assets screens and the holdings the
 * buys made. C3000 totals (M3036, M3037, M3038, M3039), money flow (M3006), 整存宝+ holdings
 * (M3033 list, M3050 detail, M3013 interest handling, M3041 exit and part exit, M3053 records,
 * M3056 exit of the amount still matching, M3051 matched loans, M3052 transferred loans) and the
 * 零存宝+ holding (CT5000/MT5006 summary, MT5015 tickets, MT5008 records, MT5007 matched loans,
 * MT5009 exit quota, MT5010 exit). Exits pay principal plus interest back into the balance.
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.StubServer.fail;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AssetsController {

	static final long DAY = 86400000L;

	static void register(StubServer s) {
		s.route("C3000/M3036", UserController::assets);
		s.route("C3000/M3038", UserController::assets);
		s.route("C3000/M3039", UserController::assets);
		s.route("C3000/M3037", AssetsController::dailyProfit);
		s.route("C3000/M3006", AssetsController::fundsFlow);
		s.route("C3000/M3033", AssetsController::depositList);
		s.route("C3000/M3050", AssetsController::depositDetail);
		s.route("C3000/M3013", AssetsController::changeGainsProcess);
		s.route("C3000/M3041", AssetsController::depositExit);
		s.route("C3000/M3053", c -> records(c, depositHoldings(c.user(), c.longv("planId", 0)), true));
		s.route("C3000/M3056", AssetsController::exitMatching);
		s.route("C3000/M3051", AssetsController::depositLoans);
		s.route("C3000/M3052", AssetsController::depositTransfers);
		s.route("CT5000/MT5006", AssetsController::currentSummary);
		s.route("CT5000/MT5015", AssetsController::currentTickets);
		s.route("CT5000/MT5008", c -> records(c, currentHoldings(c), false));
		s.route("CT5000/MT5007", AssetsController::currentLoans);
		s.route("CT5000/MT5009", AssetsController::currentExitQuota);
		s.route("CT5000/MT5010", AssetsController::currentExit);
	}

	/** Test hook: moves a user's holdings and reservations back by days, as if made that much earlier. */
	public static void ageHoldings(StubServer server, String usernameOrMobile, int days) {
		synchronized (server.state) {
			State.User u = server.state.findUser(usernameOrMobile);
			List<JSONObject> all = new ArrayList<>(u.holdings);
			all.addAll(u.reservations);
			for (JSONObject h : all) {
				for (String k : new ArrayList<>(h.keySet())) {
					if ((k.endsWith("Time") || k.equals("time")) && h.getLongValue(k) > 0) {
						h.put(k, h.getLongValue(k) - days * DAY);
					}
				}
			}
		}
	}

	static long startOfToday() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static boolean exited(JSONObject h) {
		return h.getIntValue("status") == 9;
	}

	/** Interest of one whole day on a holding. */
	static double dayProfit(JSONObject h) {
		return h.getDoubleValue("amount") * h.getDoubleValue("insterest") / 100 / 365;
	}

	/** Interest of the day starting at dayStart: holdings bought before it and not exited before its end. */
	static double profitOfDay(List<JSONObject> holdings, long dayStart) {
		double sum = 0;
		for (JSONObject h : holdings) {
			if (h.getLongValue("buyTime") < dayStart && (!exited(h) || h.getLongValue("exitTime") >= dayStart + DAY)) {
				sum += dayProfit(h);
			}
		}
		return State.round(sum);
	}

	static List<JSONObject> family(State.User u, String family) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject h : u.holdings) {
			if (family.equals(h.getString("family"))) {
				list.add(h);
			}
		}
		return list;
	}

	/** Money flow row and balance for an exit, and the holding (or the part split off it) marked exited. */
	static void exit(State state, State.User u, JSONObject h, String title) {
		double profit = State.round(UserController.profit(h));
		double principal = State.round(h.getDoubleValue("amount"));
		h.put("status", 9);
		h.put("exitTime", System.currentTimeMillis());
		h.put("exitAmount", principal);
		h.put("exitProfit", profit);
		u.balance = State.round(u.balance + principal + profit);
		state.flow(u, 4, title, principal + profit);
	}

	/** Splits the part of h worth value (principal plus its interest) off into a holding of its own. */
	static JSONObject split(State.User u, JSONObject h, double value) {
		double worth = h.getDoubleValue("amount") + UserController.profit(h);
		double part = State.round(h.getDoubleValue("amount") * value / worth);
		JSONObject piece = new JSONObject(true);
		for (String k : h.keySet()) {
			piece.put(k, h.get(k));
		}
		piece.put("id", u.newId());
		piece.put("amount", part);
		piece.put("buyAmount", 0);
		h.put("amount", State.round(h.getDoubleValue("amount") - part));
		u.holdings.add(piece);
		return piece;
	}

	/** Pays out value from the holdings, oldest first, splitting the last one touched. */
	static void exitValue(State state, State.User u, List<JSONObject> holdings, double value, String title) {
		double left = value;
		for (JSONObject h : holdings) {
			if (left <= 0.005 || exited(h)) {
				continue;
			}
			double worth = h.getDoubleValue("amount") + UserController.profit(h);
			if (left < worth - 0.005) {
				h = split(u, h, left);
			}
			left -= worth;
			exit(state, u, h, title);
		}
	}

	/** The loans money was lent out to: the amount spread over the seeded loans in order. */
	static List<JSONObject> allocate(State state, double amount) {
		List<JSONObject> list = new ArrayList<>();
		double left = State.round(amount);
		for (JSONObject l : state.loans) {
			if (left <= 0) {
				break;
			}
			double take = Math.min(left, l.getDoubleValue("totalAmount"));
			JSONObject j = new JSONObject(true);
			j.put("loanId", l.getLongValue("loanId"));
			j.put("sid", l.getString("sid"));
			j.put("issue", l.getString("issue"));
			j.put("loanAmount", State.round(take));
			list.add(j);
			left = State.round(left - take);
		}
		return list;
	}

	// ------------------------------------------------------------------ totals and money flow

	/** {} -> [{createTimeLong, todayProfit}]: the interest of each day since the first buy, newest first, at most 30. */
	static Object dailyProfit(Call c) {
		State.User u = c.user();
		long first = Long.MAX_VALUE;
		for (JSONObject h : u.holdings) {
			first = Math.min(first, h.getLongValue("buyTime"));
		}
		JSONArray list = new JSONArray();
		for (long day = startOfToday() - DAY; day >= first - DAY && list.size() < 30; day -= DAY) {
			JSONObject j = new JSONObject(true);
			j.put("createTimeLong", day);
			j.put("todayProfit", profitOfDay(u.holdings, day));
			list.add(j);
		}
		return list;
	}

	/** Flow type asked for (-1 all, 1 recharge, 11 withdraw, 22 invest, 32 money back, 40 debt transfer) -> the app's type of a row. */
	static int flowType(int stateType) {
		switch (stateType) {
			case 1:
				return 1;
			case 2:
				return 11;
			case 3:
				return 22;
			case 6:
				return 40;
			default:
				return 32;
		}
	}

	/** {pageIndex, pageSize, type} -> {total, items: FundsFlow}. */
	static Object fundsFlow(Call c) {
		State.User u = c.user();
		int type = c.intv("type", -1);
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject f : u.flows) {
			int t = flowType(f.getIntValue("type"));
			if (type != -1 && type != t) {
				continue;
			}
			JSONObject j = new JSONObject(true);
			j.put("tradeDate", f.getLongValue("time"));
			j.put("tradeDateDesc", fmt.format(new Date(f.getLongValue("time"))));
			j.put("typeName", f.getString("title"));
			j.put("acountAmount", money(f.getDoubleValue("balance")));
			j.put("changeAmount", money(f.getDoubleValue("amount")));
			j.put("type", t);
			j.put("proType", t == 11 || t == 22 ? 2 : 1);
			rows.add(j);
		}
		JSONObject body = new JSONObject(true);
		body.put("total", rows.size());
		body.put("items", State.page(rows, c.pageIndex(), c.pageSize()));
		return body;
	}

	// ------------------------------------------------------------------ 整存宝+ holdings

	static List<JSONObject> depositHoldings(State.User u, long planId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject h : family(u, "deposit")) {
			if (h.getLongValue("productId") == planId) {
				list.add(h);
			}
		}
		return list;
	}

	static long lockEnd(JSONObject h) {
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(h.getLongValue("interestTime"));
		end.add(Calendar.MONTH, h.getIntValue("period"));
		return end.getTimeInMillis();
	}

	/** The app's status of a holding: 3 matching (before interest starts), 5 locked, 6 may exit, 7 exited. */
	static int depositStatus(JSONObject h) {
		long now = System.currentTimeMillis();
		if (exited(h)) {
			return 7;
		}
		if (now < h.getLongValue("interestTime")) {
			return 3;
		}
		return now < lockEnd(h) ? 5 : 6;
	}

	/** Kind of plan the app draws (2 and 5 the newer kinds, others the older one): seed "depositHoldTypes", else 2. */
	static int depositType(State state, long planId) {
		JSONObject types = state.seed.getJSONObject("depositHoldTypes");
		Integer t = types == null ? null : types.getInteger(String.valueOf(planId));
		return t == null ? 2 : t;
	}

	/** Active holdings of a plan, or its exited ones when none is active. */
	static List<JSONObject> position(List<JSONObject> holdings) {
		List<JSONObject> active = new ArrayList<>(), gone = new ArrayList<>();
		for (JSONObject h : holdings) {
			(exited(h) ? gone : active).add(h);
		}
		return active.isEmpty() ? gone : active;
	}

	/** One plan's position: AssetsDepositDetail fields (also what the list rows read). */
	static JSONObject depositPosition(State state, long planId, List<JSONObject> hs) {
		JSONObject d = state.deposit(planId);
		int status = 0;
		double amount = 0, assets = 0, bought = 0, rateSum = 0, gains = 0, canExit = 0, hasExit = 0, coupon = 0, lastIncome = 0;
		long firstInterest = Long.MAX_VALUE, firstBuy = Long.MAX_VALUE, lastBuy = 0, applyExit = 0;
		for (JSONObject h : hs) {
			// The furthest part decides: money that may exit shows the exit even while new money is matching.
			int s = depositStatus(h);
			status = Math.max(status, s);
			double value = exited(h) ? h.getDoubleValue("exitAmount") + h.getDoubleValue("exitProfit")
					: h.getDoubleValue("amount") + UserController.profit(h);
			double principal = exited(h) ? h.getDoubleValue("exitAmount") : h.getDoubleValue("amount");
			amount += principal;
			assets += value;
			bought += h.getDoubleValue("buyAmount");
			rateSum += principal * h.getDoubleValue("insterest");
			gains += principal * h.getDoubleValue("insterest") / 100 * h.getIntValue("period") / 12;
			if (s == 6) {
				canExit += value;
			}
			if (exited(h)) {
				hasExit += principal;
				applyExit = Math.max(applyExit, h.getLongValue("exitTime"));
			}
			if (h.getLongValue("couponId") > 0) {
				coupon = Math.max(coupon, h.getDoubleValue("insterest") - d.getDoubleValue("maxInsterest") - d.getDoubleValue("awardInsterest"));
			}
			firstInterest = Math.min(firstInterest, h.getLongValue("interestTime"));
			firstBuy = Math.min(firstBuy, h.getLongValue("buyTime"));
			lastBuy = Math.max(lastBuy, h.getLongValue("buyTime"));
			lastIncome += h.getLongValue("buyTime") < startOfToday() && !exited(h) ? dayProfit(h) : 0;
		}
		double rate = amount > 0 ? rateSum / amount : d.getDoubleValue("maxInsterest");
		int type = depositType(state, planId);
		JSONObject first = hs.get(0);
		JSONObject j = new JSONObject(true);
		j.put("planId", planId);
		j.put("sid", d.getString("sid"));
		j.put("issue", d.getString("issue"));
		j.put("title", d.getString("issue"));
		j.put("type", type);
		j.put("status", status);
		j.put("period", d.getIntValue("period"));
		j.put("months", (int) ((System.currentTimeMillis() - firstBuy) / (30 * DAY)));
		j.put("amount", State.round(amount));
		j.put("assets", State.round(assets));
		j.put("financePlanAmountAssets", State.round(assets));
		j.put("originRegistMoney", State.round(bought));
		j.put("avgYield", State.round(rate));
		j.put("insterest", State.round(rate - d.getDoubleValue("awardInsterest") - coupon));
		j.put("interest", State.round(rate - d.getDoubleValue("awardInsterest") - coupon));
		j.put("awardInsterest", d.getDoubleValue("awardInsterest"));
		j.put("awardInterest", d.getDoubleValue("awardInsterest"));
		j.put("awardExplain", d.getString("awardInsterestDesc"));
		j.put("interestLimit", State.round(coupon));
		j.put("gains", State.round(gains));
		j.put("gainProcess", first.getIntValue("gainsProcess"));
		j.put("gainsProcess", first.getIntValue("gainsProcess"));
		j.put("hasExit", State.round(hasExit));
		j.put("exitFeeRate", 0);
		j.put("serviceFee", 0);
		j.put("isNewInvestor", d.getIntValue("isNewHand"));
		j.put("createTime", firstBuy);
		j.put("lastBuyDate", lastBuy);
		j.put("lockStartTime", firstInterest);
		j.put("lockEndTime", lockEnd(first));
		j.put("applyExitTime", applyExit);
		j.put("exitFinishTime", applyExit);
		j.put("lastIncome", lastIncome > 0 ? money(lastIncome) : "");
		j.put("partRedeem", type == 2 ? 1 : 0);
		j.put("amtCanExit", State.round(canExit));
		j.put("insterest4Twelve", State.round(rate));
		j.put("gains4Twelve", State.round(amount * rate / 100));
		j.put("exitPoint", "");
		j.put("interestIncr", 0);
		j.put("activityStatus", 0);
		return j;
	}

	/** The user's deposit plans, one row per plan: status 7 asks for the plans left entirely, others for those held. */
	static List<JSONObject> depositRows(Call c, boolean exitedOnes) {
		State.User u = c.user();
		Map<Long, List<JSONObject>> byPlan = new LinkedHashMap<>();
		for (JSONObject h : family(u, "deposit")) {
			long id = h.getLongValue("productId");
			if (!byPlan.containsKey(id)) {
				byPlan.put(id, new ArrayList<JSONObject>());
			}
			byPlan.get(id).add(h);
		}
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<Long, List<JSONObject>> e : byPlan.entrySet()) {
			List<JSONObject> hs = position(e.getValue());
			if (exited(hs.get(0)) == exitedOnes) {
				rows.add(0, depositPosition(c.state, e.getKey(), hs));
			}
		}
		return rows;
	}

	/** {pageIndex, pageSize, status} -> {plansBuy, total, list: AssetsFullInvest}. */
	static Object depositList(Call c) {
		List<JSONObject> rows = depositRows(c, c.intv("status", 5) == 7);
		JSONObject body = new JSONObject(true);
		body.put("plansBuy", depositRows(c, true).isEmpty() ? 0 : 1);
		body.put("total", rows.size());
		body.put("list", State.page(rows, c.pageIndex(), c.pageSize()));
		return body;
	}

	private static List<JSONObject> heldPlan(Call c) {
		List<JSONObject> hs = depositHoldings(c.user(), c.longv("planId", 0));
		if (hs.isEmpty()) {
			fail("未找到该投资记录");
		}
		return hs;
	}

	/** {planId, sid} -> AssetsDepositDetail. */
	static Object depositDetail(Call c) {
		return depositPosition(c.state, c.longv("planId", 0), position(heldPlan(c)));
	}

	/** {gainsProcess 1 reinvest | 2 pay out, planId, sid}: only the older kind of plan, not while exiting. */
	static Object changeGainsProcess(Call c) {
		List<JSONObject> hs = position(heldPlan(c));
		int type = depositType(c.state, c.longv("planId", 0));
		int process = c.intv("gainsProcess", 0);
		if (type == 2 || type == 5 || exited(hs.get(0))) {
			fail("该计划不支持变更收益处理方式");
		}
		if (process != 1 && process != 2) {
			fail("收益处理方式有误");
		}
		for (JSONObject h : hs) {
			h.put("gainsProcess", process);
		}
		return null;
	}

	/** {planId, sid[, amount]} -> {questionUrl}: exits what may exit (all of it, or amount of it) into the balance. */
	static Object depositExit(Call c) {
		State.User u = c.user();
		List<JSONObject> hs = position(heldPlan(c));
		List<JSONObject> free = new ArrayList<>();
		double canExit = 0;
		for (JSONObject h : hs) {
			if (depositStatus(h) == 6) {
				free.add(h);
				canExit += h.getDoubleValue("amount") + UserController.profit(h);
			}
		}
		if (free.isEmpty()) {
			fail("锁定期内暂不能退出");
		}
		double value = c.has("amount") ? c.money("amount") : canExit;
		if (value <= 0) {
			fail("请输入退出金额");
		}
		if (value > State.round(canExit) + 0.005) {
			fail("已超过您的可退出额度");
		}
		double rest = canExit - value;
		if (rest > 0.005 && rest < 50) {
			fail("整存宝+剩余资产总额需为0或不低于50元");
		}
		exitValue(c.state, u, free, value, "退出" + c.state.deposit(c.longv("planId", 0)).getString("issue"));
		JSONObject body = new JSONObject(true);
		body.put("questionUrl", "");
		return body;
	}

	/** {planId, amount}: takes back the amount still waiting to be matched (before interest starts), principal only. */
	static Object exitMatching(Call c) {
		State.User u = c.user();
		double matching = 0;
		List<JSONObject> waiting = new ArrayList<>();
		for (JSONObject h : heldPlan(c)) {
			if (depositStatus(h) == 3) {
				waiting.add(h);
				matching += h.getDoubleValue("amount");
			}
		}
		if (waiting.isEmpty() || Math.abs(c.money("amount") - matching) > 0.005) {
			fail("匹配中金额已变化，请刷新后重试");
		}
		exitValue(c.state, u, waiting, matching, "退出匹配中资金");
		return null;
	}

	/** {planId, sid, pageSize, pageIndex} -> {total, loanList}: the loans the plan's money is lent to. */
	static Object depositLoans(Call c) {
		double amount = 0;
		boolean started = false;
		for (JSONObject h : position(heldPlan(c))) {
			if (!exited(h)) {
				amount += h.getDoubleValue("amount");
				started |= depositStatus(h) != 3;
			}
		}
		List<JSONObject> loans = allocate(c.state, amount);
		for (JSONObject l : loans) {
			l.put("flag", 0);
			l.put("contractStatus", started ? 1 : 0);
		}
		JSONObject body = new JSONObject(true);
		body.put("total", loans.size());
		body.put("loanList", State.page(loans, c.pageIndex(), c.pageSize()));
		return body;
	}

	/** {planId, sid, pageSize, pageIndex} -> {total, loanList}: the loan shares an exit passed on (100 yuan a share). */
	static Object depositTransfers(Call c) {
		double amount = 0;
		for (JSONObject h : heldPlan(c)) {
			if (exited(h)) {
				amount += h.getDoubleValue("exitAmount");
			}
		}
		List<JSONObject> loans = allocate(c.state, amount);
		for (JSONObject l : loans) {
			l.put("hasShare", (int) Math.round(l.getDoubleValue("loanAmount") / 100));
			l.put("waitShare", 0);
			l.put("flag", 0);
			l.put("status", 2);
		}
		JSONObject body = new JSONObject(true);
		body.put("total", loans.size());
		body.put("loanList", State.page(loans, c.pageIndex(), c.pageSize()));
		return body;
	}

	// ------------------------------------------------------------------ records of a holding

	static JSONObject record(String name, long time, double amount, int type, int status) {
		JSONObject j = new JSONObject(true);
		j.put("name", name);
		j.put("time", time);
		j.put("amount", money(amount));
		j.put("type", type);
		j.put("status", status);
		return j;
	}

	/**
	 * {planId | demandType, pageIndex, pageSize, type} -> {macthingAmount, list}: type -1 all, 1 joins,
	 * 2 each day's interest, 3 exits; 4 and 5 (money paid out, fees) have no rows here.
	 */
	static Object records(Call c, List<JSONObject> hs, boolean deposit) {
		int type = c.intv("type", -1);
		long today = startOfToday();
		List<JSONObject> rows = new ArrayList<>();
		double matching = 0;
		long first = today;
		for (JSONObject h : hs) {
			if (deposit && depositStatus(h) == 3) {
				matching += h.getDoubleValue("amount");
			}
			first = Math.min(first, h.getLongValue("buyTime"));
			String title = h.getString("title");
			// A part split off by an exit has no join of its own (buyAmount 0).
			if (h.getDoubleValue("buyAmount") > 0) {
				rows.add(record("加入" + title, h.getLongValue("buyTime"), h.getDoubleValue("buyAmount"), 1, 2));
			}
			if (exited(h)) {
				rows.add(record("退出" + title, h.getLongValue("exitTime"), h.getDoubleValue("exitAmount") + h.getDoubleValue("exitProfit"), 3, 2));
			}
		}
		for (long day = today - DAY; day >= first - DAY; day -= DAY) {
			double profit = profitOfDay(hs, day);
			if (profit > 0) {
				rows.add(record("收益", day, profit, 2, 2));
			}
		}
		List<JSONObject> picked = new ArrayList<>();
		for (JSONObject r : rows) {
			if (type == -1 || r.getIntValue("type") == type) {
				picked.add(r);
			}
		}
		picked.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
		JSONObject body = new JSONObject(true);
		body.put("macthingAmount", State.round(matching));
		body.put("list", State.page(picked, c.pageIndex(), c.pageSize()));
		return body;
	}

	// ------------------------------------------------------------------ 零存宝+ holding

	/** demandType 2 is 零存宝+ (the current product on sale); the older 零存宝 has no holdings here. */
	static List<JSONObject> currentHoldings(Call c) {
		State.User u = c.user();
		return c.intv("demandType", 2) == 2 ? family(u, "current") : new ArrayList<JSONObject>();
	}

	static double currentWorth(List<JSONObject> hs) {
		double sum = 0;
		for (JSONObject h : hs) {
			if (!exited(h)) {
				sum += h.getDoubleValue("amount") + UserController.profit(h);
			}
		}
		return State.round(sum);
	}

	/** What the platform can pay out today: all users' money in the current product. */
	static double platformAmount(State state) {
		double sum = 0;
		for (State.User u : state.users.values()) {
			sum += currentWorth(family(u, "current"));
		}
		return State.round(sum);
	}

	/** {demandType} -> IHuoBaoInvestmentRecordModel. */
	static Object currentSummary(Call c) {
		List<JSONObject> hs = currentHoldings(c);
		JSONObject p = c.state.current;
		double profit = 0, principal = 0, coupon = 0;
		boolean started = false;
		for (JSONObject h : hs) {
			profit += exited(h) ? h.getDoubleValue("exitProfit") : UserController.profit(h);
			if (!exited(h)) {
				principal += h.getDoubleValue("amount");
				started |= System.currentTimeMillis() >= h.getLongValue("interestTime");
				coupon = Math.max(coupon, h.getDoubleValue("insterest") - p.getDoubleValue("insterest") - p.getDoubleValue("awardInsterest"));
			}
		}
		double rate = p.getDoubleValue("insterest") + p.getDoubleValue("awardInsterest");
		JSONObject j = new JSONObject(true);
		j.put("id", p.getLongValue("id"));
		j.put("sid", p.getString("sid"));
		j.put("currentAssets", currentWorth(hs));
		j.put("currentProfit", State.round(profit));
		j.put("yesterdayProfit", profitOfDay(hs, startOfToday() - DAY));
		j.put("insterest", p.getDoubleValue("insterest"));
		j.put("awardInsterest", p.getDoubleValue("awardInsterest"));
		j.put("insterestLimit", State.round(coupon));
		j.put("expectProfit", State.round(principal * rate / 100 / 365));
		j.put("expectProfitLimit", State.round(principal * (rate + coupon) / 100 / 365));
		j.put("canExitAmount", currentWorth(hs));
		j.put("platformAmount", platformAmount(c.state));
		j.put("contractStatus", started ? 1 : 0);
		j.put("addInsterestExplain", coupon > 0 ? "加息券加息" + ProductController.trim(coupon) + "%" : "");
		j.put("perBuyLimitAmount", p.getDoubleValue("perBuyLimitAmount"));
		j.put("interestImgUrl", p.getString("interestImgUrl"));
		j.put("interestUrl", p.getString("interestUrl"));
		return j;
	}

	/** {} -> {useingList: coupons on the current holdings, toUseList: coupons still usable}. */
	static Object currentTickets(Call c) {
		State.User u = c.user();
		JSONArray using = new JSONArray(), toUse = new JSONArray();
		long now = System.currentTimeMillis();
		for (JSONObject coupon : u.coupons) {
			boolean onCurrent = false;
			for (JSONObject h : family(u, "current")) {
				onCurrent |= !exited(h) && h.getLongValue("couponId") == coupon.getLongValue("id");
			}
			boolean usable = coupon.getIntValue("status") == 2 && coupon.getLongValue("invalidTime") > now;
			if (!onCurrent && !usable) {
				continue;
			}
			JSONObject t = new JSONObject(true);
			t.put("interestName", coupon.getString("title"));
			t.put("interestLimit", coupon.getDoubleValue("rate"));
			t.put("interestStartDate", onCurrent ? coupon.getLongValue("applyTime") : coupon.getLongValue("createTime"));
			t.put("interestEndDate", coupon.getLongValue("invalidTime"));
			t.put("status", onCurrent ? 1 : 2);
			(onCurrent ? using : toUse).add(t);
		}
		JSONObject body = new JSONObject(true);
		body.put("useingList", using);
		body.put("toUseList", toUse);
		return body;
	}

	/** {demandType} -> {list}: the loans the current holdings are lent to. */
	static Object currentLoans(Call c) {
		double amount = 0;
		for (JSONObject h : currentHoldings(c)) {
			if (!exited(h)) {
				amount += h.getDoubleValue("amount");
			}
		}
		List<JSONObject> loans = allocate(c.state, amount);
		for (JSONObject l : loans) {
			l.put("flag", 0);
			l.put("contractStatus", 1);
		}
		JSONObject body = new JSONObject(true);
		body.put("list", loans);
		return body;
	}

	/** {demandType} -> ExitIHuoBaoModel. */
	static Object currentExitQuota(Call c) {
		JSONObject j = new JSONObject(true);
		j.put("canExitAmount", currentWorth(currentHoldings(c)));
		j.put("platformAmount", platformAmount(c.state));
		j.put("exitExplain1", "退出金额实时到账至账户余额");
		j.put("exitExplain2", "剩余资产总额需为0或不低于50元");
		j.put("interestUrl", c.state.current.getString("interestUrl"));
		return j;
	}

	/** {exitAmount, demandType}: pays that much of the holding (principal and interest) into the balance. */
	static Object currentExit(Call c) {
		State.User u = c.user();
		List<JSONObject> hs = currentHoldings(c);
		double worth = currentWorth(hs);
		double value = c.money("exitAmount");
		if (value <= 0) {
			fail("退出金额必须大于0元");
		}
		if (value > worth + 0.005) {
			fail("已超过您的可退出额度");
		}
		if (value > platformAmount(c.state) + 0.005) {
			fail("已超过今日平台可退余额");
		}
		double rest = worth - value;
		if (rest > 0.005 && rest < 50) {
			fail("零存宝剩余资产总额需为0或不低于50元");
		}
		exitValue(c.state, u, hs, Math.min(value, worth), "退出" + c.state.current.getString("title"));
		return null;
	}
}
