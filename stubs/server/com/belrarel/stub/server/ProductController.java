/*
 * Part of the stand-in for the app's own backend server: controllers CT1000 (home page, product
 * tab order, general settings), CT5000 (零存宝+ current product), C4000 (整存宝+ deposit plans,
 * 爱月投 monthly plans) and C5000 (散标 loan projects): lists built from the product state.
 */
package com.belrarel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class ProductController {

	static void register(StubServer s) {
		s.route("CT1000/MT1009", ProductController::home);
		s.route("CT1000/MT1004", ProductController::licaiSort);
		s.route("CT1000/MT1010", ProductController::generalData);
		s.route("CT5000/MT5001", ProductController::currentProduct);
		s.route("C4000/M4001", ProductController::depositList);
		s.route("C5000/M5001", ProductController::loanList);
	}

	/** "12.5" + "万元" style amount of what is left. */
	private static String[] amountText(double amount) {
		if (amount >= 10000) {
			return new String[] {trim(amount / 10000), "万元"};
		}
		return new String[] {trim(amount), "元"};
	}

	static String trim(double v) {
		String s = String.format("%.2f", v);
		if (s.contains(".")) {
			s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
		}
		return s;
	}

	private static JSONObject firstOnSale(List<JSONObject> list) {
		for (JSONObject p : list) {
			if (State.saleStatus(p) == 2) {
				return p;
			}
		}
		return list.isEmpty() ? null : list.get(0);
	}

	/** Highest rate of a monthly plan (its "insterest" map: months -> rate). */
	static double maxMonthlyRate(JSONObject m) {
		double max = 0;
		JSONObject rates = m.getJSONObject("insterest");
		for (String k : rates.keySet()) {
			max = Math.max(max, rates.getDoubleValue(k));
		}
		return max;
	}

	/**
	 * {} -> BelrarelResponseNew: bannerList, ggList, safety, texts from the seed, columnList with
	 * one row per product family (type 2 deposit, 3 monthly, 4 current, 1 loan) from the products.
	 */
	static Object home(Call c) {
		JSONObject home = c.state.seed.getJSONObject("home");
		JSONObject body = new JSONObject(true);
		for (String k : home.keySet()) {
			body.put(k, home.get(k));
		}
		State.User u = c.userOrNull();
		if (u == null || u.holdings.isEmpty()) {
			body.put("newUserRedbagAmount", trim(c.state.seedRedBagSum("registerRedBags")));
		}
		JSONArray columns = new JSONArray();
		JSONObject d = firstOnSale(c.state.deposits);
		if (d != null) {
			String[] amt = amountText(State.overAmount(d));
			columns.add(column(2, d.getLongValue("planId"), d.getString("sid"), d.getIntValue("period"), d.getString("issue"),
					d.getString("iconUrl"), d.getDoubleValue("maxInsterest"), d.getDoubleValue("awardInsterest"),
					"预期年化收益率", d.getIntValue("period") + "个月", trim(d.getDoubleValue("minAmount")) + "元起投", amt));
		}
		JSONObject m = firstOnSale(c.state.monthly);
		if (m != null) {
			String[] amt = amountText(State.overAmount(m));
			columns.add(column(3, m.getLongValue("id"), m.getString("sid"), 12, m.getString("title"), m.getString("iconUrl"),
					maxMonthlyRate(m), m.getDoubleValue("awardInsterest"), "最高预期年化收益率",
					"每月定投", trim(m.getDoubleValue("minAmount")) + "元起投", amt));
		}
		JSONObject cur = c.state.current;
		if (cur != null) {
			String[] amt = amountText(State.overAmount(cur));
			columns.add(column(4, cur.getLongValue("id"), cur.getString("sid"), 0, cur.getString("title"), cur.getString("iconUrl"),
					cur.getDoubleValue("insterest"), cur.getDoubleValue("awardInsterest"), cur.getString("insterestExplain"),
					"随存随取", trim(cur.getDoubleValue("singleMin")) + "元起投", amt));
		}
		JSONObject l = firstOnSale(c.state.loans);
		if (l != null) {
			String[] amt = amountText(State.overAmount(l));
			columns.add(column(1, l.getLongValue("loanId"), l.getString("sid"), l.getIntValue("period"), l.getString("title"),
					l.getString("iconUrl"), l.getDoubleValue("insterest"), 0, "预期年化收益率",
					l.getIntValue("period") + "个月", trim(l.getDoubleValue("shareAmount")) + "元/份", amt));
		}
		body.put("columnList", columns);
		return body;
	}

	private static JSONObject column(int type, long id, String sid, int period, String title, String iconUrl, double rate,
			double award, String rateText, String explain1, String explain2, String[] amount) {
		JSONObject j = new JSONObject(true);
		j.put("type", type);
		j.put("id", id);
		j.put("sid", sid);
		j.put("period", period);
		j.put("title", title);
		j.put("iconUrl", iconUrl);
		j.put("detailUrl", State.BASE + "h5/product" + type);
		j.put("insterest", rate);
		j.put("awardInsterest", award);
		j.put("insterestExplain", rateText);
		j.put("productExplain1", explain1);
		j.put("productExplain2", explain2);
		j.put("productAmount", amount[0]);
		j.put("amountUnit", amount[1]);
		return j;
	}

	/**
	 * {} -> LiCaiSortResponse {position, detailUrl, demandDetailUrl, regularDetailUrl}: new
	 * investors (or no session) land on the deposit tab with its novice plan, others on the seeded tab.
	 */
	static Object licaiSort(Call c) {
		JSONObject sort = c.state.seed.getJSONObject("licai");
		JSONObject body = new JSONObject(true);
		State.User u = c.userOrNull();
		body.put("position", u == null || u.holdings.isEmpty() ? 1 : sort.getIntValue("position"));
		body.put("detailUrl", sort.getString("detailUrl"));
		body.put("demandDetailUrl", sort.getString("demandDetailUrl"));
		body.put("regularDetailUrl", sort.getString("regularDetailUrl"));
		return body;
	}

	/**
	 * {} -> GeneralDataResponse / GeneralDataModel: nowTime, serviceUrl, productTab{demandShowFlag,
	 * loanShowFlag}, whiteUrls, refreshInfo, idSwitch, tabShowH5[TabH5Action], pageIds.
	 */
	static Object generalData(Call c) {
		JSONObject g = c.state.seed.getJSONObject("general");
		JSONObject body = new JSONObject(true);
		body.put("nowTime", System.currentTimeMillis());
		body.put("serviceUrl", g.getString("serviceUrl"));
		JSONObject tab = new JSONObject(true);
		tab.put("demandShowFlag", c.state.current != null && g.getIntValue("demandShowFlag") == 1 ? 1 : 0);
		tab.put("loanShowFlag", !c.state.loans.isEmpty() && g.getIntValue("loanShowFlag") == 1 ? 1 : 0);
		body.put("productTab", tab);
		body.put("whiteUrls", g.getJSONArray("whiteUrls"));
		body.put("refreshInfo", g.getJSONArray("refreshInfo"));
		body.put("idSwitch", g.getIntValue("idSwitch"));
		JSONArray tabs = new JSONArray();
		JSONArray seeded = g.getJSONArray("tabShowH5");
		for (int i = 0; seeded != null && i < seeded.size(); i++) {
			JSONObject t = seeded.getJSONObject(i).clone();
			t.put("nowTime", System.currentTimeMillis());
			tabs.add(t);
		}
		body.put("tabShowH5", tabs);
		body.put("pageIds", g.getJSONArray("pageIds"));
		return body;
	}

	/** {} -> IHuoBaoModel of the current product, with the caller's idVerified/newInvestor. */
	static Object currentProduct(Call c) {
		JSONObject p = c.state.current;
		State.User u = c.userOrNull();
		JSONObject body = new JSONObject(true);
		for (String k : new String[] {"id", "sid", "title", "insterest", "singleMin", "labelList", "safelyExplain",
				"explainUrl", "iconUrl", "insterestExplain", "perBuyLimitAmount", "awardInsterest", "safety", "interestUrl",
				"interestImgUrl", "demandExplain", "demandExplainUrl"}) {
			body.put(k, p.get(k));
		}
		body.put("overAmount", State.overAmount(p));
		body.put("status", State.saleStatus(p));
		body.put("nowDateTime", System.currentTimeMillis());
		body.put("openDateTime", State.openTime(p));
		body.put("idVerified", u != null && u.idNo != null ? 1 : 0);
		body.put("newInvestor", u == null || u.holdings.isEmpty() ? 1 : 2);
		return body;
	}

	/** The DepositModel fields of one plan. */
	static JSONObject depositModel(JSONObject d) {
		JSONObject j = new JSONObject(true);
		for (String k : new String[] {"planId", "sid", "insurance", "period", "buttonType", "isNewHand", "minAmount",
				"issue", "minInsterest", "maxInsterest", "awardInsterest", "awardInsterestDesc", "iconStr", "recommend",
				"monthInsterest", "iconList"}) {
			j.put(k, d.get(k));
		}
		if (j.get("iconStr") == null) {
			j.put("iconStr", "");
		}
		// DepositManager.saveList reads iconList's size: an empty list, never null.
		if (j.get("iconList") == null) {
			j.put("iconList", new JSONArray());
		}
		double over = State.overAmount(d);
		double total = d.getDoubleValue("totalAmount");
		j.put("status", State.saleStatus(d));
		j.put("overAmount", over);
		j.put("joinerCount", d.getIntValue("joinerCount"));
		j.put("progressDesc", total <= 0 ? "0%" : (int) Math.floor((total - over) * 100 / total) + "%");
		j.put("nowDateTime", System.currentTimeMillis());
		j.put("openDateTime", State.openTime(d));
		return j;
	}

	/** {} -> DepositListResponse: total, list[DepositModel] plus the seeded tab texts and safety. */
	static Object depositList(Call c) {
		JSONObject body = new JSONObject(true);
		JSONObject texts = c.state.seed.getJSONObject("depositTexts");
		for (String k : texts.keySet()) {
			body.put(k, texts.get(k));
		}
		JSONArray list = new JSONArray();
		for (JSONObject d : c.state.deposits) {
			list.add(depositModel(d));
		}
		body.put("total", list.size());
		body.put("list", list);
		return body;
	}

	/** The PocketMoney fields of one loan. */
	static JSONObject loanModel(JSONObject l) {
		JSONObject j = new JSONObject(true);
		for (String k : new String[] {"loanId", "sid", "insterest", "period", "title", "newInvestor", "type", "issue",
				"channel", "loanAmount", "iconUrl"}) {
			j.put(k, l.get(k));
		}
		j.put("status", State.saleStatus(l));
		j.put("loanShare", (int) Math.round(State.overAmount(l) / l.getDoubleValue("shareAmount")));
		j.put("countLoanUser", l.getIntValue("joinerCount"));
		return j;
	}

	/** {pageIndex (row offset), pageSize} -> PocketMoneyListResponse: total, list[PocketMoney], loanMsg. */
	static Object loanList(Call c) {
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject l : c.state.loans) {
			all.add(loanModel(l));
		}
		JSONObject body = new JSONObject(true);
		body.put("total", all.size());
		body.put("list", State.page(all, c.pageIndex(), c.pageSize()));
		body.put("loanMsg", c.state.seed.getString("loanMsg"));
		return body;
	}
}
