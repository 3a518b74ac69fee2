/*
 * Part of the stand-in for the app's own backend server: the user's red packets and interest
 * coupons (C3000/M3046, M3009, the red-packet figure C4000/M4019, the unread ones C3000/M3047),
 * invitations (C3000/M3047 invite info, M3048 records) and shares (the share card C3000/M3007, the
 * share records C8000/M8011 and M8013).
 */
package com.belrarel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RewardController {

	static void register(StubServer s) {
		s.route("C3000/M3046", RewardController::redBags);
		s.route("C3000/M3009", RewardController::coupons);
		s.route("C4000/M4019", RewardController::redBagFor);
		s.route("C3000/M3047", RewardController::inviteInfo);
		s.route("C3000/M3048", RewardController::inviteRecords);
		s.route("C3000/M3007", RewardController::shareModel);
		s.route("C8000/M8011", RewardController::recordShare);
		s.route("C8000/M8013", RewardController::recordShare);
	}

	/** The utmSource of each share the user reported (C8000/M8011, M8013), oldest first. */
	public static List<Integer> shareChannels(StubServer server, String usernameOrMobile) {
		List<Integer> out = new ArrayList<>();
		synchronized (server.state) {
			State.User u = server.state.findUser(usernameOrMobile);
			for (JSONObject r : u == null ? new ArrayList<JSONObject>() : u.shares) {
				out.add(r.getIntValue("utmSource"));
			}
		}
		return out;
	}

	private static boolean live(JSONObject o) {
		return o.getLongValue("invalidTime") > System.currentTimeMillis();
	}

	// ------------------------------------------------------------------ red packets, coupons

	/** {} -> CouponListResponse: every red packet (usable first), the total usable, the plans to buy. */
	static Object redBags(Call c) {
		State.User u = c.user();
		JSONArray usable = new JSONArray(), other = new JSONArray();
		for (JSONObject r : u.redBags) {
			// CouponModel status: 2 usable, 3 used, 4 expired.
			int status = r.getIntValue("status") == 2 ? 3 : r.getIntValue("status") == 1 && live(r) ? 2 : 4;
			JSONObject j = new JSONObject(true);
			j.put("redbagItemId", r.getLongValue("id"));
			j.put("redbagName", r.getString("title"));
			j.put("redbagScope", 1);
			j.put("scopeName", r.getString("title") + "·全部产品可用");
			j.put("redbagPar", r.getDoubleValue("amount"));
			j.put("redbagParDesc", ProductController.trim(r.getDoubleValue("amount")) + "元");
			j.put("remark", "单笔投资满" + ProductController.trim(r.getDoubleValue("minInvest")) + "元可用");
			j.put("redbagItemStatus", status);
			j.put("redbagValidityEndDate", r.getLongValue("invalidTime"));
			j.put("redbagUseDate", r.getLongValue("useTime"));
			j.put("redbagSendDatetime", r.getLongValue("createTime"));
			j.put("type", 1);
			(status == 2 ? usable : other).add(j);
			r.put("read", 1);
		}
		usable.addAll(other);
		JSONArray plans = new JSONArray();
		for (JSONObject d : c.state.deposits) {
			if (State.saleStatus(d) == 2 && !(d.getIntValue("isNewHand") == 1 && !u.holdings.isEmpty())) {
				JSONObject p = new JSONObject(true);
				for (String k : new String[] {"planId", "sid", "period", "buttonType"}) {
					p.put(k, d.get(k));
				}
				plans.add(p);
			}
		}
		JSONObject body = new JSONObject(true);
		body.put("list", usable);
		body.put("planList", plans);
		body.put("redBagAmount", c.state.usableRedBagTotal(u));
		body.put("isShowBuy", plans.isEmpty() ? 0 : 1);
		body.put("ruleUrl", State.BASE + "h5/redRule");
		body.put("redBagMsg", "如何获得红包");
		body.put("redBagUrl", State.BASE + "h5/redRule");
		body.put("shareContent", "邀请好友一起理财");
		body.put("shareIcon", State.BASE + "img/share_100x100.png");
		return body;
	}

	/** {status: -1 usable, 1 expired or used} -> InterestBeanAll. */
	static Object coupons(Call c) {
		State.User u = c.user();
		boolean usable = c.intv("status", -1) == -1;
		JSONArray list = new JSONArray();
		for (JSONObject k : u.coupons) {
			// InterestList status: 2 usable, 3 used, 1 expired.
			int status = k.getIntValue("status") == 2 && !live(k) ? 1 : k.getIntValue("status");
			if ((status == 2) != usable) {
				continue;
			}
			JSONObject j = new JSONObject(true);
			j.put("id", k.getLongValue("id"));
			j.put("interestName", k.getString("title"));
			j.put("addInterestQuota", k.getDoubleValue("rate"));
			j.put("interestLimit", "+" + ProductController.trim(k.getDoubleValue("rate")) + "%");
			j.put("quota", k.getDoubleValue("quota"));
			j.put("interestType", 1);
			j.put("interestTypeName", "整存宝+");
			j.put("condition", 1);
			j.put("conditionExplain", "加息本金不超过" + ProductController.trim(k.getDoubleValue("quota")) + "元");
			j.put("status", status);
			j.put("statusName", status == 2 ? "立即使用" : status == 3 ? "已使用" : "已过期");
			j.put("invalidTime", k.getLongValue("invalidTime"));
			j.put("applyTime", k.getLongValue("applyTime"));
			list.add(j);
			if (usable) {
				k.put("read", 1);
			}
		}
		JSONObject body = new JSONObject(true);
		body.put("list", list);
		body.put("ruleUrl", State.BASE + "h5/couponRule");
		body.put("redBagMsg", "如何获得加息券");
		body.put("redBagUrl", State.BASE + "h5/couponRule");
		body.put("shareContent", "邀请好友一起理财");
		body.put("shareIcon", State.BASE + "img/share_100x100.png");
		return body;
	}

	/** {amount, type[, period]} -> the red packet a buy of that amount would use (as submit picks it). */
	static Object redBagFor(Call c) {
		JSONObject bag = BuyController.bestRedBag(c.user(), c.money("amount"));
		JSONObject body = new JSONObject(true);
		body.put("redBagAmount", bag == null ? 0 : bag.getDoubleValue("amount"));
		body.put("redBagIds", bag == null ? "" : String.valueOf(bag.getLongValue("id")));
		return body;
	}

	// ------------------------------------------------------------------ invitations

	/**
	 * {} -> the invite share (InviteInfoResponse) and, for the red dots (RedCircle), the usable red
	 * packets and coupons not yet listed by M3046 / M3009.
	 */
	static Object inviteInfo(Call c) {
		State.User u = c.user();
		JSONArray bags = new JSONArray(), coupons = new JSONArray();
		for (JSONObject r : u.redBags) {
			if (r.getIntValue("status") == 1 && live(r) && r.getIntValue("read") == 0) {
				bags.add(r.getLongValue("id"));
			}
		}
		for (JSONObject k : u.coupons) {
			if (k.getIntValue("status") == 2 && live(k) && k.getIntValue("read") == 0) {
				coupons.add(k.getLongValue("id"));
			}
		}
		JSONObject body = new JSONObject(true);
		body.put("inviteUrl", State.BASE + "h5/invite?inviteCode=" + u.inviteCode);
		body.put("shareTitle", "邀请好友一起理财");
		body.put("shareContent", "注册时填写邀请码" + u.inviteCode + "，新手红包等你来领");
		body.put("shareIcon", State.BASE + "img/share_100x100.png");
		body.put("redbagIds", bags);
		body.put("interestIds", coupons);
		return body;
	}

	/** {} -> InviteRecordResponse: each user registered with this user's invite code. */
	static Object inviteRecords(Call c) {
		State.User u = c.user();
		double reward = c.state.seed.getDoubleValue("inviteReward");
		JSONArray list = new JSONArray();
		for (State.User o : c.state.users.values()) {
			if (o.invitedBy != u.id) {
				continue;
			}
			double deposit = 0, monthly = 0;
			for (JSONObject h : o.holdings) {
				if ("deposit".equals(h.getString("family"))) {
					deposit += h.getDoubleValue("buyAmount");
				} else if ("monthly".equals(h.getString("family"))) {
					monthly += h.getDoubleValue("buyAmount");
				}
			}
			String name = o.mobile != null && o.mobile.length() == 11 ? o.mobile.substring(0, 3) + "****" + o.mobile.substring(7) : o.username;
			JSONObject j = new JSONObject(true);
			j.put("nickName", name);
			j.put("registerDate", o.createTime);
			j.put("investAmount", State.round(deposit));
			j.put("regularAmount", State.round(monthly));
			j.put("inviteReward", reward);
			j.put("inviteRewardDate", o.createTime);
			j.put("list", new JSONArray());
			list.add(j);
		}
		JSONObject body = new JSONObject(true);
		body.put("allMoney", State.round(list.size() * reward));
		body.put("total", list.size());
		body.put("point", "您还没有邀请好友，快去邀请吧");
		body.put("list", list);
		return body;
	}

	// ------------------------------------------------------------------ shares

	/** The holding a buy record id names: the holding itself or one of its period payments. */
	private static JSONObject holding(Call c, State.User u) {
		long id = c.longv("buyRecordId", 0);
		for (JSONObject h : u.holdings) {
			if (h.getLongValue("id") == id) {
				return h;
			}
			JSONArray payments = h.getJSONArray("payments");
			for (int i = 0; payments != null && i < payments.size(); i++) {
				if (payments.getJSONObject(i).getLongValue("id") == id) {
					return h;
				}
			}
		}
		throw new StubServer.Fail(-100, "该投资记录不存在");
	}

	/** The share card of one buy: one share red packet per started 1000 yuan, at most 10. */
	private static JSONObject share(JSONObject h) {
		int n = Math.max(1, Math.min(10, (int) Math.ceil(h.getDoubleValue("buyAmount") / 1000)));
		JSONObject j = new JSONObject(true);
		j.put("firstRow", "恭喜获得" + n + "个分享红包");
		j.put("secondRow", "分享给好友，好友注册投资即可领取");
		j.put("url", State.BASE + "h5/shareRedBag?buyRecordId=" + h.getLongValue("id"));
		j.put("shareTitle", "送你" + n + "个理财红包");
		j.put("shareContent", "我在" + h.getString("title") + "投资，送你理财红包");
		j.put("shareIcon", State.BASE + "img/share_100x100.png");
		j.put("weixinToken", "W" + h.getLongValue("id"));
		return j;
	}

	/** {buyRecordId, type} -> ShareModel of that buy. */
	static Object shareModel(Call c) {
		return share(holding(c, c.user()));
	}

	/** {utmSource[, weixinToken]} -> records the channel of a logged-in user's share. */
	static Object recordShare(Call c) {
		State.User u = c.userOrNull();
		if (u == null) {
			return null;
		}
		JSONObject r = new JSONObject(true);
		r.put("utmSource", c.intv("utmSource", 0));
		r.put("weixinToken", c.str("weixinToken"));
		r.put("time", System.currentTimeMillis());
		u.shares.add(r);
		return null;
	}
}
