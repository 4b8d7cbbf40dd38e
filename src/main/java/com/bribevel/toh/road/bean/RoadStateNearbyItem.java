/*
 * A nearby-facility entry with a title, a logo drawable id and a map overlay drawable id, plus
 * string constants that name facility categories. Setters return this for chaining.
 */
package com.bribevel.toh.road.bean;

public class RoadStateNearbyItem {
	private String title;
	/**
	 * Both ids default to 0 when unset, unlike the -1 default that the recent-record classes use
	 * for overlayResId.
	 */
	private int logoResId, overlayResId;
	/**
	 * RoadStateNearbyList uses titles with the same text as DEPOT, GAS_STATION, HOSPITAL, ATM,
	 * YINHANG, JINGDIAN, SUPERMARKET and YAODIAN, so any comparison between the two depends on the
	 * text staying identical.
	 */
	public static final String REPAIR = "维修厂";
	public static final String INSPECTION = "汽车维修";
	public static final String JINGDIAN = "景点";
	public static final String MOTOR_STATION = "客运站";
	public static final String YAODIAN = "药店";
	public static final String GAS_STATION = "加油站";
	public static final String HOSPITAL = "医院";
	public static final String ADMINISTRATIVE_OFFICE = "行政办公";
	public static final String SUPERMARKET = "超市";
	public static final String ATM = "ATM";
	public static final String METRO = "城轨站";
	public static final String YINHANG = "银行";
	public static final String BUS = "公交站";
	public static final String DEPOT = "停车场";
	public static final String DRIVE_TRAIN = "驾驶培训";

	public int getOverlayResId() {
		return overlayResId;
	}

	public RoadStateNearbyItem setOverlayResId(int overlayResId) {
		this.overlayResId = overlayResId;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public RoadStateNearbyItem setTitle(String title) {
		this.title = title;
		return this;
	}

	public int getLogoResId() {
		return logoResId;
	}

	public RoadStateNearbyItem setLogoResId(int logoResId) {
		this.logoResId = logoResId;
		return this;
	}

}
