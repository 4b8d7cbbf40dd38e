/*
 * Holds the display data for one category row of a nearby-search list: a title and its colour, two
 * drawable resource ids, up to ten keyword labels and a boolean flag. Every setter returns the
 * same instance, so BusNearbyListViewList can fill a row in a single chained expression. Fields
 * left unset stay null, 0 or false.
 */
package com.bribevel.toh.road.bean;

public class BusNearbyListViewItem {

	/**
	 * Packed ARGB colour int, as produced by Color.rgb in BusNearbyListViewList.
	 */
	private int titleColor;
	/**
	 * Drawable resource id; 0 when never set.
	 */
	private int arrowsResId;
	private int logoResId;
	/**
	 * Keywords are filled in order from key1, and unused ones stay null. For example, the hotel
	 * row sets key1 to key5, so getKey6 through getKey10 return null for it.
	 */
	private String title, key1, key2, key3, key4, key5, key6, key7, key8, key9,
			key10;
	/**
	 * BusNearbyListViewList sets this to false for the first two rows and to true for the other
	 * three.
	 */
	private boolean showBottom;

	public int getTitleColor() {
		return titleColor;
	}

	/**
	 * Returns this, as every setter here does, so that calls can be chained.
	 */
	public BusNearbyListViewItem setTitleColor(int titleColor) {
		this.titleColor = titleColor;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public BusNearbyListViewItem setTitle(String title) {
		this.title = title;
		return this;
	}

	public int getArrowsResId() {
		return arrowsResId;
	}

	public BusNearbyListViewItem setArrowsResId(int arrowsResId) {
		this.arrowsResId = arrowsResId;
		return this;
	}

	public int getLogoResId() {
		return logoResId;
	}

	public BusNearbyListViewItem setLogoResId(int logoResId) {
		this.logoResId = logoResId;
		return this;
	}

	public String getKey1() {
		return key1;
	}

	public BusNearbyListViewItem setKey1(String key1) {
		this.key1 = key1;
		return this;
	}

	public String getKey2() {
		return key2;
	}

	public BusNearbyListViewItem setKey2(String key2) {
		this.key2 = key2;
		return this;
	}

	public String getKey3() {
		return key3;
	}

	public BusNearbyListViewItem setKey3(String key3) {
		this.key3 = key3;
		return this;
	}

	public String getKey4() {
		return key4;
	}

	public BusNearbyListViewItem setKey4(String key4) {
		this.key4 = key4;
		return this;
	}

	public String getKey5() {
		return key5;
	}

	public BusNearbyListViewItem setKey5(String key5) {
		this.key5 = key5;
		return this;
	}

	public String getKey6() {
		return key6;
	}

	public BusNearbyListViewItem setKey6(String key6) {
		this.key6 = key6;
		return this;
	}

	public String getKey7() {
		return key7;
	}

	public BusNearbyListViewItem setKey7(String key7) {
		this.key7 = key7;
		return this;
	}

	public String getKey8() {
		return key8;
	}

	public BusNearbyListViewItem setKey8(String key8) {
		this.key8 = key8;
		return this;
	}

	public String getKey9() {
		return key9;
	}

	public BusNearbyListViewItem setKey9(String key9) {
		this.key9 = key9;
		return this;
	}

	public String getKey10() {
		return key10;
	}

	public BusNearbyListViewItem setKey10(String key10) {
		this.key10 = key10;
		return this;
	}

	public boolean isShowBottom() {
		return showBottom;
	}

	public BusNearbyListViewItem setShowBottom(boolean showBottom) {
		this.showBottom = showBottom;
		return this;
	}

}
