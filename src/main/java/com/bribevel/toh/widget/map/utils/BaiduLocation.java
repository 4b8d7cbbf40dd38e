/*
 * Plain mutable holder for a GPS coordinate pair and a Baidu coordinate pair, with a success flag
 * that starts false.
 */
package com.bribevel.toh.widget.map.utils;

/**
 * 百度定位
 */

public class BaiduLocation {
	public float gpsx;
	public float gpsy;
	public float baidux;
	public float baiduy;
	public boolean ok = false;
}
