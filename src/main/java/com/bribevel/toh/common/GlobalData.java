/*
 * Process-wide mutable state held in public static fields that any code can read or write, with no
 * locking around them. It covers the current ticket order with its result and detail, device and
 * app identifiers, location text, a few tunable defaults and shared collections. The values last
 * only as long as the process.
 */
package com.bribevel.toh.common;

import com.bribevel.toh.bean.TicketBusDetail;
import com.bribevel.toh.bean.TicketOrder;
import com.bribevel.toh.bean.TicketOrderResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalData {
	public static TicketOrder ticketOrder;
	public static TicketOrderResult result;// 订票成功
	public static TicketBusDetail ticketDetail;// 购票
	public static String imei;// 设备号
	public static String appversion;// 客户端版本号
	public static String appname;// 安装APP客户端名称
	public static String devicemodel;// 设备型号
	public static String deviceversion;// 操作系统版本
	public static String locationAddr;// 定位地址
	public static String NearName = "bus";
	public static String FilePath = "/mnt/sdcard/yxw/";
	public static int InitMapZoom = 2;
	/**
	 * Stored as the String "1000", so a caller that needs a number must parse it.
	 */
	public static String poiSearchDis = "1000";
	public static int DefaultDisplayPOINum = 3;
	/**
	 * These collections are created once and shared, so a caller that mutates one changes what
	 * every other reader sees.
	 */
	public static List<Map<String, Object>> Points = new ArrayList<Map<String, Object>>();
	public static Map<String, String> getTicketMap = new HashMap<String, String>();
	public static long getTicketTime = 0;
	public static boolean isSubmit = false;
	public static double rate = 1.0;
	public static Map<String, String> omnivorouslyPhotoCache = new HashMap<String, String>();
}
