/*
 * Taxi record that extends Baidu's PoiInfo, so it can be used wherever a point of interest is
 * expected. It adds the licence plate, distance, phone and driver name, each with a plain getter
 * and setter.
 */
package com.bribevel.toh.widget.map.search.model;

import com.baidu.mapapi.search.core.PoiInfo;

import java.io.Serializable;

/**
 * 出租车
 */

public class Taxi extends PoiInfo implements Serializable {
	public Taxi() {
	}

	/**
	 * This id differs by one from ParkingLot's, and each class sets its own.
	 */
	private static final long serialVersionUID = 5098173561001704821L;
	private String licencePlateNumber;// 车牌号
	/**
	 * The class does not fix a unit: the value is stored and returned exactly as the caller
	 * supplies it.
	 */
	private double distince;// 距离
	private String tele;// 电话
	private String driverName;// 司机名称

	public String getLicencePlateNumber() {
		return licencePlateNumber;
	}

	public void setLicencePlateNumber(String licencePlateNumber) {
		this.licencePlateNumber = licencePlateNumber;
	}

	public double getDistince() {
		return distince;
	}

	public void setDistince(double distince) {
		this.distince = distince;
	}

	public String getTele() {
		return tele;
	}

	public void setTele(String tele) {
		this.tele = tele;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
}
