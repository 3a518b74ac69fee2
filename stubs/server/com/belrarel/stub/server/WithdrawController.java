/*
 * Part of the stand-in for the app's own backend server: withdrawal and its cards (C3000/M3020
 * branch search, M3021 add card, M3022 cards and withdrawable amount, M3023 delete card, M3024
 * withdraw, M3040 withdrawals, M3008 cancel; C8000/M8006 fee) and the trade password
 * (C3000/M3017 SMS code and sign, M3018 check code, M3019 set).
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.StubServer.fail;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class WithdrawController {

	static void register(StubServer s) {
		s.route("C3000/M3020", WithdrawController::branches);
		s.route("C3000/M3021", WithdrawController::addCard);
		s.route("C3000/M3022", WithdrawController::cards);
		s.route("C3000/M3023", WithdrawController::deleteCard);
		s.route("C3000/M3024", WithdrawController::withdraw);
		s.route("C3000/M3040", WithdrawController::withdrawals);
		s.route("C3000/M3008", WithdrawController::cancel);
		s.route("C8000/M8006", WithdrawController::fee);
		s.route("C3000/M3017", WithdrawController::cashPasswordCode);
		s.route("C3000/M3018", WithdrawController::checkCashPasswordCode);
		s.route("C3000/M3019", WithdrawController::setCashPassword);
	}

	private static JSONObject texts(Call c) {
		return c.state.seed.getJSONObject("withdraw");
	}

	/** The bank's name from the seed, else the short name the app sent. */
	private static String bankName(Call c, String ename) {
		JSONObject bank = RechargeController.bankByEname(c.state, ename);
		return bank == null ? ename : bank.getString("bankName");
	}

	private static String last4(String cardNo) {
		return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
	}

	private static JSONObject card(Call c, State.User u, long id) {
		for (JSONObject k : u.cards) {
			if (k.getLongValue("id") == id) {
				return k;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ cards

	/** {bankEname, province, city, subbranch} -> SearchBankResponse: the bank's branches in that city. */
	static Object branches(Call c) {
		c.user();
		String city = c.str("city");
		if (c.str("province").isEmpty() || city.isEmpty()) {
			fail("请选择开户地区");
		}
		String name = bankName(c, c.str("bankEname"));
		JSONArray list = new JSONArray();
		JSONArray suffixes = texts(c).getJSONArray("branches");
		for (int i = 0; i < suffixes.size(); i++) {
			String branch = name + city + suffixes.getString(i);
			if (branch.contains(c.str("subbranch"))) {
				JSONObject j = new JSONObject();
				j.put("subbranch", branch);
				list.add(j);
			}
		}
		JSONObject body = new JSONObject();
		body.put("list", list);
		return body;
	}

	/** {bankName: the bank's short name, bankNo, address, bankSubbranch, mobile} -> BankResponse {id, available, fee}. */
	static Object addCard(Call c) {
		State.User u = c.user();
		if (u.idNo == null) {
			throw new StubServer.Fail(-11, "请先完成实名认证");
		}
		String ename = c.str("bankName");
		String bankNo = c.str("bankNo").replace(" ", "");
		if (!bankNo.matches("\\d{12,19}")) {
			fail("银行卡号有误，请检查");
		}
		JSONObject bank = RechargeController.bankOfCard(c.state, bankNo);
		if (bank != null && !bank.getString("bankEname").equalsIgnoreCase(ename)) {
			fail("卡号与所选银行不符");
		}
		if (!c.str("mobile").matches("1\\d{10}")) {
			fail("请输入正确银行预留手机号");
		}
		if (!c.has("address") || !c.has("bankSubbranch")) {
			fail("请填写开户地区和开户支行");
		}
		for (JSONObject k : u.cards) {
			if (bankNo.equals(k.getString("bankNo"))) {
				fail("该银行卡已绑定");
			}
		}
		JSONObject k = new JSONObject(true);
		k.put("id", u.newId());
		k.put("bankEname", ename);
		k.put("bankName", bankName(c, ename));
		k.put("bankNo", bankNo);
		k.put("mobile", c.str("mobile"));
		k.put("address", c.str("address"));
		k.put("bankSubbranch", c.str("bankSubbranch"));
		u.cards.add(k);
		JSONObject body = new JSONObject(true);
		body.put("id", k.getLongValue("id"));
		body.put("available", State.round(u.balance));
		body.put("fee", RechargeController.money(feeOf(c, u)));
		return body;
	}

	/** {type} -> BankUserBanksResonse: the withdrawal cards, the withdrawable amount and the notes. */
	static Object cards(Call c) {
		State.User u = c.user();
		JSONArray list = new JSONArray();
		for (JSONObject k : u.cards) {
			JSONObject j = new JSONObject(true);
			j.put("id", k.getLongValue("id"));
			j.put("bankName", k.getString("bankEname"));
			j.put("bankNo", last4(k.getString("bankNo")));
			j.put("payGate", 3);
			j.put("address", k.getString("address"));
			j.put("bankSubbranch", k.getString("bankSubbranch"));
			j.put("withdraw", State.round(u.balance));
			j.put("actualwithdraw", State.round(u.balance));
			list.add(j);
		}
		JSONObject t = texts(c);
		JSONObject body = new JSONObject(true);
		body.put("list", list);
		body.put("amount", State.round(u.balance));
		body.put("explain1", t.getString("explain1"));
		body.put("explain2", t.getString("explain2"));
		body.put("explain3", t.getString("explain3"));
		body.put("withdrawTips", t.getString("withdrawTips"));
		return body;
	}

	/** {id} -> removes the card. */
	static Object deleteCard(Call c) {
		State.User u = c.user();
		JSONObject k = card(c, u, c.longv("id", 0));
		if (k == null) {
			fail("该银行卡不存在");
		}
		u.cards.remove(k);
		return null;
	}

	// ------------------------------------------------------------------ withdrawals

	private static long startOfMonth() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/** Free withdrawals left this month (seed freeTimes minus those not cancelled). */
	private static int freeLeft(Call c, State.User u) {
		int used = 0;
		long since = startOfMonth();
		for (JSONObject w : c.state.funds.withdrawals(u)) {
			if (w.getLongValue("applyTime") >= since && w.getIntValue("status") != 21) {
				used++;
			}
		}
		return Math.max(0, texts(c).getIntValue("freeTimes") - used);
	}

	private static double feeOf(Call c, State.User u) {
		return freeLeft(c, u) > 0 ? 0 : texts(c).getDoubleValue("fee");
	}

	/** The amount to withdraw: above the fee and within the balance. */
	private static double amount(Call c, State.User u, double fee) {
		double money = c.money("money");
		if (money <= 0) {
			fail("请输入有效提现金额");
		}
		if (money > u.balance + 0.001) {
			fail("提现金额超出您的余额");
		}
		if (money <= fee) {
			fail("提现金额需大于手续费");
		}
		return State.round(money);
	}

	/** {type, money, bankId?, address?, bankSubbranch?} -> CommResponse {fee, point, estimateTime}. */
	static Object fee(Call c) {
		State.User u = c.user();
		double fee = feeOf(c, u);
		amount(c, u, fee);
		int left = freeLeft(c, u);
		JSONObject body = new JSONObject(true);
		body.put("fee", RechargeController.money(fee));
		body.put("point", left > 0 ? "本月还可免费提现" + left + "次"
				: "本月免费次数已用完，每笔收取" + ProductController.trim(fee) + "元手续费");
		body.put("estimateTime", texts(c).getString("estimateTime"));
		return body;
	}

	/**
	 * {bankId, money, address, bankSubbranch, crashPwd RSA} -> CommResponse {operTime,
	 * estimateTime}: checks the trade password, takes the money from the balance and records a
	 * withdrawal in status 1 (submitted, can be cancelled).
	 */
	static Object withdraw(Call c) {
		State.User u = c.user();
		String password = c.decrypted("crashPwd");
		if (u.cashPassword == null) {
			fail("请先设置交易密码");
		}
		if (!u.cashPassword.equals(password)) {
			fail("交易密码错误");
		}
		JSONObject k = card(c, u, c.longv("bankId", 0));
		if (k == null) {
			fail("请选择提现银行卡");
		}
		double fee = feeOf(c, u);
		double money = amount(c, u, fee);
		if (c.has("address")) {
			k.put("address", c.str("address"));
		}
		if (c.has("bankSubbranch")) {
			k.put("bankSubbranch", c.str("bankSubbranch"));
		}
		u.balance = State.round(u.balance - money);
		c.state.flow(u, 2, "提现", money);
		long now = System.currentTimeMillis();
		JSONObject w = new JSONObject(true);
		w.put("id", u.newId());
		w.put("applyTime", now);
		w.put("bankId", k.getLongValue("id"));
		w.put("bankNo", last4(k.getString("bankNo")));
		w.put("bankName", k.getString("bankName"));
		w.put("withdrawAmount", money);
		w.put("withdrawFee", fee);
		w.put("status", 1);
		w.put("updateTime", now);
		w.put("version", 1);
		w.put("estimateTime", texts(c).getString("estimateTime"));
		w.put("memo", "");
		c.state.funds.withdrawals(u).add(0, w);
		JSONObject body = new JSONObject(true);
		body.put("operTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
		body.put("estimateTime", w.getString("estimateTime"));
		return body;
	}

	/** {pageIndex (row offset), pageSize} -> WithDrawableRecordResponse {list, total}, newest first. */
	static Object withdrawals(Call c) {
		State.User u = c.user();
		List<JSONObject> all = c.state.funds.withdrawals(u);
		JSONObject body = new JSONObject(true);
		body.put("list", State.page(all, c.pageIndex(), c.pageSize()));
		body.put("total", all.size());
		return body;
	}

	/** {id, version} -> cancels a submitted withdrawal (status 21) and gives the money back. */
	static Object cancel(Call c) {
		State.User u = c.user();
		JSONObject w = null;
		for (JSONObject x : c.state.funds.withdrawals(u)) {
			if (x.getLongValue("id") == c.longv("id", 0)) {
				w = x;
			}
		}
		if (w == null) {
			fail("该笔提现不存在");
		}
		if (w.getIntValue("status") != 1) {
			fail("该笔提现已无法撤销");
		}
		if (w.getLongValue("version") != c.longv("version", -1)) {
			fail("提现状态已变化，请刷新后重试");
		}
		double money = w.getDoubleValue("withdrawAmount");
		u.balance = State.round(u.balance + money);
		c.state.flow(u, 2, "取消提现", -money);
		w.put("status", 21);
		w.put("memo", "用户取消提现");
		w.put("estimateTime", "");
		w.put("updateTime", System.currentTimeMillis());
		w.put("version", w.getLongValue("version") + 1);
		return null;
	}

	// ------------------------------------------------------------------ trade password

	private static State.User cashPasswordUser(Call c) {
		State.User u = c.user();
		if (!u.mobile.equals(c.str("mobile"))) {
			fail("请输入您注册时的手机号");
		}
		return u;
	}

	/** {mobile: the user's own} -> TradingPasswordResponse {sign}; an SMS code goes to the mobile. */
	static Object cashPasswordCode(Call c) {
		State.User u = cashPasswordUser(c);
		String sign = Long.toHexString(c.state.random.nextLong());
		c.state.funds.cashSigns.put(u.id, sign);
		c.state.sendSms(u.mobile);
		JSONObject body = new JSONObject();
		body.put("sign", sign);
		return body;
	}

	private static State.User checkCode(Call c) {
		State.User u = cashPasswordUser(c);
		String sign = c.state.funds.cashSigns.get(u.id);
		if (sign == null || !sign.equals(c.str("sign"))) {
			fail("请重新获取验证码");
		}
		if (!c.state.smsMatches(u.mobile, c.str("code"))) {
			fail("验证码错误");
		}
		return u;
	}

	/** {mobile, code, sign} -> ok when the SMS code and sign match. */
	static Object checkCashPasswordCode(Call c) {
		checkCode(c);
		return null;
	}

	/** {mobile, sign, code, passwd RSA (login password), cashwd RSA} -> sets the trade password. */
	static Object setCashPassword(Call c) {
		String login = c.decrypted("passwd");
		String cash = c.decrypted("cashwd");
		State.User u = checkCode(c);
		if (!u.password.equals(login)) {
			fail("登录密码错误");
		}
		if (cash.length() < 6 || cash.length() > 20) {
			fail("交易密码需6-20位字符");
		}
		if (cash.equals(login)) {
			fail("交易密码不能与登录密码相同");
		}
		u.cashPassword = cash;
		c.state.useSms(u.mobile, c.str("code"));
		c.state.funds.cashSigns.remove(u.id);
		return null;
	}
}
