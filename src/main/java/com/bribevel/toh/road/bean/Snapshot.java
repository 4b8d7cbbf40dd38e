/*
 * Holds one traffic snapshot: the point of interest, its image URL, position and update time, all
 * as strings. Being Serializable, it can pass through Java object streams such as Intent extras.
 * cityCode and poiId can be set here but not read.
 */
package com.bribevel.toh.road.bean;

import java.io.Serializable;

/**
 * 路况快照
 */
public class Snapshot implements Serializable {
	private String cityCode;// 城市编码
	private String poiId;
	private String poiName;// 快照地点
	private String imgUrl;// 快照URL
	/**
	 * Position values are strings and must be parsed before numeric use.
	 */
	private String lon;// 经度
	private String lat;// 纬度
	private String modified;// 更新时间

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}
}
