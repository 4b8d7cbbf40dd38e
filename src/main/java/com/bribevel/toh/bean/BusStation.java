/*
 * Stores a map search result for a bus stop in the bus_station_bd table while still being usable
 * wherever a PoiInfo is expected. Every field except id is bound to a column of the same name.
 * Each setter returns the station so fields can be set in one chain.
 */
package com.bribevel.toh.bean;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 描述：地图搜索结果item公交实体类
 * */
@Table(name = "bus_station_bd")
public class BusStation extends PoiInfo{
	/**
	 * These private fields are separate from any same-named fields inherited from PoiInfo: the
	 * accessors below read and write only these, so a value set through them is not seen by code
	 * that reads such inherited fields directly, and the reverse holds too.
	 */
	private int id;
	@Property(column = "name")
	private String name;
	@Property(column = "uid")
	private String uid;
	@Property(column = "address")
	private String address;
	@Property(column = "city")
	private String city;
	@Property(column = "phoneNum")
	private String phoneNum;
	@Property(column = "postCode")
	private String postCode;
	@Property(column = "type")
	private POITYPE type;
	@Property(column = "location")
	private LatLng location;
	@Property(column = "hasCaterDetails")
	private boolean hasCaterDetails;
	@Property(column = "isPano")
	private boolean isPano;
	
	/**
	 * id carries no column annotation, unlike every other field in this class.
	 */
	public int getId() {
		return id;
	}
	public BusStation setId(int id) {
		this.id = id;
		return this;
	}
	public String getName() {
		return name;
	}
	public BusStation setName(String name) {
		this.name = name;
		return this;
	}
	public String getUid() {
		return uid;
	}
	public BusStation setUid(String uid) {
		this.uid = uid;
		return this;
	}
	public String getAddress() {
		return address;
	}
	public BusStation setAddress(String address) {
		this.address = address;
		return this;
	}
	public String getCity() {
		return city;
	}
	public BusStation setCity(String city) {
		this.city = city;
		return this;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public BusStation setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
		return this;
	}
	public String getPostCode() {
		return postCode;
	}
	public BusStation setPostCode(String postCode) {
		this.postCode = postCode;
		return this;
	}
	public POITYPE getType() {
		return type;
	}
	public BusStation setType(POITYPE type) {
		this.type = type;
		return this;
	}
	
	public LatLng getLocation() {
		return location;
	}
	public BusStation setLocation(LatLng location) {
		this.location = location;
		return this;
	}
	public boolean isHasCaterDetails() {
		return hasCaterDetails;
	}
	public BusStation setHasCaterDetails(boolean hasCaterDetails) {
		this.hasCaterDetails = hasCaterDetails;
		return this;
	}
	/**
	 * The getter is isPano() and the setter is setPano(), both built from the field name without
	 * its is prefix.
	 */
	public boolean isPano() {
		return isPano;
	}
	public BusStation setPano(boolean isPano) {
		this.isPano = isPano;
		return this;
	}
}
