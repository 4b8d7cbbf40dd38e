/*
 * Wraps the transit web service endpoints for nearby stops, place search, nearby lines, live
 * arrival times and route planning. Each public request method returns null and sends nothing when
 * the listener is null. Otherwise it posts form body parameters through Ion with the shared
 * timeout and returns the Future produced by setCallback. Inside the callback, a transport error
 * is reported as NETWORK_ERROR. A reply is parsed into flat string maps or a RoutePlans bean and
 * handed to onSuccess, or a status code goes to onFailure. Every request is started with this
 * instance's Context, which lets cancelAll cancel them as one group.
 */
package com.bribevel.toh.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.RoutePlans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager{
	//公共变量
	public static final int STATUS_NORMAL = 0;//正常返回
	/**
	 * The arrival-time callbacks read the server's per-bus statusNum against these values.
	 * STATUS_NORMAL means success, and any other value is passed straight to onFailure. NO_INFO
	 * and NETWORK_ERROR are produced locally: NO_INFO for empty, non-OK or unparsable replies, and
	 * NETWORK_ERROR for transport failures.
	 */
	public static final int STATUS_NO_ALIVE_BUS = 1;//暂无实时数据
	public static final int STATUS_INPUT_STATION_ERROR = 2;//站名输入不准确
	public static final int STATUS_INFO_INCORRECT = 3;//部分信息不正确
	public static final int STATUS_NOT_REACHTIME = 4;//无实时到站时间
	public static final int NO_INFO = 5;//没有信息
	public static final int NETWORK_ERROR = -1;//网络错误
	public static final String USER_DATABASE_VERSION = "userDatabaseVersion";
	public static final String USER_REAL_LINE_VERSION = "userRealLineVersion";
	/**
	 * Ion's setTimeout takes milliseconds, so each request here gives up after eight seconds and
	 * the callback then reports NETWORK_ERROR.
	 */
	private final int TIMEOUT = 8000;//连接超时
	/**
	 * None of these URLs carries query parameters; every input is added with setBodyParameter,
	 * which Ion sends as a url-encoded form body.
	 */
	private final String SEARCH_NEARBY_BUS_STATION = "http://api.transit.example/api/v2/route/searchNearByBusStation";//周边公交站点搜索
	private final String QUERY = "http://api.transit.example/api/v2/poi/Query";//公交点搜索
	private final String SEARCH_NEARBY_SERVICE = "http://api.transit.example/api/v2/route/searchNearByService";//根据xyz检索附近公交线路
	private final String GET_MIN_REACHTIME = "http://bus.transit.example/api/v1//bus/getXbusMinReachtime";//获取离我站点最近的公交的到站时间
	private final String GET_ALL_REACHTIME = "http://bus.transit.example/api/v1//bus/getXbusAllReachtime";//获取所有实时公交的到站信息
	private final String ROUTE_PLAN_SEARCH = "http://api.transit.example/api/v2/bus/route";//路线规划
	
	/**
	 * Used both to start each Ion request and as the group that cancelAll cancels, so every
	 * request from this manager can be stopped together.
	 */
	private final Context context;
	public HttpManager(Context context){
		this.context = context;
	}
	
	private String intToString(int data){
		return Integer.toString(data);
	}
	
	/**
	 * Double.toString switches to scientific notation outside roughly 10^-3 to 10^7. For example,
	 * 0.0005 becomes "5.0E-4" while 113.26 stays "113.26", and the text is sent to the server as
	 * is.
	 */
	private String doubleToString(double data){
		return Double.toString(data);
	}
	
	private String longToString(long data){
		return Long.toString(data);
	}

	private String floatToString(float data){
		return Float.toString(data);
	}
	
	private String booleanToString(boolean data){
		return Boolean.toString(data);
	}
	
	/**
	 * 查找附近公交
	 * @param lon：经度(东经)
	 * @param lat：纬度(北纬)
	 * @param dis：搜索半径
	 * @param dataListener
	 * @return Future<String>
	 */
	public Future<String> searchNearbyBusStation(double lon,double lat,int dis,final DataListener<List<Map<String, String>>> dataListener){
		// With no listener there is nowhere to deliver a result, so no request is made and callers
		// must handle a null return instead of a Future.
		if(dataListener == null){
			return null;
		}
		// The caller can cancel the returned Future on its own, and cancelAll also stops it
		// because it was started with context.
		return Ion.with(context)
			.load(SEARCH_NEARBY_BUS_STATION)
			.setTimeout(TIMEOUT)
			.setBodyParameter("lon", doubleToString(lon))
			.setBodyParameter("lat", doubleToString(lat))
			.setBodyParameter("dis", intToString(dis))
			.asString()
			.setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String result) {
					// Any transport failure, including a timeout, ends here as NETWORK_ERROR
					// without reading result.
					if(e != null){
						LogUtil.e(e.getMessage());
						dataListener.onFailure(null, NETWORK_ERROR, null);
					}else{
						try {
							JSONObject resultJsonObject = new JSONObject(result);
							// Upper-casing makes the check case-insensitive, so "ok" and "OK" both
							// count as success.
							String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
							if("OK".equals(status)){
								// Unlike query and searchNearbyService, an empty data array is not
								// a failure here: onSuccess receives an empty list.
								JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
								List<Map<String,String>> list = new ArrayList<Map<String,String>>();
								for(int i = 0;i < dataJsonArray.length();i++){
									JSONObject jsonObject = dataJsonArray.getJSONObject(i);
									// Every key read below must be present in each element.
									// getString throws JSONException on a missing key, which
									// abandons the whole list and reports NO_INFO rather than
									// skipping the one element. getString also turns numbers into
									// text, so a numeric dis of 120 is stored as "120".
									String poiname = jsonObject.getString("poiname");
									String id = jsonObject.getString("id");
									String ilon = jsonObject.getString("lon");
									String ilat = jsonObject.getString("lat");
									String type = jsonObject.getString("type");
									String dis = jsonObject.getString("dis");
									String stcode = jsonObject.getString("stcode");
									Map<String, String> map = new HashMap<String, String>();
									map.put("poiname", poiname);
									map.put("id", id);
									map.put("lon", ilon);
									map.put("lat", ilat);
									map.put("type", type);
									map.put("dis", dis);
									map.put("stcode", stcode);
									list.add(map);
								}
								dataListener.onSuccess(list);
							}else{
								dataListener.onFailure(null, NO_INFO, null);
							}
						} catch (JSONException e2) {
							LogUtil.e(e2.getMessage());
							// Malformed JSON, a missing status or data key, or a data element that
							// is not an object all end here as NO_INFO.
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
				}
			});
	}
	
	/**
	 * 公交搜索
	 * @param key：关键字
	 * @param dataListener
	 * @return Future<String>
	 */
	public Future<String> query(String key,final DataListener<List<Map<String, String>>> dataListener){
		if(dataListener == null){
			return null;
		}
		return Ion.with(context)
			.load(QUERY)
			.setTimeout(TIMEOUT)
			.setBodyParameter("key", key)
			.asString()
			.setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String result) {
					if(e != null){
						LogUtil.e(e.getMessage());
						dataListener.onFailure(null, NETWORK_ERROR, null);
					}else{
						try {
							JSONObject resultObject = new JSONObject(result);
							String status = resultObject.getString("status").toUpperCase(Locale.getDefault());
							if("OK".equals(status)){
								JSONArray dataArray = resultObject.getJSONArray("data");
								int length = dataArray.length();
								// An OK reply with no matches is reported as NO_INFO, so onSuccess
								// here always receives at least one entry.
								if(length > 0){
									List<Map<String,String>> list = new ArrayList<Map<String,String>>();
									for(int i = 0;i < length;i++){
										JSONObject jsonObject = dataArray.getJSONObject(i);
										String name = jsonObject.getString("name");
										String addr = jsonObject.getString("addr");
										String lon = jsonObject.getString("lon");
										String lat = jsonObject.getString("lat");
										Map<String, String> map = new HashMap<String, String>();
										map.put("name", name);
										map.put("addr", addr);
										map.put("lon", lon);
										map.put("lat", lat);
										list.add(map);
									}
									dataListener.onSuccess(list);
								}else{
									dataListener.onFailure(null, NO_INFO, null);
								}
							}else{
								dataListener.onFailure(null, NO_INFO, null);
							}
						} catch (JSONException e2) {
							LogUtil.e(e2.getMessage());
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
				}
			});
	}
	
	/**
	 * 根据xyz检索附近公交线路
	 * @param key：关键字
	 * @param lon：经度(东经)
	 * @param lat：纬度(北纬)
	 * @param dis：搜索半径
	 * @param dataListener
	 * @return Future<String>
	 */
	public Future<String> searchNearbyService(String key,int lon,int lat,int dis,final DataListener<List<Map<String, String>>> dataListener){
		if(dataListener == null){
			return null;
		}
		return Ion.with(context)
			.load(SEARCH_NEARBY_SERVICE)
			.setTimeout(TIMEOUT)
			.setBodyParameter("key", key)
			.setBodyParameter("lon", intToString(lon))
			.setBodyParameter("lat", intToString(lat))
			.setBodyParameter("dis", intToString(dis))
			.asString()
			.setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String result) {
					if(e != null){
						LogUtil.e(e.getMessage());
						dataListener.onFailure(null, NETWORK_ERROR, null);
					}else{
						try {
							JSONObject resultObject = new JSONObject(result);
							String status = resultObject.getString("status").toUpperCase(Locale.getDefault());
							if("OK".equals(status)){
								JSONArray dataArray = resultObject.getJSONArray("data");
								// As in query, an empty but OK reply becomes NO_INFO instead of an
								// empty success list.
								if(dataArray.length() > 0){
									List<Map<String,String>> list = new ArrayList<Map<String,String>>();
									for(int i = 0;i < dataArray.length();i++){
										JSONObject jsonObject = dataArray.getJSONObject(i);
										// A missing key in any element fails the whole call with
										// NO_INFO; no partial list is delivered.
										String poiname = jsonObject.getString("poiname");
										String tel = jsonObject.getString("tel");
										String addr = jsonObject.getString("addr");
										String distname = jsonObject.getString("distname");
										String distcode = jsonObject.getString("distcode");
										String linkNo = jsonObject.getString("linkNo");
										String lon = jsonObject.getString("lon");
										String lat = jsonObject.getString("lat");
										String dis = jsonObject.getString("dis");
										Map<String, String> map = new HashMap<String, String>();
										map.put("poiname", poiname);
										map.put("tel", tel);
										map.put("addr", addr);
										map.put("distname", distname);
										map.put("distcode", distcode);
										map.put("linkNo", linkNo);
										map.put("lon", lon);
										map.put("lat", lat);
										map.put("dis", dis);
										list.add(map);
									}
									dataListener.onSuccess(list);
								}else{
									dataListener.onFailure(null, NO_INFO, null);
								}
							}else{
								dataListener.onFailure(null, NO_INFO, null);
							}
						} catch (JSONException e2) {
							LogUtil.e(e2.getMessage());
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
				}
			});
	}
	
	/**
	 * 获取离我站点最近的公交的到站时间
	 * @param stationName：站点名称
	 * @param lineName：公交线路名称
	 * @param direction：方向
	 * @param dataListener
	 * @return Future<String>
	 */
	public Future<String> getMinReachTime(String stationName,String lineName,int direction,final DataListener<Map<String,String>> dataListener){
		if(dataListener == null){
			return null;
		}
		return Ion.with(context)
			.load(GET_MIN_REACHTIME)
			.setTimeout(TIMEOUT)
			.setBodyParameter("station_name", stationName)
			.setBodyParameter("line_name", lineName)
			.setBodyParameter("direction_type", intToString(direction))
			.asString()
			.setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String result) {
					if(e != null){
						LogUtil.e(e.getMessage());
						dataListener.onFailure(null, NETWORK_ERROR, null);
					}else{
						try {
							JSONObject resultJsonObject = new JSONObject(result);
							// time is read before status is checked, so a reply without a
							// top-level time fails with NO_INFO even when its status would have
							// been usable.
							String time = resultJsonObject.getString("time");
							String status = resultJsonObject.getString("status"); 
							//当该公交车线路有实时数据的时候
							if("OK".equalsIgnoreCase(status)){
								JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
								// Only the first element of data is read and any others are
								// ignored. An empty array throws JSONException and ends as
								// NO_INFO.
								JSONObject jsonObject = dataJsonArray.getJSONObject(0);
								int statusNum = jsonObject.getInt("statusNum");
								// Any other statusNum from the server, such as 1, is passed
								// through unchanged as the failure code, so listeners receive the
								// STATUS_* values here rather than NO_INFO.
								if(statusNum == STATUS_NORMAL){
									String timeCost = jsonObject.getString("timeCost");//到达时间
									String staNum = jsonObject.getString("staNum");//到达站点数
									String curStaName = jsonObject.getString("curStaName");//当前站点名字
									String busId = jsonObject.getString("busId");//离我站点最近的公交的ID
									Map<String, String> map = new HashMap<String, String>();
									map.put("timeCost", timeCost);
									map.put("staNum", staNum);
									// The reply-level time is stored next to the per-bus fields,
									// so the listener gets both in one map.
									map.put("time", time);
									map.put("curStaName", curStaName);
									map.put("busId", busId);
									dataListener.onSuccess(map);
								}else{
									dataListener.onFailure(null, statusNum, null);
								}
							}else{
								// The same text is parsed again only to read msg. A reply without
								// msg throws and ends as NO_INFO.
								JSONObject resultJsonObject1 = new JSONObject(result);
								String msg = resultJsonObject1.getString("msg");
								if(msg.equals("暂无实时数据")){
									// When msg matches the no-live-data text, the code 404 is
									// reported, which is not one of the constants above. Listeners
									// must therefore handle 404 separately from
									// STATUS_NO_ALIVE_BUS.
									dataListener.onFailure(null, 404, null);
								}else{
									dataListener.onFailure(null, NO_INFO, null);
								}
							}
						} catch (JSONException e2) {
							LogUtil.e(e2.getMessage());
							// Appending an empty string turns a null exception message into the
							// text "null" for this log line.
							Log.i("失败", e2.getMessage()+"");
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
				}
			});
		}
		
	/**
	 * 获取所有实时公交的到站信息
	 * @param stationName：站点名称
	 * @param lineName：公交线路名称
	 * @param direction：方向
	 * @param dataListener
	 * @return Future<String>
	 */
	public Future<String> getAllReachtime(String stationName,String lineName,int direction,final DataListener<List<Map<String, String>>> dataListener){
		if(dataListener == null){
			return null;
		}
		return Ion.with(context)
			.load(GET_ALL_REACHTIME)
			.setTimeout(TIMEOUT)
			.setBodyParameter("station_name", stationName)
			.setBodyParameter("line_name", lineName)
			.setBodyParameter("direction_type", intToString(direction))
			.asString()
			.setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String result) {
					if(e != null){
						LogUtil.e(e.getMessage());
						dataListener.onFailure(null, NETWORK_ERROR, null);
					}else{
						try {
							JSONObject resultJsonObject = new JSONObject(result);
							// No status field is checked here. The reply only needs a data array,
							// and if it is missing the call ends as NO_INFO.
							JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
								List<Map<String,String>> list = new ArrayList<Map<String,String>>();
								for(int i = 0;i < dataJsonArray.length();i++){
									JSONObject jsonObject = dataJsonArray.getJSONObject(i);
									// Worked cases: statuses [0, 3, 0] give a two-entry list, and
									// [0, 1] reports failure code 1, dropping the entry already
									// collected. An empty array yields onSuccess with an empty
									// list.
									int statusNum = jsonObject.getInt("statusNum");
									if(statusNum == STATUS_NORMAL){
										String timeCost = jsonObject.getString("timeCost");//到达时间
										String staNum = jsonObject.getString("staNum");//到达站点数
										String curStaName = jsonObject.getString("curStaName");//当前站点名字
										String busId = jsonObject.getString("busId");//当前公交的ID
										String busLat = jsonObject.getString("busLat");//当前公交的纬度
										String busLng = jsonObject.getString("busLng");//当前公交的经度
										Map<String, String> map = new HashMap<String, String>();
										map.put("timeCost", timeCost);
										map.put("staNum", staNum);
										map.put("curStaName", curStaName);
										map.put("busId", busId);
										map.put("busLat", busLat);
										map.put("busLng", busLng);
										list.add(map);
									}else if(statusNum == STATUS_INFO_INCORRECT){
										//部分信息不正确的条目跳过
									}else{
										dataListener.onFailure(null, statusNum, null);
										// Returning here skips onSuccess, so only one listener
										// method runs per reply even when a later element would
										// have been normal.
										return;
									}
								}
								dataListener.onSuccess(list);
						} catch (JSONException e2) {
							LogUtil.e(e2.getMessage());
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
				}
			});
	}
	
	/**
	 * 路线规划
	 * @param lon1：起点经度*10^6
	 * @param lat1：起点纬度*10^6
	 * @param lon2：终点经度*10^6
	 * @param lat2：终点维度*10^6
	 * @param dataListener
	 * @return Future<String>
	 */
	public Future<String> routePlanSearch(int lon1,int lat1,int lon2,int lat2,final DataListener<RoutePlans> dataListener){
		if(dataListener == null){
			return null;
		}
		// Coordinates arrive as degrees times 10^6 and are divided back to degrees. For example,
		// lon1 = 113264385 becomes 113.264385 before being sent as text. The double literal keeps
		// the fraction, where integer division would truncate to 113.
		double startLng = lon1/1000000d;
		double startLat = lat1/1000000d;
		double endLng = lon2/1000000d;
		double endLat = lat2/1000000d;
		return Ion.with(context)
			.load(ROUTE_PLAN_SEARCH)
			.setTimeout(TIMEOUT)
			.setBodyParameter("lon1", doubleToString(startLng))
			.setBodyParameter("lat1", doubleToString(startLat))
			.setBodyParameter("lon2", doubleToString(endLng))
			.setBodyParameter("lat2", doubleToString(endLat))
			.asString()
			.setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String result) {
					if(e != null){
						LogUtil.e(e.getMessage());
						dataListener.onFailure(null, NETWORK_ERROR, null);
					}else{
						try {
							// Parsing uses the Gson configured on Ion's default instance and maps
							// the whole reply onto RoutePlans in one step.
							Gson gson = Ion.getDefault(context).configure().getGson();
							RoutePlans routePlans = gson.fromJson(result, RoutePlans.class);
							String status = routePlans.getStatus().toUpperCase(Locale.getDefault());
							if("OK".equals(status)){
								dataListener.onSuccess(routePlans);
							}else{
								dataListener.onFailure(null, NO_INFO, null);
							}
						} catch (Exception e2) {
							LogUtil.e(e2.getMessage());
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
				}
			});
	}
	
	/**
	 * Cancels every request that Ion's default instance holds under this context, including any
	 * started elsewhere with the same Context.
	 */
	public void cancelAll(){
		Ion.getDefault(context).cancelAll(context);
	}
}
