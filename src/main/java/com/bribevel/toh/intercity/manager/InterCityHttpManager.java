/*
 * Wraps a set of asynchronous HTTP lookups for travel information: airport cities and flights,
 * flight status, port codes, city rail stations and trains, train stop lists, long-distance bus
 * schedules and fares, city and station lists, and pick-up points. Every public method follows the
 * same path. A null listener returns null at once. Otherwise the method builds an Ion request with
 * the shared timeout, passing parameters either as body fields or inside the query string, and
 * reads the reply as a string. Inside Ion's completion callback it parses the reply with org.json
 * or with Ion's default Gson and reports through DataListener. Transport errors report
 * NETWORK_ERROR, and parse errors or a non-OK status report NO_INFO.
 */
package com.bribevel.toh.intercity.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.bean.AviationQuery;
import com.bribevel.toh.bean.ChangKe;
import com.bribevel.toh.bean.CityRails;
import com.bribevel.toh.bean.NewChangKe;
import com.bribevel.toh.bean.PeiKe;
import com.bribevel.toh.bean.StationByName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterCityHttpManager {
	/**
	 * Kept for the manager's lifetime. Each request starts from Ion.with(context), and the
	 * Gson-based parsers also use it to reach Ion's default instance.
	 */
	private final Context context;
	/**
	 * Error code given to onFailure when Ion's callback receives a non-null exception, meaning the
	 * request itself failed or timed out before any body was parsed.
	 */
	public static final int NETWORK_ERROR = -1;
	/** 0,正常返回码 */
	public static final int STATUS_NORMAL = 0;
	/** 5,后台返回数据为空 */
	public static final int NO_INFO = 5;
	/**
	 * Request timeout handed to every setTimeout call. 10000 milliseconds is 10 seconds, the same
	 * for all endpoints.
	 */
	private final int TIMEOUT = 10000;

	/**
	 * Stores the context only; no request is sent until one of the fetch methods is called.
	 */
	public InterCityHttpManager(Context context) {
		this.context = context;
	}

	/**
	 * Gives the decimal text of an int through Integer.toString, for example 42 becomes "42" and
	 * -7 becomes "-7".
	 */
	private String intToString(int value) {
		return Integer.toString(value);
	}

	/**
	 * Gives the text of a double through Double.toString, for example 1.5 becomes "1.5" and 2
	 * becomes "2.0".
	 */
	private String doubleToString(double value) {
		return Double.toString(value);
	}

	/**
	 * Gives the text of a long through Long.toString, for example 10000000000L becomes
	 * "10000000000".
	 */
	private String longToString(long value) {
		return Long.toString(value);
	}

	/**
	 * Gives the text of a float through Float.toString, for example 0.25f becomes "0.25".
	 */
	private String floatToString(float value) {
		return Float.toString(value);
	}

	/**
	 * Gives "true" or "false" through Boolean.toString.
	 */
	private String booleanToString(boolean value) {
		return Boolean.toString(value);
	}

	/**
	 * 根据城市名获取机场城市列表
	 */
	public Future<String> getFetchAirportCity(String cityname,
			final DataListener<List<Map<String, String>>> dataListener) {
		Future<String> future = null;
		// With no listener there is nowhere to deliver a result, so no request is made and the
		// caller gets null instead of a Future.
		if (null == dataListener) {
			return null;
		} else {
			// Sends cityname as a body parameter and chains asString so the callback receives the
			// raw reply text.
			future = Ion.with(context)
					.load("http://api.intercity.example/api/v1/airinfo/fetchAirportCity")
					// 设置超时
					.setTimeout(TIMEOUT)
					// 传参数
					.setBodyParameter("cityname", cityname)
					.asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							// Ion passes either an exception or a result. A non-null e means there
							// is no usable body, so the failure is reported and parsing is
							// skipped.
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									// Expects a top-level object whose "data" key holds an array.
									// If data is missing or is not an array, getJSONArray throws
									// JSONException and the catch below reports NO_INFO.
									JSONObject jsonObject = new JSONObject(
											result);

									JSONArray dataJsonArray = jsonObject
											.getJSONArray("data");
									List<Map<String, String>> lMaps = new ArrayList<Map<String, String>>();
									// Builds one two-key map per array element. An empty data
									// array gives an empty list to onSuccess, not a failure.
									for (int i = 0; i < dataJsonArray.length(); i++) {
										// Reuses jsonObject for each element, since the top-level
										// object is no longer needed once the data array is held.
										jsonObject = dataJsonArray
												.getJSONObject(i);

										// getString throws when cityName or cityCode is absent, so
										// one incomplete element fails the whole reply with
										// NO_INFO and no partial list is delivered.
										String cityName = jsonObject
												.getString("cityName");
										String cityCode = jsonObject
												.getString("cityCode");

										// Keys match the JSON names, for example
										// {"cityName":"A","cityCode":"B"} becomes the map
										// {cityName=A, cityCode=B}.
										Map<String, String> map = new HashMap<String, String>();
										map.put("cityName", cityName);
										map.put("cityCode", cityCode);
										lMaps.add(map);
									}
									dataListener.onSuccess(lMaps);

								} catch (JSONException e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO, null);
								}
							}

						}
					});
		}
		return future;
	}

	/**
	 * 根据出发城市、到达城市和日期获取航班列表
	 */
	public Future<String> getFetchAirportByCityName(String beginCity,
			String endCity, String date,
			final DataListener<AviationQuery> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Sends three body fields, beginCity, endCity and date, taken as given from the
			// arguments.
			future = Ion.with(context)
					.load("http://api.intercity.example/api/v1/airinfo/fetchAirportByCityName")
					// 设置超时
					.setTimeout(TIMEOUT)
					// 传参数
					.setBodyParameter("beginCity", beginCity)
					.setBodyParameter("endCity", endCity)
					.setBodyParameter("date", date).asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@SuppressLint("NewApi")
						@Override
						public void onCompleted(Exception e, String result) {
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									// Takes Gson from Ion's default instance so the reply is
									// deserialized with the same configuration Ion uses.
									Gson gson = Ion
											.getDefault(context).configure()
											.getGson();
									// Maps the whole reply onto AviationQuery in one step. No
									// status field is checked here, so any reply that Gson accepts
									// goes to onSuccess.
									AviationQuery aviationQuery = gson
											.fromJson(result,
													AviationQuery.class);

									dataListener.onSuccess(aviationQuery);

								} catch (Exception e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO,
											e1.toString());
								}
							}

						}
					});
		}
		return future;
	}

	/**
	 * 根据起止机场代码获取航班动态，back 参数未使用，请求中始终传 "0"
	 */
	public Future<String> fetchPlainDynamicByCode(String beginCode,
			String endCode, String back,
			final DataListener<List<Map<String, String>>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Sends beginCode and endCode as body fields, with a fixed "back" field added beside
			// them.
			future = Ion.with(context)
					.load("http://api.intercity.example/api/v1/airinfo/fetchPlainDynamicByCode")
					// 设置超时
					.setTimeout(TIMEOUT)
					// 传参数
					.setBodyParameter("beginCode", beginCode)
					.setBodyParameter("endCode", endCode)
					.setBodyParameter("back", "0").asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@SuppressLint("NewApi")
						@Override
						public void onCompleted(Exception e,
								String result) {
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null,
										NETWORK_ERROR, null);
							} else {
								try {
									// Reads the "data" array straight from the parsed reply. A
									// missing key or malformed text is caught below as NO_INFO.
									JSONArray jsonObject1 = new JSONObject(
											result)
											.getJSONArray("data");

									List<Map<String, String>> lMaps1 = new ArrayList<Map<String, String>>();

									// Each flight element becomes a map with six keys: fltno,
									// fromCity, endCity, deptime, arrtime and flightState, each
									// stored under its JSON name.
									for (int i = 0; i < jsonObject1
											.length(); i++) {
									// Values are read through JsonUtil.GetString instead of
									// JSONObject.getString, so how missing keys are handled
									// depends on that helper.
									JSONObject	info = jsonObject1.getJSONObject(i);

										Map<String, String> list = new HashMap<String, String>();

										list.put("fltno", JsonUtil.GetString(info,
												"fltno"));
										list.put(
												"fromCity",
												JsonUtil.GetString(info,
														"fromCity"));
										list.put(
												"endCity",
												JsonUtil.GetString(info,
														"endCity"));

										list.put(
												"deptime",
												JsonUtil.GetString(info,
														"deptime"));

										list.put(
												"arrtime",
												JsonUtil.GetString(info,
														"arrtime"));

										list.put("flightState",
												JsonUtil.GetString(info,
														"flightState"));                    

										lMaps1.add(list);
									}


									// The list is delivered only after every element is converted.
									// An empty data array yields an empty list.
									dataListener.onSuccess(lMaps1);

								} catch (Exception e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO,
											null);
								}
							}

						}
					});
		}
		return future;
	}

	/**
	 * 获取港口代码列表
	 */
	public Future<String> getPortCode(final DataListener<List<Map<String, String>>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Takes no parameters and sends no body fields. It requests the full port code list at
			// once.
			future = Ion.with(context)
					.load("http://api.ports.example/api/v2/ship/getPortCode")
					// 设置超时
					.setTimeout(TIMEOUT)
					.asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								if (result != null) {
									try {
										// Expects {"data":[...]} where each element carries
										// portCode and wharfCname, read through
										// JsonUtil.GetString.
										JSONObject jsonObject = new JSONObject(
												result);

										JSONArray dataJsonArray = jsonObject
												.getJSONArray("data");
										List<Map<String, String>> lMaps = new ArrayList<Map<String, String>>();
										for (int i = 0; i < dataJsonArray.length(); i++) {
											jsonObject = dataJsonArray
													.getJSONObject(i);

											String portCode = JsonUtil.GetString(jsonObject, "portCode");
											String wharfCname = JsonUtil.GetString(jsonObject, "wharfCname");

											// Example: {"portCode":"P1","wharfCname":"W"} becomes
											// the map {portCode=P1, wharfCname=W}, appended in
											// reply order.
											Map<String, String> map = new HashMap<String, String>();
											map.put("portCode", portCode);
											map.put("wharfCname", wharfCname);
											lMaps.add(map);
										}
										dataListener.onSuccess(lMaps);

									} catch (JSONException e1) {
										LogUtil.e(e1.getMessage());
										Log.i("失败", e1.getMessage() + "");
										dataListener.onFailure(null, NO_INFO,
												null);
									}
								}


							}
						}
					});
		}
		return future;
	}

	/**
	 * 根据城市名获取城轨车站列表
	 */
	public Future<String> getTrainCity(String cityname,
			final DataListener<List<Map<String, String>>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Posts cityname as a body field to the rail station endpoint.
			future = Ion.with(context)
					.load("http://api.intercity.example/api/v1/cityRail/getStation")
					// 设置超时
					.setTimeout(TIMEOUT)
					// 传参数
					.setBodyParameter("cityname", cityname).asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											result);

									JSONArray dataJsonArray = jsonObject
											.getJSONArray("data");
									List<Map<String, String>> lMaps = new ArrayList<Map<String, String>>();
									for (int i = 0; i < dataJsonArray.length(); i++) {
										jsonObject = dataJsonArray
												.getJSONObject(i);

										// Reads the JSON key "name" but stores it under the map
										// key "cityName", so consumers of this list read cityName.
										// For example {"name":"S"} becomes {cityName=S}.
										String cityName = jsonObject
												.getString("name");

										Map<String, String> map = new HashMap<String, String>();
										map.put("cityName", cityName);
										lMaps.add(map);
									}
									dataListener.onSuccess(lMaps);

								} catch (JSONException e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO, null);
								}
							}

						}
					});
		}
		return future;
	}

	/**
	 * 根据起止站获取城轨列车列表
	 */
	public Future<String> getFetchTrainByCityName(String beginCity,
			String endCity,
			final DataListener<CityRails> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Posts beginSta and endSta, filled from the beginCity and endCity arguments.
			future = Ion.with(context)
					
					// 火车列表
					.load("http://api.intercity.example/api/v1/cityRail/getCityRail")
					// 设置超时
					.setTimeout(TIMEOUT)
					// 传参数
					.setBodyParameter("beginSta", beginCity)
					.setBodyParameter("endSta", endCity).asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									// Deserializes the reply into CityRails with Ion's default
									// Gson, then accepts it only when its status equals "OK".
									Gson gson = Ion
											.getDefault(context).configure()
											.getGson();

									CityRails fetchTrainByCityName = gson
											.fromJson(result, CityRails.class);

									// The comparison is exact and case-sensitive here, so "ok"
									// fails with NO_INFO. If Gson returns null, getStatus throws
									// and the catch reports NO_INFO.
									if ("OK".equals(fetchTrainByCityName
											.getStatus())) {
										dataListener
												.onSuccess(fetchTrainByCityName);
										// Logs the bean after onSuccess has already run, so the
										// listener is not held back by logging.
										Log.i("数据", fetchTrainByCityName+"");
									} else {
										dataListener.onFailure(null, NO_INFO,
												null);
									}
								} catch (Exception e1) {
									LogUtil.e(e1.getMessage());
									dataListener.onFailure(null, NO_INFO, null);
								}
							}

						}
					});
		}
		return future;
	}

	/**
	 * 根据车次获取城轨列车信息
	 */
	public Future<String> getFetchTrainByCityName(String trainCode,
			final DataListener<CityRails> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Posts only trainCode. The reply is handled exactly like the two-station overload,
			// including the case-sensitive "OK" check.
			future = Ion.with(context)
					
					// 火车列表
					.load("http://api.intercity.example/api/v1/cityRail/getCityRail")
					// 设置超时
					.setTimeout(TIMEOUT)
					// 传参数
					.setBodyParameter("trainCode", trainCode).asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									Gson gson = Ion
											.getDefault(context).configure()
											.getGson();
									CityRails fetchTrainByCityName = gson
											.fromJson(result, CityRails.class);
									if ("OK".equals(fetchTrainByCityName
											.getStatus())) {
										dataListener
												.onSuccess(fetchTrainByCityName);
										Log.i("数据", fetchTrainByCityName+"");
									} else {
										dataListener.onFailure(null, NO_INFO,
												null);
									}
								} catch (Exception e1) {
									LogUtil.e(e1.getMessage());
									dataListener.onFailure(null, NO_INFO, null);
								}
							}

						}
					});
		}
		return future;
	}

	/**
	 * 根据车次获取列车经停站信息
	 */
	public Future<String> fetchTrainLine(String code,
			final DataListener<List<Map<String, String>>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Posts code as a body field to the stop-list endpoint.
			future = Ion.with(context)
					.load("http://api.intercity.example/api/v1/train/fetchTrainLine")
					// 设置超时
					.setTimeout(TIMEOUT)
					// 传参数
					.setBodyParameter("code", code).asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											result);

									JSONArray dataJsonArray = jsonObject
											.getJSONArray("data");
									List<Map<String, String>> lMaps = new ArrayList<Map<String, String>>();
									for (int i = 0; i < dataJsonArray.length(); i++) {
										jsonObject = dataJsonArray
												.getJSONObject(i);

										// The local variable names differ from the keys they hold.
										// The map keys match the JSON keys one to one: staNum,
										// staName, inTime, outTime and runTime.
										String trainCode = jsonObject
												.getString("staNum");

										String trainType = jsonObject
												.getString("staName");
										String benginCity = jsonObject
												.getString("inTime");
										String endCity = jsonObject
												.getString("outTime");
										String outTime = jsonObject
												.getString("runTime");
										// Example:
										// {"staNum":"1","staName":"A","inTime":"08:00","outTime":"08:05","runTime":"0"}
										// becomes a map with those same five keys and values.
										Map<String, String> map = new HashMap<String, String>();
										map.put("staNum", trainCode);
										map.put("staName", trainType);
										map.put("inTime", benginCity);
										map.put("outTime", endCity);
										map.put("runTime", outTime);
										lMaps.add(map);
									}
									dataListener.onSuccess(lMaps);

								} catch (JSONException e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO, null);
								}
							}

						}
					});
		}
		return future;
	}

	/**
	 * 查询长途客车班次票价，接口返回的 data 为 XML，先转成 JSON 再解析。
	 * startTime、endTime 未拼入请求地址。
	 */
	public Future<String> getChangKeResult(String endcity, String seattype,
			String startcity, String stationcode, String transtype,
			String startTime, String endTime,
			final DataListener<List<ChangKe>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// The five %s slots are filled in order by endcity, seattype, startcity, stationcode
			// and transtype, so stationcode is sent under the query name stationname.
			String url = String
					.format("http://api.intercity.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0401001&endcity=%s&seattype=%s&startcity=%s&stationname=%s&transtype=%s",
							endcity, seattype, startcity,stationcode,transtype
							, startTime, endTime);
			Log.i("逗比", url);
			// Uses a plain request with no body fields, since every parameter is already in the
			// URL.
			future = Ion.with(context).load(url)
					.setTimeout(TIMEOUT)
					.asString()
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							// Logs the raw reply before the error check, so a failed request logs
							// the text "null......".
							Log.i("结果", result + "......");
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {

								try {
									JSONObject jsonObject = new JSONObject(
											result);

									// Upper-cases status with the default locale before comparing,
									// so both "ok" and "OK" are accepted.
									String status = jsonObject.getString(
											"status").toUpperCase(
											Locale.getDefault());
								
									if ("OK".equals(status)) {
										// Here "data" is a string holding XML, not a JSON array.
										// It is converted and then parsed again as a new
										// JSONObject.
										String string = jsonObject
												.getString("data");
										String resultJson = XmlUtil.xmlJSON(string);
										Log.i("XML转JSon", resultJson + "");
										jsonObject = new JSONObject(resultJson);

										// The converted document must have root, then data, then
										// CountTotal. Any missing level throws and becomes
										// NO_INFO.
										JSONObject root = jsonObject
												.getJSONObject("root");
										JSONObject data = root
												.getJSONObject("data");
										// getInt accepts either a number or numeric text, so "3"
										// gives 3. Non-numeric text throws and is reported as
										// NO_INFO.
										int CountTotal = data.getInt("CountTotal");
										List<ChangKe> list = new ArrayList<ChangKe>();
										// The count picks the shape to read. With CountTotal 3,
										// entries sit in an array under BianCiPiaoJias then
										// BianCiPiaoJia. With CountTotal 1, a single object sits
										// directly under data as BianCiPiaoJia.
										if (CountTotal > 1) {
											JSONObject busCiPiaoJias = data
													.getJSONObject("BianCiPiaoJias");
											JSONArray jsonArray = busCiPiaoJias.getJSONArray("BianCiPiaoJia");
											if (jsonArray.length() > 0) {
												for (int i = 0; i < jsonArray.length(); i++) {
													// Each entry supplies thirteen string fields copied
													// into one ChangKe. If any field is missing,
													// getString throws and the whole reply fails with
													// NO_INFO.
													JSONObject busCiPiaoJia = jsonArray.getJSONObject(i);
													String buslevel = busCiPiaoJia.getString("buslevel");
													String bustype = busCiPiaoJia.getString("bustype");
													String  endnodename = busCiPiaoJia.getString("endnodename");
													String halfprice = busCiPiaoJia.getString("halfprice");
													String localcode = busCiPiaoJia.getString("localcode");
													String mileage = busCiPiaoJia.getString("mileage");
													String nodes = busCiPiaoJia.getString("nodes");
													String price = busCiPiaoJia.getString("price");
													String seattype = busCiPiaoJia.getString("seattype");
													String stationname = busCiPiaoJia.getString("stationname");
													String time = busCiPiaoJia.getString("time");
													String transtype = busCiPiaoJia.getString("transtype");
													String SchTicketCount = busCiPiaoJia.getString("SchTicketCount");
													ChangKe changke = new ChangKe();
													changke.setSchTicketCount(SchTicketCount);
													changke.setBuslevel(buslevel);
													changke.setBustype(bustype);
													changke.setEndnodename(endnodename);
													changke.setHalfprice(halfprice);
													changke.setLocalcode(localcode);
													changke.setMileage(mileage);
													changke.setNodes(nodes);
													changke.setPrice(price);
													changke.setSeattype(seattype);
													changke.setStationname(stationname);
													changke.setTime(time);
													changke.setTranstype(transtype);
													list.add(changke);
												}
												// Called once after the loop, so the listener
												// receives every converted entry in one list.
												dataListener.onSuccess(list);
											}
										}else{
											// This branch covers any CountTotal of 1 or less. With
											// CountTotal 0 and no BianCiPiaoJia object,
											// getJSONObject throws and the listener gets NO_INFO.
											JSONObject busCiPiaoJia = data
													.getJSONObject("BianCiPiaoJia");
											String buslevel = busCiPiaoJia.getString("buslevel");
											String bustype = busCiPiaoJia.getString("bustype");
											String  endnodename = busCiPiaoJia.getString("endnodename");
											String halfprice = busCiPiaoJia.getString("halfprice");
											String localcode = busCiPiaoJia.getString("localcode");
											String mileage = busCiPiaoJia.getString("mileage");
											String nodes = busCiPiaoJia.getString("nodes");
											String price = busCiPiaoJia.getString("price");
											String seattype = busCiPiaoJia.getString("seattype");
											String stationname = busCiPiaoJia.getString("stationname");
											String time = busCiPiaoJia.getString("time");
											String transtype = busCiPiaoJia.getString("transtype");
											String SchTicketCount = busCiPiaoJia.getString("SchTicketCount");
											ChangKe changke = new ChangKe();
											changke.setSchTicketCount(SchTicketCount);
											changke.setBuslevel(buslevel);
											changke.setBustype(bustype);
											changke.setEndnodename(endnodename);
											changke.setHalfprice(halfprice);
											changke.setLocalcode(localcode);
											changke.setMileage(mileage);
											changke.setNodes(nodes);
											changke.setPrice(price);
											changke.setSeattype(seattype);
											changke.setStationname(stationname);
											changke.setTime(time);
											changke.setTranstype(transtype);
											list.add(changke);
											// The single entry is still wrapped in a list, so both
											// branches deliver the same List<ChangKe> type.
											dataListener.onSuccess(list);
										}


									} else {
										dataListener.onFailure(null, NO_INFO,
												null);
									}
								} catch (Exception e1) {
									// Catches every Exception, including errors raised while
									// converting the XML, and passes the exception text as the
									// third onFailure argument.
									dataListener.onFailure(null, NO_INFO,
											e1.toString());
								}
							}
						}
					});
		}
		return future;
	}
	
	
	/**
	 * 获取城市列表
	 */
	public Future<String> getTrainCityName(final DataListener<List<String>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Takes no parameters. It fetches the full city list in one request.
			future = Ion.with(context)
					.load("http://api.intercity.example/api/v1/cityStation/getCity")
					// 设置超时
					.setTimeout(TIMEOUT)
					.asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							Log.i("结果", result + "......");
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											result);

									String status = jsonObject.getString(
											"status").toUpperCase(
											Locale.getDefault());
									
									// Status is compared after upper-casing. Any other value, for
									// example "FAIL", reports NO_INFO without reading data.
									if ("OK".equals(status)) {
										JSONArray dataJsonArray = jsonObject
												.getJSONArray("data");
										List<String> lMaps = new ArrayList<String>();
										// Flattens each element to its "city" string. For example
										// [{"city":"A"},{"city":"B"}] becomes ["A","B"], in reply
										// order.
										for (int i = 0; i < dataJsonArray.length(); i++) {
											jsonObject = dataJsonArray
													.getJSONObject(i);

											String cityName = jsonObject
													.getString("city");
											lMaps.add(cityName);
										}
										dataListener.onSuccess(lMaps);
									}else{
										dataListener.onFailure(null, NO_INFO,
												null);
									}

								} catch (JSONException e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO,
											null);
								}
							}

						}
					});
		}
		return future;
	}
	
	
	/**
	 * 根据城市获取车站列表
	 */
	public Future<String> getStationByName(String city,final DataListener<List<StationByName>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// The city argument is inserted into the query string as given, under the name city.
			future = Ion.with(context)
					.load(String.format("http://api.intercity.example/api/v1/cityStation/getStation?city=%s", city))
					// 设置超时
					.setTimeout(TIMEOUT)
					.asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							Log.i("车站数据", result + "......");
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											result);

									String status = jsonObject.getString(
											"status").toUpperCase(
											Locale.getDefault());
									
									if ("OK".equals(status)) {
										JSONArray dataJsonArray = jsonObject
												.getJSONArray("data");
										List<StationByName> lMaps = new ArrayList<StationByName>();
										for (int i = 0; i < dataJsonArray.length(); i++) {
											jsonObject = dataJsonArray
													.getJSONObject(i);

											// Both station and stationCode must be present in each
											// element. They fill StationByName as stationName and
											// stationCode.
											String stationName = jsonObject
													.getString("station");
											String stationCode = jsonObject
													.getString("stationCode");
											StationByName stationByName = new StationByName();
											stationByName.setStationCode(stationCode);
											stationByName.setStationName(stationName);
											lMaps.add(stationByName);
										}
										dataListener.onSuccess(lMaps);
									}else{
										dataListener.onFailure(null, NO_INFO,
												null);
									}

								} catch (JSONException e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO,
											null);
								}
							}

						}
					});
		}
		return future;
	}
	/**
	 *配客点
	 * @param dataListener
	 * @return
	 */
	public Future<String> getBusStationGuestPoint(final DataListener<List<PeiKe>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// String.format is called with no arguments, which returns the text unchanged because
			// it has no format specifiers.
			future = Ion.with(context)
					.load(String.format("http://api.intercity.example/api/v1/cityStation/getBusStationGuestPoint"))
					// 设置超时
					.setTimeout(TIMEOUT)
					.asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							Log.i("配客点数据", result + "......");
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											result);

									String status = jsonObject.getString(
											"status").toUpperCase(
											Locale.getDefault());
									
									if ("OK".equals(status)) {
										JSONArray dataJsonArray = jsonObject
												.getJSONArray("data");
										List<PeiKe> lMaps = new ArrayList<PeiKe>();
										for (int i = 0; i < dataJsonArray.length(); i++) {
											jsonObject = dataJsonArray
													.getJSONObject(i);
											
											// Each element must have point_name, address and tel.
											// All three are copied into a PeiKe, and a missing key
											// throws JSONException and reports NO_INFO.
											String point_name = jsonObject
													.getString("point_name");
											String address = jsonObject
													.getString("address");
											String tel = jsonObject
													.getString("tel");
											PeiKe peiKe = new PeiKe(); 
											peiKe.setAddress(address);
											peiKe.setPoint_name(point_name);
											peiKe.setTel(tel);
											lMaps.add(peiKe);
										}
										dataListener.onSuccess(lMaps);
									}else{
										dataListener.onFailure(null, NO_INFO,
												null);
									}

								} catch (JSONException e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO,
											null);
								}
							}

						}
					});
		}
		return future;
	}
	
	/**
	 *出发点
	 * @param dataListener
	 * @return
	 */
	public Future<String> getHzAllStation(final DataListener<List<String>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Fetches every departure station with no parameters. The reply shape matches that of
			// getEndStation.
			future = Ion.with(context)
					.load(String.format("http://api.intercity.example/api/v1/schedule/getHzAllStation"))
					// 设置超时
					.setTimeout(TIMEOUT)
					.asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							Log.i("出发点数据", result + "......");
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											result);

									String status = jsonObject.getString(
											"status").toUpperCase(
											Locale.getDefault());
									
									if ("OK".equals(status)) {
										JSONArray dataJsonArray = jsonObject
												.getJSONArray("data");
										List<String> lMaps = new ArrayList<String>();
										for (int i = 0; i < dataJsonArray.length(); i++) {
											jsonObject = dataJsonArray
													.getJSONObject(i);
											
											// Four keys are read per element but only stationName
											// goes into the list. getString still throws if
											// stationCode, area or isticket is missing, so all
											// four must be present.
											String stationCode = jsonObject
													.getString("stationCode");
											String stationName = jsonObject
													.getString("stationName");
											String area = jsonObject
													.getString("area");
											String isticket = jsonObject
													.getString("isticket");
											lMaps.add(stationName);
										}
										dataListener.onSuccess(lMaps);
									}else{
										dataListener.onFailure(null, NO_INFO,
												null);
									}

								} catch (JSONException e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO,
											null);
								}
							}

						}
					});
		}
		return future;
	}
	
	/**
	 *到达点
	 * @param name 出发站名称
	 * @param dataListener
	 * @return
	 */
	public Future<String> getEndStation(String name ,final DataListener<List<String>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// The chosen departure station name is sent as the stStation query parameter, so this
			// list depends on a name returned by getHzAllStation.
			future = Ion.with(context)
					.load(String.format("http://api.intercity.example/api/v1/schedule/getEndStation?stStation=%s", name))
					// 设置超时
					.setTimeout(TIMEOUT)
					.asString()
					// Ion回调
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							Log.i("出发点数据", result + "......");
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {
								try {
									JSONObject jsonObject = new JSONObject(
											result);

									String status = jsonObject.getString(
											"status").toUpperCase(
											Locale.getDefault());
									if ("OK".equals(status)) {
										JSONArray dataJsonArray = jsonObject
												.getJSONArray("data");
										List<String> lMaps = new ArrayList<String>();
										for (int i = 0; i < dataJsonArray.length(); i++) {
											jsonObject = dataJsonArray
													.getJSONObject(i);
											
											// As with departure stations, all four keys must exist
											// for getString to succeed, but only stationName is
											// collected into the result.
											String stationCode = jsonObject
													.getString("stationCode");
											String stationName = jsonObject
													.getString("stationName");
											String area = jsonObject
													.getString("area");
											String isticket = jsonObject
													.getString("isticket");
											lMaps.add(stationName);
										}
										dataListener.onSuccess(lMaps);
									}else{
										dataListener.onFailure(null, NO_INFO,
												null);
									}

								} catch (JSONException e1) {
									LogUtil.e(e1.getMessage());
									Log.i("失败", e1.getMessage() + "");
									dataListener.onFailure(null, NO_INFO,
											null);
								}
							}

						}
					});
		}
		return future;
	}
	
	/**
	 *查询班次
	 * @param fromstation 出发站
	 * @param reachstation 到达站
	 * @param dataListener
	 * @return
	 */
	public Future<String> getNewChangKeResult(String fromstation, String reachstation,
			final DataListener<List<NewChangKe>> dataListener) {
		Future<String> future = null;
		if (null == dataListener) {
			return null;
		} else {
			// Both station names go into the query string as fromstation and reachstation. No body
			// fields are sent.
			String url = String
			.format("http://api.intercity.example/api/v1/schedule/fetchSchedule?fromstation=%s&reachstation=%s",
					fromstation, reachstation);
			future = Ion.with(context).load(url)
					.setTimeout(TIMEOUT)
					.asString()
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							Log.i("结果", result + "......");
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR,
										null);
							} else {

								try {
									JSONObject jsonObject = new JSONObject(
											result);

									String status = jsonObject.getString(
											"status").toUpperCase(
											Locale.getDefault());
								
									// Status is compared case-insensitively. Only an OK reply has
									// its data array read.
									if ("OK".equals(status)) {
										JSONArray dataJsonArray = jsonObject
												.getJSONArray("data");

										List<NewChangKe> lMaps = new ArrayList<NewChangKe>();
										// Each schedule element becomes one NewChangKe. Every key
										// read by getString must be present, or the reply is
										// reported as NO_INFO with the exception text.
										for (int i = 0; i < dataJsonArray.length(); i++) {
											jsonObject = dataJsonArray
													.getJSONObject(i);
											
											
											String SchLocalCode = jsonObject
													.getString("SchLocalCode");
											String SchDate = jsonObject
													.getString("SchDate");
											String startStationCode = jsonObject
													.getString("startStationCode");
											String SchStationName = jsonObject
													.getString("SchStationName");
											String SchWaitStName = jsonObject
													.getString("SchWaitStName");
											String SchTime = jsonObject
													.getString("SchTime");
											String SchType = jsonObject
													.getString("SchType");
											String SchMode = jsonObject
													.getString("SchMode");
											String SchDstCity = jsonObject
													.getString("SchDstCity");
											String SchDstNodeName = jsonObject
													.getString("SchDstNodeName");
											String SchOperType = jsonObject
													.getString("SchOperType");
											String SchFirstTime = jsonObject
													.getString("SchFirstTime");
											String SchLastTime = jsonObject
													.getString("SchLastTime");
											String SchInterval = jsonObject
													.getString("SchInterval");
											String SchNodeNameList = jsonObject
													.getString("SchNodeNameList");
											String SchDist = jsonObject
													.getString("SchDist");
											String SchSeatCount = jsonObject
													.getString("SchSeatCount");
											String SchPrice = jsonObject
													.getString("SchPrice");
											String SchDiscPrice = jsonObject
													.getString("SchDiscPrice");
											String SchBusType = jsonObject
													.getString("SchBusType");
											String SchBusLevel = jsonObject
													.getString("SchBusLevel");
											String SchTicketCount = jsonObject
													.getString("SchTicketCount");
											String SchStat = jsonObject
													.getString("SchStat");
											String NodeCode = jsonObject
													.getString("NodeCode");
											String NodeName = jsonObject
													.getString("NodeName");
											String Tel = jsonObject
													.getString("Tel");
											String SpendTime = jsonObject
													.getString("SpendTime");
											String PassingStation = jsonObject
													.getString("PassingStation");
											// Copies each value read above into the bean through
											// its matching setter, keeping string values as they
											// came from JSON.
											NewChangKe newChangKe = new NewChangKe();
											newChangKe.setNodeCode(NodeCode);
											newChangKe.setNodeName(NodeName);
											newChangKe.setPassingStation(PassingStation);
											newChangKe.setSchBusLevel(SchBusLevel);
											newChangKe.setSchBusType(SchBusType);
											newChangKe.setSchDate(SchDate);
											newChangKe.setSchDiscPrice(SchDiscPrice);
											newChangKe.setSchDist(SchDist);
											newChangKe.setSchDstNodeName(SchDstNodeName);
											newChangKe.setSchFirstTime(SchFirstTime);
											newChangKe.setSchInterval(SchInterval);
											newChangKe.setSchLastTime(SchLastTime);
											newChangKe.setSchLocalCode(SchLocalCode);
											newChangKe.setSchMode(SchMode);
											newChangKe.setSchNodeNameList(SchNodeNameList);
											newChangKe.setSchOperType(SchOperType);
											newChangKe.setSchPrice(SchPrice);
											newChangKe.setSchSeatCount(SchSeatCount);
											newChangKe.setSchStat(SchStat);
											newChangKe.setSchStationName(SchStationName);
											newChangKe.setSchTicketCount(SchTicketCount);
											newChangKe.setSchTime(SchTime);
											newChangKe.setSchType(SchType);
											newChangKe.setSchWaitStName(SchWaitStName);
											newChangKe.setSpendTime(SpendTime);
											newChangKe.setStartStationCode(startStationCode);
											newChangKe.setTel(Tel);
	
											lMaps.add(newChangKe);
										}
										dataListener.onSuccess(lMaps);
									}else{
										dataListener.onFailure(null, NO_INFO,
												null);
									}
								} catch (Exception e1) {
									dataListener.onFailure(null, NO_INFO,
											e1.toString());
								}
							}
						}
					});
		}
		return future;
	}
}
