/*
 * Stand-in for the app's own backend server (the "C2000/M2004"-style JSON API the app posts to),
 * which can't be had here. It runs on the JDK's built-in HTTP server, keeps its state in memory
 * (seeded from seed.json beside this file) and answers every call from that state and the request.
 */
package com.belrarel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public class StubServer {

	/** One endpoint: reads the call, changes the state, returns the reply body (null = no body). */
	public interface Handler {
		Object handle(Call call) throws Exception;
	}

	/** Ends a call with a business alert (code -100) carrying msg. */
	static void fail(String msg) {
		throw new Fail(-100, msg);
	}

	/** A business failure: becomes {code, msg, status} with no body. */
	public static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;
		final int status;
		final Object body;

		public Fail(int code, String msg) {
			this(code, msg, 0, null);
		}

		public Fail(int code, String msg, int status, Object body) {
			super(msg);
			this.code = code;
			this.status = status;
			this.body = body;
		}
	}

	private final int requestedPort;
	private HttpServer server;
	private ExecutorService executor;
	private final KeyPair keyPair;
	final State state;
	private final Map<String, Handler> routes = new HashMap<>();
	private final Map<String, Integer> requestCounts = new LinkedHashMap<>();

	public StubServer(int port) {
		this.requestedPort = port;
		try {
			KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
			gen.initialize(1024);
			keyPair = gen.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		state = new State(this);
		AccountController.register(this);
		UserController.register(this);
		RechargeController.register(this);
		WithdrawController.register(this);
		ProductController.register(this);
		BuyController.register(this);
		CommonController.register(this);
		RewardController.register(this);
		ProductPagesController.register(this);
		DepositPlanController.register(this);
		BookingController.register(this);
		AssetsController.register(this);
		HoldingsController.register(this);
		H5Controller.register(this);
		PushController.register(this);
		ProfileController.register(this);
	}

	void route(String path, Handler handler) {
		routes.put(path, handler);
	}

	public synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::serve);
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public int getPort() {
		return server == null ? requestedPort : server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	// ------------------------------------------------------------------ test accessors

	/** The last SMS code issued to this mobile (register, forgot password, ...), or null. */
	public String lastSmsCode(String mobile) {
		synchronized (state) {
			return state.smsCodes.get(mobile);
		}
	}

	/** How many SMS codes this mobile has been sent. */
	public int smsCount(String mobile) {
		synchronized (state) {
			Integer n = state.smsCounts.get(mobile);
			return n == null ? 0 : n;
		}
	}

	/** The image code last drawn for this mobile by C2000/M2012, or null. */
	public String lastImageCode(String mobile) {
		synchronized (state) {
			return state.imageCodes.get(mobile);
		}
	}

	/** How many requests reached this path (e.g. "C2000/M2004", "appStatistics/clickAction"). */
	public int requestCount(String path) {
		synchronized (requestCounts) {
			Integer n = requestCounts.get(path);
			return n == null ? 0 : n;
		}
	}

	/** How many events appStatistics/clickAction has received in its lists. */
	public int clickEventCount() {
		synchronized (state) {
			return state.clickEvents;
		}
	}

	/** A user's balance, looked up by username or mobile; NaN when there is no such user. */
	public double balanceOf(String usernameOrMobile) {
		synchronized (state) {
			State.User u = state.findUser(usernameOrMobile);
			return u == null ? Double.NaN : u.balance;
		}
	}

	/** The user's invite code (what C2000/M2011 checks), or null. */
	public String inviteCodeOf(String usernameOrMobile) {
		synchronized (state) {
			State.User u = state.findUser(usernameOrMobile);
			return u == null ? null : u.inviteCode;
		}
	}

	/** Whether a user with this username or mobile exists. */
	public boolean hasUser(String usernameOrMobile) {
		synchronized (state) {
			return state.findUser(usernameOrMobile) != null;
		}
	}

	/** The token of the user's current session, or null when logged out. */
	public String sessionTokenOf(String usernameOrMobile) {
		synchronized (state) {
			State.User u = state.findUser(usernameOrMobile);
			if (u == null) {
				return null;
			}
			for (Map.Entry<String, Long> e : state.sessions.entrySet()) {
				if (e.getValue() == u.id) {
					return e.getKey();
				}
			}
			return null;
		}
	}

	/** Base64 of the X.509 public key that C1000/M1001 hands out. */
	public String publicKeyBase64() {
		return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
	}

	// ------------------------------------------------------------------ crypto

	/** Decrypts Base64 (plain or MIME) of RSA/ECB/PKCS1Padding cipher bytes; null when it fails. */
	String decrypt(String base64) {
		if (base64 == null || base64.isEmpty()) {
			return null;
		}
		try {
			byte[] data = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
			return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	// ------------------------------------------------------------------ HTTP

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			while (path.startsWith("/")) {
				path = path.substring(1);
			}
			if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
				serveGet(ex, path);
				return;
			}
			byte[] raw = readAll(ex.getRequestBody());
			JSONObject reply = dispatch(path, new String(raw, StandardCharsets.UTF_8));
			// Seeded addresses say "{base}" for this server's own address.
			String text = JSON.toJSONString(reply).replace(State.BASE, baseUrl());
			send(ex, 200, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** Runs one POST: path plus JSON body text in, envelope out. */
	JSONObject dispatch(String path, String bodyText) {
		synchronized (requestCounts) {
			Integer n = requestCounts.get(path);
			requestCounts.put(path, n == null ? 1 : n + 1);
		}
		JSONObject params;
		try {
			params = bodyText == null || bodyText.trim().isEmpty() ? new JSONObject() : JSON.parseObject(bodyText);
			if (params == null) {
				params = new JSONObject();
			}
		} catch (Exception e) {
			return envelope(800, "request is not a JSON object", 0, null);
		}
		Handler handler = routes.get(path);
		if (handler == null) {
			return envelope(-100, "unknown path", 0, null);
		}
		synchronized (state) {
			BookingController.joinOpened(state);
			Call call = new Call(this, path, params);
			try {
				Object body = handler.handle(call);
				// A reply that starts a session says nothing about the token the request came with.
				JSONObject env = envelope(1, "成功", call.replyToken != null ? 0 : call.sessionStatus(), body);
				if (call.replyToken != null) {
					env.put("token", call.replyToken);
				}
				return env;
			} catch (Fail f) {
				int status = f.status != 0 ? f.status : call.sessionStatus();
				return envelope(f.code, f.getMessage(), status, f.body);
			} catch (Exception e) {
				return envelope(801, "server error: " + e, 0, null);
			}
		}
	}

	private static JSONObject envelope(int code, String msg, int status, Object body) {
		JSONObject env = new JSONObject(true);
		env.put("code", code);
		env.put("msg", msg);
		if (status != 0) {
			env.put("status", status);
		}
		if (body != null) {
			env.put("body", body);
		}
		return env;
	}

	/** H5 pages (/h5/name) and placeholder images (/img/name.png) that the seeded addresses name. */
	private void serveGet(HttpExchange ex, String path) throws IOException {
		if (path.startsWith("img/")) {
			String name = path.substring(4);
			send(ex, 200, "image/png", Images.placeholder(name));
		} else if (path.startsWith("h5/")) {
			String name = path.substring(3);
			String title;
			synchronized (state) {
				title = state.pageTitle(name);
			}
			String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
					+ "</title></head><body><h1>" + title + "</h1><p>" + name + "</p></body></html>";
			send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("data/city.json")) {
			String json;
			synchronized (state) {
				json = ProfileController.cityJson(state);
			}
			send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Runs the server by hand: java ... com.belrarel.stub.server.StubServer [port] */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		StubServer s = new StubServer(port);
		s.start();
		System.out.println("stub server at " + s.baseUrl());
		Thread.currentThread().join();
	}
}
