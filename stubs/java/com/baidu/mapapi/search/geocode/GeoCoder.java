// Stand-in for the Baidu geocoder (the code only names the type).
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void destroy() {
	}
}
