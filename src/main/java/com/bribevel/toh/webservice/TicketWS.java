/*
 * Client for ticket, schedule, station and ship endpoints. Each method builds an AjaxParams form
 * from its arguments, posts it with a new SyncHttpClient and returns the response body string as
 * is, leaving parsing to the caller. Most service names are relative and are resolved against the
 * shared base through WebServiceBase.getNewMethodURL; a few methods post to full addresses held in
 * the method itself. Every method catches any exception, logs its message and returns an empty
 * string, so callers cannot tell a failure from an empty reply.
 */
package com.bribevel.toh.webservice;

import android.util.Log;

import com.uroad.net.AjaxParams;
import com.uroad.net.SyncHttpClient;

/**
 * Uses WebServiceBase only for its URL builders; there are no instance fields, so one instance can
 * serve any number of calls.
 */
public class TicketWS extends WebServiceBase {

    /**
     * @说明：地面交通解锁接口
     */
    public String unLock(String startstation, String tranid) {
        // Stays empty unless post returns, and that empty value is what every failure path hands
        // back.
        String toReturn = "";
        try {

            String serviceName = "ticket/unLock";
            // The base already ends with a slash, so service names carry none; a leading slash
            // would double it.
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();

            params.put("startstation", startstation);// 起点站
            params.put("tranid", tranid);
            SyncHttpClient httpClient = new SyncHttpClient();
            // The body comes back as a String and is returned unchanged.
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so the logging
            // call itself cannot fail on it.
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：提交订单
     */
    public String SubmitOrder(String orderDescription, String orderNumber, String orderAmount) {
        String toReturn = "";
        try {

            // A full address is used as is, so this call does not follow changes to
            // WebServiceBase's server fields.
            String serviceName = "http://portal.example:7443//JTZSAPIServer/JTZSAPIServer/index.php?/upmp/purchase";
            String url = serviceName;
            AjaxParams params = new AjaxParams();

            params.put("orderDescription", orderDescription);
            params.put("orderNumber", orderNumber);
            params.put("orderAmount", orderAmount);
            // These three fields are fixed numeric values sent with every order, whatever the
            // arguments.
            params.put("orderCurrency", 1);
            params.put("orderTimeout", 45);
            params.put("transType", 156);
            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：查询订单
     */
    public String getOrder(String status, String deviceid) {
        String toReturn = "";
        try {

            String serviceName = "ticket/getOrder";
            // Same resolution as unLock: the base prefix plus the relative service name.
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();

            params.put("status", status);
            params.put("deviceid", deviceid);
            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：获取验证码
     */
    public String getVerifyCode(String moblies) {
        String toReturn = "";
        try {

            // Posts to a full address rather than through getNewMethodURL; the argument is sent
            // under the field name moblies exactly as spelled.
            String serviceName = "http://backend.example/api/v2/ticket/getVerifyCode";
            String url = serviceName;
            AjaxParams params = new AjaxParams();

            params.put("moblies", moblies);

            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：可订票站点
     */
    public String getTicketStation() {
        String toReturn = "";
        try {

            String serviceName = "ticket/getTicketStation";
            String url = getNewMethodURL(serviceName);// WebServiceBase
            // The form is empty, so the request carries no fields.
            AjaxParams params = new AjaxParams();

            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：查询站点信息
     */
    public String getStation(String stationname, String stationcode) {
        String toReturn = "";
        try {

            String serviceName = "ticket/getStation";
            // The two lookup values are sent side by side under their own names.
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();
            params.put("stationname", stationname);// 站点名字
            params.put("stationcode", stationcode);// 站点代码
            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：获取站点
     * @param：city 站点所在城市
     * isticket 是否为有票站点，1：是，0：否
     */
    public String getStationOfCity(String city, String isticket) {
        String toReturn = "";
        try {

            String serviceName = "schedule/getStationOfCity";
            // Resolved under schedule/ rather than ticket/, but still through the same base.
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();

            params.put("city", city);// 城市代码
            params.put("isticket", isticket);// 是否为有票站点，1：是，0：否
            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }


    /**
     * @说明：港口信息
     */
    public String getPortCode() {
        String toReturn = "";
        try {
            // Full address with an empty form.
            String serviceName = "http://backend.example/api/v2/ship/getPortCode";
            String url = serviceName;
            AjaxParams params = new AjaxParams();
            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }
    /**
     * @说明：班次信息
     */
    public String getShipInfomation(String date,String startPortCode,String startPort
    , String endPortCode,String endPort) {
        String toReturn = "";
        try {
            // Argument names differ from field names: startPortCode goes as fromCity, startPort as
            // fromPort, endPortCode as toCity and endPort as toPort, while date keeps its name.
            String serviceName = "http://transit.example/api/v1//ship/getShip";
            String url = serviceName;
            AjaxParams params = new AjaxParams();
            params.put("date", date);// 日期
            params.put("fromCity", startPortCode);// 起点城市站点代码
            params.put("fromPort", startPort);
            params.put("toCity",endPortCode);
            params.put("toPort",endPort);
            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：限行接口
     */
    public String getLimited() {
        String toReturn = "";
        try {

            String serviceName = "ticket/getLimited";
            String url = getNewMethodURL(serviceName);// WebServiceBase
            // No parameters; the same empty-form POST as getTicketStation.
            AjaxParams params = new AjaxParams();

            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：获取深圳站点
     */
    public String getSzAllStation() {
        String toReturn = "";
        try {

            String serviceName = "ticket/getSzAllStation";
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();

            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：中山站点
     */
    public String get_schedule_SzAllStation() {
        String toReturn = "";
        try {

            // Shares the empty-form pattern of getSzAllStation but posts to a full address rather
            // than a relative service name.
            String serviceName = "http://stations.example/api/v1/schedule/getZsAllStation";
            String url = serviceName;
            AjaxParams params = new AjaxParams();

            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：长途订单接口 查询类
     */
    public String tkNodeQuery(String dststation, String stationcode) {
        String toReturn = "";
        try {

            String serviceName = "ticket/tkNodeQuery";
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();

            // The dststation argument is sent under the field name city.
            params.put("city", dststation);

            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：云平台线路查询接口 （班次查询）
     */
    public String tkSchQueryCenter(String startstationcode, String schdate, String dststation, String schtime) {
        String toReturn = "";
        try {

            String serviceName = "ticket/tkSchQueryCenter";
            // All four arguments are sent under their own names.
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();
            params.put("startstationcode", startstationcode);// 起点站
            params.put("schdate", schdate);//发车日期
            params.put("dststation", dststation);//终点站
            params.put("schtime", schtime);//发车时间
            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：查询班次
     * @param：fromstationcode 起点站
     * reachstationcode 终点站
     * startdate 发车日期
     * starttime 发车时间
     */
    public String queryScheduleInfo(String fromstationcode, String reachstationcode, String startdate, String starttime) {
        String toReturn = "";
        try {

            String serviceName = "ticket/queryScheduleInfo";
            // Same relative-name resolution as the other ticket/ endpoints; each of the four
            // arguments keeps its own name as a form field.
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();
            params.put("fromstationcode", fromstationcode);// 起点站
            params.put("reachstationcode", reachstationcode);//终点站
            params.put("startdate", startdate);//发车日期
            params.put("starttime", starttime);//发车时间

            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：班次查询接口
     * @param：fromstation:起点站站点代码
     * isticket:是否只包含有票站点
     * reachstation:到达终点站代码
     * startdate:发车日期
     * starttime:发车时间段
     */
    public String fetchSchedule(String fromstation, String isticket, String reachstation, String startdate, String starttime) {

        String toReturn = "";
        try {

            String serviceName = "schedule/fetchSchedule";
            // Resolved under schedule/ like getStationOfCity.
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();
            params.put("fromstation", fromstation);
            params.put("isticket", isticket);
            params.put("reachstation", reachstation);
            params.put("startdate", startdate);//发车日期
            params.put("starttime", starttime);//发车时间段

            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        return toReturn;
    }

    /**
     * @说明：长途订单购票接口（提交订单）
     */
    public String tkOrder(String startstation, String waitstationcode, String schdate, String schcode, String custtel,
                          String custname, String custcertype, String custcerno, String dstnode, String ticketcount, String schprice,
                          String deviceid, String macaddress, String routename) {
        String toReturn = "";
        try {

            // Submits the order with fourteen form fields, one per argument, each under the
            // argument's own name.
            String serviceName = "ticket/tkOrder";
            String url = getNewMethodURL(serviceName);// WebServiceBase
            AjaxParams params = new AjaxParams();
            params.put("startstation", startstation);
            params.put("waitstationcode", waitstationcode);
            params.put("schdate", schdate);
            params.put("schcode", schcode);
            params.put("custtel", custtel);
            params.put("custname", custname);
            params.put("custcertype", custcertype);
            params.put("custcerno", custcerno);
            params.put("dstnode", dstnode);
            params.put("ticketcount", ticketcount);
            params.put("schprice", schprice);
            params.put("deviceid", deviceid);
            params.put("macaddress", macaddress);
            params.put("routename", routename);
            // Written at error level before the request goes out; it lists every field except
            // custtel, custname and custcerno.
            Log.e("提交订单", "startstation:" + startstation + "....." + "waitstationcode:" + waitstationcode + "....." + "schdate:" + schdate + "....." + "schcode:" + schcode
            + "....." + "custcertype:" + custcertype
            + "....." + "dstnode:" + dstnode + "....." + "ticketcount:" + ticketcount+ "....." + "schprice:" + schprice + "....." + "deviceid:" + deviceid
            + "....." + "macaddress:" + macaddress + "....." + "routename:" + routename);
            SyncHttpClient httpClient = new SyncHttpClient();
            toReturn = httpClient.post(url, params);

        } catch (Exception e) {
            Log.e("意见反馈", String.valueOf(e.getMessage()));

        }
        // An empty string here means either that the post threw or that the server replied with
        // nothing.
        return toReturn;
    }

}
