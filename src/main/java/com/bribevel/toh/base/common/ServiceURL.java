/*
 * Holds every server address the app calls, as string constants grouped into nested classes by
 * feature area, with no methods and no behaviour of its own. Most entries are either fixed URLs or
 * templates whose %s slots (and %f slots for the coordinates in Statistics) are filled
 * positionally by whatever code formats them, so the order of the slots matters to callers. Some
 * classes come in pairs, such as DrivingTraining and DrivingTrainingNow or IntegratedService and
 * IntegratedServiceNow, that reuse the same field names for different endpoints, so switching the
 * class qualifier switches the backend. Besides the URLs the class keeps a shared status message
 * and a few URL-encoded punctuation strings, all static and initialized once when the class loads.
 */
package com.bribevel.toh.base.common;

import java.net.URLEncoder;

/**
 * 所有的接口路径均写在此类中
 */
public class ServiceURL {
    /**
     * Only SERVER, Main.VERSIONCHECKURL and Main.isLatestNoticeUrl are built from this value;
     * every other entry repeats the host as a literal, so changing the host here moves only those
     * three and anything derived from SERVER.
     */
    public static  final  String SERVER_IP_PORT="http://transit.example";
    // /api/v1/
    private static  final  String SERVER = SERVER_IP_PORT+"/api/v1/";

    /****** 基本参数部分 ******/

    // 登录
    public static final String LOGIN = "https://transit.example/api/v1/SchoolManageSystem/login.do?from=whq&username=%s&password=%s";

    /**
     * 公交模块
     */
    public static class PublicTransport {
        /**
         * QUERY and the routing and nearby entries below point at a separate routing host rather
         * than the transit host, so moving one host does not affect them.
         */
        public static final String QUERY = "http://routing.example/api/v2/poi/Query";
        // 分类
        public static final  String  SORT ="http://transit.example/api/v1/ITAMS/servlet/MediaClassServlet;jsessionid=%s?";
        //视频
        public static final  String  VIDEO="http://transit.example/api/v1/ITAMS/servlet/FileInfoServlet?type=%s";

        //查询最小间隔
        public static final  String  GET_MIN_REACHTIME="http://transit.example/api/v1/"+"/bus/getXbusMinReachtime";
        //查询所有时间
        public static final  String  GET_ALL_REACHTIME="http://transit.example/api/v1/"+"/bus/getXbusAllReachtime";

        //路线规划与附近查询
        public static final  String  ROUTE_PLAN_SEARCH ="http://routing.example/api/v2/bus/route";
        /**
         * Takes no template slots, so whatever parameters the nearby-station search needs must be
         * attached by the caller, not by this string.
         */
        public static final  String  SEARCH_NEARBY_BUS_STATION="http://routing.example/api/v2/route/searchNearByBusStation";
        /**
         * Same routing host and the same lack of placeholders as the station search above; only
         * the path segment differs.
         */
        public static final  String  SEARCH_NEARBY_SERVICE="http://routing.example/api/v2/route/searchNearByService";

        // 版本信息
        public static final String NEW_DATA_VERSION ="http://transit.example/api/v1/"+"/appversion/getVersion";

    }

    /**
     * 自驾游模块
     */
    public class SelfDriver{
        //获取反馈信息
        public static final String GET_FEEDBACK = "http://transit.example/api/v1/"+"/w_feedback/getfeedback";
        //提交反馈信息
        public static final String POST_FEEDBACK = "http://transit.example/api/v1/"+"/w_feedback/feedbackb";
    }

    /**
     * 路况模块
     */
    public class RoadState{
        // 路况快照
        public static final  String All_Snapshot="http://transit.example/api/v1/videoSnapshot/getSnapshot";
        /**
         * This template is identical to PublicTransport.VIDEO, with one %s for type, and the
         * parking-lot entry below is identical to PublicTransport.SORT, so changing one copy
         * leaves the other unchanged.
         */
        public static final  String  VIDEO="http://transit.example/api/v1/ITAMS/servlet/FileInfoServlet?type=%s";
        //停车场
        public static final  String  NEAR_PARKlOT_LIST="http://transit.example/api/v1/ITAMS/servlet/MediaClassServlet;jsessionid=%s?";
    }
    /**
     * 主模块
     */
    public class Main {
        //微博主页
        public static final String WEIBO_ZHONGSHAN = "http://m.weibo.cn/u/1000000000";
        //检查新版本
        public static final String CHECK_APP_VERSION ="http://transit.example/api/v1/"+"/appversion/fetchAndroidVersion";
        //获取最新消息
        public static final String QUERY_NOTIC_LIST = "http://transit.example/api/v1/news/fetchNotice?pageIndex=%s&pageSize=%s";
        //获取置顶消息
        public static final String QUERY_TOP_NOTICE = "http://transit.example/api/v1/news/fetchNoticeFir";
        //关于我们
        public static final String ABOUT ="http://transit.example/aboutUs.html";
        //检查版本号
        public static final String VERSIONCHECKURL =(SERVER_IP_PORT + "/api/v1/appversion/fetchAndroidVersion");
        //是否有最新消息
        public static final String isLatestNoticeUrl =(SERVER_IP_PORT + "/api/v1/news/getLastUpdateTime");

