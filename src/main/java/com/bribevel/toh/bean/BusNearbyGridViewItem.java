/*
 * Carries one cell of the nearby-places grid: a title plus two resource ids, with setters that
 * return the item so a cell can be built in a single chain.
 */
package com.bribevel.toh.bean;

/**
 * 类描述：公交定位看周边页面：
 * GridView:我的位置周边//包含图标、文字，点击文字进入周边搜索
 * 如：“医院 超市	银行	电影	餐馆	图书馆”
 * 			"酒店	政府机构"
 */
public class BusNearbyGridViewItem {
	/**
	 * These labels are the titles the class comment lists; a cell can be built as new
	 * BusNearbyGridViewItem().setTitle(HOSPITAL).setLogoResId(id), and both resource ids read 0
	 * until set.
	 */
	public static final String HOSPITAL = "医院";
	public static final String SUPERMARKET = "超市";
	public static final String BANK = "银行";
	public static final String CINEMA = "电影";
	public static final String RESTAURANT = "餐馆";
	public static final String LIBRARY = "图书馆";
	public static final String HOTEL = "酒店";
	public static final String GOVERMENT = "政府机构";
	
	private String title;
	private int logoResId;
	private int overlayResId;
	public int getOverlayResId() {
		return overlayResId;
	}
	public BusNearbyGridViewItem setOverlayResId(int overlayResId) {
		this.overlayResId = overlayResId;
		return this;
	}
	public String getTitle() {
		return title;
	}
	public BusNearbyGridViewItem setTitle(String title) {
		this.title = title;
		return this;
	}
	public int getLogoResId() {
		return logoResId;
	}
	public BusNearbyGridViewItem setLogoResId(int logoResId) {
		this.logoResId = logoResId;
		return this;
	}
}
