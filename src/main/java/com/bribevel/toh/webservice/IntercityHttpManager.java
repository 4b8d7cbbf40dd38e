/*
 * Wraps Ion so a caller can fetch, by airport name, the stations reachable from it, with the
 * result delivered through a DataListener instead of a return value. The status constants are the
 * codes handed to onFailure: NETWORK_ERROR for transport errors and NO_INFO for any non-OK or
 * unparseable reply.
 */
package com.bribevel.toh.webservice;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.AirportInfos;

import java.util.List;
import java.util.concurrent.Future;

/**
 * 城际接口类
 */
public class IntercityHttpManager {
    /**
     * Ion reads this as milliseconds, so requests give up after 8 seconds.
     */
    private final int TIMEOUT = 8000;
    /**
     * 正常状态
     */
    public static final int STATUS_NORMAL = 0;
    /**
     * 请求出错（网络超时、无网络或服务器异常）
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * 数据为空
     */
    public static final int NO_INFO = 5;

    private final Context context;

    public IntercityHttpManager(Context context) {
        this.context = context;
    }

    private String intToString(int d) {
        return Integer.toString(d);
    }

    private String doubleToString(double d) {
        return Double.toString(d);
    }

    private String longToString(long d) {
        return Long.toString(d);
    }

    private String floatToString(float d) {
        return Float.toString(d);
    }

    private String booleanToString(boolean b) {
        return Boolean.toString(b);
    }

    /**
     * @说明：根据机场名称获取机场附近可前往的地点
     * @param：airport 机场名称
     */
    String fetchStationByAirport = "http://transit.example/api/v1/airportTerminal/fetchStationByAirport";

    /**
     * Returns null and sends nothing when no listener is given; otherwise returns Ion's future for
     * the request.
     */
    public Future<String> fetchStationByAirport(String airport, final DataListener<List<AirportInfos.AirportInfo>> dataListener) {
        if (dataListener == null) {
            return null;
        }
        // The airport name goes as a form body field; the reply is read as a raw string and parsed
        // in the callback.
        return Ion.with(context).load(fetchStationByAirport).setTimeout(TIMEOUT)
                .setBodyParameter("airport", airport).asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        Log.i("结果",result+"......");
                        if (e != null) {
                            LogUtil.e(e.getMessage());
                            dataListener.onFailure(null, NETWORK_ERROR, null);
                        } else {
                            try {
                                // Parses with the Gson configured on Ion's default instance, so
                                // any adapters registered there apply.
                                Gson gson = Ion.getDefault(context).configure().getGson();
                                AirportInfos bean = gson.fromJson(result, AirportInfos.class);
                                // Only a status of exactly "OK" counts as success; a reply that
                                // fails to parse, or parses to null and so throws on getStatus,
                                // lands in the catch and is reported as NO_INFO.
                                if ("OK".equals(bean.getStatus())) {
                                    dataListener.onSuccess(bean.getData());
                                } else {
                                    dataListener.onFailure(null, NO_INFO, null);
                                }
                            } catch (Exception e1) {
                                LogUtil.e(e1.getMessage());
                                dataListener.onFailure(null, NO_INFO, null);
                            }
                        }
                    }
                });
    }


}