        //服务协议
        public static final String SERVICE_PROTOCOL ="http://transit.example/serviceProtocol.html";
    }

    /**
     * 驾培模块
     */
    public class DrivingTraining {
        // 获取驾校数据
        public static final  String  GETDRIVINGSCHOOL ="http://transit.example/api/v1/"+"/poi/getDrivingSchool?corpName=%s";
        // 获取驾校教练信息
        public static final  String  GETCORPEMPLOYEE ="http://transit.example/api/v1/"+"/poi/getCorpEmployee?name=%s";
        // 获取驾校车辆信息
        public static final  String  GETCORPVEHICLE ="http://transit.example/api/v1/"+"/poi/getCorpVehicle?plateNum=%s";
        // 获取审批流程
        public static final  String  getTrainProcess ="http://transit.example/api/v1/poi/getTrainProcess";
        //获取学员信息
        public static final  String  GETDRIVINGSTUDENT = "http://transit.example/api/v1/poi/getDrivingStudent";
    }
    /**
     * Mirrors DrivingTraining field for field, but school, coach and vehicle lookups go through
     * comprehensiveService/getInfo with a fixed serviceCode, while getTrainProcess and
     * GETDRIVINGSTUDENT are the same URLs as in DrivingTraining. In GETDRIVINGSCHOOL the two %s
     * are filled in order, first YeHuMingCheng then xiaquxian, and jingyingxukezhenghao is always
     * sent empty.
     */
    public class DrivingTrainingNow {
        // 获取驾校数据，参数：业户名称、辖区县
        public static final  String  GETDRIVINGSCHOOL ="http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0201004&YeHuMingCheng=%s&xiaquxian=%s&jingyingxukezhenghao=";
        // 获取驾校教练信息
        public static final  String  GETCORPEMPLOYEE ="http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0201005&ShenFenZhengHaoMa=&XingMing=%s";
        // 获取驾校车辆信息
        public static final  String  GETCORPVEHICLE ="http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0201006&ChePaiHao=%s";
        // 获取审批流程
        public static final  String  getTrainProcess ="http://transit.example/api/v1/poi/getTrainProcess";
        //获取学员信息
        public static final  String  GETDRIVINGSTUDENT = "http://transit.example/api/v1/poi/getDrivingStudent";
    }

    /**
     * Hzt 模块
     */
    public class Hzt {
        // 按区域获取数据
        public static final String getAllHztUrl ="http://transit.example/api/v1/hmt/getHmt?area=";
        // 获取所有数据
        public static final String getHmt ="http://transit.example/api/v1/hmt/getHmt";
        // 获取所有的区域
        public static final String getHzArea ="http://transit.example/api/v1/hmt/getHzArea";
    }

    /**
     * 公共自行车
     */
    public class Bicycle {
        // 获取所有自行车租赁点
        public static final String getAllBicycleUrl ="http://transit.example/api/v1/poi/fetchAllBikeRenter";
        //自行车帮助信息
        public static final String HELP ="http://transit.example/help/bicyclehelp.html";
        //获取租赁信息
        public static final String getRentalInformation="http://transit.example/api/v1/bike/getRentalInformation";
    }

    /**
     * 城际交通
     */
    public class InterCity {
        //获取站点
        public static final String getStation = "http://transit.example/api/v1/cityStation/getStation?city=%s";
        //获取所有站点
        public static final String getHzAllStation = "http://transit.example/api/v1/schedule/getHzAllStation";

        //公路客运获取终点站
        public static final String getEndStation = "http://transit.example/api/v1/schedule/getEndStation?stStation=%s";

        /**
         * NOTICE fills its single %s into the Type parameter, while NOTICE_DETAIL below fills its
         * own into paramType; both go to the same servlet, so the parameter name is what tells the
         * two requests apart.
         */
        public static final String NOTICE = "http://transit.example/api/v1/ITAMS/servlet/IOParamServlet?Type=%s";
        /**
         * One %s only; passing the value meant for NOTICE here would send it under paramType
         * instead of Type.
         */
        public static final String NOTICE_DETAIL = "http://transit.example/api/v1/ITAMS/servlet/IOParamServlet?paramType=%s";

