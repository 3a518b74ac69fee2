/*
 * Part of the stand-in for the app's own backend server: controllers C1000 (public key) and C2000
 * (username check, SMS and image codes, invite code, register, login, logout, forgot password,
 * CMS texts, identity-check page data).
 */
package com.belrarel.stub.server;

import static com.belrarel.stub.server.StubServer.fail;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

class AccountController {

	static void register(StubServer s) {
		s.route("C1000/M1001", AccountController::publicKey);
		s.route("C2000/M2001", AccountController::checkUsername);
		s.route("C2000/M2002", AccountController::smsCode);
		s.route("C2000/M2003", AccountController::register);
		s.route("C2000/M2004", AccountController::login);
		s.route("C2000/M2005", AccountController::logout);
		s.route("C2000/M2006", AccountController::forgotPassword);
		s.route("C2000/M2007", AccountController::checkResetCode);
		s.route("C2000/M2008", AccountController::resetPassword);
		s.route("C2000/M2009", AccountController::cmsTexts);
		s.route("C2000/M2010", AccountController::identityPage);
		s.route("C2000/M2011", AccountController::inviteCode);
		s.route("C2000/M2012", AccountController::imageCode);
		s.route("C2000/M2013", AccountController::checkImageCode);
	}

	/** {} -> {pukey: Base64 of the X.509 public key}. */
	static Object publicKey(Call c) {
		JSONObject body = new JSONObject();
		body.put("pukey", c.server.publicKeyBase64());
		return body;
	}

	static void checkNewUsername(Call c, String username) {
		if (username.length() != 11 || !username.matches("1\\d{10}")) {
			fail("请输入正确的手机号");
		}
		if (c.state.findUser(username) != null) {
			fail("该手机号已注册");
		}
	}

	static void checkPassword(String password) {
		if (password.length() < 6 || password.length() > 20) {
			fail("密码须为6-20位");
		}
	}

	/** {username, passwd RSA} -> ok when the name (a mobile) is free and the password fits. */
	static Object checkUsername(Call c) {
		String password = c.decrypted("passwd");
		checkNewUsername(c, c.str("username"));
		checkPassword(password);
		return null;
	}

	/**
	 * {mobile, imgCode} -> an SMS code ({isUseImgCode:1}: the next one needs an image code). The
	 * second and later codes for a mobile need an image code that passed C2000/M2013, else -2.
	 */
	static Object smsCode(Call c) {
		String mobile = c.str("mobile");
		if (!mobile.matches("1\\d{10}")) {
			fail("手机号输入有误");
		}
		if (c.state.findByMobile(mobile) != null) {
			fail("该手机号已注册，如有疑问请联系客服");
		}
		JSONObject body = new JSONObject();
		body.put("isUseImgCode", 1);
		Integer sent = c.state.smsCounts.get(mobile);
		if (sent != null && sent > 0) {
			String passed = c.state.passedImageCodes.get(mobile);
			if (passed == null || !passed.equalsIgnoreCase(c.str("imgCode"))) {
				throw new StubServer.Fail(-2, "请输入图形验证码", 0, body);
			}
			c.state.passedImageCodes.remove(mobile);
		}
		c.state.sendSms(mobile);
		return body;
	}

	/** {username, passwd RSA, mobile, us, code, inviteCode} -> UserInfo + activityUrl + pageType; logs in. */
	static Object register(Call c) {
		String password = c.decrypted("passwd");
		String username = c.str("username");
		String mobile = c.str("mobile");
		checkNewUsername(c, username);
		if (!mobile.equals(username) && c.state.findByMobile(mobile) != null) {
			fail("该手机号已注册");
		}
		checkPassword(password);
		if (!c.has("code")) {
			fail("请输入验证码");
		}
		if (!c.state.smsMatches(mobile, c.str("code"))) {
			fail("验证码错误");
		}
		State.User inviter = null;
		if (c.has("inviteCode")) {
			inviter = c.state.findByInviteCode(c.str("inviteCode"));
			if (inviter == null) {
				inviter = c.state.findByMobile(c.str("inviteCode"));
			}
			if (inviter == null) {
				fail("邀请码不存在");
			}
		}
		c.state.useSms(mobile, c.str("code"));
		c.state.smsCounts.remove(mobile);
		State.User u = c.state.newUser(username, password, mobile, inviter);
		c.replyToken = c.state.login(u);
		JSONObject body = c.state.userInfo(u);
		body.put("activityUrl", State.BASE + "h5/newInvestor");
		body.put("pageType", 0);
		return body;
	}

