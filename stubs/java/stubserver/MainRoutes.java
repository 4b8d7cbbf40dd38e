// The stand-in server's answers for the start screen, the notices, the version checks, the
// statistics and the feedback.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class MainRoutes {

	/** The notices of notices.json, newest first. */
	static List<JSONObject> notices() throws Exception {
		JSONArray all = StubServer.array("notices.json");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			list.add(all.getJSONObject(i));
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("pubtime").compareTo(a.optString("pubtime"));
			}
		});
		return list;
	}

	static void register() {
		StubServer.route("api.example", "/api/v1/news/getLastUpdateTime", request -> {
			List<JSONObject> notices = notices();
			if (notices.isEmpty()) {
				return new JSONObject().put("status", "NO_DATA").put("data", new JSONArray());
			}
			return StubServer.ok(new JSONArray().put(new JSONObject().put("last_update_time",
					notices.get(0).getString("pubtime"))));
		});
		StubServer.route("api.traffic.example", "/api/v1/news/fetchNoticeFir", request -> {
			JSONArray rows = new JSONArray();
			List<JSONObject> notices = notices();
			if (!notices.isEmpty()) {
				rows.put(notices.get(0));
			}
			return new JSONObject().put("data", rows);
		});
		StubServer.route("transit.example", "/api/v1/news/fetchNotice", request -> {
			List<JSONObject> notices = notices();
			int size = Integer.parseInt(request.param("pageSize"));
			int from = Math.min(notices.size(), (Integer.parseInt(request.param("pageIndex")) - 1) * size);
			return new JSONObject().put("data", new JSONArray(notices.subList(from, Math.min(notices.size(), from + size))));
		});
		StubServer.route("app-server.example", "/api/v1/appversion/fetchAndroidVersion",
				request -> new JSONObject().put("data", new JSONArray().put(StubServer.object("versions.json").get("android"))));
		StubServer.route("api.example", "/api/v1//appversion/getVersion", request -> {
			JSONObject version = StubServer.object("versions.json").optJSONObject(request.param("plat"));
			return version == null ? new JSONObject().put("status", "NO_DATA") : StubServer.ok(new JSONArray().put(version));
		});
		StubServer.route("203.0.113.10", "/api/v1/network/InsertStatistics", request -> new JSONObject().put("status", "OK"));
		StubServer.route("api.traffic.example", "/api/v1//w_feedback/feedbackb", request -> {
			if (request.param("content").isEmpty()) {
				return new JSONObject().put("status", "ERROR");
			}
			JSONObject feedback = new JSONObject();
			for (String key : request.params.keySet()) {
				feedback.put(key, request.params.get(key));
			}
			feedback.put("createtime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
			feedback.put("fbReply", new JSONArray());
			StubServer.array("feedback.json").put(feedback);
			return new JSONObject().put("status", "OK");
		});
		StubServer.route("api.traffic.example", "/api/v1//w_feedback/getfeedback", request -> {
			JSONArray all = StubServer.array("feedback.json");
			JSONArray mine = new JSONArray();
			for (int i = all.length() - 1; i >= 0; i--) {
				if (all.getJSONObject(i).optString("deviceId").equals(request.param("deviceId"))) {
					mine.put(all.getJSONObject(i));
				}
			}
			return StubServer.ok(mine);
		});
	}
}