        //城轨交通接口
        public static final String GET_TRAINCITY = "http://transit.example/api/v1/cityRail/getStation";

        //获取机场城市
        public static final String FETCH_AIRPORT_CITY = "http://transit.example/api/v1/airinfo/fetchAirportCity";

        //根据城市名获取机场
        public static final String FETCH_AIRPORT_BY_CITY_NAME = "http://transit.example/api/v1/airinfo/fetchAirportByCityName";

        //航班动态根据起始点查询
        public static final String FETCH_PLAIN_DYNAMIC_BY_CODE = "http://transit.example/api/v1/airinfo/fetchPlainDynamicByCode";
        /**
         * Has no placeholders, so any city filter for this cityRail call must be added outside
         * this constant.
         */
        public static final String FETCH_TRAIN_BY_CITY_NAME = "http://transit.example/api/v1/cityRail/getCityRail";

        /**
         * Fixed URL with no template slots, like the other train and air entries around it.
         */
        public static final String FETCH_TRAIN_LINE = "http://transit.example/api/v1/train/fetchTrainLine";

        //客运代表服务点
        public static final String getBusStationGuestPoint = "http://transit.example/api/v1/cityStation/getBusStationGuestPoint";
        //城市
        public static final String getCity = "http://transit.example/api/v1/cityStation/getCity";

        //根据机场获取场站
        public static final String fetchStationByAirport = "http://transit.example/api/v1/airportTerminal/fetchStationByAirport";

        //获取机场巴士
        public static final String getAirportBus = "http://transit.example/api/v1/airportbus/getAirportBus";

        //获取机场巴士站点
        public static final String getAirportBusStation = "http://transit.example/api/v1/airportbus/getAirportBusStation";

        //查询客运班次
        public static final String GETCHANGKEQUERY = "http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0401001&endcity=%s&seattype=%s&startcity=%s&stationname=%s&transtype=%s";


        /**
         * Served from the routing host, unlike the transit-host schedule query that follows it.
         */
        public static final String GET_VERIFY_CODE = "http://routing.example/api/v2/ticket/getVerifyCode";
        //查询客运班次
        public static final String GETNEWCHANGKEQUERY = "http://transit.example/api/v1/schedule/fetchSchedule?fromstation=%s&reachstation=%s";
        /**
         * GET_PORT_CODE is on the routing host, whereas GET_SHIP_INFO below is derived from SERVER
         * and so follows SERVER_IP_PORT. Because SERVER is itself a compile-time constant, that
         * concatenation is still a constant that a non-static inner class is allowed to declare.
         */
        public static final String GET_PORT_CODE = "http://routing.example/api/v2/ship/getPortCode";
        //根据港口名称获取班次
        public static final String GET_SHIP_INFO = ServiceURL.SERVER + "/ship/getShip";
        //提交订单
        public static final String SUBMIT_ORDER = "http://pay.example:7443//JTZSAPIServer/JTZSAPIServer/index.php?/upmp/purchase";
        //查询城际车站
        public static final String GET_STATION_OF_CITY = "http://routing.example/api/v2/schedule/getStationOfCity?city=%s&isticket=%s";
    }

    //综合服务相关接口
    public class IntegratedService {
        //查询客运公司信息列表
        public static final String GETTRVAELRENTCARCOMPANY = "http://transit.example/api/v1/travelRentCar/getTravelRentCarCompany";

        //查询车辆列表
        public static final String GETTRVAELRENTCAR = "http://transit.example/api/v1/travelRentCar/getTravelRentCar";

        //查询维修企业
        public static final String GETALLREPAIRES = "http://transit.example/api/v1/poi/getCarRepairCompany";

        //查询危化品运输企业
        public static final String GETDANGERSGOODSTRANSPORTOWNER = "http://transit.example/api/v1/poi/getDangersGoodsTransportOwner";

        //查询危化品运输车辆
        public static final String GETDANGERSGOODSTRANSPORTCAR = "http://transit.example/api/v1/poi/getDangersGoodsTransportCar";

        //查询从业人员信息
        public static final String GETWORKERINFO= "http://transit.example/api/v1/workinfo/getWorkerInfo";
        //获取考试地点
        public static final String GETWORKEREXAMSITES= "http://transit.example/api/v1/workinfo/getWorkerExamSites";

        //查询从业人员黑名单
        public static final String GETWORKERBLACKLIST= "http://transit.example/api/v1/workinfo/getWorkerBlacklist";

        //查询培训机构
        public static final String GETWORKERTRAININGINS= "http://transit.example/api/v1/workinfo/getWorkerTrainingInst";

        /**
         * Takes no placeholders; IntegratedServiceNow.GET_WORKEREXAMSCORES is the templated
         * counterpart that needs one value.
         */
        public static final  String GET_WORKEREXAMSCORES="http://transit.example/api/v1/workinfo/getWorkerExamScores";
    }

