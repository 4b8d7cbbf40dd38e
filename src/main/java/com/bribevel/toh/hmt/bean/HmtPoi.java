/*
 * Mutable record of one service outlet: name, address, phone, coordinates, area, type, services
 * offered and a sort letter string, all text.
 */
package com.bribevel.toh.hmt.bean;

/**
 * 惠州通服务网点
 */
public class HmtPoi {
	private String poiname;// 名称
	private String addr;// 地址
	private String tel;// 电话
	/**
	 * Longitude and latitude are strings, so map code must parse them before use.
	 */
	private String lon;// 经度
	private String lat;// 纬度
	private String area;// 所属区域
	private String type;// 类型
	private String business;// 办理业务
	/**
	 * Read by BicycleSortAdapter and the comparator; its first character decides the row's group,
	 * so it must be non-empty before display.
	 */
	private String sortLetters;// 拼音首字母

	public String getPoiname() {
		return poiname;
	}

	public void setPoiname(String poiname) {
		this.poiname = poiname;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
