// Stand-in for the Baidu route search (a server, not reachable); results reach the listener on the
// main thread. A driving route is the straight way between the two points, driven at 30 km/h. A
// transit route is planned on the bus lines of stubs/data/lines.json (folder given by the system
// property "stubs.data"): places are found by name there and in poi.json, a stop within 1 km of
// each end is walked to, and plans take one bus or two with a change at a shared stop, fastest
// first (buses at 20 km/h, walking at 5 km/h).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	static int metres(LatLng a, LatLng b) {
		double rad = Math.PI / 180;
		double h = Math.pow(Math.sin((b.latitude - a.latitude) * rad / 2), 2) + Math.cos(a.latitude * rad)
				* Math.cos(b.latitude * rad) * Math.pow(Math.sin((b.longitude - a.longitude) * rad / 2), 2);
		return (int) Math.round(2 * 6378137 * Math.asin(Math.sqrt(h)));
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		// Only ends given as points are planned, so an end made from a city and place name gives
		// RESULT_NOT_FOUND, while the SDK also plans from names.
		if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			DrivingRouteLine line = new DrivingRouteLine();
			line.starting = new RouteNode(null, option.from.location);
			line.terminal = new RouteNode(null, option.to.location);
			line.distance = metres(option.from.location, option.to.location);
			line.duration = line.distance * 120 / 1000;
			result.lines.add(line);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		try {
			String folder = System.getProperty("stubs.data", "stubs/data");
			JSONArray lines = read(folder, "lines.json");
			JSONArray pois = read(folder, "poi.json");
			RouteNode from = place(option.from, lines, pois);
			RouteNode to = place(option.to, lines, pois);
			if (from == null || to == null) {
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			} else {
				plan(lines, from, to, result.lines);
				result.error = result.lines.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
			}
		} catch (Exception e) {
			// Any exception, such as a missing or malformed data file, is reported as
			// NETWORK_ERROR, which the SDK uses for a failed request.
			result.error = SearchResult.ERRORNO.NETWORK_ERROR;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		return true;
	}

	private static JSONArray read(String folder, String name) throws Exception {
		return new JSONArray(new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8));
	}

	private static RouteNode place(PlanNode node, JSONArray lines, JSONArray pois) throws Exception {
		if (node.location != null) {
			return new RouteNode(node.name, node.location);
		}
		// The node's city is never read. The name is matched against every place in poi.json and
		// then every station on the lines, exact matches first and then names that contain one
		// another, and the first hit in file order wins. The SDK looks the place up within the
		// given city.
		List<JSONObject> places = new ArrayList<JSONObject>();
		for (int i = 0; i < pois.length(); i++) {
			places.add(pois.getJSONObject(i));
		}
		for (int i = 0; i < lines.length(); i++) {
			JSONArray stations = lines.getJSONObject(i).getJSONArray("stations");
			for (int j = 0; j < stations.length(); j++) {
				places.add(stations.getJSONObject(j));
			}
		}
		for (JSONObject place : places) {
			if (place.getString("name").equals(node.name)) {
				return new RouteNode(node.name, new LatLng(place.getDouble("lat"), place.getDouble("lon")));
			}
		}
		for (JSONObject place : places) {
			if (place.getString("name").contains(node.name) || node.name.contains(place.getString("name"))) {
				return new RouteNode(node.name, new LatLng(place.getDouble("lat"), place.getDouble("lon")));
			}
		}
		return null;
	}

	/** The stops of each line in both directions, as route nodes. */
	private static List<List<RouteNode>> directions(JSONArray lines, List<String> names) throws Exception {
		List<List<RouteNode>> result = new ArrayList<List<RouteNode>>();
		for (int i = 0; i < lines.length(); i++) {
			JSONArray stations = lines.getJSONObject(i).getJSONArray("stations");
			List<RouteNode> stops = new ArrayList<RouteNode>();
			for (int j = 0; j < stations.length(); j++) {
				JSONObject station = stations.getJSONObject(j);
				stops.add(new RouteNode(station.getString("name"), new LatLng(station.getDouble("lat"), station.getDouble("lon"))));
			}
			result.add(stops);
			names.add(lines.getJSONObject(i).getString("name"));
			List<RouteNode> back = new ArrayList<RouteNode>(stops);
			Collections.reverse(back);
			result.add(back);
			names.add(lines.getJSONObject(i).getString("name"));
		}
		return result;
	}

	private static void plan(JSONArray lines, RouteNode from, RouteNode to, List<TransitRouteLine> plans) throws Exception {
		List<String> names = new ArrayList<String>();
		List<List<RouteNode>> stops = directions(lines, names);
		for (int a = 0; a < stops.size(); a++) {
			List<RouteNode> first = stops.get(a);
			for (int i = 0; i < first.size(); i++) {
				if (metres(from.getLocation(), first.get(i).getLocation()) > 1000) {
					continue;
				}
				for (int j = i + 1; j < first.size(); j++) {
					if (metres(first.get(j).getLocation(), to.getLocation()) <= 1000) {
						plans.add(line(from, to, names.get(a), first.subList(i, j + 1), null, null));
					}
					for (int b = 0; b < stops.size(); b++) {
						List<RouteNode> second = stops.get(b);
						if (names.get(b).equals(names.get(a))) {
							continue;
						}
						for (int k = 0; k < second.size(); k++) {
							if (!second.get(k).getTitle().equals(first.get(j).getTitle())) {
								continue;
							}
							for (int m = k + 1; m < second.size(); m++) {
								if (metres(second.get(m).getLocation(), to.getLocation()) <= 1000) {
									plans.add(line(from, to, names.get(a), first.subList(i, j + 1), names.get(b),
											second.subList(k, m + 1)));
								}
							}
						}
					}
				}
			}
		}
		Collections.sort(plans, new Comparator<TransitRouteLine>() {
			@Override
			public int compare(TransitRouteLine x, TransitRouteLine y) {
				return x.getDuration() - y.getDuration();
			}
		});
		while (plans.size() > 5) {
			plans.remove(plans.size() - 1);
		}
	}

	private static TransitRouteLine line(RouteNode from, RouteNode to, String firstName, List<RouteNode> first,
			String secondName, List<RouteNode> second) {
		TransitRouteLine line = new TransitRouteLine();
		line.starting = from;
		line.terminal = to;
		line.steps.add(walk(from, first.get(0)));
		line.steps.add(bus(firstName, first));
		RouteNode last = first.get(first.size() - 1);
		if (second != null) {
			line.steps.add(bus(secondName, second));
			last = second.get(second.size() - 1);
		}
		line.steps.add(walk(last, to));
		for (TransitRouteLine.TransitStep step : line.steps) {
			line.distance += step.getDistance();
			line.duration += step.getDuration();
		}
		return line;
	}

	private static TransitRouteLine.TransitStep walk(RouteNode from, RouteNode to) {
		TransitRouteLine.TransitStep step = new TransitRouteLine.TransitStep();
		step.stepType = TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING;
		step.entrance = from;
		step.exit = to;
		step.distance = metres(from.getLocation(), to.getLocation());
		step.duration = step.distance * 36 / 50;
		step.instructions = "步行" + step.distance + "米到达" + to.getTitle();
		return step;
	}

	private static TransitRouteLine.TransitStep bus(String name, List<RouteNode> stops) {
		TransitRouteLine.TransitStep step = new TransitRouteLine.TransitStep();
		step.stepType = TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE;
		step.entrance = stops.get(0);
		step.exit = stops.get(stops.size() - 1);
		step.vehicleInfo = new VehicleInfo(name, stops.size() - 1);
		for (int i = 1; i < stops.size(); i++) {
			// The bus distance adds up straight lines from stop to stop, while the SDK measures
			// along the bus's road.
			step.distance += metres(stops.get(i - 1).getLocation(), stops.get(i).getLocation());
		}
		step.duration = step.distance * 18 / 100;
		step.instructions = "乘坐" + name + "，经过" + (stops.size() - 1) + "站，到达" + step.exit.getTitle();
		return step;
	}

	public void destroy() {
		listener = null;
	}
}
