// The stand-in server's answers for the map screens: "Huizhou-tong" service points and bicycles.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class MapRoutes {

	/** Metres between two points given as degrees. */
	static double metres(double lat1, double lon1, double lat2, double lon2) {
		double rad = Math.PI / 180;
		double h = Math.pow(Math.sin((lat2 - lat1) * rad / 2), 2)
				+ Math.cos(lat1 * rad) * Math.cos(lat2 * rad) * Math.pow(Math.sin((lon2 - lon1) * rad / 2), 2);
		return 2 * 6378137 * Math.asin(Math.sqrt(h));
	}

	/** The rows within the request's dis metres of its lon/lat, nearest first. */
	static JSONArray nearby(JSONArray all, StubServer.Request request) throws Exception {
		final double lon = Double.parseDouble(request.param("lon"));
		final double lat = Double.parseDouble(request.param("lat"));
		double dis = Double.parseDouble(request.param("dis"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject row = all.getJSONObject(i);
			if (metres(lat, lon, row.getDouble("lat"), row.getDouble("lon")) <= dis) {
				found.add(row);
			}
		}
		Collections.sort(found, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(metres(lat, lon, a.optDouble("lat"), a.optDouble("lon")),
						metres(lat, lon, b.optDouble("lat"), b.optDouble("lon")));
			}
		});
		return new JSONArray(found);
	}

	static JSONArray where(JSONArray all, String key, String value) throws Exception {
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optString(key).equals(value)) {
				found.put(all.getJSONObject(i));
			}
		}
		return found;
	}

	/** The rentals of a phone and card whose borrowing day lies in the asked range (days ago in the data). */
	static JSONArray rentals(StubServer.Request request) throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
		Date from = day.parse(request.param("startTime"));
		Date to = day.parse(request.param("endTime"));
		JSONArray all = StubServer.array("bike_rentals.json");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject rental = all.getJSONObject(i);
			Calendar borrowed = Calendar.getInstance();
			borrowed.add(Calendar.DATE, -rental.getInt("borrowDaysAgo"));
			String date = new SimpleDateFormat("yyyy-MM-dd").format(borrowed.getTime());
			Date borrowDay = day.parse(day.format(borrowed.getTime()));
			if (rental.getString("mobilePhone").equals(request.param("mobilePhone"))
					&& rental.getString("certNo").equals(request.param("certNo"))
					&& !borrowDay.before(from) && !borrowDay.after(to)) {
				found.put(new JSONObject().put("borrowBicycle", rental.getString("borrowBicycle"))
						.put("borrowTime", date + " " + rental.getString("borrowAt"))
						.put("returnBicycle", rental.getString("returnBicycle"))
						.put("returnTime", date + " " + rental.getString("returnAt")));
			}
		}
		return found;
	}

	static void register() {
		StubServer.route("bike.example", "/api/v1/poi/fetchAllBikeRenter", request -> {
			JSONArray all = StubServer.array("bike_stations.json");
			return StubServer.ok(request.param("lon").isEmpty() ? all : nearby(all, request));
		});
		StubServer.route("bike.example", "/api/v1/bike/getRentalInformation", request -> StubServer.ok(rentals(request)));
		StubServer.route("api.example", "/api/v1/hmt/getHmt", request -> {
			JSONArray all = StubServer.array("hmt.json");
			if (!request.param("lon").isEmpty()) {
				return StubServer.ok(nearby(all, request));
			}
			return StubServer.ok(request.param("area").isEmpty() ? all : where(all, "area", request.param("area")));
		});
		StubServer.route("api.example", "/api/v1/hmt/getHzArea", request -> {
			JSONArray all = StubServer.array("hmt.json");
			JSONArray areas = new JSONArray();
			List<String> seen = new ArrayList<String>();
			for (int i = 0; i < all.length(); i++) {
				String area = all.getJSONObject(i).getString("area");
				if (!seen.contains(area)) {
					seen.add(area);
					areas.put(new JSONObject().put("area", area));
				}
			}
			return StubServer.ok(areas);
		});
	}
}
