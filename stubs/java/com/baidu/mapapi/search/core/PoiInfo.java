// Stand-in for the Baidu search SDK's place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String uid;
	public String name;
	public String address;
	public String city;
	public String phoneNum;
	public LatLng location;
	public String postCode;
	public POITYPE type = POITYPE.POINT;
	public boolean hasCaterDetails;
	public boolean isPano;

	public enum POITYPE {
		POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE
	}
}
