/*
 * Mutable record for one station's passenger pickup point, holding name, address and phone as
 * strings; accessors keep the underscore field name point_name.
 */
package com.bribevel.toh.bean;

/**
 * 车站配客点
 */
public class PeiKe {
	private String point_name; // 配客点
	private String address; // 地址
	private String tel; // 电话

	public String getPoint_name() {
		return point_name;
	}

	public void setPoint_name(String point_name) {
		this.point_name = point_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
