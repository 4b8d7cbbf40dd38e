/*
 * Wraps several HTTP endpoints in methods that each send an Ion request with an eight-second
 * timeout, parse the JSON reply and report the result to a DataListener. Every method sends
 * nothing and returns null when the listener is null; otherwise it returns the request's future.
 * Every callback follows the same path: a transport error reports NETWORK_ERROR, and a status
 * other than OK in any letter case, an empty list where it is checked, or a parse failure reports
 * NO_INFO. On success the data array is copied field by field into string maps or rental record
 * beans. cancelAll asks the default Ion instance to cancel requests grouped under the stored
 * context.
 */
package com.bribevel.toh.hmt.http;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.hmt.bean.BicycleRentRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边查询
 */
public class PoiSearch {

    public final static int STATUS_NORMAL = 0; // 正常
    public final static int STATUS_NO_ALIVE_BUS = 1; // 无生效的车辆
    public final static int STATUS_INPUT_STATION_ERROR = 2; // 输入站点错误
    public final static int STATUS_INFO_INCORRECT = 3; // 路线信息有误
    public final static int STATUS_NOT_REACHTIME = 4; // 尚未到站时间
    /**
     * The request methods below report only this code and NETWORK_ERROR; an empty list, a non-OK
     * status and unparseable JSON all share this code.
     */
    public final static int NO_INFO = 5; // 没有信息
    /**
     * Negative, which keeps it apart from the non-negative status codes above.
     */
    public final static int NETWORK_ERROR = -1;

    /**
     * 当前用户数据库版本号
     */
    public static final String USER_DATABASE_VERSION = "userDatabaseVersion";
    /**
     * 当前用户实时路线的版本号
     */
    public static final String USER_REAL_LINE_VERSION = "userRealLineVersion";

    /**
     * 连接/请求 超时时间
     */
    private final int TIMEOUT = 8000;

    /**
     * Used by both searchNearbyHzt and searchNearbyHmt. The first sends its form parameters to
     * this address; the second loads it with no parameters.
     */
    private String getAllHmtUrl = "http://api.example/api/v1/hmt/getHmt?area=";

	/**
	 * 获取单车租借记录
	 */
	private String getRentalInformation = "http://api.example/api/v1/bike/getRentalInformation";

    private String getHzArea = "http://api.example/api/v1/hmt/getHzArea";

    private String getHmt = "http://api.example/api/v1/hmt/getHmt";

    /**
     * Used to build every request and as the group key in cancelAll.
     */
    private final Context context;

    public PoiSearch(Context context) {
        this.context = context;
    }

    /**
     * 将其他类型转换成字符串
     *
     * @param value
     *            数据
     * @return 文本内容
     */
    private String toText(int value) {
        // These overloads turn the numeric arguments into form values. For example,
        // Integer.toString(500) gives "500" and Double.toString(120.15) gives "120.15".
        // Double.toString switches to exponent form below 0.001 or at 10^7 and above, so 0.0001
        // becomes "1.0E-4".
        return Integer.toString(value);
    }

    private String toText(double value) {
        return Double.toString(value);
    }

    private String toText(long value) {
        return Long.toString(value);
    }

    private String toText(float value) {
        return Float.toString(value);
    }

    private String toText(boolean value) {
        return Boolean.toString(value);
    }

