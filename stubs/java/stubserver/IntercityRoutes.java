// The stand-in server's answers for flights, trains, ships, airport buses and long-distance coaches,
// computed from stubs/data/intercity.json.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;

class IntercityRoutes {

	static JSONArray list(String key) throws Exception {
		return StubServer.object("intercity.json").getJSONArray(key);
	}

	/** The rows of a list whose fields have the given values. */
	static JSONArray where(String key, String... fieldsAndValues) throws Exception {
		JSONArray all = list(key);
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			boolean match = true;
			for (int f = 0; f < fieldsAndValues.length; f += 2) {
				match &= all.getJSONObject(i).optString(fieldsAndValues[f]).equals(fieldsAndValues[f + 1]);
			}
			if (match) {
				found.put(all.getJSONObject(i));
			}
		}
		return found;
	}

	/** A flight's state at this time of day: planned, departed or arrived. */
	static String state(JSONObject flight) throws Exception {
		Calendar now = Calendar.getInstance();
		String time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		return time.compareTo(flight.getString("deptime")) < 0 ? "计划"
				: time.compareTo(flight.getString("arrtime")) < 0 ? "起飞" : "到达";
	}

	/** A train between two of its stops, as CityRails reads it. */
	static JSONObject train(JSONObject train, int from, int to) throws Exception {
		JSONArray stops = train.getJSONArray("station");
		JSONObject begin = stops.getJSONObject(from);
		JSONObject end = stops.getJSONObject(to);
		String first = stops.getJSONObject(0).getString("station");
		String last = stops.getJSONObject(stops.length() - 1).getString("station");
		return new JSONObject().put("trainCode", train.getString("trainCode")).put("trainType", train.getString("trainType"))
				.put("beginSta", begin.getString("station")).put("begin_arrive_time", begin.getString("arrive_time"))
				.put("begin_out_time", begin.getString("out_time")).put("endSta", end.getString("station"))
				.put("end_arrive_time", end.getString("arrive_time")).put("end_out_time", end.getString("out_time"))
				.put("costtime", minutes(begin.getString("out_time"), end.getString("arrive_time")) + "分钟")
				.put("totalDuration", minutes(stops.getJSONObject(0).getString("out_time"),
						stops.getJSONObject(stops.length() - 1).getString("arrive_time")) + "分钟")
				.put("benginCity", first).put("endCity", last).put("station", stops);
	}

	static int minutes(String from, String to) {
		String[] a = from.split(":");
		String[] b = to.split(":");
		return (Integer.parseInt(b[0]) * 60 + Integer.parseInt(b[1])) - (Integer.parseInt(a[0]) * 60 + Integer.parseInt(a[1]));
	}

	static int stop(JSONObject train, String name) throws Exception {
		JSONArray stops = train.getJSONArray("station");
		for (int i = 0; i < stops.length(); i++) {
			if (stops.getJSONObject(i).getString("station").equals(name)) {
				return i;
			}
		}
		return -1;
	}

	static void register() {
		String air = "api.intercity.example";
		StubServer.route(air, "/api/v1/airinfo/fetchAirportCity", request -> new JSONObject().put("data", list("airCities")));
		StubServer.route(air, "/api/v1/airinfo/fetchAirportByCityName", request -> new JSONObject().put("data",
				where("flights", "fromCity", request.param("beginCity"), "toCity", request.param("endCity"))));
		StubServer.route(air, "/api/v1/airinfo/fetchPlainDynamicByCode", request -> {
			JSONArray flights = where("flights", "fromThreeCode", request.param("beginCode"), "toThreeCode", request.param("endCode"));
			JSONArray rows = new JSONArray();
			for (int i = 0; i < flights.length(); i++) {
				JSONObject flight = flights.getJSONObject(i);
				rows.put(new JSONObject().put("fltno", flight.getString("fltno")).put("fromCity", flight.getString("fromCity"))
						.put("endCity", flight.getString("toCity")).put("deptime", flight.getString("deptime"))
						.put("arrtime", flight.getString("arrtime")).put("flightState", state(flight)));
			}
			return new JSONObject().put("data", rows);
		});
		StubServer.route(air, "/api/v1/cityRail/getStation", request -> {
			JSONArray trains = list("trains");
			JSONArray names = new JSONArray();
			java.util.Set<String> seen = new java.util.LinkedHashSet<String>();
			for (int i = 0; i < trains.length(); i++) {
				JSONArray stops = trains.getJSONObject(i).getJSONArray("station");
				for (int s = 0; s < stops.length(); s++) {
					if (seen.add(stops.getJSONObject(s).getString("station"))) {
						names.put(new JSONObject().put("name", stops.getJSONObject(s).getString("station")));
					}
				}
			}
			return new JSONObject().put("data", names);
		});
		StubServer.route(air, "/api/v1/cityRail/getCityRail", request -> {
			JSONArray trains = list("trains");
			JSONArray rows = new JSONArray();
			for (int i = 0; i < trains.length(); i++) {
				JSONObject train = trains.getJSONObject(i);
				int from = request.param("trainCode").isEmpty() ? stop(train, request.param("beginSta")) : 0;
				int to = request.param("trainCode").isEmpty() ? stop(train, request.param("endSta"))
						: train.getJSONArray("station").length() - 1;
				boolean wanted = request.param("trainCode").isEmpty() || train.getString("trainCode").equalsIgnoreCase(request.param("trainCode"));
				if (wanted && from >= 0 && to > from) {
					rows.put(train(train, from, to));
				}
			}
			return new JSONObject().put("status", "OK").put("msg", "").put("method", "getCityRail")
					.put("count", String.valueOf(rows.length())).put("data", rows);
		});
		StubServer.route("transit.example", "/api/v1//ship/getShip", request -> {
			JSONArray sailings = where("sailings", "fromPort", request.param("fromPort"), "toPort", request.param("toPort"));
			JSONArray times = new JSONArray();
			JSONArray ships = new JSONArray();
			String[] classes = { "普通舱", "豪华舱", "贵宾舱" };
			for (int i = 0; i < sailings.length(); i++) {
				JSONObject sailing = sailings.getJSONObject(i);
				String time = request.param("date") + " " + sailing.getString("setofftime");
				times.put(new JSONObject().put("shipName", sailing.getString("ship")).put("time", time));
				JSONArray classType = new JSONArray();
				for (int c = 0; c < classes.length; c++) {
					classType.put(new JSONObject().put("className", classes[c])
							.put("price1", sailing.getJSONArray("prices").getString(c)).put("price2", "")
							.put("price3", "").put("ticketnum", sailing.getString("tickets")).put("status", "1"));
				}
				ships.put(new JSONObject().put("time", time).put("setofftime", sailing.getString("setofftime"))
						.put("fromportCity", request.param("fromCity")).put("toportCity", request.param("toCity"))
						.put("fromportCode", sailing.getString("fromPort")).put("toportCode", sailing.getString("toPort"))
						.put("shipCode", sailing.getString("shipCode")).put("ship", sailing.getString("ship")).put("classType", classType));
			}
			return new JSONObject().put("status", "ok").put("data", new JSONObject().put("times", times).put("shipData", ships));
		});
		StubServer.route("transit.example", "/api/v1/airportbus/getAirportBusStation", request -> {
			JSONArray stations = list("airportBusStations");
			JSONArray rows = new JSONArray();
			for (int i = 0; i < stations.length(); i++) {
				rows.put(new JSONObject().put("stname", stations.getString(i)));
			}
			return new JSONObject().put("data", rows);
		});
		StubServer.route("transit.example", "/api/v1/airportbus/getAirportBus", request -> new JSONObject().put("data",
				where("airportBuses", "begin", request.param("begin"), "end", request.param("end"))));
		StubServer.route("transit.example", "/api/v1/airportTerminal/fetchStationByAirport",
				request -> StubServer.ok(where("airportLines", "airport", request.param("airport"))));
		StubServer.route("stations.example", "/api/v1/schedule/getZsAllStation", request -> new JSONObject().put("status", "ok")
				.put("data", list("coachStations")));
		StubServer.route("api.transit.example", "/api/v2/schedule/getStationOfCity", request -> {
			JSONArray routes = list("coachRoutes");
			JSONArray rows = new JSONArray();
			java.util.Set<String> seen = new java.util.LinkedHashSet<String>();
			for (int i = 0; i < routes.length(); i++) {
				String to = routes.getJSONObject(i).getString("to");
				if (to.contains(request.param("city")) && seen.add(to)) {
					rows.put(new JSONObject().put("ndglobalcode", "N" + seen.size()).put("ndname", to));
				}
			}
			return new JSONObject().put("data", rows);
		});
		StubServer.route(air, "/api/v1/schedule/getHzAllStation", request -> StubServer.ok(list("coachStations")));
		StubServer.route(air, "/api/v1/schedule/getEndStation", request -> {
			JSONArray routes = where("coachRoutes", "from", request.param("stStation"));
			JSONArray rows = new JSONArray();
			for (int i = 0; i < routes.length(); i++) {
				rows.put(new JSONObject().put("stationCode", "N" + (i + 1)).put("stationName", routes.getJSONObject(i).getString("to"))
						.put("area", "").put("isticket", "0"));
			}
			return rows.length() == 0 ? new JSONObject().put("status", "NO_DATA") : StubServer.ok(rows);
		});
		StubServer.route(air, "/api/v1/schedule/fetchSchedule", request -> {
			JSONArray routes = where("coachRoutes", "from", request.param("fromstation"), "to", request.param("reachstation"));
			JSONArray rows = new JSONArray();
			for (int r = 0; r < routes.length(); r++) {
				JSONObject route = routes.getJSONObject(r);
				JSONArray times = route.getJSONArray("times");
				for (int i = 0; i < times.length(); i++) {
					JSONObject row = new JSONObject();
					for (String key : new String[] { "SchLocalCode", "SchDate", "startStationCode", "SchWaitStName", "SchType",
							"SchMode", "SchOperType", "SchLastTime", "SchInterval", "SchNodeNameList", "SchDist", "SchSeatCount",
							"SchDiscPrice", "SchBusType", "SchBusLevel", "SchTicketCount", "SchStat", "NodeCode", "NodeName" }) {
						row.put(key, "");
					}
					rows.put(row.put("SchStationName", route.getString("from")).put("SchTime", times.getString(i))
							.put("SchFirstTime", times.getString(i)).put("SchDstCity", route.getString("to"))
							.put("SchDstNodeName", route.getString("to")).put("SchPrice", route.getString("price"))
							.put("Tel", route.getString("tel")).put("SpendTime", route.getString("spend"))
							.put("PassingStation", route.getString("passing")));
				}
			}
			return rows.length() == 0 ? new JSONObject().put("status", "NO_DATA") : StubServer.ok(rows);
		});
	}
}
