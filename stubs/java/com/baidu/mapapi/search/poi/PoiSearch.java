// Stand-in for the Baidu place search (a server, not reachable): searches the places in
// stubs/data/poi.json (folder given by the system property "stubs.data") whose name, address or
// kind holds the keyword, within the radius of the point, nearest first, one page at a time; the
// result reaches the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		final PoiResult result = new PoiResult();
		try {
			result.pois = search(option);
			result.error = result.pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		} catch (Exception e) {
			// Any exception, such as a missing or malformed data file, is reported as
			// NETWORK_ERROR, which the SDK uses for a failed request.
			result.error = SearchResult.ERRORNO.NETWORK_ERROR;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	static double distance(LatLng a, double lat, double lon) {
		double rad = Math.PI / 180;
		double h = Math.pow(Math.sin((lat - a.latitude) * rad / 2), 2)
				+ Math.cos(a.latitude * rad) * Math.cos(lat * rad) * Math.pow(Math.sin((lon - a.longitude) * rad / 2), 2);
		return 2 * 6378137 * Math.asin(Math.sqrt(h));
	}

	private static List<PoiInfo> search(final PoiNearbySearchOption option) throws Exception {
		String folder = System.getProperty("stubs.data", "stubs/data");
		JSONArray all = new JSONArray(new String(Files.readAllBytes(new File(folder, "poi.json").toPath()),
				StandardCharsets.UTF_8));
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject poi = all.getJSONObject(i);
			String text = poi.optString("name") + poi.optString("address") + poi.optString("kind");
			double lat = poi.getDouble("lat");
			double lon = poi.getDouble("lon");
			if (!text.contains(option.keyword == null ? "" : option.keyword)
					|| (option.location != null && distance(option.location, lat, lon) > option.radius)) {
				continue;
			}
			PoiInfo info = new PoiInfo();
			info.uid = poi.optString("id");
			info.name = poi.optString("name");
			info.address = poi.optString("address");
			info.phoneNum = poi.optString("tel");
			// Every place gets this one fixed city, while the SDK gives each place its own city.
			info.city = "惠州市";
			info.location = new LatLng(lat, lon);
			found.add(info);
		}
		if (option.location != null) {
			Collections.sort(found, new Comparator<PoiInfo>() {
				@Override
				public int compare(PoiInfo a, PoiInfo b) {
					return Double.compare(distance(option.location, a.location.latitude, a.location.longitude),
							distance(option.location, b.location.latitude, b.location.longitude));
				}
			});
		}
		int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
		return new ArrayList<PoiInfo>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
	}
}