    /**
     * 周边蜂鸣停
     */
    public Future<String> searchNearbyHzt(double lon, double lat, int dis, final DataListener<List<Map<String, String>>> dataListener) {
        // Without a listener there is nowhere to deliver the result, so no request is made and the
        // caller gets null instead of a future.
        if (dataListener == null)
            return null;
        // The three numbers are sent as form body parameters through the toText overloads. A
        // distance of 500 goes out as "500".
        return Ion.with(context).load(getAllHmtUrl).setTimeout(TIMEOUT)//依次向链接发送参数
                .setBodyParameter("lon", toText(lon)).setBodyParameter("lat", toText(lat)).setBodyParameter("dis", toText(dis))
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        // A non-null exception means no usable reply arrived, so NETWORK_ERROR is
                        // reported and parsing is skipped. Both other onFailure arguments are
                        // null, so only the code carries the reason.
                        if (e != null) {
                            LogUtil.e(e.getMessage());
                            dataListener.onFailure(null, NETWORK_ERROR, null);
                            return;
                        }

                        Log.i("数据", result.toString() + "");
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The reply must be a JSON object with a status string; otherwise a
                            // JSONException is thrown and the catch below reports NO_INFO.
                            String status = jsonObject.getString("status");
                            // Upper-casing makes the check ignore letter case: a status of ok or
                            // Ok becomes OK and passes.
                            status = status.toUpperCase(Locale.getDefault());
                            if ("OK".equals(status)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An OK reply with an empty data array is treated as no
                                // information rather than as a successful empty list.
                                if (jsonArray.length() > 0) {
                                    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        // getString throws JSONException when a key is absent, so
                                        // one incomplete entry fails the whole reply with NO_INFO
                                        // and no partial list is delivered.
                                        String poiname = jsonObject1.getString("poiname");
                                        // Fields not read from the reply get fixed defaults,
                                        // either empty text or "0", so every map here carries the
                                        // same eleven keys.
                                        String distname = "";
                                        String addr = jsonObject1.getString("addr");
                                        String tel = jsonObject1.getString("tel");
                                        String lon = jsonObject1.getString("lon");
                                        String lat = jsonObject1.getString("lat");
                                        String descri = "";
                                        String contact = "";
                                        String poicode = "";
                                        String capacity = "0";
                                        String availBike = "0";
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
                            } else {
                                dataListener.onFailure(null, NO_INFO, null);
                            }
                        } catch (JSONException ex) {
                            LogUtil.e(ex.getMessage());
                            // Malformed JSON, a missing status or data key, or a value of the
                            // wrong type all end up here and are reported with NO_INFO, the same
                            // code as an empty result.
                            dataListener.onFailure(null, NO_INFO, null);
                        }
                    }
                });
    }

    /**
     * Fetches the whole list with no parameters. Unlike the other list methods it does not check
     * for an empty array, so an OK reply with no entries calls onSuccess with an empty list.
     */
    public Future<String> searchNearbyHmt(final DataListener<List<Map<String, String>>> dataListener) {
        if (dataListener == null)
            return null;
        //获取全部海马停
        return Ion.with(context).load(getAllHmtUrl).setTimeout(TIMEOUT)
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (e != null) {
                            LogUtil.e(e.getMessage());
                            dataListener.onFailure(null, NETWORK_ERROR, null);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            status = status.toUpperCase(Locale.getDefault());
                            if ("OK".equals(status)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String poiname = jsonObject1.getString("poiname");
                                    String addr = jsonObject1.getString("addr");
                                    String tel = jsonObject1.getString("tel");
                                    String lon = jsonObject1.getString("lon");
                                    String lat = jsonObject1.getString("lat");
                                    // Each entry must also carry area, type and business; any one
                                    // of them missing fails the whole reply with NO_INFO. Each map
                                    // holds eight keys.
                                    String area = jsonObject1.getString("area");
                                    String type = jsonObject1.getString("type");
                                    String business = jsonObject1.getString("business");
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("poiname", poiname);
                                    map.put("addr", addr);
                                    map.put("tel", tel);
                                    map.put("lon", lon);
                                    map.put("lat", lat);
                                    map.put("area", area);
                                    map.put("type", type);
                                    map.put("business", business);
                                    list.add(map);
                                    // Logs the growing list on every pass, so a reply of n entries
                                    // prints n log lines holding 1 to n maps.
                                    Log.i("tag", list.toString());
                                }
                                dataListener.onSuccess(list);
                            } else {
                                dataListener.onFailure(null, NO_INFO, null);
                            }
                        } catch (JSONException ex) {
                            LogUtil.e(ex.getMessage());
                            dataListener.onFailure(null, NO_INFO, null);
                        }
                    }
                });
    }

	/**
	 * 获取单车租借记录
	 *
	 * @param mobilePhone
	 *            手机号
	 * @param certNo
	 *            身份证号码
	 * @param startTime
	 *            起始时间搓
	 * @param endTime
	 *            结束时间搓
	 * @param dataListener
	 *            回调
	 * @return 请求对象
	 */
	public Future<String> getRentalInformation(String mobilePhone, String certNo, String startTime, String endTime, final DataListener<List<BicycleRentRecord>> dataListener) {
		if (dataListener == null)
			return null;
		Log.i("参数", startTime + " " + endTime + " ");
		// The phone number, certificate number and time bounds are sent unchanged as form fields,
		// so their format is whatever the caller passes in.
		return Ion.with(context).load(getRentalInformation).setTimeout(TIMEOUT)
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
							return;
						}
						Log.i("数据", result.toString() + "");
						try {
							JSONObject jsonObject = new JSONObject(result);
							String status = jsonObject.getString("status");
							status = status.toUpperCase(Locale.getDefault());
							// Same status rule as the other methods: the reply status is compared
							// after upper-casing, so any letter case of OK is accepted.
							if ("OK".equals(status)) {
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								if (jsonArray.length() > 0) {
									// Each entry becomes a BicycleRentRecord that holds its four
									// values as strings through the setters; no time is parsed or
									// checked here.
									List<BicycleRentRecord> list = new ArrayList<>();
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject1 = jsonArray.getJSONObject(i);
										String borrowBicycle = jsonObject1.getString("borrowBicycle");
										String borrowTime = jsonObject1.getString("borrowTime");
										String returnBicycle = jsonObject1.getString("returnBicycle");
										String returnTime = jsonObject1.getString("returnTime");
										BicycleRentRecord bean = new BicycleRentRecord();
										bean.setBorrowBicycle(borrowBicycle);
										bean.setBorrowTime(borrowTime);
										bean.setReturnBicycle(returnBicycle);
										bean.setReturnTime(returnTime);
										list.add(bean);
									}
									dataListener.onSuccess(list);
								} else {
									dataListener.onFailure(null, NO_INFO, null);
								}
							} else {
								dataListener.onFailure(null, NO_INFO, null);
							}
						} catch (JSONException ex) {
							LogUtil.e(ex.getMessage());
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
				});
	}

	/**
	 * Fetches the list of areas with no parameters. Each map in the result holds only the area
	 * key, and an empty array is reported as NO_INFO.
	 */
	public Future<String> getHzArea(final DataListener<List<Map<String, String>>> dataListener) {
        if (dataListener == null)
            return null;
        //获取地区
        return Ion.with(context).load(getHzArea).setTimeout(TIMEOUT)
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (e != null) {
                            LogUtil.e(e.getMessage());
                            dataListener.onFailure(null, NETWORK_ERROR, null);
                            return;
                        }

                        Log.i("数据", result.toString() + "");
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            status = status.toUpperCase(Locale.getDefault());
                            if ("OK".equals(status)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        String area = jsonObject1.getString("area");
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("area", area);
                                        list.add(map);
                                        Log.i("tag", list.toString());
                                    }
                                    dataListener.onSuccess(list);
                                } else {
                                    dataListener.onFailure(null, NO_INFO, null);
                                }
                            } else {
                                dataListener.onFailure(null, NO_INFO, null);
                            }
                        } catch (JSONException ex) {
                            LogUtil.e(ex.getMessage());
                            dataListener.onFailure(null, NO_INFO, null);
                        }
                    }
                });
    }

    /**
     * Queries entries for one area, sent as the area form field. The reply is parsed like the
     * nearby lists, and each map holds eight keys.
     */
    public Future<String> getHmt(String area, final DataListener<List<Map<String, String>>> dataListener) {
        if (dataListener == null)
            return null;
        //查询海马停
        return Ion.with(context).load(getHmt).setTimeout(TIMEOUT)//依次向链接发送参数
                .setBodyParameter("area",area)//区域
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (e != null) {
                            LogUtil.e(e.getMessage());
                            dataListener.onFailure(null, NETWORK_ERROR, null);
                            return;
                        }

                        Log.i("数据", result.toString() + "");
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            status = status.toUpperCase(Locale.getDefault());
                            if ("OK".equals(status)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        // The local names differ from the map keys: name is stored
                                        // under poiname and address under addr, the same keys that
                                        // searchNearbyHmt produces.
                                        String name = jsonObject1.getString("poiname");
                                        String address = jsonObject1.getString("addr");
                                        String tel = jsonObject1.getString("tel");
                                        String area = jsonObject1.getString("area");
                                        String type = jsonObject1.getString("type");
                                        String business = jsonObject1.getString("business");
                                        String lon = jsonObject1.getString("lon");
                                        String lat = jsonObject1.getString("lat");

                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("area", area);
                                        map.put("poiname", name);
                                        map.put("addr", address);
                                        map.put("tel", tel);
                                        map.put("type",type);
                                        map.put("business", business);
                                        map.put("lon", lon);
                                        map.put("lat", lat);

                                        list.add(map);
                                    }
                                    dataListener.onSuccess(list);
                                } else {
                                    dataListener.onFailure(null, NO_INFO, null);
                                }
                            } else {
                                dataListener.onFailure(null, NO_INFO, null);
                            }
                        } catch (JSONException ex) {
                            LogUtil.e(ex.getMessage());
                            dataListener.onFailure(null, NO_INFO, null);
                        }
                    }
                });
    }

    /**
     * 取消操作
     */
    public void cancelAll() {
        // Cancels, through the default Ion instance, the requests grouped under the stored
        // context.
        Ion.getDefault(context).cancelAll(context);
    }

}
