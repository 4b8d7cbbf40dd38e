/*
 * Converts BD09 coordinates to WGS84 in two stages. It first undoes the BD09 shift in polar form
 * to get a GCJ02 point. It then evaluates the GCJ02 offset polynomials at that point and subtracts
 * the offset. Because the offset is taken at the GCJ02 point rather than the unknown WGS84 one,
 * the result is a one-step approximation.
 */
package com.bribevel.toh.widget.map.utils;

/**
 * 百度坐标(BD09)转GPS坐标(WGS84)：先去掉百度偏移得到GCJ02，再反算国测局偏移
 */
public class GpsBaiduConverter {
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	/**
	 * @return {纬度, 经度}
	 */
	public static double[] baidu2gps(double lat, double lon) {
		// The fixed shift is removed first, then radius z and angle theta get small sine and
		// cosine corrections before conversion back to latitude and longitude.
		double x = lon - 0.0065;
		double y = lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * BaidutoSoSo.x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * BaidutoSoSo.x_pi);
		double gcjLat = z * Math.sin(theta);
		double gcjLon = z * Math.cos(theta);
		// The transforms take the point relative to 105°E, 35°N. The lines below turn their
		// results into degrees by dividing by the meridian or the parallel radius of curvature
		// times π/180.
		double dLat = transformLat(gcjLon - 105.0, gcjLat - 35.0);
		double dLon = transformLon(gcjLon - 105.0, gcjLat - 35.0);
		double radLat = gcjLat / 180.0 * Math.PI;
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		// Returned as {lat, lon}, matching the argument order, whereas LonLat.getDistance takes
		// longitude first.
		return new double[] { gcjLat - dLat, gcjLon - dLon };
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
