/*
 * Turns a server JSON object into lists of beans. Each method reads the object's "data" array,
 * builds one bean per element in array order through JsonUtil getters, and returns a LinkedList.
 * They differ on failure: the first three return an empty list, while the last two return null and
 * drop any entries already parsed. GetLongDistanceLine and GetRoadMDLs catch only JSONException;
 * the others catch any Exception.
 */
package com.bribevel.toh.util;

import android.util.Log;

import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.bean.LongDisDstCityMDL;
import com.bribevel.toh.bean.LongDisResultMDL;
import com.bribevel.toh.bean.LongDisStartMDL;
import com.bribevel.toh.bean.LongDistanceLineMDL;
import com.bribevel.toh.bean.RoadMDL;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json2EntitiesUtil {
	/**
	 * 
	     * @Title: GetLongDistanceLine
	     * @Description: Json转换成实体
	     * @return List<LongDistanceLine> 返回类型
	 */
	public static  List<LongDistanceLineMDL> GetLongDistanceLine(JSONObject jsonObject)
	{
		List<LongDistanceLineMDL> longDistanceLineMDLs;
		try {
		// A missing or non-array "data" key throws JSONException and yields an empty list.
		JSONArray jsonArray= jsonObject.getJSONArray("data");
		longDistanceLineMDLs = new LinkedList<LongDistanceLineMDL>();
		JSONObject jsonObject2;
		LongDistanceLineMDL data ;
		for (int i = 0; i < jsonArray.length(); i++)
		{
			// Elements must be JSON objects; any other element makes the cast throw
			// ClassCastException, which this JSONException handler does not catch.
			jsonObject2 = (JSONObject) jsonArray.opt(i);
			data = new LongDistanceLineMDL();
			// Time, price and ticket count are converted here to date, double and int.
			data.setLeaveTime(JsonUtil.GetDate(jsonObject2, "SchTime") );
			data.setPrice(JsonUtil.GetDouble(jsonObject2, "SchPrice") );
			data.setTicketCount(JsonUtil.GetInt(jsonObject2, "SchTicketCount") );
			data.setBusType(JsonUtil.GetString(jsonObject2, "SchBusLevel"));
			longDistanceLineMDLs.add(data);
		}  
	} catch (JSONException e) {
		e.printStackTrace();
		longDistanceLineMDLs = new LinkedList<LongDistanceLineMDL>();
	}

		return longDistanceLineMDLs;
	}
	
	
	/**
	 * 
	     * @Title: getLongDisResultMDLs
	     * @Description: 根据json数据组装班次实体
	     * @param jsonObject
	     * @return List<LongDisResultMDL> 返回类型
	 */
	public static List<LongDisResultMDL> getLongDisResultMDLs(JSONObject jsonObject) {
		
		List<LongDisResultMDL> courses;
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			courses = new LinkedList<LongDisResultMDL>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject mdljson = (JSONObject) jsonArray
						.opt(i);
				LongDisResultMDL mdl = new LongDisResultMDL();

				// Every field, including time, price and ticket count, is kept as a string.
				mdl.setCode(JsonUtil.GetString(mdljson, "SchLocalCode") );
				mdl.setTime(JsonUtil.GetString(mdljson, "SchTime") );
				mdl.setPrice(JsonUtil.GetString(mdljson, "SchPrice") );

				mdl.setTicketCount(JsonUtil.GetString(mdljson, "SchTicketCount") );
				mdl.setBusLevel(JsonUtil.GetString(mdljson, "SchBusLevel") );
				mdl.setSchBusBrand(JsonUtil.GetString(mdljson, "SchBusBrand") );
				mdl.setSchDstNodeName(JsonUtil.GetString(mdljson, "SchDstNodeName") );

				
				courses.add(mdl);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a failed cast, discards the parsed entries and returns an
			// empty list.
			courses = new LinkedList<LongDisResultMDL>();
		}
		return courses;
	}
	
	
	
	
	/**
	 * 
	     * @Title: GetRoadMDLs
	     * @Description: 将 "data" 数组中每项的 "cameranum"、"roadname" 转换成道路实体
	     * @param jsonObject
	     * @return List<RoadMDL> 返回类型
	 */
	public static List<RoadMDL> GetRoadMDLs(JSONObject jsonObject)
	{
		List<RoadMDL> roadMDLs;
		try {
		JSONArray jsonArray= jsonObject.getJSONArray("data");
		// An empty "data" array gives an empty list, not null.
		roadMDLs = new LinkedList<RoadMDL>();
		JSONObject jsonObject2;
		RoadMDL data ;
		for (int i = 0; i < jsonArray.length(); i++)
		{
			jsonObject2 = (JSONObject) jsonArray.opt(i);
			data = new RoadMDL();
			data.setCctvNum(JsonUtil.GetInt(jsonObject2, "cameranum") );
			data.setRoadName(JsonUtil.GetString(jsonObject2, "roadname") );
			roadMDLs.add(data);
		}  
	} catch (JSONException e) {
		e.printStackTrace();
		roadMDLs = new LinkedList<RoadMDL>();
	}

		return roadMDLs;
	}
	
	
	/**
	 * 
	     * @Title: getLongDisStartList
	     * @Description: 将一个JSON对象装换成始发站集合
	     * @param jsonObject
	     * @return List<LongDisStartMDL> 返回类型
	 */
	public static List<LongDisStartMDL> getLongDisStartList(JSONObject jsonObject) {
		List<LongDisStartMDL> longDisStartList = null;
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			longDisStartList = new LinkedList<LongDisStartMDL>();

			for (int i = 0; i < jsonArray.length(); i++) {
				LongDisStartMDL startMDL = new LongDisStartMDL();
				JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
				startMDL.setId(JsonUtil.GetString(jsonObject2,"START_ST_CODE"));
				startMDL.setName(JsonUtil.GetString(jsonObject2, "START_ST_NAME"));				
				
				longDisStartList.add(startMDL);
			}
		} catch (Exception e) {
			Log.e("LongDisStartMDL", "json to LongDisStartMDL error!");
			// Any failure returns null, not an empty list, even if some stations were already
			// added.
			longDisStartList = null;
		}
		return longDisStartList;
	}
	
	
	
	/**
	 * 
	     * @Title: getLongDisDstCityList
	     * @Description: json对象转换成LongDisDstCityMDL集合
	     * @param jsonObject
	     * @return List<LongDisDstCityMDL> 返回类型
	 */
	public static List<LongDisDstCityMDL> getLongDisDstCityList(JSONObject jsonObject) {
		List<LongDisDstCityMDL> longDisDstCityList = null;
		
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			longDisDstCityList = new LinkedList<LongDisDstCityMDL>();

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
				LongDisDstCityMDL dstCityMDL = new LongDisDstCityMDL();
				String str = JsonUtil.GetString(jsonObject2,"ARRIVE_CITY");
				// Splits on runs of '#' or '$' ('$' is literal inside the brackets): "A#B$C" and
				// "A##B$$C" both give [A, B, C], used as id, name and abbreviation. Fewer than
				// three parts throws ArrayIndexOutOfBoundsException, and the whole method then
				// returns null.
				String[] attrs = str.split("[#$]+");
				dstCityMDL.setId(attrs[0]);
				dstCityMDL.setName(attrs[1]);
				dstCityMDL.setAbbreviation(attrs[2]);	
				
				longDisDstCityList.add(dstCityMDL);
			}
		} catch (Exception e) {
			Log.e("LongDisDstCity", "json to LongDisDstCity error!");
			longDisDstCityList = null;
		}
		return longDisDstCityList;
	}
	
	
	
	
	
	
}
