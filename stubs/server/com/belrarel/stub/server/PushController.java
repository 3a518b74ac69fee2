/*
 * Part of the stand-in for the app's own backend server: push alias binding (C8000/M8004), which
 * the app posts after a push SDK has bound the logged-in user's alias.
 */
package com.belrarel.stub.server;

import java.util.Map;

public class PushController {

	static void register(StubServer s) {
		s.route("C8000/M8004", PushController::bindAlias);
	}

	/** The push alias bound to this user (C8000/M8004), or null. */
	public static String aliasOf(StubServer server, String usernameOrMobile) {
		synchronized (server.state) {
			State.User u = server.state.findUser(usernameOrMobile);
			for (Map.Entry<String, Long> e : server.state.pushAliases.entrySet()) {
				if (u != null && e.getValue() == u.id) {
					return e.getKey();
				}
			}
			return null;
		}
	}

	/** {alias} -> binds the alias to the logged-in user (pushes to it reach that user). */
	static Object bindAlias(Call c) {
		State.User u = c.user();
		if (!c.has("alias")) {
			throw new StubServer.Fail(-100, "别名不能为空");
		}
		c.state.pushAliases.put(c.str("alias"), u.id);
		return null;
	}
}
