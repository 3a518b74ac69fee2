/*
 * Part of the stand-in for the app's own backend server: what the user holds of the monthly plans
 * (爱月投, CT4000) and of the loans (散标, C3000/M3034.., CT2000 debt transfer), answered from the
 * holdings the buys (BuyController) made.
 *
 * A monthly plan holding pays one period per month: the buy pays the first, each later period is
 * paid through MT4004/MT4009/MT4006 (the buy protocol) and the next unpaid period is the one that
 * can be paid now. Once every period is paid the plan can be exited (MT4010), which pays principal
 * and interest back to the balance.
 *
 * A loan holding is counted in shares of the loan's share price. While the loan is still being
 * subscribed it is "认购中"; once sold out it repays in equal monthly instalments from the holding's
 * interest start. The shares of a repaying loan can be put up for transfer (M3043/M3044, checked
 * against the trade password), sit among the transferring ones until sold or cancelled (MT2007),
 * and what another investor buys of them moves to that investor as a bought debt (MT2001/MT2002).
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.ProductController.trim;
import static com.belrarel.stub.server.StubServer.fail;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HoldingsController {

	static void register(StubServer s) {
		s.route("CT4000/MT4001", HoldingsController::monthlyList);
		s.route("CT4000/MT4002", HoldingsController::monthlyDetail);
		s.route("CT4000/MT4003", HoldingsController::monthlyLoans);
		s.route("CT4000/MT4004", HoldingsController::periodLoad);
		s.route("CT4000/MT4009", c -> BuyController.submit(c, periodOrder(c)));
		s.route("CT4000/MT4006", HoldingsController::periodConfirm);
		s.route("CT4000/MT4007", HoldingsController::autoInvest);
		s.route("CT4000/MT4010", HoldingsController::monthlyExit);
		s.route("C3000/M3049", HoldingsController::shareRecords);
		s.route("C3000/M3034", HoldingsController::loanList);
		s.route("C3000/M3010", HoldingsController::loanDetail);
		s.route("C3000/M3014", HoldingsController::repaymentSchedule);
		s.route("CT2000/MT2003", HoldingsController::transferList);
		s.route("CT2000/MT2004", HoldingsController::transferableDetail);
		s.route("CT2000/MT2005", HoldingsController::transferringDetail);
		s.route("CT2000/MT2006", HoldingsController::transferredDetail);
		s.route("CT2000/MT2007", HoldingsController::cancelTransfer);
		s.route("C3000/M3043", HoldingsController::transferTerms);
		s.route("C3000/M3044", HoldingsController::startTransfer);
		s.route("CT2000/MT2001", HoldingsController::boughtDebts);
		s.route("CT2000/MT2002", HoldingsController::boughtDebtDetail);
	}


	private static long addMonths(long time, int months) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.add(Calendar.MONTH, months);
		return c.getTimeInMillis();
	}

	private static JSONObject list(List<JSONObject> rows, Call c) {
		JSONObject body = new JSONObject(true);
		body.put("total", rows.size());
		body.put("list", State.page(rows, c.pageIndex(), c.pageSize()));
		return body;
	}

	private static JSONObject holding(State.User u, long id, String family) {
		for (JSONObject h : u.holdings) {
			if (h.getLongValue("id") == id && family.equals(h.getString("family"))) {
				return h;
			}
		}
		fail("该记录不存在");
		return null;
	}

	// ------------------------------------------------------------------ 爱月投 monthly plans

	/** The plan's paid periods [{period, amount, time, id}]; the buy paid the first. */
	static JSONArray payments(JSONObject h) {
		JSONArray p = h.getJSONArray("payments");
		if (p == null) {
			h.put("regularAmount", h.getDoubleValue("buyAmount"));
			p = new JSONArray();
			p.add(payment(1, h.getDoubleValue("buyAmount"), h.getLongValue("buyTime"), h.getLongValue("id")));
			h.put("payments", p);
		}
		return p;
	}

	private static JSONObject payment(int period, double amount, long time, long id) {
		JSONObject j = new JSONObject(true);
		j.put("period", period);
		j.put("amount", amount);
		j.put("time", time);
		j.put("id", id);
		return j;
	}

	/** AssetsLoveInvest status: 1 定投中 while periods are unpaid, 6 可退出 once all are paid, 3 已退出. */
	static int planStatus(JSONObject h) {
		if (h.getIntValue("status") == 9) {
			return 3;
		}
		return payments(h).size() < h.getIntValue("period") ? 1 : 6;
	}

	/** The day period k falls due: one month after the one before, the first on the buy day. */
	private static long periodDate(JSONObject h, int k) {
		return addMonths(h.getLongValue("buyTime"), k - 1);
	}

	/** Detail rows and payable periods are named holdingId * 100 + period. */
	private static long periodId(JSONObject h, int k) {
		return h.getLongValue("id") * 100 + k;
	}

	private static double gains(JSONObject h) {
		return State.round(UserController.profit(h));
	}

	private static JSONObject planRow(JSONObject h, JSONObject plan) {
		int paid = payments(h).size();
		int period = h.getIntValue("period");
		JSONObject j = new JSONObject(true);
		j.put("id", h.getLongValue("id"));
		j.put("planId", h.getLongValue("productId"));
		j.put("issue", h.getString("issue"));
		j.put("regularDate", periodDate(h, Math.min(paid + 1, period)));
		j.put("regularAmount", h.getDoubleValue("regularAmount"));
		j.put("gains", gains(h));
		j.put("insterest", h.getDoubleValue("insterest"));
		j.put("awardInsterest", plan == null ? 0 : plan.getDoubleValue("awardInsterest"));
		j.put("status", planStatus(h));
		j.put("period", period);
		j.put("currPeriod", paid);
		j.put("continuedNum", paid);
		j.put("applyExitTime", h.getLongValue("exitTime"));
		j.put("continueType", 1);
		j.put("activityStatus", 1);
		return j;
	}

	/** {pageIndex, pageSize, status: 1 holding, 3 exited} -> {total, list[AssetsLoveInvest]}. */
	static Object monthlyList(Call c) {
		State.User u = c.user();
		boolean exited = c.intv("status", 1) != 1;
		List<JSONObject> rows = new ArrayList<>();
		for (int i = u.holdings.size() - 1; i >= 0; i--) {
			JSONObject h = u.holdings.get(i);
			if (!"monthly".equals(h.getString("family"))) {
				continue;
			}
			int s = planStatus(h);
			if (exited == (s == 2 || s == 3)) {
				rows.add(planRow(h, c.state.monthlyPlan(h.getLongValue("productId"))));
			}
		}
		return list(rows, c);
	}

	/**
	 * {id, planId, periods, gains, continueType, awardInsterest, status, currPeriod} ->
	 * {detail, total, list: one row per period: 1 已投, 2 当月可投 (the next unpaid one), 3 暂不可投, 4 未投}.
	 */
	static Object monthlyDetail(Call c) {
		State.User u = c.user();
		JSONObject h = holding(u, c.longv("id", 0), "monthly");
		JSONArray paid = payments(h);
		int period = h.getIntValue("period");
		int status = planStatus(h);
		JSONObject plan = c.state.monthlyPlan(h.getLongValue("productId"));
		JSONObject d = new JSONObject(true);
		d.put("id", h.getLongValue("id"));
		d.put("issue", h.getString("issue"));
		d.put("assetsAmount", status == 3 ? 0 : State.round(h.getDoubleValue("amount") + gains(h)));
		d.put("totalAmount", h.getDoubleValue("amount"));
		d.put("gains", gains(h));
		d.put("insterest", h.getDoubleValue("insterest"));
		d.put("awardInsterest", plan == null ? 0 : plan.getDoubleValue("awardInsterest"));
		if (h.getLongValue("couponId") > 0) {
			d.put("addInsterestExplain", "本计划已使用加息券");
		}
		d.put("createTime", h.getLongValue("buyTime"));
		d.put("lockEndTime", addMonths(h.getLongValue("interestTime"), period));
		d.put("status", status);
		d.put("autoInvest", h.getIntValue("autoInvest"));
		d.put("periods", period);
		d.put("currPeriod", paid.size());
		d.put("continueType", 1);
		d.put("activityStatus", 1);
		JSONArray rows = new JSONArray();
		for (int k = 1; k <= period; k++) {
			JSONObject r = new JSONObject(true);
			r.put("id", periodId(h, k));
			r.put("firstBuyRecordId", h.getLongValue("id"));
			r.put("regularAmount", h.getDoubleValue("regularAmount"));
			r.put("investStartDate", periodDate(h, k) - 3 * 86400000L);
			r.put("investEndDate", periodDate(h, k));
			if (k <= paid.size()) {
				r.put("status", 1);
				r.put("investedDate", paid.getJSONObject(k - 1).getLongValue("time"));
			} else if (status == 3) {
				r.put("status", 4);
			} else {
				r.put("status", k == paid.size() + 1 ? 2 : 3);
			}
			rows.add(r);
		}
		JSONObject body = new JSONObject(true);
		body.put("detail", d);
		body.put("total", rows.size());
		body.put("list", rows);
		return body;
	}

	/** {planId, firstBuyRecordId, pageSize, pageIndex} -> the loans each paid period was lent to. */
	static Object monthlyLoans(Call c) {
		State.User u = c.user();
		JSONObject h = holding(u, c.longv("firstBuyRecordId", 0), "monthly");
		JSONArray paid = payments(h);
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; i < paid.size() && !c.state.loans.isEmpty(); i++) {
			JSONObject p = paid.getJSONObject(i);
			JSONObject loan = c.state.loans.get(i % c.state.loans.size());
			double amount = p.getDoubleValue("amount");
			JSONObject r = new JSONObject(true);
			r.put("loanId", loan.getLongValue("loanId"));
			r.put("loanSid", loan.getString("sid"));
			r.put("issue", loan.getString("issue"));
			r.put("amount", amount);
			r.put("dueDate", addMonths(p.getLongValue("time"), 1));
			r.put("nextInterest", State.round(amount * loan.getDoubleValue("insterest") / 100 / 12));
			r.put("flag", 0);
			r.put("contractStatus", 1);
			rows.add(r);
		}
		return list(rows, c);
	}

	/** The monthly holding and period that a payable period id names; fails unless it is the next unpaid one. */
	private static JSONObject payablePlan(Call c, State.User u, long periodId) {
		JSONObject h = holding(u, periodId / 100, "monthly");
		if (c.has("firstBuyRecordId") && c.longv("firstBuyRecordId", 0) != h.getLongValue("id")) {
			fail("该记录不存在");
		}
		if (planStatus(h) != 1) {
			fail("该计划已完成全部定投");
		}
		if (periodId % 100 != payments(h).size() + 1) {
			fail("该期暂不可投");
		}
		return h;
	}

	/** {id, planId, regularAmount, period} -> what paying the next period takes (AssetsLoveInvestConfirmResponse). */
	static Object periodLoad(Call c) {
		State.User u = c.user();
		long id = c.longv("id", 0);
		JSONObject h = payablePlan(c, u, id);
		JSONObject j = new JSONObject(true);
		j.put("id", id);
		j.put("planId", h.getLongValue("productId"));
		j.put("point", State.round(u.balance));
		j.put("regularAmount", h.getDoubleValue("regularAmount"));
		j.put("redBagTotal", c.state.usableRedBagTotal(u));
		j.put("period", h.getIntValue("period"));
		j.put("addInsterestExplain", h.getLongValue("couponId") > 0 ? "本计划已使用加息券" : "");
		JSONObject info = new JSONObject(true);
		info.put("title", "定投信息");
		info.put("定投期数", (id % 100) + "/" + h.getIntValue("period"));
		info.put("每期金额", trim(h.getDoubleValue("regularAmount")) + "元");
		info.put("投资期限", h.getIntValue("period") + "个月");
		j.put("itemInfo", info);
		return j;
	}

	/** {id, planId, regularAmount, period, issue, availableAmount, firstBuyRecordId}: the order BuyController.submit offers. */
	static JSONObject periodOrder(Call c) {
		State.User u = c.user();
		long id = c.longv("id", 0);
		JSONObject h = payablePlan(c, u, id);
		JSONObject plan = c.state.monthlyPlan(h.getLongValue("productId"));
		double amount = h.getDoubleValue("regularAmount");
		if (plan == null || amount > State.overAmount(plan)) {
			fail("超过剩余可投金额");
		}
		JSONObject o = new JSONObject(true);
		o.put("family", "monthlyPeriod");
		o.put("productId", id);
		o.put("sid", h.getString("sid"));
		o.put("issue", h.getString("issue"));
		o.put("title", h.getString("title"));
		o.put("period", h.getIntValue("period"));
		o.put("amount", amount);
		o.put("couponId", 0);
		return o;
	}

	/** {id, planId, regularAmount, period, redBagIds, redBagAmount, issue, firstBuyRecordId}: pays the period the submit offered. */
	static Object periodConfirm(Call c) {
		State.User u = c.user();
		long id = c.longv("id", 0);
		JSONObject o = c.state.pendingOrders.get(u.id + ":monthlyPeriod");
		if (o == null || o.getLongValue("productId") != id) {
			fail("订单已失效，请重新提交");
		}
		JSONObject h = payablePlan(c, u, id);
		JSONObject plan = c.state.monthlyPlan(h.getLongValue("productId"));
		double amount = o.getDoubleValue("amount");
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
		c.state.pendingOrders.remove(u.id + ":monthlyPeriod");
		u.balance = State.round(u.balance - pay);
		if (bag != null) {
			bag.put("status", 2);
		}
		plan.put("soldAmount", State.round(plan.getDoubleValue("soldAmount") + amount));
		int k = (int) (id % 100);
		payments(h).add(payment(k, amount, System.currentTimeMillis(), u.newId()));
		h.put("amount", State.round(h.getDoubleValue("amount") + amount));
		h.put("buyAmount", State.round(h.getDoubleValue("buyAmount") + amount));
		c.state.flow(u, 3, h.getString("title") + "第" + k + "期定投", pay);
		int points = (int) (amount / 100);
		u.integral += points;
		JSONObject j = new JSONObject(true);
		j.put("type", 2);
		j.put("id", id);
		j.put("title", h.getString("title"));
		j.put("issue", h.getString("issue"));
		j.put("period", h.getIntValue("period"));
		j.put("amount", amount);
		j.put("totalAmount", amount);
		j.put("redBagAmount", redBag);
		j.put("redBagIds", o.getString("redBagIds"));
		j.put("availableAmount", State.round(u.balance));
		j.put("rechargeAmount", 0);
		j.put("interestTime", BuyController.interestTime());
		j.put("buyRecordId", h.getLongValue("id"));
		j.put("recordUrl", State.BASE + "h5/record");
		j.put("detailUrl", State.BASE + "h5/product3");
		j.put("activityUrl", "");
		j.put("integralPoint", points > 0 ? "恭喜您获得" + points + "积分" : "");
		return j;
	}

	/** {autoInvest: 1 on, 2 off, planId, buyRecordId}. */
	static Object autoInvest(Call c) {
		State.User u = c.user();
		JSONObject h = holding(u, c.longv("buyRecordId", 0), "monthly");
		int v = c.intv("autoInvest", 0);
		if (v != 1 && v != 2) {
			fail("参数错误");
		}
		if (planStatus(h) == 3) {
			fail("该计划已退出");
		}
		h.put("autoInvest", v);
		return null;
	}

	/** {planId, firstBuyRecordId}: a plan with every period paid pays principal and interest back to the balance. */
	static Object monthlyExit(Call c) {
		State.User u = c.user();
		JSONObject h = holding(u, c.longv("firstBuyRecordId", 0), "monthly");
		int status = planStatus(h);
		if (status == 3) {
			fail("该计划已退出");
		}
		if (status != 6) {
			fail("定投尚未完成，暂不可退出");
		}
		double back = State.round(h.getDoubleValue("amount") + gains(h));
		h.put("status", 9);
		h.put("exitTime", System.currentTimeMillis());
		u.balance = State.round(u.balance + back);
		c.state.flow(u, 4, "退出" + h.getString("title"), back);
		return null;
	}

	/**
	 * {buyRecordId, type, sid?} -> the records of that buy the user can share: a plan's paid periods
	 * when there are several, otherwise {list: [], shareMsg} for the one buy.
	 */
	static Object shareRecords(Call c) {
		State.User u = c.user();
		JSONObject h = null;
		for (JSONObject x : u.holdings) {
			if (x.getLongValue("id") == c.longv("buyRecordId", 0)) {
				h = x;
			}
		}
		if (h == null) {
			fail("该记录不存在");
		}
		List<JSONObject> rows = new ArrayList<>();
		if ("monthly".equals(h.getString("family")) && payments(h).size() > 1) {
			for (Object o : payments(h)) {
				JSONObject p = (JSONObject) o;
				JSONObject r = new JSONObject(true);
				r.put("activityStatus", 1);
				r.put("buyRecordId", p.getLongValue("id"));
				r.put("buyAmount", p.getDoubleValue("amount"));
				r.put("buyTime", p.getLongValue("time"));
				r.put("issue", h.getString("issue") + "第" + p.getIntValue("period") + "期");
				rows.add(r);
			}
		}
		JSONObject body = list(rows, c);
		JSONObject msg = new JSONObject(true);
		msg.put("firstRow", "我在" + h.getString("title") + "出借了" + trim(h.getDoubleValue("buyAmount")) + "元");
		msg.put("secondRow", "预期年化收益率" + trim(h.getDoubleValue("insterest")) + "%");
		msg.put("url", State.BASE + "h5/invite");
		msg.put("shareTitle", h.getString("title"));
		msg.put("shareContent", "一起来出借吧");
		msg.put("shareIcon", State.BASE + "img/share_100x100.png");
		msg.put("shareUrl", State.BASE + "h5/invite");
		msg.put("weixinToken", u.inviteCode);
		body.put("shareMsg", msg);
		return body;
	}

	// ------------------------------------------------------------------ 散标 loans: holdings and repayment

	private static double sharePrice(JSONObject loan) {
		double v = loan == null ? 0 : loan.getDoubleValue("shareAmount");
		return v > 0 ? v : 100;
	}

	/** Shares a loan holding stands for (its amount in share prices, kept once a transfer sells some). */
	static int shares(JSONObject h, JSONObject loan) {
		if (!h.containsKey("shares")) {
			h.put("shares", (int) Math.round(h.getDoubleValue("amount") / sharePrice(loan)));
		}
		return h.getIntValue("shares");
	}

	/** 2 bought when the loan was issued, 4 bought from another investor's transfer. */
	static int buyLoanType(JSONObject h) {
		return h.containsKey("transferId") ? 4 : 2;
	}

	/** A loan repays once it is sold out. */
	private static boolean repaying(JSONObject loan) {
		return loan != null && State.overAmount(loan) <= 0;
	}

	/** The user's held holdings of one loan bought one way (a position), oldest first. */
	private static List<JSONObject> position(State.User u, long loanId, int kind) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject h : u.holdings) {
			if ("loan".equals(h.getString("family")) && h.getLongValue("productId") == loanId && h.getIntValue("status") != 9
					&& buyLoanType(h) == kind) {
				list.add(h);
			}
		}
		return list;
	}

	/** Position keys "loanId:kind" of the user's loans, newest first. */
	private static List<String> positions(State.User u, int kind) {
		List<String> keys = new ArrayList<>();
		for (int i = u.holdings.size() - 1; i >= 0; i--) {
			JSONObject h = u.holdings.get(i);
			if ("loan".equals(h.getString("family")) && h.getIntValue("status") != 9 && buyLoanType(h) == kind) {
				String key = h.getLongValue("productId") + ":" + kind;
				if (!keys.contains(key)) {
					keys.add(key);
				}
			}
		}
		return keys;
	}

	/**
	 * What a position is worth and owes: shares, principal, buy amount and time, interest start and
	 * its equal-instalment schedule [{dueTime, principal, interest, repaid}].
	 */
	static final class Loan {
		JSONObject loan;
		List<JSONObject> holdings;
		int kind;
		int shares;
		double amount;
		double buyAmount;
		long buyTime;
		long interestTime;
		int period;
		double rate;
		final List<double[]> schedule = new ArrayList<>();
		final List<Long> due = new ArrayList<>();
		int repaid;

		double unrepaidPrincipal() {
			double p = 0;
			for (int k = repaid; k < schedule.size(); k++) {
				p += schedule.get(k)[0];
			}
			return State.round(p);
		}

		double unrepaidTotal() {
			double t = 0;
			for (int k = repaid; k < schedule.size(); k++) {
				t += schedule.get(k)[0] + schedule.get(k)[1];
			}
			return State.round(t);
		}

		double unrepaidInterest() {
			return State.round(unrepaidTotal() - unrepaidPrincipal());
		}

		double nextTotal() {
			return repaid < schedule.size() ? State.round(schedule.get(repaid)[0] + schedule.get(repaid)[1]) : 0;
		}

		long dueDate() {
			return due.isEmpty() ? 0 : due.get(due.size() - 1);
		}

		/** AssetsUsc status: 2 认购中, 4 待回款, 7 兑付完成. */
		int status() {
			if (!repaying(loan)) {
				return 2;
			}
			return repaid < period ? 4 : 7;
		}
	}

	/** Equal instalments of principal p over n months at a yearly rate: [principal, interest] each month. */
	static List<double[]> schedule(double p, double rate, int n) {
		List<double[]> rows = new ArrayList<>();
		double r = rate / 100 / 12;
		double each = r == 0 ? p / n : p * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
		double left = p;
		for (int k = 1; k <= n; k++) {
			double interest = State.round(left * r);
			double principal = k == n ? State.round(left) : State.round(each - interest);
			left = State.round(left - principal);
			rows.add(new double[] {principal, interest});
		}
		return rows;
	}

	static Loan loanOf(State state, State.User u, long loanId, int kind) {
		List<JSONObject> hs = position(u, loanId, kind);
		if (hs.isEmpty()) {
			fail("该项目不存在");
		}
		Loan l = new Loan();
		l.loan = state.loan(loanId);
		l.holdings = hs;
		l.kind = kind;
		l.buyTime = Long.MAX_VALUE;
		l.interestTime = Long.MAX_VALUE;
		for (JSONObject h : hs) {
			l.shares += shares(h, l.loan);
			l.buyAmount += h.getDoubleValue("buyAmount");
			l.buyTime = Math.min(l.buyTime, h.getLongValue("buyTime"));
			l.interestTime = Math.min(l.interestTime, h.getLongValue("interestTime"));
		}
		l.amount = State.round(l.shares * sharePrice(l.loan));
		l.buyAmount = State.round(l.buyAmount);
		l.period = l.loan.getIntValue("period");
		l.rate = l.loan.getDoubleValue("insterest");
		l.schedule.addAll(schedule(l.amount, l.rate, l.period));
		long now = System.currentTimeMillis();
		for (int k = 1; k <= l.period; k++) {
			long d = addMonths(l.interestTime, k);
			l.due.add(d);
			if (repaying(l.loan) && d <= now) {
				l.repaid = k;
			}
		}
		return l;
	}

	private static JSONArray borrowerInfo(JSONObject loan) {
		JSONArray a = new JSONArray();
		JSONObject info = new JSONObject(true);
		info.put("title", "借款信息");
		info.put("借款用途", loan.getString("title"));
		info.put("借款金额", trim(loan.getDoubleValue("loanAmount")) + "元");
		info.put("还款方式", "等额本息");
		a.add(info);
		return a;
	}

	private static String contractId(Loan l) {
		return "HT" + l.loan.getLongValue("loanId") + "-" + l.holdings.get(0).getLongValue("id");
	}

	/** {pageIndex, pageSize, status: "2,4" bidding and repaying or "6,7" done} -> {loanToBuyFlag, total, list[AssetsUsc]}. */
	static Object loanList(Call c) {
		State.User u = c.user();
		List<String> wanted = new ArrayList<>();
		for (String s : c.str("status").split(",")) {
			wanted.add(s.trim());
		}
		List<JSONObject> rows = new ArrayList<>();
		for (String key : positions(u, 2)) {
			Loan l = loanOf(c.state, u, Long.parseLong(key.split(":")[0]), 2);
			if (!wanted.contains(String.valueOf(l.status()))) {
				continue;
			}
			JSONObject r = new JSONObject(true);
			r.put("loanId", l.loan.getLongValue("loanId"));
			r.put("sid", l.loan.getString("sid"));
			r.put("title", l.loan.getString("title"));
			r.put("period", l.period);
			r.put("countAmount", l.unrepaidTotal());
			r.put("status", l.status());
			r.put("repaidPeriod", l.repaid);
			r.put("amount", l.buyAmount);
			r.put("monthAmount", l.nextTotal());
			r.put("createDate", l.buyTime);
			r.put("dueDate", l.repaid < l.period ? l.due.get(l.repaid) : l.dueDate());
			r.put("insterest", l.rate);
			rows.add(r);
		}
		JSONObject body = list(rows, c);
		body.put("loanToBuyFlag", 1);
		return body;
	}

	/** Shares of a position not already up for transfer. */
	private static int transferable(State state, State.User u, Loan l) {
		int n = l.shares;
		for (JSONObject t : state.transfers) {
			if (t.getLongValue("userId") == u.id && t.getLongValue("loanId") == l.loan.getLongValue("loanId")
					&& t.getIntValue("buyLoanType") == l.kind && t.getIntValue("status") == 2) {
				n -= t.getIntValue("shares") - t.getIntValue("soldShares");
			}
		}
		return Math.max(0, n);
	}

	/** {loanId, sid} -> UInvestSCDetail of the user's loan bought at issue. */
	static Object loanDetail(Call c) {
		State.User u = c.user();
		Loan l = loanOf(c.state, u, c.longv("loanId", 0), 2);
		JSONObject j = new JSONObject(true);
		j.put("loanId", l.loan.getLongValue("loanId"));
		j.put("sid", l.loan.getString("sid"));
		j.put("title", l.loan.getString("title"));
		j.put("issue", l.loan.getString("issue"));
		j.put("period", l.period);
		j.put("currentPeriod", Math.min(l.repaid + 1, l.period));
		j.put("repaidPeriod", String.valueOf(l.repaid));
		j.put("buyShares", l.status() == 4 ? transferable(c.state, u, l) : 0);
		j.put("assetsAmount", l.unrepaidPrincipal());
		j.put("amount", l.buyAmount);
		j.put("nextTotal", l.nextTotal());
		j.put("unrepaidTotal", l.unrepaidTotal());
		j.put("createDate", l.buyTime);
		j.put("dueDate", repaying(l.loan) ? l.dueDate() : 0);
		j.put("insterest", l.rate);
		j.put("contractId", contractId(l));
		j.put("status", l.status());
		j.put("userInfoList", borrowerInfo(l.loan));
		return j;
	}

	/** {loanId, sid, buyLoanType?, pageIndex, pageSize} -> {total, list[SmallPerformance2]}: the position's instalments. */
	static Object repaymentSchedule(Call c) {
		State.User u = c.user();
		int kind = c.intv("buyLoanType", 2) == 4 ? 4 : 2;
		Loan l = loanOf(c.state, u, c.longv("loanId", 0), kind);
		List<JSONObject> rows = new ArrayList<>();
		for (int k = 0; k < l.period; k++) {
			JSONObject r = new JSONObject(true);
			r.put("phase", k + 1);
			r.put("dueTime", l.due.get(k));
			r.put("currPhaShrPrincipal", l.schedule.get(k)[0]);
			r.put("currPhaShrInsterest", l.schedule.get(k)[1]);
			r.put("statusDesc", k < l.repaid ? "已还" : repaying(l.loan) ? "待还" : "未起息");
			rows.add(r);
		}
		return list(rows, c);
	}

	// ------------------------------------------------------------------ debt transfer

	/** Value of one share now: what is left of its principal plus the interest accrued since the last instalment. */
	private static double shareValue(Loan l) {
		double left = l.shares == 0 ? 0 : l.unrepaidPrincipal() / l.shares;
		long from = l.repaid == 0 ? l.interestTime : l.due.get(l.repaid - 1);
		long days = Math.max(0, (System.currentTimeMillis() - from) / 86400000L);
		return State.round(left + left * l.rate / 100 * days / 365);
	}

	/** Service fee rate in percent: 2 for a position held under 90 days, 0.5 after. */
	private static double feeRate(Loan l) {
		return holdDays(l) < 90 ? 2 : 0.5;
	}

	private static long holdDays(Loan l) {
		return Math.max(0, (System.currentTimeMillis() - l.buyTime) / 86400000L);
	}

	private static JSONObject transfer(Call c, State.User u) {
		long id = c.longv("id", 0);
		for (JSONObject t : c.state.transfers) {
			if (t.getLongValue("id") == id && t.getLongValue("userId") == u.id) {
				return t;
			}
		}
		fail("该转让不存在");
		return null;
	}

	/** The repaying positions with shares left to transfer, as AssetsDebtTransfer rows. */
	private static List<JSONObject> transferableRows(State state, State.User u) {
		List<JSONObject> rows = new ArrayList<>();
		for (int kind : new int[] {2, 4}) {
			for (String key : positions(u, kind)) {
				Loan l = loanOf(state, u, Long.parseLong(key.split(":")[0]), kind);
				int n = transferable(state, u, l);
				if (l.status() != 4 || n <= 0) {
					continue;
				}
				JSONObject r = new JSONObject(true);
				r.put("loanId", l.loan.getLongValue("loanId"));
				r.put("loanSid", l.loan.getString("sid"));
				r.put("issue", l.loan.getString("issue"));
				r.put("insterest", l.rate);
				r.put("unrepaidTotal", State.round(l.unrepaidTotal() * n / l.shares));
				r.put("transferableShare", n);
				r.put("period", l.period);
				r.put("currPeriod", l.repaid);
				r.put("buyLoanType", kind);
				r.put("dueDate", l.dueDate());
				r.put("createTime", l.buyTime);
				r.put("status", 1);
				rows.add(r);
			}
		}
		return rows;
	}

	private static JSONObject transferRow(State state, JSONObject t) {
		JSONObject loan = state.loan(t.getLongValue("loanId"));
		JSONObject r = new JSONObject(true);
		for (String k : new String[] {"id", "loanId", "loanSid", "issue", "insterest", "period", "buyLoanType", "perShaPrice",
				"perShaValue", "discount", "soldShares", "shares", "createTime", "fee", "finishTime"}) {
			r.put(k, t.get(k));
		}
		r.put("currPeriod", t.getIntValue("currPeriod"));
		r.put("dueDate", addMonths(t.getLongValue("interestTime"), loan.getIntValue("period")));
		r.put("status", t.getIntValue("status") == 2 ? 2 : 3);
		return r;
	}

	/** {pageIndex, pageSize, status: 1 transferable, 2 transferring, 3 transferred} -> {total, list[AssetsDebtTransfer]}. */
	static Object transferList(Call c) {
		State.User u = c.user();
		int status = c.intv("status", 1);
		List<JSONObject> rows;
		if (status == 1) {
			rows = transferableRows(c.state, u);
		} else {
			rows = new ArrayList<>();
			for (int i = c.state.transfers.size() - 1; i >= 0; i--) {
				JSONObject t = c.state.transfers.get(i);
				if (t.getLongValue("userId") != u.id) {
					continue;
				}
				if (status == 2 ? t.getIntValue("status") == 2 : t.getIntValue("status") == 3) {
					rows.add(transferRow(c.state, t));
				}
			}
		}
		return list(rows, c);
	}

	/** {loanId, sid, buyLoanType} -> UZhaiQuanDetail of a transferable position. */
	static Object transferableDetail(Call c) {
		State.User u = c.user();
		Loan l = loanOf(c.state, u, c.longv("loanId", 0), c.intv("buyLoanType", 2) == 4 ? 4 : 2);
		JSONObject j = new JSONObject(true);
		j.put("loanId", l.loan.getLongValue("loanId"));
		j.put("sid", l.loan.getString("sid"));
		j.put("issue", l.loan.getString("issue"));
		j.put("title", l.loan.getString("title"));
		j.put("loanAssets", l.unrepaidPrincipal());
		j.put("investmentTotal", l.buyAmount);
		j.put("insterest", l.rate);
		j.put("createTime", l.buyTime);
		j.put("period", l.period);
		j.put("currPeriod", l.repaid);
		j.put("shares", l.shares);
		j.put("transferableShare", l.status() == 4 ? transferable(c.state, u, l) : 0);
		j.put("unrepaidTotal", l.unrepaidTotal());
		j.put("perShaValue", shareValue(l));
		j.put("userInfoList", borrowerInfo(l.loan));
		return j;
	}

	/** {loanId, sid, id} -> UZhaiQuanDetail of a transfer in progress. */
	static Object transferringDetail(Call c) {
		State.User u = c.user();
		JSONObject t = transfer(c, u);
		JSONObject loan = c.state.loan(t.getLongValue("loanId"));
		JSONObject j = transferRow(c.state, t);
		j.put("sid", t.getString("loanSid"));
		j.put("title", loan.getString("title"));
		j.put("loanAssets", State.round(t.getDoubleValue("perShaValue") * (t.getIntValue("shares") - t.getIntValue("soldShares"))));
		j.put("userInfoList", borrowerInfo(loan));
		return j;
	}

	/** {loanId, sid, id} -> UZhaiQuanTransferredDetail with the sales [UZhaiQuanTransferredDetailItem]. */
	static Object transferredDetail(Call c) {
		State.User u = c.user();
		JSONObject t = transfer(c, u);
		JSONObject j = transferRow(c.state, t);
		double had = 0;
		for (Object o : t.getJSONArray("sales")) {
			had += ((JSONObject) o).getDoubleValue("dealValue");
		}
		j.put("hadValue", State.round(had));
		j.put("list", t.getJSONArray("sales"));
		return j;
	}

	/** {loanId, sid, id}: ends a transfer in progress; what is unsold stays with the user. */
	static Object cancelTransfer(Call c) {
		State.User u = c.user();
		JSONObject t = transfer(c, u);
		if (t.getIntValue("status") != 2) {
			fail("该转让已结束");
		}
		t.put("status", t.getIntValue("soldShares") > 0 ? 3 : 8);
		t.put("finishTime", System.currentTimeMillis());
		return null;
	}

	/** {loanId, buyLoanType} -> ZhaiQuanTransferBean: what one share of the position would be transferred at. */
	static Object transferTerms(Call c) {
		State.User u = c.user();
		Loan l = loanOf(c.state, u, c.longv("loanId", 0), c.intv("buyLoanType", 2) == 4 ? 4 : 2);
		if (l.status() != 4) {
			fail("该项目暂不可转让");
		}
		int n = transferable(c.state, u, l);
		JSONObject j = new JSONObject(true);
		j.put("loanId", l.loan.getLongValue("loanId"));
		j.put("issue", l.loan.getString("issue"));
		j.put("perShaValue", shareValue(l));
		j.put("buyShares", n);
		j.put("amount", l.shares == 0 ? 0 : State.round(l.unrepaidPrincipal() / l.shares));
		j.put("waitProfit", l.shares == 0 ? 0 : State.round(l.unrepaidInterest() * n / l.shares));
		j.put("feeRate", feeRate(l));
		j.put("holdDays", holdDays(l));
		j.put("startDate", l.interestTime);
		j.put("endDate", l.dueDate());
		j.put("isCashPassword", u.cashPassword != null ? 1 : -1);
		j.put("insterest", l.rate);
		return j;
	}

	/**
	 * {loanId, shares, discountRate (percent of a share's principal taken off), buyLoanType, cashPwd RSA}:
	 * puts that many shares up for transfer when the trade password matches.
	 */
	static Object startTransfer(Call c) {
		State.User u = c.user();
		String pwd = c.decrypted("cashPwd");
		if (u.cashPassword == null) {
			fail("请先设置交易密码");
		}
		if (!u.cashPassword.equals(pwd)) {
			fail("交易密码错误");
		}
		int kind = c.intv("buyLoanType", 2) == 4 ? 4 : 2;
		Loan l = loanOf(c.state, u, c.longv("loanId", 0), kind);
		if (l.status() != 4) {
			fail("该项目暂不可转让");
		}
		int n = c.intv("shares", 0);
		if (n <= 0) {
			fail("最少转让1份");
		}
		if (n > transferable(c.state, u, l)) {
			fail("超过可转让份数");
		}
		double rate = c.money("discountRate");
		if (rate < 0 || rate > 10) {
			fail("转让折让比例为0%到10%");
		}
		double value = shareValue(l);
		double perPrincipal = l.unrepaidPrincipal() / l.shares;
		double price = State.round(value - perPrincipal * rate / 100);
		JSONObject t = new JSONObject(true);
		t.put("id", u.newId());
		t.put("userId", u.id);
		t.put("loanId", l.loan.getLongValue("loanId"));
		t.put("loanSid", l.loan.getString("sid"));
		t.put("issue", l.loan.getString("issue"));
		t.put("insterest", l.rate);
		t.put("period", l.period);
		t.put("currPeriod", l.repaid);
		t.put("interestTime", l.interestTime);
		t.put("buyLoanType", kind);
		t.put("shares", n);
		t.put("soldShares", 0);
		t.put("perShaValue", value);
		t.put("perShaPrice", price);
		t.put("discountRate", rate);
		t.put("discount", State.round((value - price) * n));
		t.put("feeRate", feeRate(l));
		t.put("fee", 0);
		t.put("createTime", System.currentTimeMillis());
		t.put("finishTime", 0);
		t.put("status", 2);
		t.put("sales", new JSONArray());
		c.state.transfers.add(t);
		return null;
	}

	/**
	 * Another investor buys shares of a transfer in progress: the seller's position shrinks and is
	 * paid the price less the service fee; the buyer pays the price and holds the shares as a bought
	 * debt. The transfer ends once every share is sold.
	 */
	static JSONObject sell(State state, JSONObject t, State.User buyer, int n) {
		State.User seller = state.users.get(t.getLongValue("userId"));
		if (t.getIntValue("status") != 2 || n <= 0 || n > t.getIntValue("shares") - t.getIntValue("soldShares")) {
			fail("可购买份数不足");
		}
		double price = t.getDoubleValue("perShaPrice");
		double value = State.round(price * n);
		if (buyer.balance < value) {
			fail("账户余额不足，请先充值");
		}
		JSONObject loan = state.loan(t.getLongValue("loanId"));
		int left = n;
		for (JSONObject h : position(seller, t.getLongValue("loanId"), t.getIntValue("buyLoanType"))) {
			int take = Math.min(left, shares(h, loan));
			int keep = shares(h, loan) - take;
			h.put("amount", State.round(h.getDoubleValue("amount") * keep / shares(h, loan)));
			h.put("shares", keep);
			if (keep == 0) {
				h.put("status", 9);
			}
			left -= take;
			if (left == 0) {
				break;
			}
		}
		double fee = State.round(State.round(t.getDoubleValue("feeRate") * price / 100) * n);
		buyer.balance = State.round(buyer.balance - value);
		seller.balance = State.round(seller.balance + value - fee);
		state.flow(buyer, 3, "受让" + t.getString("issue"), value);
		state.flow(seller, 4, "转让" + t.getString("issue"), value - fee);
		JSONObject h = new JSONObject(true);
		h.put("id", buyer.newId());
		h.put("family", "loan");
		h.put("productId", t.getLongValue("loanId"));
		h.put("sid", t.getString("loanSid"));
		h.put("issue", t.getString("issue"));
		h.put("title", loan.getString("title"));
		h.put("period", loan.getIntValue("period"));
		h.put("insterest", t.getDoubleValue("insterest"));
		h.put("shares", n);
		h.put("amount", State.round(n * sharePrice(loan)));
		h.put("buyAmount", value);
		h.put("buyTime", System.currentTimeMillis());
		h.put("interestTime", t.getLongValue("interestTime"));
		h.put("status", 1);
		h.put("transferId", t.getLongValue("id"));
		h.put("dealPrice", price);
		h.put("discount", State.round((t.getDoubleValue("perShaValue") - price) * n));
		buyer.holdings.add(h);
		JSONObject sale = new JSONObject(true);
		sale.put("id", h.getLongValue("id"));
		sale.put("loanId", t.getLongValue("loanId"));
		sale.put("loanSid", t.getString("loanSid"));
		sale.put("shares", n);
		sale.put("buyUserName", buyer.username.substring(0, 1) + "**");
		sale.put("dealPrice", price);
		sale.put("dealValue", value);
		sale.put("dealServiceFee", fee);
		sale.put("createTime", System.currentTimeMillis());
		t.getJSONArray("sales").add(sale);
		t.put("soldShares", t.getIntValue("soldShares") + n);
		t.put("fee", State.round(t.getDoubleValue("fee") + fee));
		if (t.getIntValue("soldShares") == t.getIntValue("shares")) {
			t.put("status", 3);
			t.put("finishTime", System.currentTimeMillis());
		}
		return h;
	}

	private static JSONObject boughtRow(State state, State.User u, JSONObject h) {
		Loan l = loanOf(state, u, h.getLongValue("productId"), 4);
		JSONObject r = new JSONObject(true);
		r.put("id", h.getLongValue("id"));
		r.put("loanId", h.getLongValue("productId"));
		r.put("loanSid", h.getString("sid"));
		r.put("issue", h.getString("issue"));
		r.put("insterest", h.getDoubleValue("insterest"));
		r.put("dealPrice", h.getDoubleValue("dealPrice"));
		r.put("shares", shares(h, l.loan));
		r.put("dealValue", h.getDoubleValue("buyAmount"));
		r.put("createTime", h.getLongValue("buyTime"));
		r.put("period", l.period);
		r.put("currPeriod", l.repaid);
		r.put("dueDate", l.dueDate());
		return r;
	}

	/** {pageSize, pageIndex} -> {total, list[AssetsBuyDebt]}: the debts the user bought from transfers. */
	static Object boughtDebts(Call c) {
		State.User u = c.user();
		List<JSONObject> rows = new ArrayList<>();
		for (int i = u.holdings.size() - 1; i >= 0; i--) {
			JSONObject h = u.holdings.get(i);
			if ("loan".equals(h.getString("family")) && h.getIntValue("status") != 9 && buyLoanType(h) == 4) {
				rows.add(boughtRow(c.state, u, h));
			}
		}
		return list(rows, c);
	}

	/** {loanId, id, sid} -> SubscriptionDetail of one bought debt. */
	static Object boughtDebtDetail(Call c) {
		State.User u = c.user();
		JSONObject h = holding(u, c.longv("id", 0), "loan");
		if (buyLoanType(h) != 4 || h.getIntValue("status") == 9) {
			fail("该记录不存在");
		}
		Loan l = loanOf(c.state, u, h.getLongValue("productId"), 4);
		JSONObject j = boughtRow(c.state, u, h);
		j.put("sid", h.getString("sid"));
		j.put("title", l.loan.getString("title"));
		j.put("contactNumber", "ZR" + h.getLongValue("transferId") + "-" + h.getLongValue("id"));
		j.put("loanAssets", State.round(l.unrepaidPrincipal() * shares(h, l.loan) / l.shares));
		j.put("discount", h.getDoubleValue("discount"));
		j.put("status", l.status());
		j.put("buyShares", l.status() == 4 ? transferable(c.state, u, l) : 0);
		j.put("userInfoList", borrowerInfo(l.loan));
		return j;
	}

	// ------------------------------------------------------------------ stand-in side

	/**
	 * Buys as the user does through the app: the submit then the confirm of a family's buy protocol
	 * (e.g. "C4000/M4016", "C4000/M4012" for a monthly plan), in the user's session (a new one when
	 * there is none). Returns the confirm's reply body.
	 */
	public static JSONObject buy(StubServer s, String username, String submitPath, String confirmPath, Map<String, Object> params) {
		String token;
		synchronized (s.state) {
			State.User u = s.state.findUser(username);
			token = s.sessionTokenOf(username);
			if (token == null) {
				token = s.state.login(u);
			}
		}
		JSONObject p = new JSONObject(true);
		p.putAll(params);
		p.put("token", token);
		JSONObject reply = s.dispatch(submitPath, JSON.toJSONString(p));
		if (reply.getIntValue("code") != 1) {
			throw new IllegalStateException(submitPath + ": " + reply.getString("msg"));
		}
		p.put("redBagIds", reply.getJSONObject("body").getString("redBagIds"));
		p.put("redBagAmount", reply.getJSONObject("body").getDoubleValue("redBagAmount"));
		reply = s.dispatch(confirmPath, JSON.toJSONString(p));
		if (reply.getIntValue("code") != 1) {
			throw new IllegalStateException(confirmPath + ": " + reply.getString("msg"));
		}
		return reply.getJSONObject("body");
	}

	/** Another investor (buyer) buys shares of the seller's transfer of this loan that is in progress. */
	public static void buyTransfer(StubServer s, String buyer, String seller, long loanId, int shares) {
		synchronized (s.state) {
			State.User from = s.state.findUser(seller);
			for (JSONObject t : s.state.transfers) {
				if (t.getLongValue("userId") == from.id && t.getLongValue("loanId") == loanId && t.getIntValue("status") == 2) {
					sell(s.state, t, s.state.findUser(buyer), shares);
					return;
				}
			}
			throw new IllegalStateException("no transfer of loan " + loanId + " by " + seller);
		}
	}

	/** The user's transfers as {loanId, shares, soldShares, status: 2 in progress, 3 done, 8 cancelled}. */
	public static List<JSONObject> transfersOf(StubServer s, String username) {
		List<JSONObject> list = new ArrayList<>();
		synchronized (s.state) {
			State.User u = s.state.findUser(username);
			for (JSONObject t : s.state.transfers) {
				if (t.getLongValue("userId") == u.id) {
					list.add((JSONObject) t.clone());
				}
			}
		}
		return list;
	}

	/** The user's monthly plan holdings as {id, amount, periods paid, status (AssetsLoveInvest's)}. */
	public static List<JSONObject> monthlyPlansOf(StubServer s, String username) {
		List<JSONObject> list = new ArrayList<>();
		synchronized (s.state) {
			for (JSONObject h : s.state.findUser(username).holdings) {
				if ("monthly".equals(h.getString("family"))) {
					JSONObject j = new JSONObject(true);
					j.put("id", h.getLongValue("id"));
					j.put("amount", h.getDoubleValue("amount"));
					j.put("paid", payments(h).size());
					j.put("status", planStatus(h));
					list.add(j);
				}
			}
		}
		return list;
	}
}
