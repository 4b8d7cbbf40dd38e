/*
 * Holds one road report from a driver: place, coordinates, text, image and recording URLs, phone,
 * time and type, all as strings. Setters exist for every field except nickyname, and only address,
 * latitude, longitude and nickyname can be read back.
 */
package com.bribevel.toh.road.bean;

/**
 * 车友报料
 */
public class CarShare {
	private String address;// 地址
	private String imageurl;// 图片URL
	private String descri;// 描述
	/**
	 * Coordinates are strings, so distance or map math must parse them first.
	 */
	private String latitude;// 纬度
	private String longitude;// 经度
	private String phone;
	private String nickyname;// 昵称
	private String speechsound;// 录音URL
	private String time;
	private String type;// 报料类型

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setDescri(String descri) {
		this.descri = descri;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickyname() {
		return nickyname;
	}

	public void setSpeechsound(String speechsound) {
		this.speechsound = speechsound;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}
}
