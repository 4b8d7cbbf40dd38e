// Stand-in for the Baidu navigation SDK's route end.
package com.baidu.navisdk;

public class BNaviPoint {
	private final double longitude;
	private final double latitude;
	private final String name;
	private final CoordinateType coordinateType;

	public BNaviPoint(double longitude, double latitude, String name, CoordinateType coordinateType) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.name = name;
		this.coordinateType = coordinateType;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getName() {
		return name;
	}

	public enum CoordinateType {
		WGS84, GCJ02, BD09_MC, BD09LL
	}
}
