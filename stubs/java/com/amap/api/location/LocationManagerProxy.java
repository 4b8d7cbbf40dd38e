// Stand-in for the AMap location SDK (a device, not rebuilt): it reports the location that the
// system property "huizhou.location" gives ("lat,lon", default the centre of Huizhou) to each
// registered listener on the main thread, at once and then every interval of 1 s or more.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> reports = new HashMap<AMapLocationListener, Runnable>();

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationUpdates(String provider, final long minTime, float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		Runnable report = new Runnable() {
			@Override
			public void run() {
				String[] point = System.getProperty("huizhou.location", "23.1115,114.4152").split(",");
				listener.onLocationChanged(new AMapLocation(Double.parseDouble(point[0].trim()),
						Double.parseDouble(point[1].trim())));
				if (minTime >= 1000) {
					handler.postDelayed(this, minTime);
				}
			}
		};
		reports.put(listener, report);
		handler.post(report);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable report = reports.remove(listener);
		if (report != null) {
			handler.removeCallbacks(report);
		}
	}

	public void destory() {
		for (Runnable report : reports.values()) {
			handler.removeCallbacks(report);
		}
		reports.clear();
	}
}
