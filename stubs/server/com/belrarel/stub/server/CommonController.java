/*
 * Part of the stand-in for the app's own backend server: controllers C8000 (start page, start-up
 * data), C9000 (update check) and appStatistics (beacons, accepted and counted).
 */
package com.belrarel.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class CommonController {

	static void register(StubServer s) {
		s.route("C8000/M8008", CommonController::startPage);
		s.route("C8000/M8014", CommonController::initializationData);
		s.route("C9000/M9001", CommonController::checkUpdate);
		s.route("appStatistics/clickAction", CommonController::clickAction);
		s.route("appStatistics/land", CommonController::land);
		s.route("appStatistics/userInfo", CommonController::statisticsUserInfo);
	}

	/** {sign, wh: "W*H"} -> Movement {actionImg: a start picture of that size on this server}. */
	static Object startPage(Call c) {
		String wh = c.str("wh").replace('*', 'x').replaceAll("[^0-9x]", "");
		JSONObject body = new JSONObject(true);
		body.put("actionImg", State.BASE + "img/start_" + (wh.matches("\\d+x\\d+") ? wh : "1080x1920") + ".png");
		body.put("nowTime", System.currentTimeMillis());
		return body;
	}

	/** Update status for a version name: 4 latest, 2 optional update, 3 forced (below minVersion). */
	static int updateStatus(JSONObject v, String version) {
		if (compareVersions(version, v.getString("minVersion")) < 0) {
			return 3;
		}
		return compareVersions(version, v.getString("version")) < 0 ? 2 : 4;
	}

	static int compareVersions(String a, String b) {
		String[] x = (a == null ? "" : a).split("\\."), y = (b == null ? "" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parse(String s) {
		String d = s.replaceAll("\\D", "");
		return d.isEmpty() ? 0 : Integer.parseInt(d.length() > 9 ? d.substring(0, 9) : d);
	}

	private static JSONObject versionInfo(Call c, String version) {
		JSONObject v = c.state.seed.getJSONObject("version");
		JSONObject info = new JSONObject(true);
		info.put("status", updateStatus(v, version));
		info.put("version", v.getString("version"));
		info.put("url", v.getString("url"));
		info.put("memo", v.getString("memo"));
		info.put("bankVersion", v.getIntValue("bankVersion"));
		info.put("cityVersion", v.getIntValue("cityVersion"));
		return info;
	}

	/** {versionName...} -> InitializationDataResponse: competeApp{isUpload, list}, versionInfo. */
	static Object initializationData(Call c) {
		JSONObject body = new JSONObject(true);
		JSONObject compete = new JSONObject(true);
		JSONArray apps = c.state.seed.getJSONArray("competeApps");
		compete.put("isUpload", apps == null || apps.isEmpty() ? 0 : 1);
		compete.put("list", apps == null ? new JSONArray() : apps);
		body.put("competeApp", compete);
		body.put("versionInfo", versionInfo(c, c.str("versionName")));
		return body;
	}

	/** {version} -> CheckUpdateResponse {status, version, url, memo, bankVersion, cityVersion}. */
	static Object checkUpdate(Call c) {
		return versionInfo(c, c.has("version") ? c.str("version") : c.str("versionName"));
	}

	/** {list: [events]} -> counts the events. */
	static Object clickAction(Call c) {
		JSONArray list = c.params.getJSONArray("list");
		c.state.clickEvents += list == null ? 0 : list.size();
		return null;
	}

	/** {} -> a login beacon (after a gesture unlock); StubServer.requestCount counts it. */
	static Object land(Call c) {
		return null;
	}

	/** {} -> GrowingIoResponse {userId, create_month, invest_status, KOL_status, member_level}. */
	static Object statisticsUserInfo(Call c) {
		State.User u = c.user();
		JSONObject body = new JSONObject(true);
		body.put("userId", String.valueOf(u.id));
		body.put("create_month", new SimpleDateFormat("yyyyMM").format(new Date(u.createTime)));
		body.put("invest_status", u.holdings.isEmpty() ? "0" : "1");
		body.put("KOL_status", c.state.invitedCount(u) > 0 ? "1" : "0");
		body.put("member_level", String.valueOf(c.state.memberLevel(u).getIntValue("level")));
		return body;
	}
}
