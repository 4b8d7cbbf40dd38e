/*
 * Carries the data for one row of the nearby list: a title with its color, a logo and an arrow
 * resource id, ten generic text slots and a flag for the bottom section. Every setter returns the
 * item, so a row is filled by chaining calls. The class gives no slot a fixed meaning, so the code
 * that builds a row and the code that renders it must agree on which key holds what.
 */
package com.bribevel.toh.bean;

/**
 * 类描述：公交定位看周边页面：
 * ListView：热门看周边   ----附近 ：公交、地铁、公共自行车、餐饮、购物、医院、学校、银行、酒店、景点、加油
 * ItemCell格式
 * 			|logo   |title  		|arrows|
 * 			|	-----	--- 	  		 |
 * 			|key	|	 key	|	key	|
 * 			|	 -----    ---				|
 * 			|键值对|  键值对	|键值对						|
 * 例子：1/2路
 * |公交  |题目  |  箭头|
 * |经过||到达||状态|
 * |塔院||巴沟||2/5站|
 * |4分钟||8分钟||下行巴沟|
 */
public class BusNearbyListViewItem {

	/**
	 * Held as a plain int that reads 0 until set; this class does no conversion or checking on it.
	 */
	private int titleColor;
	
	public int getTitleColor() {
		return titleColor;
	}
	public BusNearbyListViewItem setTitleColor(int titleColor) {
		this.titleColor = titleColor;
		return this;
	}
	private String title;
	private int arrowsResId;
	private int logoResId;
	
	
	/**
	 * Ten independent slots, each null until set; the class comment's example grid could be filled
	 * in order, for instance setKey1("经过").setKey2("到达").setKey3("状态").
	 */
	private String key1;
	private String key2;
	private String key3;
	private String key4;
	private String key5;
	private String key6;
	private String key7;
	private String key8;
	private String key9;
	private String key10;
	//底部布局显示与否
	private boolean showBottom;
	
	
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
	/**
	 * Reads false unless setShowBottom(true) was chained in while the row was built.
	 */
	public boolean isShowBottom() {
		return showBottom;
	}
	public BusNearbyListViewItem setShowBottom(boolean showBottom) {
		this.showBottom = showBottom;
		return this;
	}
}
