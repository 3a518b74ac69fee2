/*
 * Part of the stand-in for the app's own backend server: recharge (payLianLian/* and the quick-pay
 * channel fastMoneyPay/*). The bank of a card comes from its first digits (seed "banks" bins) and
 * names the pay gate: 13 quick pay runs on this server; 3 UnionPay, 4 LianLian and 16 UCF are paid
 * in their SDKs, so their orders stay unpaid here until the app reports a failure.
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.StubServer.fail;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.List;

public class RechargeController {

	static void register(StubServer s) {
		s.route("payLianLian/queryUserCard", RechargeController::userCards);
		s.route("payLianLian/queryBankCard", RechargeController::bankOfCard);
		s.route("payLianLian/queryBankInfo", RechargeController::bankLimits);
		s.route("payLianLian/getOrderInfo", RechargeController::orderInfo);
		s.route("payLianLian/queryOrderResult", RechargeController::orderResult);
		s.route("payLianLian/queryOrderBuy", RechargeController::orderBuy);
		s.route("payLianLian/addRechargeFailLog", RechargeController::failLog);
		s.route("fastMoneyPay/sendCode", RechargeController::sendCode);
		s.route("fastMoneyPay/toPay", RechargeController::toPay);
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	// ------------------------------------------------------------------ banks and cards

	/** The seeded bank whose bins start this card number, or null. */
	static JSONObject bankOfCard(State state, String cardNo) {
		JSONArray banks = state.seed.getJSONArray("banks");
		for (int i = 0; i < banks.size(); i++) {
			JSONArray bins = banks.getJSONObject(i).getJSONArray("bins");
			for (int j = 0; bins != null && j < bins.size(); j++) {
				if (cardNo.startsWith(bins.getString(j))) {
					return banks.getJSONObject(i);
				}
			}
		}
		return null;
	}

	static JSONObject bankByEname(State state, String ename) {
		JSONArray banks = state.seed.getJSONArray("banks");
		for (int i = 0; i < banks.size(); i++) {
			if (banks.getJSONObject(i).getString("bankEname").equalsIgnoreCase(ename)) {
				return banks.getJSONObject(i);
			}
		}
		return null;
	}

	private static String wan(double v) {
		return v >= 10000 ? ProductController.trim(v / 10000) + "万元" : ProductController.trim(v) + "元";
	}

	/** "工商银行 单笔限额5万元，单日限额10万元" (the app takes the part before the space as the bank). */
	static String cardPoint(JSONObject bank) {
		return bank.getString("bankName") + " 单笔限额" + wan(bank.getDoubleValue("singleLimit")) + "，单日限额"
				+ wan(bank.getDoubleValue("dayLimit"));
	}

	private static String last4(String cardNo) {
		return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
	}

	private static JSONObject rechargeCard(Call c, State.User u, long userBankId) {
		for (JSONObject k : c.state.funds.rechargeCards(u)) {
			if (k.getLongValue("userBankId") == userBankId) {
				return k;
			}
		}
		return null;
	}

	/** The RechargeModel.bankCardList entries of the user's bound cards. */
	static JSONArray bankCardList(State state, State.User u) {
		JSONArray list = new JSONArray();
		for (JSONObject k : state.funds.rechargeCards(u)) {
			JSONObject bank = bankByEname(state, k.getString("bankEname"));
			JSONObject j = new JSONObject(true);
			j.put("userBankId", k.getLongValue("userBankId"));
			j.put("bankName", bank.getString("bankName"));
			j.put("bankEname", bank.getString("bankEname"));
			j.put("bankNoShort", last4(k.getString("bankNo")));
			j.put("bankNo", last4(k.getString("bankNo")));
			j.put("bankIconUrl", bank.getString("bankIconUrl"));
			j.put("cardPoint", cardPoint(bank));
			j.put("status", 1);
			j.put("explain", "");
			j.put("bankType", 0);
			list.add(j);
		}
		return list;
	}

	/** The RechargeModel fields both recharge screens read besides the amounts. */
	static void putChannel(State state, State.User u, JSONObject j) {
		JSONObject texts = state.seed.getJSONObject("recharge");
		j.put("channelStatus", 0);
		j.put("realName", u.realName);
		j.put("safelyTitle", state.pageTitle("safety"));
		j.put("safelyExplain", texts.getString("safelyExplain"));
		j.put("explainUrl", State.BASE + "h5/safety");
		j.put("bindCardExplain", texts.getJSONArray("bindCardExplain"));
		j.put("bankCardList", bankCardList(state, u));
	}

	/**
	 * A buy that the balance does not cover (submit type 3): a waiting recharge order for the
	 * shortfall, tied to the pending order of that family, and the card fields the
	 * recharge-and-buy screen shows.
	 */
	static void shortfallOrder(State state, State.User u, JSONObject reply, String family) {
		JSONObject o = newOrder(state, u, reply.getDoubleValue("rechargeAmount"));
		o.put("family", family);
		reply.put("orderId", o.getString("orderId"));
		reply.put("payPoint", "");
		putChannel(state, u, reply);
	}

	static JSONObject newOrder(State state, State.User u, double money) {
		JSONObject o = new JSONObject(true);
		o.put("orderId", "R" + u.id + String.format("%05d", state.funds.nextOrder++));
		o.put("userId", u.id);
		o.put("money", State.round(money));
		o.put("status", 0);
		o.put("time", System.currentTimeMillis());
		state.funds.orders.put(o.getString("orderId"), o);
		return o;
	}

	private static JSONObject order(Call c, State.User u, String orderId) {
		JSONObject o = c.state.funds.orders.get(orderId);
		if (o == null || o.getLongValue("userId") != u.id) {
			fail("订单不存在");
		}
		return o;
	}

	// ------------------------------------------------------------------ endpoints

	/** {} -> RechargeResponse: bound cards, channel, balance and usable red packets. */
	static Object userCards(Call c) {
		State.User u = c.user();
		JSONObject body = new JSONObject(true);
		putChannel(c.state, u, body);
		body.put("availableMoney", State.round(u.balance));
		JSONObject info = new JSONObject(true);
		JSONArray detail = new JSONArray();
		long now = System.currentTimeMillis();
		for (JSONObject r : u.redBags) {
			if (r.getIntValue("status") == 1 && r.getLongValue("invalidTime") > now) {
				String key = r.getString("title") + "（满" + ProductController.trim(r.getDoubleValue("minInvest")) + "元可用）";
				info.put(key, ProductController.trim(r.getDoubleValue("amount")));
				detail.add(key + " " + ProductController.trim(r.getDoubleValue("amount")) + "元");
			}
		}
		body.put("redBagTotal", c.state.usableRedBagTotal(u));
		body.put("redBagInfo", info);
		body.put("redBagDetail", detail);
		return body;
	}

	/** {card_no RSA} -> QueryBankResponse: the bank the number belongs to and its limits. */
	static Object bankOfCard(Call c) {
		c.user();
		String cardNo = c.decrypted("card_no").replace(" ", "");
		JSONObject bank = bankOfCard(c.state, cardNo);
		if (bank == null) {
			fail("暂不支持该银行卡");
		}
		JSONObject body = new JSONObject(true);
		body.put("bankName", bank.getString("bankName"));
		body.put("bankEname", bank.getString("bankEname"));
		body.put("bankIconUrl", bank.getString("bankIconUrl"));
		body.put("cardPoint", cardPoint(bank));
		body.put("cardType", 1);
		return body;
	}

	/** {} -> BankLimitResponse: every bank the recharge channels take, with its limits. */
	static Object bankLimits(Call c) {
		JSONArray list = new JSONArray();
		JSONArray banks = c.state.seed.getJSONArray("banks");
		for (int i = 0; i < banks.size(); i++) {
			JSONObject b = banks.getJSONObject(i);
			JSONObject j = new JSONObject(true);
			j.put("bankEname", b.getString("bankEname"));
			j.put("bankName", b.getString("bankName"));
			j.put("bankIconUrl", b.getString("bankIconUrl"));
			j.put("cardPoint", cardPoint(b).substring(b.getString("bankName").length() + 1));
			list.add(j);
		}
		JSONObject body = new JSONObject();
		body.put("list", list);
		return body;
	}

	private static long startOfToday() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * {card_no RSA or "", money, orderId?, userBankId} -> GetOrderInfoResponse for the pay gate of
	 * the card's bank. A new card is named by its number, a bound one by userBankId; an orderId
	 * (a buy's shortfall) is paid instead of a new order. -101: over the bank's single limit;
	 * -100: over its day limit.
	 */
	static Object orderInfo(Call c) {
		State.User u = c.user();
		if (u.idNo == null) {
			throw new StubServer.Fail(-11, "请先完成实名认证");
		}
		double money = c.money("money");
		if (money <= 0) {
			fail("请输入有效金额");
		}
		String cardNo;
		String phone = u.mobile;
		long userBankId = c.longv("userBankId", 0);
		if (userBankId != 0) {
			JSONObject card = rechargeCard(c, u, userBankId);
			if (card == null) {
				fail("该银行卡不存在");
			}
			cardNo = card.getString("bankNo");
			phone = card.getString("phone");
		} else {
			cardNo = c.decryptedOrEmpty("card_no").replace(" ", "");
			if (!cardNo.matches("\\d{16,19}")) {
				fail("请输入正确的银行卡号");
			}
		}
		JSONObject bank = bankOfCard(c.state, cardNo);
		if (bank == null) {
			fail("暂不支持该银行卡");
		}
		if (money > bank.getDoubleValue("singleLimit")) {
			throw new StubServer.Fail(-101, "超过" + bank.getString("bankName") + "单笔限额" + wan(bank.getDoubleValue("singleLimit")));
		}
		double today = 0;
		long since = startOfToday();
		for (JSONObject o : c.state.funds.orders.values()) {
			if (o.getIntValue("status") == 1 && cardNo.equals(o.getString("bankNo")) && o.getLongValue("time") >= since) {
				today += o.getDoubleValue("money");
			}
		}
		if (today + money > bank.getDoubleValue("dayLimit")) {
			throw new StubServer.Fail(-100, "超过" + bank.getString("bankName") + "单日限额" + wan(bank.getDoubleValue("dayLimit")));
		}
		JSONObject o;
		if (c.has("orderId")) {
			o = order(c, u, c.str("orderId"));
			if (o.getIntValue("status") == 1) {
				fail("该订单已支付");
			}
			o.put("status", 0);
			o.put("money", State.round(money));
		} else {
			o = newOrder(c.state, u, money);
		}
		int gate = bank.getIntValue("payGate");
		o.put("bankNo", cardNo);
		o.put("bankEname", bank.getString("bankEname"));
		o.put("userBankId", userBankId);
		o.put("payGate", gate);
		o.put("phone", phone);

		JSONObject body = new JSONObject(true);
		body.put("payGate", gate);
		body.put("orderId", o.getString("orderId"));
		String amount = money(money);
		if (gate == 3) {
			body.put("tn", c.state.digits(21));
			body.put("mode", "01");
		} else if (gate == 4) {
			JSONObject info = new JSONObject(true);
			info.put("oid_partner", "201000000001");
			info.put("no_order", o.getString("orderId"));
			info.put("money_order", amount);
			info.put("card_no", cardNo);
			info.put("acct_name", u.realName);
			info.put("id_no", u.idNo);
			info.put("sign", Long.toHexString(c.state.random.nextLong()));
			body.put("paymentInfo", info.toJSONString());
		} else if (gate == 16) {
			body.put("merchantId", "M" + String.format("%08d", 1));
			body.put("outOrderId", o.getString("orderId"));
			body.put("merchantBankCardNo", last4(cardNo));
			body.put("sign", Long.toHexString(c.state.random.nextLong()));
		}
		body.put("realName", u.realName);
		body.put("idNo", u.idNo.substring(0, 3) + "***********" + u.idNo.substring(u.idNo.length() - 4));
		body.put("bankName", bank.getString("bankName"));
		body.put("bankIconUrl", bank.getString("bankIconUrl"));
		body.put("cardPoint", cardPoint(bank));
		body.put("phone", phone);
		return body;
	}

	/** The waiting quick-pay order the call names, with the card it was opened for. */
	private static JSONObject quickPayOrder(Call c, State.User u) {
		JSONObject o = order(c, u, c.str("orderId"));
		if (o.getIntValue("status") != 0 || o.getIntValue("payGate") != 13) {
			fail("订单状态异常，请重新充值");
		}
		String card = c.decrypted("card_no").replace(" ", "");
		String bankNo = o.getString("bankNo");
		// A bound card is sent as its last four digits, a new one in full.
		if (!card.equals(bankNo) && !(card.length() == 4 && bankNo.endsWith(card))) {
			fail("银行卡信息有误");
		}
		if (Math.abs(c.money("money") - o.getDoubleValue("money")) > 0.001) {
			fail("充值金额有误");
		}
		return o;
	}

	/** {card_no RSA, money, orderId, userBankId?, phone} -> {payToken}; an SMS code goes to the phone. */
	static Object sendCode(Call c) {
		State.User u = c.user();
		JSONObject o = quickPayOrder(c, u);
		String phone = c.str("phone");
		if (!phone.matches("1\\d{10}")) {
			fail("请输入银行预留手机号");
		}
		String token = Long.toHexString(c.state.random.nextLong());
		o.put("payToken", token);
		o.put("phone", phone);
		c.state.sendSms(phone);
		JSONObject body = new JSONObject();
		body.put("payToken", token);
		return body;
	}

	/**
	 * {validCode, payToken, phone, money, orderId, card_no, userBankId?} -> pays the order: the
	 * balance rises by the money and a new card is bound for the next recharge.
	 */
	static Object toPay(Call c) {
		State.User u = c.user();
		JSONObject o = quickPayOrder(c, u);
		if (!c.str("payToken").equals(o.getString("payToken"))) {
			fail("请先获取验证码");
		}
		if (!c.state.useSms(o.getString("phone"), c.str("validCode"))) {
			fail("验证码错误");
		}
		double money = o.getDoubleValue("money");
		u.balance = State.round(u.balance + money);
		c.state.flow(u, 1, "充值", money);
		o.put("status", 1);
		o.put("time", System.currentTimeMillis());
		o.put("accountBalance", u.balance);
		if (o.getLongValue("userBankId") == 0) {
			boolean bound = false;
			List<JSONObject> cards = c.state.funds.rechargeCards(u);
			for (JSONObject k : cards) {
				bound |= k.getString("bankNo").equals(o.getString("bankNo"));
			}
			if (!bound) {
				JSONObject k = new JSONObject(true);
				k.put("userBankId", u.newId());
				k.put("bankNo", o.getString("bankNo"));
				k.put("bankEname", o.getString("bankEname"));
				k.put("phone", o.getString("phone"));
				cards.add(k);
			}
		}
		JSONObject body = new JSONObject();
		body.put("payToken", o.getString("payToken"));
		return body;
	}

	private static int paidOrders(State state, State.User u) {
		int n = 0;
		for (JSONObject o : state.funds.orders.values()) {
			if (o.getLongValue("userId") == u.id && o.getIntValue("status") == 1) {
				n++;
			}
		}
		return n;
	}

	/** {orderId} -> RechargeResultResponse: status 1 paid, 0 waiting, -1 failed; money and balance. */
	static Object orderResult(Call c) {
		State.User u = c.user();
		JSONObject o = order(c, u, c.str("orderId"));
		JSONObject body = new JSONObject(true);
		int status = o.getIntValue("status");
		body.put("status", status);
		body.put("money", money(o.getDoubleValue("money")));
		body.put("accountBalance", money(u.balance));
		body.put("newInvestor", u.holdings.isEmpty() ? 1 : 0);
		body.put("desc", status == 1 ? "充值成功" : status == 0 ? "充值处理中" : "充值失败：" + o.getString("errorMessage"));
		body.put("noOrder", o.getString("orderId"));
		body.put("integralPoint", "");
		return body;
	}

	/**
	 * {orderId, payGate} -> JoinRechargeResultResponse: once the shortfall order is paid, the
	 * pending buy it belongs to is carried out from the balance (BuyController.buy).
	 */
	static Object orderBuy(Call c) {
		State.User u = c.user();
		JSONObject o = order(c, u, c.str("orderId"));
		if (o.getIntValue("status") != 1) {
			fail("充值未完成，请稍后查看");
		}
		String key = u.id + ":" + o.getString("family");
		JSONObject pending = c.state.pendingOrders.get(key);
		if (o.getString("family") == null || pending == null) {
			fail("订单已失效，请重新提交");
		}
		JSONObject body = BuyController.buy(c.state, u, pending);
		c.state.pendingOrders.remove(key);
		body.put("payStatus", 1);
		body.put("type", paidOrders(c.state, u) == 1 ? 0 : 1);
		return body;
	}

	/** {orderId, errorCode, errorMessage} -> records that the SDK did not pay the order. */
	static Object failLog(Call c) {
		State.User u = c.user();
		JSONObject o = order(c, u, c.str("orderId"));
		if (!c.has("errorCode")) {
			fail("缺少错误码");
		}
		if (o.getIntValue("status") == 0) {
			o.put("status", -1);
		}
		o.put("errorCode", c.str("errorCode"));
		o.put("errorMessage", c.str("errorMessage"));
		return null;
	}

	/** Test access: "errorCode errorMessage" the app reported for the user's last failed order, or null. */
	public static String lastFailure(StubServer server, String usernameOrMobile) {
		synchronized (server.state) {
			State.User u = server.state.findUser(usernameOrMobile);
			String last = null;
			for (JSONObject o : server.state.funds.orders.values()) {
				if (u != null && o.getLongValue("userId") == u.id && o.getIntValue("status") == -1) {
					last = o.getString("errorCode") + " " + o.getString("errorMessage");
				}
			}
			return last;
		}
	}
}
