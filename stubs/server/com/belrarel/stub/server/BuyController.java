/*
 * Part of the stand-in for the app's own backend server: product details and the buy protocol of
 * each family (load, submit -> RechargeModel type 1 confirm / 3 recharge first, confirm -> type 2
 * done): 整存宝+ C4000/M4002,M4004,M4015,M4005; 零存宝+ CT5000/MT5004,MT5002,MT5003,MT5013;
 * 爱月投 C4000/M4009,M4011,M4016,M4012; 散标 C5000/M5002,M5008,M5016,M5006.
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.ProductController.trim;
import static com.belrarel.stub.server.StubServer.fail;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

class BuyController {

	static void register(StubServer s) {
		s.route("C4000/M4002", BuyController::depositDetail);
		s.route("C4000/M4004", BuyController::depositLoad);
		s.route("C4000/M4015", c -> submit(c, depositOrder(c)));
		s.route("C4000/M4005", c -> confirm(c, "deposit", c.longv("planId", 0)));
		s.route("CT5000/MT5004", BuyController::currentDetail);
		s.route("CT5000/MT5002", BuyController::currentLoad);
		s.route("CT5000/MT5003", c -> submit(c, currentOrder(c)));
		s.route("CT5000/MT5013", c -> confirm(c, "current", c.longv("id", 0)));
		s.route("C4000/M4009", BuyController::monthlyDetail);
		s.route("C4000/M4011", BuyController::monthlyLoad);
		s.route("C4000/M4016", c -> submit(c, monthlyOrder(c)));
		s.route("C4000/M4012", c -> confirm(c, "monthly", c.longv("id", 0)));
		s.route("C5000/M5002", BuyController::loanDetail);
		s.route("C5000/M5008", BuyController::loanLoad);
		s.route("C5000/M5016", c -> submit(c, loanOrder(c)));
		s.route("C5000/M5006", c -> confirm(c, "loan", c.longv("loanId", 0)));
	}


	/** Interest starts the next day. */
	static long interestTime() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	static int idVerified(State.User u) {
		return u != null && u.idNo != null ? 1 : 0;
	}

	static int newInvestor(State.User u) {
		return u == null || u.holdings.isEmpty() ? 1 : 2;
	}

	static double profitOf(double amount, double rate, int months) {
		return State.round(amount * rate / 100 * months / 12);
	}

	private static JSONObject share(String title, String content, String url) {
		JSONObject s = new JSONObject(true);
		s.put("shareTitle", title);
		s.put("shareContent", content);
		s.put("shareIcon", State.BASE + "img/share_100x100.png");
		s.put("shareUrl", url);
		return s;
	}

	private static void putAll(JSONObject to, JSONObject from) {
		for (String k : from.keySet()) {
			to.put(k, from.get(k));
		}
	}

	/** Usable interest coupons as the app's InterestList reads them. */
	static JSONArray coupons(State.User u) {
		JSONArray list = new JSONArray();
		long now = System.currentTimeMillis();
		for (JSONObject c : u == null ? new java.util.ArrayList<JSONObject>() : u.coupons) {
			if (c.getIntValue("status") != 2 || c.getLongValue("invalidTime") <= now) {
				continue;
			}
			JSONObject j = new JSONObject(true);
			j.put("id", c.getLongValue("id"));
			j.put("interestName", c.getString("title"));
			j.put("addInterestQuota", c.getDoubleValue("rate"));
			j.put("quota", c.getDoubleValue("quota"));
			j.put("interestLimit", trim(c.getDoubleValue("quota")));
			j.put("interestType", 1);
			j.put("interestTypeName", "加息券");
			j.put("status", 2);
			j.put("statusName", "可使用");
			j.put("invalidTime", c.getLongValue("invalidTime"));
			j.put("applyTime", c.getLongValue("createTime"));
			list.add(j);
		}
		return list;
	}

	private static Map<String, String> itemInfo(String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	// ------------------------------------------------------------------ 整存宝+ deposit plans

	private static JSONObject depositOf(Call c) {
		JSONObject d = c.state.deposit(c.longv("planId", 0));
		if (d == null) {
			fail("该计划不存在");
		}
		return d;
	}

	/** {planId, sid} -> DPlanModel. */
	static Object depositDetail(Call c) {
		JSONObject d = depositOf(c);
		State.User u = c.userOrNull();
		JSONObject j = ProductController.depositModel(d);
		int months = d.getIntValue("period");
		double min = d.getDoubleValue("minInsterest"), max = d.getDoubleValue("maxInsterest");
		long open = State.openTime(d);
		j.put("insterest", max);
		j.put("recordTotal", d.getIntValue("joinerCount"));
		j.put("planType", 1);
		j.put("iconUrl", d.getString("iconUrl"));
		j.put("calculationImgUrl", State.BASE + "img/calculator_750x200.png");
		j.put("idVerified", idVerified(u));
		j.put("investPermission", 1);
		j.put("nowTime", System.currentTimeMillis());
		j.put("openTime", open);
		j.put("lockStartTime", interestTime());
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(interestTime());
		end.add(Calendar.MONTH, months);
		j.put("lockEndTime", end.getTimeInMillis());
		// The three steps DPlanActivity shows (ProcessDescBean): join today, interest, exit.
		JSONArray steps = new JSONArray();
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM-dd");
		String[][] step = {{"今日加入", day.format(new java.util.Date())}, {"开始计息", day.format(interestTime())},
				{"到期退出", day.format(end.getTime())}};
		for (int i = 0; i < step.length; i++) {
			JSONObject s = new JSONObject(true);
			s.put("posId", i + 1);
			s.put("title", step[i][0]);
			s.put("desc", step[i][1]);
			steps.add(s);
		}
		j.put("processDesc", steps);
		j.put("isShowDetail", 1);
		j.put("insterestExplain", "预期年化收益率");
		j.put("calculationExplain1", "投资10000元，" + months + "个月预期收益");
		j.put("calculationExplain2", "收益仅供参考*以实际为准");
		j.put("minProfit", trim(profitOf(10000, min, months)));
		j.put("maxProfit", trim(profitOf(10000, max, months)));
		j.put("minProfitDouble", profitOf(10000, min, months));
		j.put("maxProfitDouble", profitOf(10000, max, months));
		j.put("bankRate", 1.5);
		j.put("profitDesc", "到期一次性还本付息");
		String url = State.BASE + "h5/product2";
		j.put("share", share(d.getString("issue"), "预期年化" + trim(max) + "%", url));
		putAll(j, share(d.getString("issue"), "预期年化" + trim(max) + "%", url));
		return j;
	}

	private static double sharePrice(JSONObject p) {
		double v = p.getDoubleValue("sharePrice");
		return v > 0 ? v : 100;
	}

	/** {planId, sid, interestType, addInterestQuota, buyAmount, addInterestDetailId} -> DepositBuy. */
	static Object depositLoad(Call c) {
		JSONObject d = depositOf(c);
		State.User u = c.user();
		int months = d.getIntValue("period");
		double min = d.getDoubleValue("minInsterest"), max = d.getDoubleValue("maxInsterest");
		double price = sharePrice(d);
		JSONObject j = new JSONObject(true);
		j.put("issue", d.getString("issue"));
		j.put("period", months);
		j.put("status", State.saleStatus(d));
		j.put("minInsterest", min);
		j.put("maxInsterest", max);
		j.put("minAwardInsterest", d.getDoubleValue("awardInsterest"));
		j.put("maxAwardInsterest", d.getDoubleValue("awardInsterest"));
		j.put("calculateMoney", 10000);
		j.put("minProfit", profitOf(10000, min, months));
		j.put("maxProfit", profitOf(10000, max, months));
		j.put("minShare", price);
		j.put("point", State.round(u.balance));
		j.put("overAmount", State.overAmount(d));
		j.put("buyPlanLimitAmount", d.getDoubleValue("perBuyLimitAmount"));
		j.put("planShare", (int) (d.getDoubleValue("perBuyLimitAmount") / price));
		j.put("planAmount", d.getDoubleValue("perBuyLimitAmount"));
		j.put("newInvestor", newInvestor(u));
		j.put("idVerified", idVerified(u));
		j.put("planType", 1);
		j.put("gainsProcess", -1);
		JSONArray coupons = coupons(u);
		j.put("addInsterestList", coupons);
		j.put("addInsterestStatus", -1);
		j.put("addInsterestId", 0);
		j.put("redBagTotal", c.state.usableRedBagTotal(u));
		j.put("ruleUrl", State.BASE + "h5/couponRule");
		j.put("safelyExplain", "资金由银行存管");
		j.put("safelyUrl", State.BASE + "h5/safety");
		j.put("profitDesc", "到期一次性还本付息");
		j.put("itemInfo", itemInfo("title", "计划配置", "锁定期", months + "个月", "起投金额", trim(d.getDoubleValue("minAmount")) + "元",
				"退出方式", "到期自动退出"));
		return j;
	}

	/** {planId, sid, us, gainsProcess, share, issue, period, availableAmount, addInsterest?, addInsterestId?}. */
	static JSONObject depositOrder(Call c) {
		JSONObject d = depositOf(c);
		State.User u = c.user();
		double amount = c.intv("share", 0) * sharePrice(d);
		if (d.getIntValue("isNewHand") == 1 && !u.holdings.isEmpty()) {
			fail("该计划仅限新手参与");
		}
		JSONObject o = order(c, "deposit", d, d.getLongValue("planId"), amount, d.getDoubleValue("minAmount"),
				d.getDoubleValue("perBuyLimitAmount"));
		o.put("title", d.getString("issue"));
		o.put("period", d.getIntValue("period"));
		o.put("insterest", d.getDoubleValue("maxInsterest") + d.getDoubleValue("awardInsterest"));
		o.put("gainsProcess", c.intv("gainsProcess", 1));
		return o;
	}

	// ------------------------------------------------------------------ 零存宝+ current product

	/** {id, sid} -> IHuoBaoDetailModel. */
	static Object currentDetail(Call c) {
		JSONObject p = c.state.current;
		State.User u = c.userOrNull();
		JSONObject j = new JSONObject(true);
		for (String k : new String[] {"id", "sid", "insterest", "awardInsterest", "iconUrl", "insterestExplain", "interestImgUrl",
				"interestUrl"}) {
			j.put(k, p.get(k));
		}
		j.put("overAmount", State.overAmount(p));
		j.put("status", State.saleStatus(p));
		j.put("idVerified", idVerified(u));
		j.put("investPermission", 1);
		j.put("isShowDetail", 1);
		j.put("nowTime", System.currentTimeMillis());
		j.put("openTime", State.openTime(p));
		j.put("interestTime", interestTime());
		j.put("arrivalTime", interestTime());
		j.put("recordTotal", p.getIntValue("joinerCount"));
		j.put("recordUrl", State.BASE + "h5/product4");
		j.put("calculateMoney", 10000);
		j.put("calculationProfitDouble", currentDailyProfit(p, 10000));
		j.put("calculationProfit", trim(currentDailyProfit(p, 10000)));
		j.put("calculationExplain", "投资10000元，每日预期收益");
		j.put("processDesc", currentSteps());
		j.put("calculationExplain2", "收益仅供参考");
		j.put("calculationImgUrl", State.BASE + "img/calculator_750x200.png");
		j.put("calculationUrl", State.BASE + "h5/calculator");
		j.put("bankRate", 0.35);
		j.put("planType", 4);
		j.put("profitDesc", "按日计息，随存随取");
		j.put("share", share(p.getString("title"), "预期年化" + trim(p.getDoubleValue("insterest")) + "%", p.getString("explainUrl")));
		putAll(j, share(p.getString("title"), "预期年化" + trim(p.getDoubleValue("insterest")) + "%", p.getString("explainUrl")));
		return j;
	}

	/** Profit of one day on amount at the current product's rate plus its award rate. */
	static double currentDailyProfit(JSONObject p, double amount) {
		return State.round(amount * (p.getDoubleValue("insterest") + p.getDoubleValue("awardInsterest")) / 100 / 365);
	}

	/** ProcessDescBean steps: join today, interest from tomorrow, exit any day. */
	private static JSONArray currentSteps() {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("MM月dd日");
		String[][] steps = {{"今日加入", f.format(new java.util.Date())}, {"开始计息", f.format(new java.util.Date(interestTime()))},
				{"随时退出", "次日到账"}};
		JSONArray list = new JSONArray();
		for (int i = 0; i < steps.length; i++) {
			JSONObject s = new JSONObject(true);
			s.put("posId", i + 1);
			s.put("title", steps[i][0]);
			s.put("desc", steps[i][1]);
			list.add(s);
		}
		return list;
	}

	/** What the user may still put into the current product (its per-person limit minus holdings). */
	private static double currentRoom(State state, State.User u) {
		return Math.max(0, State.round(state.current.getDoubleValue("perBuyLimitAmount") - state.holdingAmount(u, "current")));
	}

	/** {id, sid, addInterestQuota} -> CurrentDetailBean. */
	static Object currentLoad(Call c) {
		JSONObject p = c.state.current;
		State.User u = c.user();
		JSONObject j = new JSONObject(true);
		j.put("id", p.getLongValue("id"));
		j.put("sid", p.getString("sid"));
		j.put("title", p.getString("title"));
		j.put("status", State.saleStatus(p));
		j.put("availableAmount", State.round(u.balance));
		j.put("investmentAmount", currentRoom(c.state, u));
		j.put("overAmount", State.overAmount(p));
		j.put("single", p.getDoubleValue("singleMin"));
		j.put("idVerified", idVerified(u));
		j.put("investPermission", 1);
		j.put("interestTime", interestTime());
		j.put("calculateMoney", 10000);
		j.put("profit", currentDailyProfit(p, 10000));
		j.put("profitDesc", "按日计息，随存随取");
		j.put("planType", 4);
		j.put("newInvestor", newInvestor(u));
		j.put("redBagStatus", c.state.usableRedBagTotal(u) > 0 ? 1 : 0);
		j.put("addInsterestList", coupons(u));
		j.put("addInsterestId", 0);
		j.put("ruleUrl", State.BASE + "h5/couponRule");
		j.put("safelyExplain", p.getString("safelyExplain"));
		j.put("safelyUrl", State.BASE + "h5/safety");
		j.put("itemInfo", itemInfo("title", "产品说明", "计息方式", "按日计息", "退出方式", "随时申请退出"));
		return j;
	}

	/** {id, sid, amount, availableAmount, interestTime, addInsterest?, addInsterestId?}. */
	static JSONObject currentOrder(Call c) {
		JSONObject p = c.state.current;
		State.User u = c.user();
		if (c.longv("id", 0) != p.getLongValue("id")) {
			fail("该产品不存在");
		}
		double amount = c.money("amount");
		if (amount > currentRoom(c.state, u)) {
			fail("已达单人额度上限");
		}
		JSONObject o = order(c, "current", p, p.getLongValue("id"), amount, p.getDoubleValue("singleMin"), 0);
		o.put("title", p.getString("title"));
		o.put("insterest", p.getDoubleValue("insterest") + p.getDoubleValue("awardInsterest"));
		return o;
	}

	// ------------------------------------------------------------------ 爱月投 monthly plans

	private static JSONObject monthlyOf(Call c) {
		JSONObject m = c.state.monthlyPlan(c.longv("id", 0));
		if (m == null) {
			fail("该计划不存在");
		}
		return m;
	}

	/** {id, sid} -> IHueTouDetailModel plus the maps IYueTouDetailResponse reads (insterest, lockEndTime, profit by months). */
	static Object monthlyDetail(Call c) {
		JSONObject m = monthlyOf(c);
		State.User u = c.userOrNull();
		JSONObject j = new JSONObject(true);
		for (String k : new String[] {"id", "sid", "iconUrl", "awardInsterest", "minAmount", "monthList", "regularExplain1",
				"regularExplain2"}) {
			j.put(k, m.get(k));
		}
		j.put("monthAmount", m.getDoubleValue("minAmount"));
		j.put("overAmount", State.overAmount(m));
		j.put("status", State.saleStatus(m));
		j.put("idVerified", idVerified(u));
		j.put("investPermission", 1);
		j.put("isShowDetail", 1);
		j.put("nowTime", System.currentTimeMillis());
		j.put("openTime", State.openTime(m));
		j.put("firstInterestTime", interestTime());
		j.put("insterestExplain", "预期年化收益率");
		j.put("insterestExplain2", "每月定投");
		j.put("bankRate", 1.5);
		j.put("calculationUrl", State.BASE + "h5/calculator");
		j.put("calculationImgUrl", State.BASE + "img/calculator_750x200.png");
		JSONObject rates = m.getJSONObject("insterest");
		JSONObject lockEnd = new JSONObject(true), profit = new JSONObject(true), profitDouble = new JSONObject(true);
		for (String k : rates.keySet()) {
			int months = Integer.parseInt(k);
			Calendar end = Calendar.getInstance();
			end.setTimeInMillis(interestTime());
			end.add(Calendar.MONTH, months);
			lockEnd.put(k, end.getTimeInMillis());
			profit.put(k, trim(monthlyProfit(m, months, m.getDoubleValue("minAmount"))));
			profitDouble.put(k, monthlyProfit(m, months, m.getDoubleValue("minAmount")));
		}
		j.put("insterest", rates);
		j.put("lockEndTime", lockEnd);
		j.put("profit", profit);
		j.put("profitDouble", profitDouble);
		return j;
	}

	/** Profit at the end of a term of months when amount goes in every month (each month's money earns for the months left). */
	static double monthlyProfit(JSONObject m, int months, double amount) {
		double rate = m.getJSONObject("insterest").getDoubleValue(String.valueOf(months)) + m.getDoubleValue("awardInsterest");
		return State.round(amount * months * rate / 100 * (months + 1) / 2 / 12);
	}

	/** {id, period, addInterestQuota, buyAmount, addInterestDetailId} -> JoinIyuetouModel. */
	static Object monthlyLoad(Call c) {
		JSONObject m = monthlyOf(c);
		State.User u = c.user();
		JSONObject rates = m.getJSONObject("insterest");
		JSONObject j = new JSONObject(true);
		j.put("id", m.getLongValue("id"));
		j.put("status", State.saleStatus(m));
		j.put("overAmount", State.overAmount(m));
		j.put("regularAmount", trim(m.getDoubleValue("minAmount")));
		j.put("minShare", m.getDoubleValue("minAmount"));
		j.put("singleLimit", m.getDoubleValue("dayLimit"));
		j.put("dayLimit", m.getDoubleValue("dayLimit"));
		j.put("awardInsterest", m.getDoubleValue("awardInsterest"));
		j.put("point", State.round(u.balance));
		j.put("calculateMoney", m.getDoubleValue("minAmount"));
		j.put("eachProfit", monthlyProfit(m, c.intv("period", 12), m.getDoubleValue("minAmount")));
		j.put("monthList", m.getJSONArray("monthList"));
		JSONArray rateList = new JSONArray();
		for (Object months : m.getJSONArray("monthList")) {
			rateList.add(rates.getDoubleValue(String.valueOf(months)));
		}
		j.put("insterestList", rateList);
		j.put("addInsterestList", coupons(u));
		j.put("addInsterestStatus", -1);
		j.put("addInsterestId", 0);
		j.put("ruleUrl", State.BASE + "h5/couponRule");
		j.put("safelyExplain", "资金由银行存管");
		j.put("safelyTitle", "安全保障");
		j.put("safelyUrl", State.BASE + "h5/safety");
		j.put("itemInfo", itemInfo("title", "计划配置", "投资方式", "每月定投", "退出方式", "到期自动退出"));
		return j;
	}

	/** {id, period, amount, autoInvest, availableAmount, us, addInsterestId?}. */
	static JSONObject monthlyOrder(Call c) {
		JSONObject m = monthlyOf(c);
		String months = c.str("period");
		Double rate = m.getJSONObject("insterest").getDouble(months);
		if (rate == null) {
			fail("请选择投资期限");
		}
		double amount = c.money("amount");
		double step = m.getDoubleValue("minAmount");
		if (step > 0 && amount % step != 0) {
			fail("投资金额为" + trim(step) + "的倍数");
		}
		JSONObject o = order(c, "monthly", m, m.getLongValue("id"), amount, step, m.getDoubleValue("dayLimit"));
		o.put("title", m.getString("title"));
		o.put("period", Integer.parseInt(months));
		o.put("insterest", rate + m.getDoubleValue("awardInsterest"));
		o.put("autoInvest", c.intv("autoInvest", 0));
		return o;
	}

	// ------------------------------------------------------------------ 散标 loan projects

	static JSONObject loanOf(Call c) {
		JSONObject l = c.state.loan(c.longv("loanId", 0));
		if (l == null) {
			fail("该项目不存在");
		}
		return l;
	}

	/** {loanId, sid} -> PmDetailModel. */
	static Object loanDetail(Call c) {
		JSONObject l = loanOf(c);
		State.User u = c.userOrNull();
		JSONObject j = new JSONObject(true);
		for (String k : new String[] {"loanId", "sid", "title", "issue", "insterest", "iconUrl"}) {
			j.put(k, l.get(k));
		}
		int months = l.getIntValue("period");
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(interestTime());
		end.add(Calendar.MONTH, months);
		j.put("period", String.valueOf(months));
		j.put("status", State.saleStatus(l));
		j.put("overAmount", State.overAmount(l));
		j.put("minAmount", sharePrice(l));
		j.put("openTime", State.openTime(l));
		j.put("repaymentTime", end.getTimeInMillis());
		j.put("idVerified", idVerified(u));
		j.put("investPermission", 1);
		j.put("insterestExplain", "预期年化收益率");
		double total = l.getDoubleValue("totalAmount");
		j.put("progressDesc", (int) Math.floor((total - State.overAmount(l)) * 100 / Math.max(1, total)) + "%");
		j.put("certification", "已认证");
		j.put("calculationExplain", "投资10000元预期收益");
		j.put("calculationProfitDouble", profitOf(10000, l.getDoubleValue("insterest"), months));
		j.put("calculationProfit", trim(profitOf(10000, l.getDoubleValue("insterest"), months)));
		j.put("totalProfit", profitOf(10000, l.getDoubleValue("insterest"), months));
		j.put("calculationImgUrl", State.BASE + "img/calculator_750x200.png");
		j.put("profitDesc", "等额本息，按月还款");
		j.put("share", share(l.getString("title"), "预期年化" + trim(l.getDoubleValue("insterest")) + "%", State.BASE + "h5/product1"));
		putAll(j, share(l.getString("title"), "预期年化" + trim(l.getDoubleValue("insterest")) + "%", State.BASE + "h5/product1"));
		return j;
	}

	/** {loanId, sid} -> PocketMoneyBuy. */
	static Object loanLoad(Call c) {
		JSONObject l = loanOf(c);
		State.User u = c.user();
		double price = sharePrice(l);
		JSONObject j = new JSONObject(true);
		j.put("insterest", l.getDoubleValue("insterest"));
		j.put("period", l.getIntValue("period"));
		j.put("issue", l.getString("issue"));
		j.put("status", State.saleStatus(l));
		j.put("minShare", (int) price);
		j.put("loanShare", (int) (State.overAmount(l) / price));
		j.put("overAmount", State.overAmount(l));
		j.put("newInvestor", l.getIntValue("newInvestor"));
		j.put("redBagTotal", c.state.usableRedBagTotal(u));
		j.put("point", State.round(u.balance));
		j.put("profit", profitOf(price, l.getDoubleValue("insterest"), l.getIntValue("period")));
		j.put("profitDesc", "等额本息，按月还款");
		j.put("safelyExplain", "资金由银行存管");
		j.put("safelyUrl", State.BASE + "h5/safety");
		j.put("itemInfo", itemInfo("title", "项目信息", "借款期限", l.getIntValue("period") + "个月", "还款方式", "等额本息"));
		return j;
	}

	/** {loanId, sid, share, issue, period, insterest, availableAmount, us}. */
	static JSONObject loanOrder(Call c) {
		JSONObject l = loanOf(c);
		double amount = c.intv("share", 0) * sharePrice(l);
		JSONObject o = order(c, "loan", l, l.getLongValue("loanId"), amount, sharePrice(l), 0);
		o.put("title", l.getString("title"));
		o.put("period", l.getIntValue("period"));
		o.put("insterest", l.getDoubleValue("insterest"));
		return o;
	}

	// ------------------------------------------------------------------ the common protocol

	/** Checks what every family checks and starts an order {family, productId, sid, issue, amount, couponId}. */
	static JSONObject order(Call c, String family, JSONObject p, long productId, double amount, double min, double max) {
		State.User u = c.user();
		if (u.idNo == null) {
			throw new StubServer.Fail(-11, "请先完成实名认证");
		}
		if (State.saleStatus(p) != 2) {
			fail("该产品已售罄");
		}
		if (State.openTime(p) > System.currentTimeMillis()) {
			fail("该产品尚未开放");
		}
		if (amount <= 0) {
			fail("请输入投资金额");
		}
		if (amount < min) {
			fail("起投金额为" + trim(min) + "元");
		}
		if (amount > State.overAmount(p)) {
			fail("超过剩余可投金额");
		}
		if (max > 0 && amount > max) {
			fail("超过单笔可投金额");
		}
		JSONObject o = new JSONObject(true);
		o.put("family", family);
		o.put("productId", productId);
		o.put("sid", p.getString("sid"));
		o.put("issue", p.getString("issue") != null ? p.getString("issue") : p.getString("title"));
		o.put("amount", State.round(amount));
		long couponId = c.longv("addInsterestId", 0);
		if (couponId > 0 && usableCoupon(u, couponId) == null) {
			fail("该加息券不可用");
		}
		o.put("couponId", couponId);
		return o;
	}

	private static JSONObject usableCoupon(State.User u, long id) {
		for (JSONObject c : u.coupons) {
			if (c.getLongValue("id") == id && c.getIntValue("status") == 2 && c.getLongValue("invalidTime") > System.currentTimeMillis()) {
				return c;
			}
		}
		return null;
	}

	/** The biggest usable red packet whose minimum the amount reaches, or null. */
	static JSONObject bestRedBag(State.User u, double amount) {
		JSONObject best = null;
		for (JSONObject r : u.redBags) {
			if (r.getIntValue("status") == 1 && r.getLongValue("invalidTime") > System.currentTimeMillis()
					&& r.getDoubleValue("minInvest") <= amount
					&& (best == null || r.getDoubleValue("amount") > best.getDoubleValue("amount"))) {
				best = r;
			}
		}
		return best;
	}

	/** The RechargeModel fields an order shows. */
	private static JSONObject orderReply(State.User u, JSONObject o, int type) {
		JSONObject j = new JSONObject(true);
		j.put("type", type);
		j.put("id", o.getLongValue("productId"));
		j.put("title", o.getString("title"));
		j.put("issue", o.getString("issue"));
		j.put("period", o.getIntValue("period"));
		j.put("amount", o.getDoubleValue("amount"));
		j.put("totalAmount", o.getDoubleValue("amount"));
		j.put("redBagAmount", o.getDoubleValue("redBagAmount"));
		j.put("redBagIds", o.getString("redBagIds"));
		j.put("availableAmount", State.round(u.balance));
		double pay = State.round(o.getDoubleValue("amount") - o.getDoubleValue("redBagAmount"));
		j.put("rechargeAmount", State.round(Math.max(0, pay - u.balance)));
		j.put("interestTime", interestTime());
		JSONObject coupon = usableCoupon(u, o.getLongValue("couponId"));
		j.put("addInsterest", coupon == null ? "" : "+" + trim(coupon.getDoubleValue("rate")) + "%");
		j.put("addInsterestId", o.getLongValue("couponId"));
		return j;
	}

	/** Submit: picks the red packet; type 1 when the balance pays the rest, 3 when a recharge must come first. */
	static Object submit(Call c, JSONObject o) {
		State.User u = c.user();
		JSONObject bag = bestRedBag(u, o.getDoubleValue("amount"));
		o.put("redBagIds", bag == null ? "" : String.valueOf(bag.getLongValue("id")));
		o.put("redBagAmount", bag == null ? 0 : bag.getDoubleValue("amount"));
		c.state.pendingOrders.put(u.id + ":" + o.getString("family"), o);
		double pay = o.getDoubleValue("amount") - o.getDoubleValue("redBagAmount");
		JSONObject reply = orderReply(u, o, u.balance >= pay ? 1 : 3);
		if (u.balance < pay) {
			RechargeController.shortfallOrder(c.state, u, reply, o.getString("family"));
		}
		return reply;
	}

	/** Confirm: buys what the last submit of this family offered, paying from the balance. */
	static Object confirm(Call c, String family, long productId) {
		State.User u = c.user();
		JSONObject o = c.state.pendingOrders.get(u.id + ":" + family);
		if (o == null || o.getLongValue("productId") != productId) {
			fail("订单已失效，请重新提交");
		}
		Object result = buy(c.state, u, o);
		c.state.pendingOrders.remove(u.id + ":" + family);
		return result;
	}

	/** Carries out an order: balance, red packet, coupon, product stock, holding, money flow, points. */
	static JSONObject buy(State state, State.User u, JSONObject o) {
		JSONObject p = product(state, o.getString("family"), o.getLongValue("productId"));
		double amount = o.getDoubleValue("amount");
		if (p == null || State.saleStatus(p) != 2 || amount > State.overAmount(p)) {
			fail("超过剩余可投金额");
		}
		JSONObject bag = null;
		for (JSONObject r : u.redBags) {
			if (String.valueOf(r.getLongValue("id")).equals(o.getString("redBagIds")) && r.getIntValue("status") == 1) {
				bag = r;
			}
		}
		double redBag = bag == null ? 0 : bag.getDoubleValue("amount");
		double pay = State.round(amount - redBag);
		if (u.balance < pay) {
			fail("账户余额不足，请先充值");
		}
		JSONObject coupon = usableCoupon(u, o.getLongValue("couponId"));
		u.balance = State.round(u.balance - pay);
		if (bag != null) {
			bag.put("status", 2);
			bag.put("useTime", System.currentTimeMillis());
		}
		if (coupon != null) {
			coupon.put("status", 3);
			coupon.put("applyTime", System.currentTimeMillis());
		}
		p.put("soldAmount", State.round(p.getDoubleValue("soldAmount") + amount));
		p.put("joinerCount", p.getIntValue("joinerCount") + 1);
		JSONObject h = new JSONObject(true);
		h.put("id", u.newId());
		putAll(h, o);
		h.put("buyAmount", amount);
		h.put("insterest", o.getDoubleValue("insterest") + (coupon == null ? 0 : coupon.getDoubleValue("rate")));
		h.put("buyTime", System.currentTimeMillis());
		h.put("interestTime", interestTime());
		h.put("status", 1);
		u.holdings.add(h);
		state.flow(u, 3, "加入" + o.getString("title"), pay);
		int points = (int) (amount / 100);
		u.integral += points;
		JSONObject j = orderReply(u, o, 2);
		j.put("redBagAmount", redBag);
		j.put("buyRecordId", h.getLongValue("id"));
		j.put("recordUrl", State.BASE + "h5/record");
		j.put("detailUrl", State.BASE + "h5/newInvestor");
		j.put("activityUrl", "");
		j.put("integralPoint", points > 0 ? "恭喜您获得" + points + "积分" : "");
		return j;
	}

	static JSONObject product(State state, String family, long id) {
		switch (family) {
			case "deposit":
				return state.deposit(id);
			case "monthly":
				return state.monthlyPlan(id);
			case "loan":
				return state.loan(id);
			default:
				return state.current != null && state.current.getLongValue("id") == id ? state.current : null;
		}
	}
}