    /**
     * Keeps the same field names as IntegratedService, but every entry is a
     * comprehensiveService/getInfo template with its own serviceCode, and the slot counts differ.
     * For example, GETTRVAELRENTCARCOMPANY takes two values, company name then xiaquxian;
     * GETWORKEREXAMSITES takes XiaQuShi then xiaquxian; and GETWORKERINFO takes one. Parameters
     * written with nothing after "=" are always sent empty. Values are substituted as given, so a
     * value containing & or ; splits the query unless the caller encodes it first.
     */
    public  class  IntegratedServiceNow
    {
        //查询客运公司信息列表
        public static final String GETTRVAELRENTCARCOMPANY = "http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0201001&YeHuMingCheng=%s&JingYingXuKeZhengHao=&xiaquxian=%s";

        //查询车辆列表
        public static final String GETTRVAELRENTCAR = "http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0202001&ChePaiHao=%s";

        //查询维修企业
        public static final String GETALLREPAIRES="http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0201002&YeHuMingCheng=%s&JingYingXuKeZhengHao=&xiaquxian=%s";

        //查询危化品运输企业
        public static final String GETDANGERSGOODSTRANSPORTOWNER = "http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0201003&jingyingxukezhenghao=&yehumingcheng=%s&zhuangtai=&xiaquxian=%s";

        //查询危化品运输车辆
        public static final String GETDANGERSGOODSTRANSPORTCAR = "http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0202002&ChePaiHao=%s&DaoLuYunShuZhengHao=&YeHuMingCheng=&zhuangtai=";

        //查询从业人员信息
        public static final String GETWORKERINFO= "http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0203001&CongYeZiGeZhengHao=&ShenFenZhengHaoMa=%s";
        //获取考试地点
        public static final String GETWORKEREXAMSITES= "http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0203004&XiaQuShi=%s&xiaquxian=%s";

        //查询从业人员黑名单
        public static final String GETWORKERBLACKLIST= "http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0203003&ShenFenZhengHaoMa=%s";

        //查询培训机构
        public static final String GETWORKERTRAININGINS= "http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0203006&YeHuMingCheng=%s&TongXinDiZhi=&LianXiDianHua=&JingYingFanWei=";

        /**
         * One %s, which becomes the ZhunKaoZhengHao value; formatting with no argument would leave
         * nothing to substitute for the slot.
         */
        public static final  String GET_WORKEREXAMSCORES="http://transit.example/api/v1/comprehensiveService/getInfo?serviceCode=Q0203002&ZhunKaoZhengHao=%s";
    }
    /**
     * 网络统计
     */
    public class Statistics {

        //网络统计
        public static final String INSER_STATISTICS ="http://transit.example/api/v1/network/InsertStatistics?moduleName=%s&lon=%f&lat=%f&type=android&deviceId=%s&terminal_model=%s&os_version=%s&app_version=%s";
        //<moduleName>,<lon>,<lat>,<type>,<deviceId>,<terminal_model>,<os_version>,<app_version>
    }

    /**
     * 的士模块
     */
    public class Taxi {
        /**
         * 附近的士列表
         */
        public static final String GET_NEARBY_TAXI_LIST = "http://transit.example/api/v1/taxi/getNearTaxis?lon=%s&lat=%s";
        /**
         * Takes one %s for carnum; the nearby list above takes two, lon first and then lat, both
         * as %s, so callers pass them as strings or let %s convert them.
         */
        public static final String GET_TAXI_TRACE = "http://transit.example/api/v1/"+"/getTaxiTrace?carnum=%s";
    }

    /**
     * This is the user-facing "querying, please wait" message. It is static but not final, so any
     * code can reassign it, and every later reader then sees the new text.
     */
    public static String QUERY_TIPS = "正在查询，请稍候..."; // 网络连接提示

    // 路径处理
    public static String CHAR_S = URLEncoder.encode("'");
    /**
     * Each CHAR_ field is computed once at class initialization with the single-argument
     * URLEncoder.encode. Under standard form encoding "," becomes "%2C", and CHAR_S, just above,
     * turns "'" into "%27". Like QUERY_TIPS, these fields are not final.
     */
    public static String CHAR_CMMA = URLEncoder.encode(",");
    /**
     * "&" encodes to "%26", so it can sit inside a query value without being read as a parameter
     * separator.
     */
    public static String CHAR_AND = URLEncoder.encode("&");
    /**
     * ";" encodes to "%3B", the form needed wherever a literal semicolon must survive inside a URL
     * such as the jsessionid templates above.
     */
    public static String CHAR_BRANCH = URLEncoder.encode(";");
}
