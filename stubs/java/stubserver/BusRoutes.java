// The stand-in server's answers for the real-time bus: where the buses of a line are now. Buses of
// each line in stubs/data/lines.json leave the first stop every 6 minutes from midnight and take 2
// minutes from stop to stop; a line with "alive" 0 has no real-time data.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class BusRoutes {
	static final int HEADWAY = 360;
	static final int STOP = 120;

	static JSONObject line(String name) throws Exception {
		JSONArray lines = StubServer.array("lines.json");
		for (int i = 0; i < lines.length(); i++) {
			if (lines.getJSONObject(i).getString("name").equals(name)) {
				return lines.getJSONObject(i);
			}
		}
		return null;
	}

	/** The stops of a line in a direction (1 as listed, 2 reversed). */
	static JSONArray stops(JSONObject line, int direction) throws Exception {
		JSONArray stations = line.getJSONArray("stations");
		JSONArray stops = new JSONArray();
		for (int i = 0; i < stations.length(); i++) {
			stops.put(stations.get(direction == 2 ? stations.length() - 1 - i : i));
		}
		return stops;
	}

	static int indexOf(JSONArray stops, String name) throws Exception {
		for (int i = 0; i < stops.length(); i++) {
			if (stops.getJSONObject(i).getString("name").equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** Every bus on the way now, as the app reads it, counted to the waiting stop. */
	static JSONArray buses(String lineName, JSONArray stops, int waiting, int direction) throws Exception {
		Calendar now = Calendar.getInstance();
		long t = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
		int n = stops.length();
		JSONArray buses = new JSONArray();
		for (long k = Math.max(0, (t - (n - 1) * STOP) / HEADWAY); k * HEADWAY <= t; k++) {
			double s = (t - k * HEADWAY) / (double) STOP;
			if (s > n - 1) {
				continue;
			}
			int i = (int) s;
			double part = s - i;
			JSONObject from = stops.getJSONObject(i);
			JSONObject to = stops.getJSONObject(Math.min(i + 1, n - 1));
			buses.put(new JSONObject().put("statusNum", 0)
					.put("curStaName", part < 0.5 || i == n - 1 ? from.getString("name") : from.getString("name") + ">" + to.getString("name"))
					.put("staNum", String.valueOf(waiting - i))
					.put("timeCost", String.valueOf(Math.max(0, Math.round((waiting - s) * STOP))))
					.put("busId", String.format("粤L%s%02d%d", lineName.replaceAll("\\D", ""), k % 100, direction))
					.put("busLat", String.valueOf(from.getDouble("lat") + (to.getDouble("lat") - from.getDouble("lat")) * part))
					.put("busLng", String.valueOf(from.getDouble("lon") + (to.getDouble("lon") - from.getDouble("lon")) * part)));
		}
		return buses;
	}

	static void register() {
		StubServer.route("bus.transit.example", "/api/v1//bus/getXbusAllReachtime", request -> {
			JSONObject line = line(request.param("line_name"));
			if (line == null || line.getInt("alive") == 0) {
				return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("statusNum", line == null ? 1 : 4)));
			}
			int direction = Integer.parseInt(request.param("direction_type"));
			JSONArray stops = stops(line, direction);
			int waiting = indexOf(stops, request.param("station_name"));
			return new JSONObject().put("data", buses(line.getString("name"), stops, waiting < 0 ? stops.length() - 1 : waiting, direction));
		});
		StubServer.route("bus.transit.example", "/api/v1//bus/getXbusMinReachtime", request -> {
			String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
			JSONObject line = line(request.param("line_name"));
			if (line == null || line.getInt("alive") == 0) {
				return new JSONObject().put("time", time).put("status", "OK").put("data", new JSONArray().put(new JSONObject().put("statusNum", line == null ? 1 : 4)));
			}
			int direction = Integer.parseInt(request.param("direction_type"));
			JSONArray stops = stops(line, direction);
			int waiting = indexOf(stops, request.param("station_name"));
			if (waiting < 0) {
				return new JSONObject().put("time", time).put("status", "OK").put("data", new JSONArray().put(new JSONObject().put("statusNum", 2)));
			}
			JSONArray buses = buses(line.getString("name"), stops, waiting, direction);
			JSONObject next = new JSONObject().put("statusNum", 0).put("staNum", "0").put("timeCost", "0")
					.put("curStaName", request.param("station_name")).put("busId", "null");
			for (int i = 0; i < buses.length(); i++) {
				JSONObject bus = buses.getJSONObject(i);
				if (bus.getInt("staNum") > 0 && ("null".equals(next.getString("busId")) || bus.getInt("timeCost") < next.getInt("timeCost"))) {
					next = bus;
				}
			}
			return new JSONObject().put("time", time).put("status", "OK").put("data", new JSONArray().put(next));
		});
	}
}
