/*
 * Part of the stand-in for the app's own backend server: one request as a handler sees it (the
 * JSON body the app's ReqParam became, the session its "token" names).
 */
package com.belrarel.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

class Call {
	final StubServer server;
	final State state;
	final String path;
	final JSONObject params;
	/** Set by login/register: goes out as the envelope's "token". */
	String replyToken;

	Call(StubServer server, String path, JSONObject params) {
		this.server = server;
		this.state = server.state;
		this.path = path;
		this.params = params;
	}

	String token() {
		return params.getString("token");
	}

	/** The logged-in user, or null when the token names no live session. */
	State.User userOrNull() {
		String token = token();
		if (token == null || token.isEmpty()) {
			return null;
		}
		Long id = state.sessions.get(token);
		return id == null ? null : state.users.get(id);
	}

	/** The logged-in user; a call without a live session fails with status 901 (or 902/903). */
	State.User user() {
		State.User u = userOrNull();
		if (u == null) {
			int status = sessionStatus();
			throw new StubServer.Fail(-100, status == 902 ? "您的账号已在其他设备登录" : "登录已失效，请重新登录",
					status == 0 ? 901 : status, null);
		}
		return u;
	}

	/** 902/903 for a token that another login or a password change ended; 0 otherwise. */
	int sessionStatus() {
		String token = token();
		if (token == null) {
			return 0;
		}
		Integer s = state.retiredTokens.get(token);
		return s == null ? 0 : s;
	}

	String str(String key) {
		Object v = params.get(key);
		return v == null ? "" : String.valueOf(v).trim();
	}

	boolean has(String key) {
		return !str(key).isEmpty();
	}

	int intv(String key, int def) {
		String s = str(key);
		if (s.isEmpty()) {
			return def;
		}
		try {
			return new BigDecimal(s).intValue();
		} catch (NumberFormatException e) {
			throw new StubServer.Fail(800, "参数" + key + "格式错误");
		}
	}

	long longv(String key, long def) {
		String s = str(key);
		if (s.isEmpty()) {
			return def;
		}
		try {
			return new BigDecimal(s).longValue();
		} catch (NumberFormatException e) {
			throw new StubServer.Fail(800, "参数" + key + "格式错误");
		}
	}

	double money(String key) {
		String s = str(key).replace(",", "");
		if (s.isEmpty()) {
			return 0;
		}
		try {
			return new BigDecimal(s).doubleValue();
		} catch (NumberFormatException e) {
			throw new StubServer.Fail(800, "参数" + key + "格式错误");
		}
	}

	/** An RSA field the app encrypts: its clear text, or code 802 when it does not decrypt. */
	String decrypted(String key) {
		String clear = server.decrypt(str(key));
		if (clear == null) {
			throw new StubServer.Fail(802, "解密失败");
		}
		return clear;
	}

	/** Like decrypted, but an empty field stays empty (payLianLian/getOrderInfo with a bound card). */
	String decryptedOrEmpty(String key) {
		return str(key).isEmpty() ? "" : decrypted(key);
	}

	/** Row offset and size of a paged list (pageIndex is an offset: (page-1)*pageSize). */
	int pageIndex() {
		return Math.max(0, intv("pageIndex", 0));
	}

	int pageSize() {
		int n = intv("pageSize", 10);
		return n <= 0 ? 10 : n;
	}
}
