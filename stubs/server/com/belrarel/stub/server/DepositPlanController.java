/*
 * Part of the stand-in for the app's own backend server: the deposit plan's sub-screens. C4000
 * M4017 (plan detail cards), M4003 (who joined the plan), M4020/M4021 (the loans the plan's money
 * is matched to: distribution and list).
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.ProductController.trim;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DepositPlanController {

	static void register(StubServer s) {
		s.route("C4000/M4017", DepositPlanController::planDetail);
		s.route("C4000/M4003", DepositPlanController::joinRecords);
		s.route("C4000/M4020", DepositPlanController::planForm);
		s.route("C4000/M4021", DepositPlanController::planLoans);
	}

	private static JSONObject planOf(Call c) {
		JSONObject d = c.state.deposit(c.longv("planId", 0));
		if (d == null) {
			throw new StubServer.Fail(-100, "该计划不存在");
		}
		return d;
	}

	private static JSONObject label(int type, String title, String alert, String content, List<String> middle, String bottom) {
		JSONObject l = new JSONObject(true);
		l.put("type", type);
		l.put("title", title);
		l.put("alert", alert);
		l.put("explainContent", content);
		l.put("middleContent", middle);
		l.put("bottomContent", bottom);
		return l;
	}

	/** {planId, sid} -> DPDetailModel: rate, exit and joiner cards computed from the plan. */
	static Object planDetail(Call c) {
		JSONObject d = planOf(c);
		int months = d.getIntValue("period");
		double min = d.getDoubleValue("minInsterest"), max = d.getDoubleValue("maxInsterest");
		double total = d.getDoubleValue("totalAmount"), over = State.overAmount(d);
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(BuyController.interestTime());
		end.add(Calendar.MONTH, months);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		JSONObject j = new JSONObject(true);
		j.put("planId", d.getLongValue("planId"));
		j.put("amount", total);
		j.put("overAmount", trim(over));
		j.put("progressDesc", (int) Math.floor((total - over) * 100 / Math.max(1, total)) + "%");
		j.put("safelyExplain", "资金由银行存管");
		j.put("safelyTitle", "安全保障");
		j.put("safelyUrl", State.BASE + "h5/safety");
		JSONArray list = new JSONArray();
		String rate = min == max ? trim(max) + "%" : trim(min) + "%~" + trim(max) + "%";
		list.add(label(1, "预期年化收益率" + rate, d.getDoubleValue("awardInsterest") > 0 ? "+" + trim(d.getDoubleValue("awardInsterest")) + "%" : "",
				"锁定期" + months + "个月，到期一次性还本付息", null,
				"投资10000元预期收益" + trim(BuyController.profitOf(10000, max, months)) + "元"));
		List<String> exit = new ArrayList<>();
		exit.add("计息日 " + day.format(new Date(BuyController.interestTime())));
		exit.add("到期日 " + day.format(end.getTime()));
		list.add(label(2, "到期自动退出", "", "本息到期后返还至账户余额", exit, ""));
		list.add(label(3, "已加入" + d.getIntValue("joinerCount") + "人", "", "剩余可投" + trim(over) + "元", null, ""));
		j.put("explainList", list);
		return j;
	}

	/** "demo" -> "d**o": how the records show other users. */
	static String mask(String name) {
		if (name == null || name.length() < 2) {
			return "*";
		}
		StringBuilder sb = new StringBuilder().append(name.charAt(0));
		for (int i = 2; i < name.length(); i++) {
			sb.append('*');
		}
		return sb.append(name.charAt(name.length() - 1)).toString();
	}

	/** {planId, sid, pageIndex, pageSize} -> total, list[DepositRecord{userName, amount, createTime}], newest first. */
	static Object joinRecords(Call c) {
		JSONObject d = planOf(c);
		List<JSONObject> all = new ArrayList<>();
		for (State.User u : c.state.users.values()) {
			for (JSONObject h : u.holdings) {
				if ("deposit".equals(h.getString("family")) && h.getLongValue("productId") == d.getLongValue("planId")) {
					JSONObject r = new JSONObject(true);
					r.put("userName", mask(u.username));
					r.put("amount", trim(h.getDoubleValue("buyAmount")));
					r.put("createTime", h.getLongValue("buyTime"));
					all.add(r);
				}
			}
		}
		all.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
		JSONObject body = new JSONObject(true);
		body.put("total", all.size());
		body.put("list", State.page(all, c.pageIndex(), c.pageSize()));
		return body;
	}

	private static final String[] COLORS = {"#F5503C", "#FFA53C", "#3CA0F5", "#50C878"};

	/** One DPlanFormDistribute: shares of the loan count per bucket, as "33.33%". */
	private static JSONObject distribute(String title, Map<String, Integer> buckets, int count) {
		JSONArray items = new JSONArray();
		int i = 0;
		for (Map.Entry<String, Integer> e : buckets.entrySet()) {
			JSONObject it = new JSONObject(true);
			it.put("title", e.getKey());
			it.put("percent", trim(e.getValue() * 100.0 / Math.max(1, count)) + "%");
			it.put("color", COLORS[i++ % COLORS.length]);
			items.add(it);
		}
		JSONObject j = new JSONObject(true);
		j.put("title", title);
		j.put("distribute", items);
		return j;
	}

	/** {type, period} -> loanDesc, detail{personAmt, loanAmt}, amountDistribute, periodDistribute of the loans plans are matched to. */
	static Object planForm(Call c) {
		List<JSONObject> loans = c.state.loans;
		Map<String, Integer> amounts = new LinkedHashMap<>(), periods = new LinkedHashMap<>();
		double least = 0;
		for (JSONObject l : loans) {
			double a = l.getDoubleValue("loanAmount");
			least = least == 0 ? a : Math.min(least, a);
			String bucket = a < 50000 ? "5万元以下" : a < 200000 ? "5-20万元" : "20万元以上";
			amounts.merge(bucket, 1, Integer::sum);
			periods.merge(l.getIntValue("period") + "个月", 1, Integer::sum);
		}
		JSONObject form = c.state.seed.getJSONObject("planForm");
		JSONObject detail = new JSONObject(true);
		detail.put("personAmt", form.getString("personAmt"));
		detail.put("loanAmt", trim(least));
		JSONObject body = new JSONObject(true);
		body.put("loanDesc", form.getString("loanDesc"));
		body.put("detail", detail);
		body.put("amountDistribute", distribute("借款金额分布", amounts, loans.size()));
		body.put("periodDistribute", distribute("借款期限分布", periods, loans.size()));
		return body;
	}

	/** {planId, pageIndex, pageSize} -> total, loans[{loanId, sid, issue, period, title, amount}]. */
	static Object planLoans(Call c) {
		planOf(c);
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject l : c.state.loans) {
			JSONObject j = new JSONObject(true);
			j.put("loanId", l.getLongValue("loanId"));
			j.put("sid", l.getString("sid"));
			j.put("issue", l.getString("issue"));
			j.put("period", l.getIntValue("period"));
			j.put("title", l.getString("title"));
			j.put("amount", trim(l.getDoubleValue("loanAmount")) + "元");
			all.add(j);
		}
		JSONObject body = new JSONObject(true);
		body.put("total", all.size());
		body.put("loans", State.page(all, c.pageIndex(), c.pageSize()));
		return body;
	}
}
