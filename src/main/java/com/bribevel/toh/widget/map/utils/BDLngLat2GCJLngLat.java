/*
 * Converts Baidu BD-09 longitude/latitude to GCJ-02. It runs the forward BD-09 encryption once and
 * subtracts the offset that step adds at the same point, which gives an approximate inverse
 * without iterating. Results are cut to seven decimals as strings, and bd2gcj turns them back into
 * doubles with latitude first.
 */
package com.bribevel.toh.widget.map.utils;

public class BDLngLat2GCJLngLat {
	private static double get_delta_r(double y) {
		return Math.sin(3000 * y * (Math.PI / 180)) * 0.00002;
	}

	private static double get_delta_t(double x) {
		return Math.cos(3000 * x * (Math.PI / 180)) * 0.000003;
	}

	/**
	 * Forward step: the polar angle is rotated by get_delta_t, the radius is stretched by
	 * get_delta_r, and a fixed 0.0065 / 0.006 shift is added.
	 */
	private static double[] bd_encrypt(double x, double y) {
		double tran_x = Math.cos(Math.atan2(y, x) + get_delta_t(x))
				* (Math.sqrt((x * x) + (y * y)) + get_delta_r(y)) + 0.0065;
		double tran_y = Math.sin(Math.atan2(y, x) + get_delta_t(x))
				* (Math.sqrt((x * x) + (y * y)) + get_delta_r(y)) + 0.006;
		return new double[] { tran_x, tran_y };
	}

	public static String[] lnglat2gcjlnglat(double x, double y) {
		double[] xy = bd_encrypt(x, y);
		// Because the offset is measured at the input point rather than at the unknown result, the
		// inverse is approximate.
		double d_x = xy[0] - x;
		double d_y = xy[1] - y;
		String tmp_x = String.valueOf(x - d_x);
		String tmp_y = String.valueOf(y - d_y);

		// This cuts the value rather than rounding it, keeping seven digits after the point:
		// 116.40399996 becomes 116.4039999.
		tmp_x = tmp_x.substring(0, tmp_x.indexOf(".") + 8);
		tmp_y = tmp_y.substring(0, tmp_y.indexOf(".") + 8);

		String[] xy_back = { tmp_x, tmp_y };
		return xy_back;
	}
	
	
	/**
	 * Takes latitude first and returns {lat, lon}, reversing the (lng, lat) order that
	 * lnglat2gcjlnglat uses.
	 */
	public static double[] bd2gcj(double lat,double lon){  
		String[] coord = lnglat2gcjlnglat(lon,lat);
	    double  gg_lon = Double.valueOf(coord[0]); 
	    double  gg_lat = Double.valueOf(coord[1]);  
	    return new double[]{gg_lat, gg_lon};  
	}  
	
}
