/*
 * Part of the stand-in for the app's own backend server: controller CT3000, reservations (预约) of
 * the deposit plans whose buttonType is 3. MT3001 what can be booked, MT3006 submit (RechargeModel
 * type 1 confirm / 3 recharge first), MT3002 confirm (pays from the balance, the reservation waits
 * in line until its plan opens for it the next day and it joins the plan as a holding), MT3003 the
 * user's reservations by status, MT3004 one reservation, MT3005 cancel (the money and the red
 * packet go back).
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.ProductController.trim;
import static com.belrarel.stub.server.StubServer.fail;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class BookingController {

	static void register(StubServer s) {
		s.route("CT3000/MT3001", BookingController::load);
		s.route("CT3000/MT3006", BookingController::submit);
		s.route("CT3000/MT3002", BookingController::confirm);
		s.route("CT3000/MT3003", BookingController::list);
		s.route("CT3000/MT3004", BookingController::detail);
		s.route("CT3000/MT3005", BookingController::cancel);
	}

	/** Reservation status: waiting in line, joined its plan, cancelled (State.User.reservations). */
	static final int WAITING = 1, JOINED = 2, CANCELLED = 9;

	/**
	 * The plan opens for each waiting reservation at the time it was told to expect (expectTime):
	 * then the reservation joins it, as a holding of the amount it booked (already paid).
	 */
	static void joinOpened(State state) {
		long now = System.currentTimeMillis();
		for (State.User u : state.users.values()) {
			for (JSONObject r : u.reservations) {
				if (r.getIntValue("status") != WAITING || r.getLongValue("expectTime") > now) {
					continue;
				}
				JSONObject d = state.deposit(r.getLongValue("planId"));
				JSONObject h = new JSONObject(true);
				h.put("id", u.newId());
				h.put("family", "deposit");
				h.put("productId", d.getLongValue("planId"));
				h.put("sid", d.getString("sid"));
				h.put("issue", d.getString("issue"));
				h.put("title", d.getString("issue"));
				h.put("period", d.getIntValue("period"));
				h.put("insterest", d.getDoubleValue("maxInsterest") + d.getDoubleValue("awardInsterest"));
				h.put("gainsProcess", 1);
				h.put("amount", r.getDoubleValue("amount"));
				h.put("buyAmount", r.getDoubleValue("amount"));
				h.put("buyTime", r.getLongValue("expectTime"));
				h.put("interestTime", r.getLongValue("expectTime"));
				h.put("status", 1);
				u.holdings.add(h);
				d.put("soldAmount", State.round(d.getDoubleValue("soldAmount") + r.getDoubleValue("amount")));
				r.put("status", JOINED);
				r.put("investTime", r.getLongValue("expectTime"));
			}
		}
	}


	/** 整存宝+ product types of a booking by months: 3 -> 4, 6 -> 5, 12 -> 6. */
	static int productType(int months) {
		return months == 12 ? 6 : months == 6 ? 5 : 4;
	}

	private static double sharePrice(JSONObject p) {
		double v = p.getDoubleValue("sharePrice");
		return v > 0 ? v : 1000;
	}

	private static List<JSONObject> bookable(State state) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject d : state.deposits) {
			if (d.getIntValue("buttonType") == 3) {
				list.add(d);
			}
		}
		return list;
	}

	private static JSONObject planOf(State state, int productType) {
		for (JSONObject d : bookable(state)) {
			if (productType(d.getIntValue("period")) == productType) {
				return d;
			}
		}
		fail("该期限暂不可预约");
		return null;
	}

	private static String rate(JSONObject d) {
		double min = d.getDoubleValue("minInsterest"), max = d.getDoubleValue("maxInsterest");
		return min == max ? trim(max) : trim(min) + "~" + trim(max);
	}

	/** Waiting reservations of all users for one product type, in the order they were made. */
	private static List<JSONObject> line(State state, int productType) {
		List<JSONObject> all = new ArrayList<>();
		for (State.User u : state.users.values()) {
			for (JSONObject r : u.reservations) {
				if (r.getIntValue("status") == WAITING && r.getIntValue("productType") == productType) {
					all.add(r);
				}
			}
		}
		all.sort((a, b) -> a.getLongValue("time") != b.getLongValue("time") ? Long.compare(a.getLongValue("time"), b.getLongValue("time"))
				: Long.compare(a.getLongValue("id"), b.getLongValue("id")));
		return all;
	}

	private static int rank(State state, JSONObject r) {
		return r.getIntValue("status") == WAITING ? line(state, r.getIntValue("productType")).indexOf(r) + 1 : 0;
	}

	/** {} -> AddBookingResponse: available, redBagTotal, list[AddBookingDetail], itemInfo, safely*. */
	static Object load(Call c) {
		State.User u = c.user();
		JSONArray list = new JSONArray();
		for (JSONObject d : bookable(c.state)) {
			int months = d.getIntValue("period");
			double price = sharePrice(d);
			JSONObject j = new JSONObject(true);
			j.put("productType", productType(months));
			j.put("month", months);
			j.put("minShare", price);
			j.put("maxShare", (int) (d.getDoubleValue("perBuyLimitAmount") / price));
			j.put("number", line(c.state, productType(months)).size());
			j.put("insterest", rate(d));
			j.put("maxProfit", BuyController.profitOf(price, d.getDoubleValue("maxInsterest"), months));
			list.add(j);
		}
		JSONObject body = new JSONObject(true);
		body.put("available", State.round(u.balance));
		body.put("redBagTotal", c.state.usableRedBagTotal(u));
		body.put("list", list);
		body.put("itemInfo", c.state.seed.getJSONObject("bookingNotice"));
		body.put("safelyExplain", "资金由银行存管");
		body.put("safelyTitle", "安全保障");
		body.put("safelyUrl", State.BASE + "h5/safety");
		return body;
	}

	/** The RechargeModel fields of a booking order. */
	private static JSONObject reply(State.User u, JSONObject o, int type) {
		JSONObject j = new JSONObject(true);
		j.put("type", type);
		j.put("id", o.getLongValue("id"));
		j.put("title", o.getString("title"));
		j.put("issue", o.getString("title"));
		j.put("period", o.getIntValue("month"));
		j.put("amount", o.getDoubleValue("amount"));
		j.put("totalAmount", o.getDoubleValue("amount"));
		j.put("redBagAmount", o.getDoubleValue("redBagMoney"));
		j.put("redBagIds", o.getString("redBagIds"));
		j.put("availableAmount", State.round(u.balance));
		j.put("rechargeAmount", State.round(Math.max(0, o.getDoubleValue("payMoney") - u.balance)));
		return j;
	}

	/** {userName, productType, payMoney, availableAmount, share, amount}: picks the red packet; type 1, or 3 when the balance is short. */
	static Object submit(Call c) {
		State.User u = c.user();
		if (u.idNo == null) {
			throw new StubServer.Fail(-11, "请先完成实名认证");
		}
		int productType = c.intv("productType", 0);
		JSONObject d = planOf(c.state, productType);
		double price = sharePrice(d);
		double amount = c.money("amount");
		int share = c.intv("share", 0);
		if (amount <= 0 || share <= 0) {
			fail("请选择预约金额");
		}
		if (amount != share * price) {
			fail("预约金额为" + trim(price) + "的倍数");
		}
		if (share > (int) (d.getDoubleValue("perBuyLimitAmount") / price)) {
			fail("已超过最大可预约金额");
		}
		JSONObject bag = BuyController.bestRedBag(u, amount);
		JSONObject o = new JSONObject(true);
		o.put("planId", d.getLongValue("planId"));
		o.put("productType", productType);
		o.put("month", d.getIntValue("period"));
		o.put("title", d.getString("issue"));
		// What the reservation screens show after the 整存宝+ they put before it themselves.
		o.put("issue", d.getString("issue").replace("整存宝+", ""));
		o.put("insterest", rate(d));
		o.put("awardInsterest", d.getDoubleValue("awardInsterest"));
		o.put("amount", State.round(amount));
		o.put("share", share);
		o.put("redBagIds", bag == null ? "" : String.valueOf(bag.getLongValue("id")));
		o.put("redBagMoney", bag == null ? 0 : bag.getDoubleValue("amount"));
		o.put("payMoney", State.round(amount - o.getDoubleValue("redBagMoney")));
		c.state.pendingOrders.put(u.id + ":booking", o);
		return reply(u, o, u.balance >= o.getDoubleValue("payMoney") ? 1 : 3);
	}

	/** {userName, productType, payMoney, redBagMoney, redBagIds, share, amount}: books what the last submit offered. */
	static Object confirm(Call c) {
		State.User u = c.user();
		JSONObject o = c.state.pendingOrders.get(u.id + ":booking");
		if (o == null || o.getIntValue("productType") != c.intv("productType", 0) || o.getDoubleValue("amount") != c.money("amount")) {
			fail("订单已失效，请重新提交");
		}
		double pay = o.getDoubleValue("payMoney");
		if (u.balance < pay) {
			fail("账户余额不足，请先充值");
		}
		for (JSONObject r : u.redBags) {
			if (String.valueOf(r.getLongValue("id")).equals(o.getString("redBagIds"))) {
				r.put("status", 2);
			}
		}
		u.balance = State.round(u.balance - pay);
		JSONObject r = new JSONObject(true);
		r.put("id", u.newId());
		for (String k : o.keySet()) {
			r.put(k, o.get(k));
		}
		r.put("status", WAITING);
		r.put("time", System.currentTimeMillis());
		r.put("cancelTime", 0L);
		r.put("investTime", 0L);
		r.put("expectTime", BuyController.interestTime());
		u.reservations.add(r);
		c.state.flow(u, 3, "预约" + o.getString("title"), pay);
		c.state.pendingOrders.remove(u.id + ":booking");
		return reply(u, r, 2);
	}

	/** {status: 1 waiting, 2 joined, 3 cancelled} -> list[AssetsOrder], newest first. */
	static Object list(Call c) {
		State.User u = c.user();
		int status = c.intv("status", 1);
		int wanted = status == 3 ? CANCELLED : status;
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject r : u.reservations) {
			if (r.getIntValue("status") != wanted) {
				continue;
			}
			JSONObject j = new JSONObject(true);
			j.put("id", r.getLongValue("id"));
			j.put("userId", u.id);
			j.put("productType", r.getIntValue("productType"));
			j.put("amount", r.getDoubleValue("amount"));
			j.put("rank", rank(c.state, r));
			j.put("issue", r.getString("issue"));
			j.put("orderTime", r.getLongValue("time"));
			j.put("investTime", r.getLongValue("investTime"));
			j.put("cancelTime", r.getLongValue("cancelTime"));
			j.put("month", r.getIntValue("month"));
			j.put("status", status);
			j.put("statusName", status == 1 ? "预约中" : status == 2 ? "已加入" : "已取消");
			rows.add(j);
		}
		rows.sort((a, b) -> Long.compare(b.getLongValue("orderTime"), a.getLongValue("orderTime")));
		JSONObject body = new JSONObject(true);
		body.put("list", rows);
		return body;
	}

	private static JSONObject reservationOf(Call c, State.User u) {
		long id = c.longv("id", 0);
		for (JSONObject r : u.reservations) {
			if (r.getLongValue("id") == id) {
				return r;
			}
		}
		fail("该预约不存在");
		return null;
	}

	/** {id} -> ReservationDetail. */
	static Object detail(Call c) {
		State.User u = c.user();
		JSONObject r = reservationOf(c, u);
		JSONObject j = new JSONObject(true);
		for (String k : new String[] {"id", "productType", "month", "insterest", "awardInsterest", "amount", "redBagMoney", "issue",
				"cancelTime", "investTime", "expectTime"}) {
			j.put(k, r.get(k));
		}
		j.put("gainsProcess", 1);
		j.put("orderTime", r.getLongValue("time"));
		j.put("invalidTime", r.getLongValue("time") + 30 * 86400000L);
		j.put("rank", rank(c.state, r));
		j.put("exitFeeRate", 0);
		return j;
	}

	/** {id}: a waiting reservation is cancelled; its payment goes back to the balance and its red packet is usable again. */
	static Object cancel(Call c) {
		State.User u = c.user();
		JSONObject r = reservationOf(c, u);
		if (r.getIntValue("status") != WAITING) {
			fail("该预约已无法取消");
		}
		r.put("status", CANCELLED);
		r.put("cancelTime", System.currentTimeMillis());
		double pay = r.getDoubleValue("payMoney");
		u.balance = State.round(u.balance + pay);
		for (JSONObject b : u.redBags) {
			if (String.valueOf(b.getLongValue("id")).equals(r.getString("redBagIds")) && b.getIntValue("status") == 2) {
				b.put("status", 1);
			}
		}
		c.state.flow(u, 4, "取消预约" + r.getString("title"), pay);
		return null;
	}
}