	/** {username, passwd RSA} -> UserInfo; the envelope's token names the new session. */
	static Object login(Call c) {
		String password = c.decrypted("passwd");
		State.User u = c.state.findUser(c.str("username"));
		if (u == null || !u.password.equals(password)) {
			fail("用户名或密码错误");
		}
		c.replyToken = c.state.login(u);
		return c.state.userInfo(u);
	}

	/** {} -> ends the caller's session. */
	static Object logout(Call c) {
		String token = c.token();
		if (token != null) {
			c.state.sessions.remove(token);
		}
		return null;
	}

	/**
	 * {content: username, mobile or e-mail} -> {type, sign, nickName}. type 2 sends the e-mail flow;
	 * type 1 sends an SMS code to the user's mobile and hands out the sign M2007/M2008 check.
	 */
	static Object forgotPassword(Call c) {
		String content = c.str("content");
		State.User u = c.state.findUser(content);
		if (u == null) {
			fail("该用户不存在");
		}
		JSONObject body = new JSONObject(true);
		body.put("nickName", u.username);
		if (content.contains("@")) {
			body.put("type", 2);
			return body;
		}
		String sign = Long.toHexString(c.state.random.nextLong());
		c.state.resetSigns.put(u.mobile, sign);
		c.state.sendSms(u.mobile);
		body.put("type", 1);
		body.put("sign", sign);
		return body;
	}

	private static State.User resetUser(Call c) {
		State.User u = c.state.findUser(c.str("mobile"));
		if (u == null) {
			fail("该用户不存在");
		}
		String sign = c.state.resetSigns.get(u.mobile);
		if (sign == null || !sign.equals(c.str("sign"))) {
			fail("请重新获取验证码");
		}
		if (!c.state.smsMatches(u.mobile, c.str("code"))) {
			fail("验证码错误");
		}
		return u;
	}

	/** {mobile, code, sign} -> ok when the SMS code and sign match. */
	static Object checkResetCode(Call c) {
		resetUser(c);
		return null;
	}

	/** {mobile, sign, code, passwd RSA} -> sets the password; the user's sessions end with 903. */
	static Object resetPassword(Call c) {
		String password = c.decrypted("passwd");
		State.User u = resetUser(c);
		checkPassword(password);
		u.password = password;
		c.state.useSms(u.mobile, c.str("code"));
		c.state.resetSigns.remove(u.mobile);
		c.state.endSessions(u, 903);
		return null;
	}

	/** {} -> {imgUrl, contentOne, contentTwo, confirmStatus, confirmContent} from the seed. */
	static Object cmsTexts(Call c) {
		return c.state.seed.getJSONObject("cms");
	}

	/** {} -> {num: identity checks left, safelyExplain, safelyUrl}. */
	static Object identityPage(Call c) {
		State.User u = c.user();
		JSONObject body = new JSONObject(true);
		body.put("num", UserController.verifyTriesLeft(c.state, u));
		body.put("safelyExplain", c.state.seed.getJSONObject("identity").getString("safelyExplain"));
		body.put("safelyUrl", c.state.seed.getJSONObject("identity").getString("safelyUrl"));
		return body;
	}

	/** {inviteCode} -> {mobile: the inviter's, masked}. */
	static Object inviteCode(Call c) {
		State.User inviter = c.state.findByInviteCode(c.str("inviteCode"));
		if (inviter == null) {
			fail("邀请码不存在");
		}
		String m = inviter.mobile;
		JSONObject body = new JSONObject();
		body.put("mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m);
		return body;
	}

	/** {mobile, type} -> {imgStream: Base64 PNG of a new 4-digit code remembered for the mobile}. */
	static Object imageCode(Call c) throws Exception {
		String mobile = c.str("mobile");
		if (mobile.isEmpty()) {
			fail("手机号输入有误");
		}
		String code = c.state.digits(4);
		c.state.imageCodes.put(mobile, code);
		c.state.passedImageCodes.remove(mobile);
		JSONObject body = new JSONObject();
		body.put("imgStream", Base64.getEncoder().encodeToString(Images.captcha(code, c.state.random)));
		return body;
	}

	/** {mobile, imgCode} -> ok when it is the drawn code; it then unlocks one C2000/M2002. */
	static Object checkImageCode(Call c) {
		String mobile = c.str("mobile");
		String drawn = c.state.imageCodes.get(mobile);
		if (drawn == null || !drawn.equalsIgnoreCase(c.str("imgCode"))) {
			fail("图形验证码错误");
		}
		c.state.imageCodes.remove(mobile);
		c.state.passedImageCodes.put(mobile, drawn);
		return null;
	}
}
