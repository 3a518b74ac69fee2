/*
 * Part of the stand-in for the app's own backend server: the money-moving state that recharge
 * (payLianLian/*, fastMoneyPay/*) and withdrawal (C3000/M3020..M3024, M3040, M3008) keep, and the
 * trade-password signs (C3000/M3017..M3019). Withdrawal cards are State.User.cards.
 */
package com.belrarel.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Funds {
	/**
	 * Recharge cards a payment bound, per user id:
	 * {userBankId, bankNo, bankEname, bankName, phone}.
	 */
	final Map<Long, List<JSONObject>> rechargeCards = new HashMap<>();
	/**
	 * Recharge orders by order id: {orderId, userId, money, bankNo, bankEname, userBankId, payGate,
	 * status (0 waiting, 1 paid, -1 failed), family (the pending buy it pays for, or null),
	 * phone, payToken, errorCode, errorMessage, time}.
	 */
	final Map<String, JSONObject> orders = new LinkedHashMap<>();
	/**
	 * Withdrawals per user id, newest first: {id, applyTime, bankId, bankNo, bankName,
	 * withdrawAmount, withdrawFee, status (1 submitted, 21 cancelled), updateTime, version,
	 * estimateTime, memo}.
	 */
	final Map<Long, List<JSONObject>> withdrawals = new HashMap<>();
	/** Trade-password signs (C3000/M3017 hands them out, M3018/M3019 check them) by user id. */
	final Map<Long, String> cashSigns = new HashMap<>();

	long nextOrder = 1;

	List<JSONObject> rechargeCards(State.User u) {
		List<JSONObject> l = rechargeCards.get(u.id);
		if (l == null) {
			l = new ArrayList<>();
			rechargeCards.put(u.id, l);
		}
		return l;
	}

	List<JSONObject> withdrawals(State.User u) {
		List<JSONObject> l = withdrawals.get(u.id);
		if (l == null) {
			l = new ArrayList<>();
			withdrawals.put(u.id, l);
		}
		return l;
	}
}
