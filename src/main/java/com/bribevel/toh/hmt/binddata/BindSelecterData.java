/*
 * Fills caller-supplied lists with fixed selector choices. Each method appends one single-entry
 * map per option under a fixed key, "dis", "zone" or "street", in the order written. Nothing is
 * cleared first, so calling a method twice on the same list duplicates every option. A null list
 * throws on the first add. A chosen position i maps back to the i-th entry added.
 */
package com.bribevel.toh.hmt.binddata;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindSelecterData {
	/**
	 * Appends five options under key "dis": 1, 2, 5 and 10 km, then the label for all as the last
	 * entry, at index 4 of an empty list.
	 */
	public static void BindDisData(List<Map<String, String>> disList){
		// Each option gets its own new map. Reusing one map would put the same object in every
		// slot, and all entries would show the last value put.
		Map<String, String> disMap3 = new HashMap<String, String>();
		disMap3.put("dis", "1公里");
		disList.add(disMap3);
		Map<String, String> disMap4 = new HashMap<String, String>();
		disMap4.put("dis", "2公里");
		disList.add(disMap4);
		Map<String, String> disMap5 = new HashMap<String, String>();
		disMap5.put("dis", "5公里");
		disList.add(disMap5);
		Map<String, String> disMap6 = new HashMap<String, String>();
		disMap6.put("dis", "10公里");
		disList.add(disMap6);
		Map<String, String> disMap7 = new HashMap<String, String>();
		disMap7.put("dis", "全部");
		disList.add(disMap7);
	}
	
	/**
	 * Appends six district labels under key "zone" to the list passed as disList, after any
	 * entries it already holds.
	 */
	public static void BindZoneData(List<Map<String, String>> disList){
		Map<String, String> zoneMap1 = new HashMap<String,String>();
		zoneMap1.put("zone", "石岐区");
		disList.add(zoneMap1);
		Map<String, String> zoneMap2 = new HashMap<String,String>();
		zoneMap2.put("zone", "东区");
		disList.add(zoneMap2);
		Map<String, String> zoneMap3 = new HashMap<String,String>();
		zoneMap3.put("zone", "西区");
		disList.add(zoneMap3);
		Map<String, String> zoneMap4 = new HashMap<String,String>();
		zoneMap4.put("zone", "南区");
		disList.add(zoneMap4);
		Map<String, String> zoneMap5 = new HashMap<String,String>();
		zoneMap5.put("zone", "五桂山区");
		disList.add(zoneMap5);
		Map<String, String> zoneMap6 = new HashMap<String,String>();
		zoneMap6.put("zone", "火炬开发区");
		disList.add(zoneMap6);
 
	}
	/**
	 * Appends eighteen town labels, zoneMap1 to zoneMap18, under key "street". A reader must look
	 * them up with "street", not "zone", despite the local names.
	 */
	public static void BindStreetData(List<Map<String, String>> disList){
		Map<String, String> zoneMap1 = new HashMap<String,String>();
		zoneMap1.put("street", "黄圃镇");
		disList.add(zoneMap1);
		Map<String, String> zoneMap2 = new HashMap<String,String>();
		zoneMap2.put("street", "南头镇");
		disList.add(zoneMap2);
		Map<String, String> zoneMap3 = new HashMap<String,String>();
		zoneMap3.put("street", "东凤镇");
		disList.add(zoneMap3);
		Map<String, String> zoneMap4 = new HashMap<String,String>();
		zoneMap4.put("street", "阜沙镇");
		disList.add(zoneMap4);
		Map<String, String> zoneMap5 = new HashMap<String,String>();
		zoneMap5.put("street", "小榄镇");
		disList.add(zoneMap5);
		Map<String, String> zoneMap6 = new HashMap<String,String>();
		zoneMap6.put("street", "东升镇");
		disList.add(zoneMap6);
		Map<String, String> zoneMap7 = new HashMap<String,String>();
		zoneMap7.put("street", "古镇镇");
		disList.add(zoneMap7);		
		Map<String, String> zoneMap8 = new HashMap<String,String>();
		zoneMap8.put("street", "横栏镇");
		disList.add(zoneMap8);
 		Map<String, String> zoneMap9 = new HashMap<String,String>();
		zoneMap9.put("street", "三角镇");
		disList.add(zoneMap9);
		Map<String, String> zoneMap10 = new HashMap<String,String>();
		zoneMap10.put("street", "民众镇");
		disList.add(zoneMap10);
		Map<String, String> zoneMap11 = new HashMap<String,String>();
		zoneMap11.put("street", "南朗镇");
		disList.add(zoneMap11);
		Map<String, String> zoneMap12 = new HashMap<String,String>();
		zoneMap12.put("street", "港口镇");
		disList.add(zoneMap12);
		Map<String, String> zoneMap13 = new HashMap<String,String>();
		zoneMap13.put("street", "大涌镇");
		disList.add(zoneMap13);
		Map<String, String> zoneMap14 = new HashMap<String,String>();
		zoneMap14.put("street", "沙溪镇");
		disList.add(zoneMap14);
		Map<String, String> zoneMap15 = new HashMap<String,String>();
		zoneMap15.put("street", "三乡镇");
		disList.add(zoneMap15);
		Map<String, String> zoneMap16 = new HashMap<String,String>();
		zoneMap16.put("street", "板芙镇");
		disList.add(zoneMap16);
		Map<String, String> zoneMap17 = new HashMap<String,String>();
		zoneMap17.put("street", "神湾镇");
		disList.add(zoneMap17);
		Map<String, String> zoneMap18 = new HashMap<String,String>();
		zoneMap18.put("street", "坦洲镇");
		disList.add(zoneMap18);
  
	}
}
