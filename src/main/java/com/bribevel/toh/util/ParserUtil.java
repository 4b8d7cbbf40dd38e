/*
 * Turns raw bus-arrival numbers and error codes into the Chinese status texts, and formats
 * distances in metres or kilometres. parseReachtimeInfo can return the literal "即将到达", and both
 * parseArrivingInfo overloads test for that same literal, so the text must stay identical in all
 * three places. Error codes come from HttpManager, and one of them also consults the shared static
 * DatabaseManager to tell realtime lines from others.
 */
package com.bribevel.toh.util;

import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;

public class ParserUtil {

    private static final String ALL_BUSES_PASSED = "车辆均已过站";
    private static final String TEMPORARILY_NO_ALIVE_BUS = "暂无活跃车辆";
    private static final String NETWORK_ERROR_PLEASE_CHECK = "网络错误，请检查网络";
    private static final String TEMPORARILY_NO_DATA = "暂无实时公交数据，敬请期待";
    private static final String NOW_IS_NOT_IN_SERVICE_TIME = "现在是非营运时间！";
    private static final String NOT_REACHTIME_LINE = "非实时线路，即将开放，敬请期待！";

    /**
     * Created once at class load and shared by every static call; only parseReachTimeErrorInfo
     * uses it.
     */
    private static final DatabaseManager dbManager = new DatabaseManager();

    /**
     * 解析公交到站信息.
     *
     * @param staNum   剩余站数
     * @param timeCost 预计耗时（秒）
     */
    public static String parseReachtimeInfo(String staNum, String timeCost) {

        // Both inputs must be decimal integers, otherwise parseInt throws NumberFormatException.
        int stationNum = Integer.parseInt(staNum);
        int totalSeconds = Integer.parseInt(timeCost);
        // The seconds left over are rounded to the nearest half minute: 0-15 round down, 16-45
        // become a half, and 46-59 round up. For example 150 s gives "约2分半", 170 s gives "约3分", 50
        // s gives "约1分" and 10 s gives an empty text.
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String reachtime;
        String result;

        // 解析到达时间
        if (minutes == 0 && seconds <= 15) {
            reachtime = "";
        } else if (minutes == 0 && seconds >= 16 && seconds <= 45) {
            reachtime = "约半分";
        } else {
            if (seconds <= 15) {
                reachtime = String.format("约%s分", minutes);
            } else if (seconds >= 16 && seconds <= 45) {
                reachtime = String.format("约%s分半", minutes);
            } else {
                reachtime = String.format("约%s分", (minutes + 1));
            }
        }

        // 解析预计时间
        if (stationNum > 0) {
            // One stop left and under 105 s becomes "即将到达", while one stop with 120 s becomes
            // "还有1站约2分". A stop count of zero or less falls through to the all-passed text.
            if (stationNum == 1 && totalSeconds < 105) {
                result = "即将到达";
            } else if (stationNum == 1 && totalSeconds >= 105) {
                result = String.format("还有1站%s", reachtime);
            } else {
                result = String.format("还有%s站%s", staNum, reachtime);
            }
        } else {
            result = ParserUtil.ALL_BUSES_PASSED;
        }

        return result;
    }

    /**
     * 解析到站时间的错误提示信息.
     */
    public static String parseReachTimeErrorInfo(int errorNo, String lineName) {
        if (errorNo == HttpManager.NETWORK_ERROR) {
            return ParserUtil.NETWORK_ERROR_PLEASE_CHECK;
        } else if (errorNo == HttpManager.STATUS_NO_ALIVE_BUS) {
            return ParserUtil.TEMPORARILY_NO_DATA;
        } else if (errorNo == HttpManager.STATUS_NOT_REACHTIME) {
            if (dbManager.isRealtime(lineName)) {
                return ParserUtil.TEMPORARILY_NO_DATA;
            } else {
                return ParserUtil.NOT_REACHTIME_LINE;
            }
        } else if (errorNo == HttpManager.NO_INFO) {
            return ParserUtil.TEMPORARILY_NO_DATA;
        } else {
            // Any code not matched above, including unknown ones, reports that all buses have
            // passed.
            return ParserUtil.ALL_BUSES_PASSED;
        }


    }

    /**
     * 用于解析到站时间信息.
     */
    public static String parseArrivingInfo(int stationNum, String busId, String reachTime, String waitingStation) {
        String result;

        // Compares with the four-letter text "null", so only a busId equal to that text yields the
        // all-passed message.
        if (!"null".equals(busId)) {
            if ("即将到达".equals(reachTime)) {
                result = String.format("最近的车%s 即将到达  %s", busId, waitingStation);
            } else {
                result = String.format("最近的车%s离 %s %s", busId, waitingStation, reachTime);
            }
        } else {
            result = ParserUtil.ALL_BUSES_PASSED;
        }

        return result;
    }

    /**
     * 用于解析到站时间信息.
     *
     * @param stationNum 即将到站台数
     */
    public static String parseArrivingInfo(int stationNum, String reachTime) {
        String result;

        if ("即将到达".equals(reachTime)) {
            result = "下趟车即将到达";
        } else {
            result = String.format("下趟车%s", reachTime);
        }

        return result;
    }


    /**
     * 用于解析距离信息.
     */
    public static String parseDistance(int distance) {
        String disStr;

        if (distance < 1000) {
            String.valueOf(distance);
            disStr = String.valueOf(distance) + "米";
        } else {
            // The fractional part is cut to one digit, not rounded, so 1550 gives "1.5公里" and 1999
            // gives "1.9公里".
            int km = distance / 1000;
            int kl = distance % 1000 / 100;
            disStr = String.valueOf(km) + "." + kl + "公里";
        }

        return disStr;

    }

    /**
     * 用于解析距离信息.
     */
    public static String parseDistance(String distance) {
        int dis = Integer.parseInt(distance);
        return parseDistance(dis);
    }


}
