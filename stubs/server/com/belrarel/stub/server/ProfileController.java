/*
 * Part of the stand-in for the app's own backend server: the user's profile and settings — login
 * password change (C3000/M3011), e-mail binding (C3000/M3027), mobile change (C3000/M3028, M3029,
 * M3030, M3032), feedback (C8000/M8002) and the bank and city lists (C8000/M8007).
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.StubServer.fail;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ProfileController {

	static void register(StubServer s) {
		s.route("C3000/M3011", ProfileController::changePassword);
		s.route("C3000/M3027", ProfileController::bindMail);
		s.route("C3000/M3028", ProfileController::oldMobileCode);
		s.route("C3000/M3029", ProfileController::checkOldMobile);
		s.route("C3000/M3030", ProfileController::newMobileCode);
		s.route("C3000/M3032", ProfileController::bindNewMobile);
		s.route("C8000/M8002", ProfileController::feedback);
		s.route("C8000/M8007", ProfileController::resourceUpdate);
	}

	/** The link of the verification mail was opened: the pending address becomes the user's e-mail. */
	public static String openMailLink(StubServer server, String usernameOrMobile) {
		synchronized (server.state) {
			State.User u = server.state.findUser(usernameOrMobile);
			String email = u == null ? null : server.state.pendingMails.remove(u.id);
			if (email != null) {
				u.email = email;
				u.emailVerified = 1;
			}
			return email;
		}
	}

	/** Feedback received by C8000/M8002, oldest first: {userId (0 when logged out), content, contactInformation, time}. */
	public static List<JSONObject> feedback(StubServer server) {
		synchronized (server.state) {
			return new ArrayList<>(server.state.feedback);
		}
	}

	/** Changes what C9000/M9001 and C8000/M8014 offer: the newest version, the oldest still allowed, the list versions. */
	public static void offerVersion(StubServer server, String version, String minVersion, int bankVersion, int cityVersion) {
		synchronized (server.state) {
			JSONObject v = server.state.seed.getJSONObject("version");
			v.put("version", version);
			v.put("minVersion", minVersion);
			v.put("memo", "发现新版本" + version);
			v.put("bankVersion", bankVersion);
			v.put("cityVersion", cityVersion);
		}
	}

	/** {oldpasswd RSA, newpasswd RSA} -> sets the new password; the user's sessions end with 903. */
	static Object changePassword(Call c) {
		State.User u = c.user();
		String old = c.decrypted("oldpasswd");
		String password = c.decrypted("newpasswd");
		if (!u.password.equals(old)) {
			fail("原密码错误");
		}
		AccountController.checkPassword(password);
		u.password = password;
		c.state.endSessions(u, 903);
		return null;
	}

	/** {email} -> sends the verification mail; the address is the user's once its link is opened. */
	static Object bindMail(Call c) {
		State.User u = c.user();
		String email = c.str("email");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			fail("邮箱格式不正确");
		}
		State.User owner = c.state.findUser(email);
		if (owner != null && owner != u) {
			fail("该邮箱已被绑定");
		}
		c.state.pendingMails.put(u.id, email);
		return null;
	}

	/** {oldMobile} -> an SMS code to the bound mobile, which oldMobile must be. */
	static Object oldMobileCode(Call c) {
		State.User u = c.user();
		if (!c.str("oldMobile").equals(u.mobile)) {
			fail("原手机号输入有误");
		}
		c.state.mobileChecks.remove(u.id);
		c.state.sendSms(u.mobile);
		return null;
	}

	/** {oldMobile, code} -> ok when the code sent to the bound mobile matches; unlocks M3030/M3032. */
	static Object checkOldMobile(Call c) {
		State.User u = c.user();
		if (!c.str("oldMobile").equals(u.mobile)) {
			fail("原手机号输入有误");
		}
		if (!c.state.useSms(u.mobile, c.str("code"))) {
			fail("验证码错误");
		}
		c.state.mobileChecks.add(u.id);
		return null;
	}

	private static String newMobile(Call c, State.User u) {
		if (!c.state.mobileChecks.contains(u.id)) {
			fail("请先验证原手机号");
		}
		String mobile = c.str("newMobile");
		if (!mobile.matches("1\\d{10}")) {
			fail("手机号输入有误");
		}
		if (mobile.equals(u.mobile)) {
			fail("新手机号不能与原手机号相同");
		}
		if (c.state.findByMobile(mobile) != null) {
			fail("该手机号已注册");
		}
		return mobile;
	}

	/** {newMobile} -> an SMS code to the new mobile (after M3029). */
	static Object newMobileCode(Call c) {
		State.User u = c.user();
		c.state.sendSms(newMobile(c, u));
		return null;
	}

	/** {newMobile, code} -> the new mobile becomes the user's. */
	static Object bindNewMobile(Call c) {
		State.User u = c.user();
		String mobile = newMobile(c, u);
		if (!c.state.useSms(mobile, c.str("code"))) {
			fail("验证码错误");
		}
		u.mobile = mobile;
		c.state.mobileChecks.remove(u.id);
		return null;
	}

	/** {content, contactInformation} -> kept with the sender (if logged in). */
	static Object feedback(Call c) {
		String content = c.str("content");
		if (content.isEmpty()) {
			fail("请输入反馈内容");
		}
		if (content.length() > 300) {
			fail("意见反馈最多为300字");
		}
		State.User u = c.userOrNull();
		JSONObject f = new JSONObject(true);
		f.put("userId", u == null ? 0 : u.id);
		f.put("content", content);
		f.put("contactInformation", c.str("contactInformation"));
		f.put("time", System.currentTimeMillis());
		c.state.feedback.add(f);
		return null;
	}

	/**
	 * {type 2 bank | 1 city, version: the app's} -> ResourceUpdateResponse {version, list (banks)
	 * or url (cities, read by a GET of data/city.json)}; nothing to fetch when the app is current.
	 */
	static Object resourceUpdate(Call c) {
		int type = c.intv("type", 0);
		if (type != 1 && type != 2) {
			throw new StubServer.Fail(800, "参数type格式错误");
		}
		int version = c.state.seed.getJSONObject("version").getIntValue(type == 2 ? "bankVersion" : "cityVersion");
		JSONObject body = new JSONObject(true);
		body.put("version", version);
		if (c.intv("version", 0) == version) {
			return body;
		}
		if (type == 1) {
			body.put("url", State.BASE + "data/city.json");
			return body;
		}
		JSONArray list = new JSONArray();
		JSONArray banks = c.state.seed.getJSONArray("banks");
		for (int i = 0; i < banks.size(); i++) {
			JSONObject b = banks.getJSONObject(i);
			JSONObject row = new JSONObject(true);
			row.put("id", i + 1);
			row.put("code", b.getString("code"));
			row.put("bankName", b.getString("bankName"));
			row.put("ename", b.getString("bankEname"));
			row.put("icon", b.getString("bankEname").toLowerCase());
			row.put("iconUrl", b.getString("bankIconUrl"));
			row.put("tel", b.getString("tel"));
			list.add(row);
		}
		body.put("list", list);
		return body;
	}

	/** The city list (model City rows: id, province, city, region) that M8007's url names. */
	static String cityJson(State state) {
		JSONArray rows = new JSONArray();
		JSONArray provinces = state.seed.getJSONArray("cities");
		for (int i = 0; i < provinces.size(); i++) {
			JSONObject p = provinces.getJSONObject(i);
			for (Object city : p.getJSONArray("cities")) {
				JSONObject row = new JSONObject(true);
				row.put("id", rows.size() + 1);
				row.put("province", p.getString("province"));
				row.put("city", city);
				row.put("region", "");
				rows.add(row);
			}
		}
		return rows.toJSONString();
	}
}
