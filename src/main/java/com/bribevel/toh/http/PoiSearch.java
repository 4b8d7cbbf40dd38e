/*
 * Wraps the bike-rental web service with the Ion HTTP library. Each query method builds a request
 * with optional form parameters and an 8-second timeout, then parses the JSON reply in its
 * callback and hands either a parsed list or an error code to the supplied DataListener. A reply
 * counts as successful only when its status field equals OK, ignoring case. All requests are
 * started with the constructor's context, which cancelAll then uses to abort them as one group.
 */
package com.bribevel.toh.http;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.BicycleRentRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearch {

	/**
	 * These codes are passed as the second argument of DataListener.onFailure. Here a transport
	 * exception gives NETWORK_ERROR, and every bad status, empty list or JSON error gives NO_INFO.
	 */
	public static final int NETWORK_ERROR = -1;
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_NO_ALIVE_BUS = 1;
	public static final int STATUS_INPUT_STATION_ERROR = 2;
	public static final int STATUS_INFO_INCORRECT = 3;
	public static final int STATUS_NOT_REACHTIME = 4;
	public static final int NO_INFO = 5;
	public static final String USER_REAL_LINE_VERSION = "userRealLineVersion";//用户车次版本号
	public static final String USER_DATABASE_VERSION = "userDatabaseVersion";//用户数据库版本号
	/**
	 * This is the timeout in milliseconds, applied to every request built here.
	 */
	private final int TIMEOUT = 8000;
	/**
	 * The context starts each request and is also the group key that cancelAll cancels.
	 */
	private final Context context;
	
	/**
	 * Both searchNearbyBicycle overloads load this endpoint: the first sends position and radius,
	 * the second sends nothing.
	 */
	private String getAllBicycleUrl = "https://bike.example/api/v1/poi/fetchAllBikeRenter";
	private String getRentalInformation = "https://bike.example/api/v1/bike/getRentalInformation";

	public PoiSearch(Context context) {
		super();
		this.context = context;
	}

	/**
	 * These overloads turn numbers into form-parameter text. For example, 113.4 becomes "113.4",
	 * while very small doubles come out in exponent form, such as 1.0E-4.
	 */
	private String toText(int i) {
		return Integer.toString(i);
	}

	private String toText(double i) {
		return Double.toString(i);
	}

	private String toText(long i) {
		return Long.toString(i);
	}

	private String toText(float i) {
		return Float.toString(i);
	}

	private String toText(boolean i) {
		return Boolean.toString(i);
	}
	
	/**
	 * 搜索附近自行车站点
	 */
	public Future<String> searchNearbyBicycle(double longitude,double latitude,int distance,
			final DataListener<List<Map<String, String>>> dataListener) {
		// With no listener, no request is started and null is returned, so callers must check the
		// Future before using it.
		if (dataListener == null) {
			return null;
		}
		Future<String> future = Ion
				.with(context)
				.load(getAllBicycleUrl)
				.setTimeout(TIMEOUT)
				.setBodyParameter("lon", toText(longitude))
				.setBodyParameter("lat", toText(latitude))
				.setBodyParameter("dis", toText(distance))
				.asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						// On a timeout or connection error, the exception is logged and no parsing
						// is tried.
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null, NETWORK_ERROR, null);
						} else {
							Log.i("数据", result.toString());
							try {
								JSONObject resultJsonObject = new JSONObject(
										result);
								String status = resultJsonObject
										.getString("status");
								// Upper-casing lets "ok" or "Ok" match the OK check below.
								status = status.toUpperCase(Locale
										.getDefault());
								if ("OK".equals(status)) {
									JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
									// An empty data array is reported as NO_INFO rather than as an
									// empty list.
									if(dataJsonArray.length() > 0){
										List<Map<String, String>> list = new ArrayList<Map<String, String>>(); 
										for(int i=0; i<dataJsonArray.length(); i++){
											JSONObject jsonObject = dataJsonArray.getJSONObject(i);
											// getString throws if any of these eleven keys is
											// missing. That abandons the whole list and ends in
											// NO_INFO through the catch below. Numeric JSON values
											// arrive here as their text.
											String poiname = jsonObject.getString("poiname");
											String distname = jsonObject.getString("distname");
											String addr = jsonObject.getString("addr");
											String tel = jsonObject.getString("tel");
											String lon = jsonObject.getString("lon");
											String lat = jsonObject.getString("lat");
											String descri = jsonObject.getString("descri");
											String contact = jsonObject.getString("contact");
											String poicode = jsonObject.getString("poicode");
											String capacity = jsonObject.getString("capacity");
											String availBike = jsonObject.getString("availBike");
											// Each station becomes a map keyed by the same names
											// as the JSON fields, so readers look up values such
											// as "availBike" or "lon" directly.
											Map<String, String> map = new HashMap<String, String>();
											map.put("poiname", poiname);
											map.put("distname", distname);
											map.put("addr", addr);
											map.put("tel", tel);
											map.put("lon", lon);
											map.put("lat", lat);
											map.put("descri", descri);
											map.put("contact", contact);
											map.put("poicode", poicode);
											map.put("capacity", capacity);
											map.put("availBike", availBike);
											list.add(map);
										}
										// The listener receives the complete list once, after
										// every entry has parsed.
										dataListener.onSuccess(list);
									}else{
										dataListener.onFailure(null, NO_INFO, null);
									}
								} else {
									dataListener.onFailure(null, NO_INFO, null);
								}
							} catch (JSONException e1) {
								LogUtil.e(e1.getMessage());
								dataListener.onFailure(null, NO_INFO, null);
							}
						}
					}
				});
		// The returned Future lets the caller cancel this single request.
		return future;
	}
	
	/**
	 * 获取所有自行车站点
	 */
	public Future<String> searchNearbyBicycle(final DataListener<List<Map<String, String>>> dataListener) {
		if (dataListener == null) {
			return null;
		}
		Future<String> future = Ion
				.with(context)
				.load(getAllBicycleUrl)
				.setTimeout(TIMEOUT)
				.asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null, NETWORK_ERROR, null);
						} else {
							try {
								JSONObject resultJsonObject = new JSONObject(
										result);
								String status = resultJsonObject
										.getString("status");
								status = status.toUpperCase(Locale
										.getDefault());
								if ("OK".equals(status)) {
									JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
									List<Map<String, String>> list = new ArrayList<Map<String, String>>(); 
									for(int i=0; i<dataJsonArray.length(); i++){
										JSONObject jsonObject = dataJsonArray.getJSONObject(i);
										String poiname = jsonObject.getString("poiname");
										String distname = jsonObject.getString("distname");
										String addr = jsonObject.getString("addr");
										String tel = jsonObject.getString("tel");
										String lon = jsonObject.getString("lon");
										String lat = jsonObject.getString("lat");
										String descri = jsonObject.getString("descri");
										String contact = jsonObject.getString("contact");
										String poicode = jsonObject.getString("poicode");
										String capacity = jsonObject.getString("capacity");
										String availBike = jsonObject.getString("availBike");
										Map<String, String> map = new HashMap<String, String>();
										map.put("poiname", poiname);
										map.put("distname", distname);
										map.put("addr", addr);
										map.put("tel", tel);
										map.put("lon", lon);
										map.put("lat", lat);
										map.put("descri", descri);
										map.put("contact", contact);
										map.put("poicode", poicode);
										map.put("capacity", capacity);
										map.put("availBike", availBike);
										list.add(map);
									}
									dataListener.onSuccess(list);
								} else {
									dataListener.onFailure(null, NO_INFO, null);
								}
							} catch (JSONException e1) {
								LogUtil.e(e1.getMessage());
								dataListener.onFailure(null, NO_INFO, null);
							}
						}
					}
				});
		return future;
	}
	
	/**
	 * 查询用车情况
	 */
	public Future<String> getRentalInformation(String mobilePhone,String certNo,String startTime,String endTime,
			final DataListener<List<BicycleRentRecord>> dataListener) {
		// A null listener makes this method return null before any request is built.
		if (dataListener == null) {
			return null;
		}
		Log.i("参数", startTime+" "+endTime+" ");
		Future<String> future = Ion
				.with(context)
				.load(getRentalInformation)
				.setTimeout(TIMEOUT)
				.setBodyParameter("mobilePhone", mobilePhone)
				.setBodyParameter("certNo", certNo)
                .setBodyParameter("startTime", startTime)
                .setBodyParameter("endTime", endTime)
				.asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null, NETWORK_ERROR, null);
						} else {
							Log.i("数据", result.toString());
							try {
								JSONObject resultJsonObject = new JSONObject(
										result);
								String status = resultJsonObject
										.getString("status");
								status = status.toUpperCase(Locale
										.getDefault());
								if ("OK".equals(status)) {
									JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
									// An empty rental history is reported as NO_INFO, not as an
									// empty list.
									if(dataJsonArray.length() > 0){
										List<BicycleRentRecord> list = new ArrayList<BicycleRentRecord>(); 
										for(int i=0; i<dataJsonArray.length(); i++){
											JSONObject jsonObject = dataJsonArray.getJSONObject(i);
											// Each record needs all four keys; one missing key
											// turns the whole reply into NO_INFO.
											String borrowBicycle = jsonObject.getString("borrowBicycle");
											String borrowTime = jsonObject.getString("borrowTime");
											String returnBicycle = jsonObject.getString("returnBicycle");
											String returnTime = jsonObject.getString("returnTime");
											
											// Only these four fields are copied into the bean;
											// other keys in the entry are ignored.
											BicycleRentRecord bean = new BicycleRentRecord();
											bean.setBorrowBicycle(borrowBicycle);
											bean.setBorrowTime(borrowTime);
											bean.setReturnBicycle(returnBicycle);
											bean.setReturnTime(returnTime);
											
											list.add(bean);
										}
										dataListener.onSuccess(list);
									}else{
										dataListener.onFailure(null, NO_INFO, null);
									}
								} else {
									dataListener.onFailure(null, NO_INFO, null);
								}
							} catch (JSONException e1) {
								LogUtil.e(e1.getMessage());
								dataListener.onFailure(null, NO_INFO, null);
							}
						}
					}
				});
		return future;
	}
	
	/**
	 * Cancels every Ion request grouped under this context, including requests started by other
	 * PoiSearch instances that share it.
	 */
	public void cancelAll(){
		Ion.getDefault(context).cancelAll(context);
	}
}
