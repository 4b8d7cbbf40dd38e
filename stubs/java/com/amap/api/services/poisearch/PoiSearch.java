// Stand-in for the AMap place search (a server, not reachable): searches the places of the query's
// city in stubs/data/poi.json (folder given by the system property "stubs.data") whose name, address
// or kind holds the keyword (none for an empty keyword), one page at a time; the result reaches the listener on the main
// thread with code 0, or 27 when the data cannot be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		PoiResult result = null;
		int code = 0;
		try {
			String folder = System.getProperty("stubs.data", "stubs/data");
			JSONArray all = new JSONArray(new String(Files.readAllBytes(new File(folder, "poi.json").toPath()),
					StandardCharsets.UTF_8));
			ArrayList<PoiItem> found = new ArrayList<PoiItem>();
			for (int i = 0; i < all.length(); i++) {
				JSONObject poi = all.getJSONObject(i);
				String text = poi.optString("name") + poi.optString("address") + poi.optString("kind");
				if (!query.keyword.isEmpty() && text.contains(query.keyword) && (query.city == null || query.city.isEmpty()
						|| query.city.startsWith(poi.optString("city", "惠州")))) {
					found.add(new PoiItem(poi.optString("id"), new LatLonPoint(poi.getDouble("lat"), poi.getDouble("lon")),
							poi.optString("name"), poi.optString("address")));
				}
			}
			int from = Math.min(found.size(), query.pageNum * query.pageSize);
			result = new PoiResult(query, new ArrayList<PoiItem>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
		} catch (Exception e) {
			code = 27;
		}
		final PoiResult answer = result;
		final int rCode = code;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPoiSearched(answer, rCode);
				}
			}
		});
	}

	public static class Query {
		final String keyword;
		final String category;
		final String city;
		int pageSize = 20;
		int pageNum;

		public Query(String keyword, String category, String city) {
			this.keyword = keyword == null ? "" : keyword;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}
}
