package com.bribevel.toh.hmt.util;

import com.baidu.mapapi.model.LatLng;

/**
 * @Description 单车数据全局变量
 */
public class BicycleGlobalData {
	/**
	 * Process-wide state that any class can overwrite. It is null until assigned.
	 */
	public static LatLng myLocation;// 本地存储的“我的位置”数据
	/**
	 * LatLng takes latitude first, then longitude.
	 */
	public static LatLng myDefaultLocation = new LatLng(22.510192, 113.395614);// 默认位置

	public static String imei ;//设备号
	public static String devicemodel;//设备型号
	public static String deviceversion; //系统版本
	public static String appname;//app名称
	public static String appversion;//app版本号
}
