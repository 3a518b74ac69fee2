/*
 * Part of the stand-in for the app's own backend server: the pages behind the detail screens of
 * the 零存宝+ current product, the 爱月投 monthly plans and the 散标 loan projects (plan details,
 * join records, the borrower's information) and the red packet a buy amount would use
 * (C4000/M4019). Records are the holdings of every user, so a buy shows up in them at once.
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.ProductController.trim;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class ProductPagesController {

	static void register(StubServer s) {
		s.route("CT5000/MT5005", ProductPagesController::currentPlan);
		s.route("CT5000/MT5012", c -> records(c, "current", c.longv("planId", 0)));
		s.route("C4000/M4018", ProductPagesController::monthlyPlan);
		s.route("C4000/M4010", c -> records(c, "monthly", c.longv("id", 0)));
		s.route("C5000/M5007", ProductPagesController::loanPlan);
		s.route("C5000/M5003", ProductPagesController::loanInfo);
		s.route("C5000/M5004", c -> loanRecords(c, false));
		s.route("C5000/M5012", c -> loanRecords(c, true));
	}

	private static String date(long time) {
		return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time));
	}

	/** "d**" for demo: records show who joined without the whole name. */
	private static String masked(String name) {
		return name == null || name.isEmpty() ? "**" : name.charAt(0) + "**";
	}

	/** Share of a product already sold, whole percent, as text. */
	private static String progress(JSONObject p) {
		double total = p.getDoubleValue("totalAmount");
		return total <= 0 ? "0" : String.valueOf((int) Math.floor((total - State.overAmount(p)) * 100 / total));
	}

	private static JSONObject label(int type, String title, String alert, String... middle) {
		JSONObject j = new JSONObject(true);
		j.put("type", type);
		j.put("title", title);
		j.put("alert", alert);
		j.put("middleContent", new JSONArray(new ArrayList<Object>(Arrays.asList((Object[]) middle))));
		return j;
	}

	private static void safety(JSONObject j) {
		j.put("safelyExplain", "资金由银行存管");
		j.put("safelyTitle", "安全保障");
		j.put("safelyUrl", State.BASE + "h5/safety");
	}

	// ------------------------------------------------------------------ plan details

	/** {id} -> IHuoBaoPlanBO: amount, overAmount, progressDesc and explainList cards of the current product. */
	static Object currentPlan(Call c) {
		JSONObject p = c.state.current;
		if (c.longv("id", 0) != p.getLongValue("id")) {
			throw new StubServer.Fail(-100, "该产品不存在");
		}
		JSONObject j = new JSONObject(true);
		j.put("id", p.getLongValue("id"));
		j.put("amount", p.getDoubleValue("totalAmount"));
		j.put("overAmount", State.overAmount(p));
		j.put("progressDesc", progress(p));
		safety(j);
		double rate = p.getDoubleValue("insterest");
		JSONArray list = new JSONArray();
		list.add(label(1, "产品介绍", p.getString("title"), "预期年化收益率" + trim(rate) + "%"
				+ (p.getDoubleValue("awardInsterest") > 0 ? "+" + trim(p.getDoubleValue("awardInsterest")) + "%" : ""),
				trim(p.getDoubleValue("singleMin")) + "元起投，单人限额" + trim(p.getDoubleValue("perBuyLimitAmount")) + "元",
				"剩余可投" + trim(State.overAmount(p)) + "元"));
		list.add(label(2, "计息方式", "按日计息", "今日加入，" + date(BuyController.interestTime()) + "开始计息", "收益每日计入账户"));
		list.add(label(3, "退出方式", "随存随取", "可随时申请退出，次日到账"));
		j.put("explainList", list);
		return j;
	}

	/** {id, sid} -> IYueTouPlanMode: explainList with a type 4 card whose chartInfo is the rate of each term. */
	static Object monthlyPlan(Call c) {
		JSONObject m = c.state.monthlyPlan(c.longv("id", 0));
		if (m == null) {
			throw new StubServer.Fail(-100, "该计划不存在");
		}
		JSONObject j = new JSONObject(true);
		j.put("id", m.getLongValue("id"));
		j.put("amount", (int) m.getDoubleValue("totalAmount"));
		j.put("overAmount", (int) State.overAmount(m));
		j.put("progressDesc", progress(m));
		safety(j);
		JSONArray list = new JSONArray();
		list.add(label(1, "计划介绍", m.getString("title"), m.getString("regularExplain1"), m.getString("regularExplain2"),
				"每月" + trim(m.getDoubleValue("minAmount")) + "元起投，单日限额" + trim(m.getDoubleValue("dayLimit")) + "元"));
		JSONObject chart = label(4, "预期年化收益率", "奖励", "期限越长，收益越高");
		chart.put("awardInsterest", (int) m.getDoubleValue("awardInsterest"));
		JSONObject info = new JSONObject(true);
		JSONObject rates = m.getJSONObject("insterest");
		for (Object months : m.getJSONArray("monthList")) {
			info.put(months + "月", trim(rates.getDoubleValue(String.valueOf(months))));
		}
		chart.put("chartInfo", info);
		list.add(chart);
		list.add(label(2, "退出方式", "到期退出", "到期后本息自动回到账户余额"));
		j.put("explainList", list);
		return j;
	}

	/** {loanId, sid} -> DPDetailModel: the project's cards (DPDetailLabel). */
	static Object loanPlan(Call c) {
		JSONObject l = BuyController.loanOf(c);
		int months = l.getIntValue("period");
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(BuyController.interestTime());
		end.add(Calendar.MONTH, months);
		JSONObject j = new JSONObject(true);
		j.put("planId", l.getLongValue("loanId"));
		j.put("amount", l.getDoubleValue("totalAmount"));
		j.put("overAmount", trim(State.overAmount(l)));
		j.put("progressDesc", progress(l));
		safety(j);
		JSONArray list = new JSONArray();
		JSONObject intro = label(1, "项目介绍", l.getString("issue"), "借款金额：" + trim(l.getDoubleValue("loanAmount")) + "元",
				"年化利率：" + trim(l.getDoubleValue("insterest")) + "%", "借款期限：" + months + "个月");
		intro.put("mainContent", l.getString("title"));
		list.add(intro);
		JSONObject repay = label(2, "还款方式", "", "每月还款，" + date(end.getTimeInMillis()) + "到期");
		repay.put("mainContent", "等额本息，按月还款");
		repay.put("bottomContent", "已投" + progress(l) + "%，剩余" + trim(State.overAmount(l)) + "元");
		list.add(repay);
		list.add(label(3, "风险保障", "", "资金由银行存管", "逾期由风险准备金先行垫付"));
		j.put("explainList", list);
		return j;
	}


	/** {loanId, sid} -> PmLoanInfo: the borrower's checks, the loan's terms and how far it is sold. */
	static Object loanInfo(Call c) {
		JSONObject l = BuyController.loanOf(c);
		JSONObject j = new JSONObject(true);
		j.put("nickName", masked(l.getString("sid")));
		JSONObject identify = new JSONObject(true);
		identify.put("1", "身份认证");
		identify.put("2", "信用报告");
		identify.put("4", "收入认证");
		j.put("identifyInfo", identify);
		JSONArray groups = new JSONArray();
		JSONObject loan = new JSONObject(true);
		loan.put("title", "借款信息");
		loan.put("借款金额", trim(l.getDoubleValue("loanAmount")) + "元");
		loan.put("借款期限", l.getIntValue("period") + "个月");
		loan.put("借款用途", l.getString("title"));
		loan.put("还款方式", "等额本息");
		groups.add(loan);
		JSONObject sold = new JSONObject(true);
		sold.put("title", "投资进度");
		sold.put("已投比例", progress(l) + "%");
		sold.put("剩余金额", trim(State.overAmount(l)) + "元");
		sold.put("投资人数", String.valueOf(l.getIntValue("joinerCount")));
		groups.add(sold);
		j.put("userInfoList", groups);
		return j;
	}

	// ------------------------------------------------------------------ join records

	/** Every user's holdings of one product, newest first, each with its holder. */
	private static List<Object[]> holdings(State state, String family, long productId) {
		List<Object[]> all = new ArrayList<>();
		for (State.User u : state.users.values()) {
			for (JSONObject h : u.holdings) {
				if (family.equals(h.getString("family")) && h.getLongValue("productId") == productId) {
					all.add(new Object[] {u, h});
				}
			}
		}
		all.sort((a, b) -> Long.compare(((JSONObject) b[1]).getLongValue("buyTime"), ((JSONObject) a[1]).getLongValue("buyTime")));
		return all;
	}

	private static JSONObject page(Call c, List<JSONObject> rows) {
		JSONObject body = new JSONObject(true);
		body.put("total", rows.size());
		body.put("list", State.page(rows, c.pageIndex(), c.pageSize()));
		return body;
	}

	/** {planId | id, sid, pageIndex, pageSize} -> DepositRecord rows {userName, amount, createTime}. */
	static Object records(Call c, String family, long productId) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object[] uh : holdings(c.state, family, productId)) {
			JSONObject h = (JSONObject) uh[1];
			JSONObject r = new JSONObject(true);
			r.put("userName", masked(((State.User) uh[0]).username));
			r.put("amount", trim(h.getDoubleValue("buyAmount")));
			r.put("createTime", h.getLongValue("buyTime"));
			rows.add(r);
		}
		return page(c, rows);
	}

	/**
	 * {loanId, sid, pageIndex, pageSize} -> PocketMoneyRecord rows {lenderName, investmentChannelDesc,
	 * amount, createTime}, or for the claims (债权) ZhaiQuanJoinRecord rows {loanId, lendUserName,
	 * sumPrincipal, sumInterest (计算中 until interest starts), shares}.
	 */
	static Object loanRecords(Call c, boolean claims) {
		JSONObject l = BuyController.loanOf(c);
		double price = l.getDoubleValue("shareAmount") > 0 ? l.getDoubleValue("shareAmount") : 100;
		List<JSONObject> rows = new ArrayList<>();
		for (Object[] uh : holdings(c.state, "loan", l.getLongValue("loanId"))) {
			JSONObject h = (JSONObject) uh[1];
			String name = masked(((State.User) uh[0]).username);
			double amount = h.getDoubleValue("buyAmount");
			JSONObject r = new JSONObject(true);
			if (claims) {
				r.put("loanId", l.getLongValue("loanId"));
				r.put("lendUserName", name);
				r.put("sumPrincipal", amount);
				r.put("sumInterest", h.getLongValue("interestTime") > System.currentTimeMillis() ? "计算中"
						: trim(BuyController.profitOf(amount, l.getDoubleValue("insterest"), l.getIntValue("period"))));
				r.put("shares", (int) (amount / price));
			} else {
				r.put("lenderName", name);
				r.put("investmentChannelDesc", "APP");
				r.put("amount", trim(amount));
				r.put("createTime", h.getLongValue("buyTime"));
			}
			rows.add(r);
		}
		return page(c, rows);
	}

	// ------------------------------------------------------------------ red packets
}
