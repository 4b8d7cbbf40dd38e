/*
 * Holds one nearby place for a list row: name, phone, address, a distance string already formatted
 * by the caller, and a Baidu map LatLng for its position. All setters except setPoint return this
 * for chaining.
 */
package com.bribevel.toh.bean;

import com.baidu.mapapi.model.LatLng;

public class NearbyListItem {
	private String phone;
	private String address;
	private String distance;
	private String name;
	private LatLng point;

	public String getDistance() {
		return distance;
	}

	public NearbyListItem setDistance(String distance) {
		this.distance = distance;
		return this;
	}

	public LatLng getPoint() {
		return point;
	}

	/**
	 * Returns void, unlike the other setters, so it cannot be chained after them.
	 */
	public void setPoint(LatLng point) {
		this.point = point;
	}

	public String getPhone() {
		return phone;
	}

	public NearbyListItem setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	public String getAddress() {
		return address;
	}

	public NearbyListItem setAddress(String address) {
		this.address = address;
		return this;
	}

	public String getName() {
		return name;
	}

	public NearbyListItem setName(String name) {
		this.name = name;
		return this;
	}
}
