// Stand-in for the Baidu location SDK's fix.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String address;

	public BDLocation(double latitude, double longitude, float radius, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getAddrStr() {
		return address;
	}

	/**
	 * Fixed here for any coordinates; the Baidu SDK returns the fix's city.
	 */
	public String getCity() {
		return "惠州市";
	}

	public String getStreet() {
		return address;
	}
}
