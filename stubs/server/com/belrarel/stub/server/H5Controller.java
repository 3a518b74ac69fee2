/*
 * Part of the stand-in for the app's own backend server: what the app's H5 pages load. Addresses
 * of this server's own pages (agreements C8000/M8001, questions C4000/M4013, reward explanations
 * C4000/M4014), contract text written from the product and the caller's holding (C3000/M3004,
 * M3005, CT2000/MT2008, CT4000/MT4005, CT5000/MT5011) and the page token (C8000/M8012).
 */
package com.belrarel.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

class H5Controller {

	static void register(StubServer s) {
		s.route("C8000/M8001", H5Controller::agreementUrl);
		s.route("C4000/M4013", H5Controller::questionUrl);
		s.route("C4000/M4014", H5Controller::explainUrl);
		s.route("C3000/M3004", H5Controller::planContract);
		s.route("C3000/M3005", H5Controller::loanContract);
		s.route("CT2000/MT2008", H5Controller::debtContract);
		s.route("CT4000/MT4005", H5Controller::monthlyContract);
		s.route("CT5000/MT5011", H5Controller::currentAgreement);
		s.route("C8000/M8012", H5Controller::h5Token);
	}

	private static JSONObject one(String key, Object value) {
		JSONObject body = new JSONObject(true);
		body.put(key, value);
		return body;
	}

	/** {type} -> {url}: this server's agreement page of that type. */
	static Object agreementUrl(Call c) {
		return one("url", State.BASE + "h5/agreement?type=" + c.intv("type", 1));
	}

	/** {type} -> {questionUrl}: the question page of that product type. */
	static Object questionUrl(Call c) {
		return one("questionUrl", State.BASE + "h5/question?type=" + c.intv("type", 0));
	}

	/** {type, awardInsterest} -> {explainUrl}: the reward page of that type and extra rate. */
	static Object explainUrl(Call c) {
		return one("explainUrl", State.BASE + "h5/reward?type=" + c.intv("type", 0)
				+ "&awardInsterest=" + c.str("awardInsterest"));
	}

	/** {planid, sid} -> AgreementResponse {content}: the deposit plan's contract. */
	static Object planContract(Call c) {
		JSONObject p = c.state.deposit(c.longv("planid", -1));
		return one("content", contract(c, p, "deposit", c.longv("planid", -1), 0));
	}

	/** {sid, loanid} -> AgreementResponse {content}: the loan's contract. */
	static Object loanContract(Call c) {
		JSONObject p = c.state.loan(c.longv("loanid", -1));
		return one("content", contract(c, p, "loan", c.longv("loanid", -1), 0));
	}

	/** {loanId, id, sid} -> AgreementResponse {content}: the contract of a bought debt. */
	static Object debtContract(Call c) {
		JSONObject p = c.state.loan(c.longv("loanId", -1));
		return one("content", contract(c, p, "loan", c.longv("loanId", -1), c.longv("id", 0)));
	}

	/** {planId, firstBuyRecordId} -> {content}: the contract of a monthly plan the user joined. */
	static Object monthlyContract(Call c) {
		JSONObject p = c.state.monthlyPlan(c.longv("planId", -1));
		return one("content", contract(c, p, "monthly", c.longv("planId", -1), c.longv("firstBuyRecordId", 0)));
	}

	/** {demandType} -> AgreementResponse {content}: the current product's agreement (1 old, 2 new). */
	static Object currentAgreement(Call c) {
		JSONObject p = c.state.current;
		String title = (p == null ? "零存宝+" : p.getString("title")) + (c.intv("demandType", 2) == 1 ? "（旧版）" : "");
		return one("content", html(title + "服务协议", "<p>出借人：" + party(c.userOrNull()) + "</p>"));
	}

	/**
	 * The contract page of a product: its title, the caller as lender and, when the caller holds it
	 * (the holding with that record id, or any of the product), the amount and the date joined.
	 */
	private static String contract(Call c, JSONObject product, String family, long productId, long recordId) {
		if (product == null) {
			throw new StubServer.Fail(-100, "产品不存在");
		}
		State.User u = c.userOrNull();
		JSONObject held = null;
		for (JSONObject h : u == null ? new ArrayList<JSONObject>() : u.holdings) {
			if (family.equals(h.getString("family")) && h.getLongValue("productId") == productId
					&& (recordId == 0 || h.getLongValue("id") == recordId)) {
				held = h;
			}
		}
		StringBuilder b = new StringBuilder("<p>出借人：").append(party(u)).append("</p>");
		if (held != null) {
			b.append("<p>出借金额：").append(ProductController.trim(held.getDoubleValue("buyAmount"))).append("元</p>");
			b.append("<p>加入日期：").append(new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(held.getLongValue("buyTime")))).append("</p>");
		}
		String title = product.containsKey("issue") ? product.getString("issue") : product.getString("title");
		return html("《" + title + "》服务协议", b.toString());
	}

	private static String party(State.User u) {
		return u == null ? "________" : u.realName != null ? u.realName : u.username;
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1>" + body + "</body></html>";
	}

	/** {} -> H5M8012Response {h5token}: a page token of the logged-in caller ("" when logged out). */
	static Object h5Token(Call c) {
		return one("h5token", c.userOrNull() == null ? "" : UUID.randomUUID().toString().replace("-", ""));
	}
}
