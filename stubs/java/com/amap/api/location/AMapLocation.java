// Stand-in for the AMap location SDK's fix: an android Location with its place names.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {
	private final AMapLocException exception = new AMapLocException(0);

	public AMapLocation(double latitude, double longitude) {
		super("lbs");
		setLatitude(latitude);
		setLongitude(longitude);
		setAccuracy(30);
		setTime(System.currentTimeMillis());
		Bundle extras = new Bundle();
		extras.putString("citycode", "0752");
		extras.putString("desc", "广东省 惠州市");
		setExtras(extras);
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	/**
	 * Fixed here whatever the coordinates, while the AMap SDK returns the province of the fix
	 * itself.
	 */
	public String getProvince() {
		return "广东省";
	}

	public String getCity() {
		return "惠州市";
	}

	public String getDistrict() {
		return "惠城区";
	}

	public String getAdCode() {
		return "441302";
	}
}
