/*
 * Holds each module's network endpoints as String constants: WSDL service addresses ending in
 * ?wsdl, XML namespace strings, and bare host bases. Many modules repeat the same value under
 * their own name, so a host change must be made in every copy. Interface fields are implicitly
 * static final and these are constant expressions, so callers compile the values in, and editing
 * one means rebuilding the code that reads it.
 */
package com.zenrivia.carservice.common.config;

/** 
 * 类描述：各模块全局常量的配置类
 */
public interface AllConfig {
	/**
	 * Same text as CARCALCULATOR_CONFIG_NAMESPACE, CARSERVICE_WebConstants_NAMESPACE and
	 * MAIN_WeibaoOrderService_namespace, trailing slash included; each copy is separate.
	 */
	public static final String CARMASTER_WEBCONSTANTS_NAMESPACE = "http://impl.services.biz.provider.example/";//服务器命名空间
	public static final String CARMASTER_WEBCONSTANTS_URI = "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";//服务器地址
	/**
	 * VIDEO and TOUR name other service ports on the same host as the URI above; the ?wsdl suffix
	 * is already part of each value.
	 */
	public static final String CARMASTER_WEBCONSTANTS_VIDEO_URI = "http://service10.tsp.example/tsp-api-jax-ws/NoticeServiceImplPort?wsdl";
	public static final String CARMASTER_WEBCONSTANTS_TOUR_URI = "http://service10.tsp.example/tsp-api-jax-ws/TourServiceImplPort?wsdl";
	/**
	 * Unlike its neighbours, this is a plain action URL on another host, with no ?wsdl suffix.
	 */
	public static final String CARMASTER_WEBCONSTANTS_DY_URL = "http://yunying.tsp.example/woffline/FourAction.action" ;
	/**
	 * SHOP4S_URL, SHOP4S_CAR4SINFO and SHOP4S_MAINTAIN_CONTINUE_URL repeat
	 * CARMASTER_WEBCONSTANTS_URI exactly, so changing one leaves the others as they were.
	 */
	public static final String CARMASTER_WEBCONSTANTS_SHOP4S_URL = "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
	public static final String CARMASTER_WEBCONSTANTS_SHOP4S_CAR4SINFO = "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
	public static final String CARMASTER_SHOP4S_MAINTAIN_CONTINUE_URL = "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
	
/*------------------CarCalculator Module------------------------*/
	public static final String CARCALCULATOR_CONFIG_URL = "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl" ;
	public static final String CARCALCULATOR_BRANDHELPER_URL = "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl" ;
	public static final String CARCALCULATOR_CONFIG_NAMESPACE = "http://impl.services.biz.provider.example/";//服务器命名空间
/*------------------CarService Module------------------------*/
	public static final String CARSERVICE_WebConstants_NAMESPACE ="http://impl.services.biz.provider.example/" ;
	/**
	 * URI, TOUR_URI and SHOP4S_URL equal their CARMASTER counterparts value for value.
	 */
	public static final String CARSERVICE_WebConstants_URI ="http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl" ;
	public static final String CARSERVICE_WebConstants_TOUR_URI ="http://service10.tsp.example/tsp-api-jax-ws/TourServiceImplPort?wsdl" ;
	public static final String CARSERVICE_WebConstants_SHOP4S_URL ="http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
	 
	 /**
	  * The pay service has its own namespace and host; _peccancy_uri holds the same address as
	  * CARSERVICE_WebConstants_TOUR_URI, not the pay service.
	  */
	 public static final String CARSERVICE_PeccancyService_namespace  = "http://service.payservice.tsp.example/";
	 public static final String CARSERVICE_PeccancyService_uri  =	"http://service07.tsp.example/PayService/services/PayService?wsdl"; 
	 public static final String CARSERVICE_PeccancyService_peccancy_uri  = "http://service10.tsp.example/tsp-api-jax-ws/TourServiceImplPort?wsdl"; 
	 
	 /**
	  * Same text as CARSERVICE_PeccancyService_uri.
	  */
	 public static final String CARSERVICE_PAYSERVICE  =	"http://service07.tsp.example/PayService/services/PayService?wsdl";
	 
	 /**
	  * The CONFIGAPP entries are host bases with no trailing slash, so a joined path must bring
	  * its own leading slash; _service is a literal IP address with an explicit port.
	  */
	 public static final String CARSERVICE_CONFIGAPP_service="http://203.0.113.10:10080";
	 public static final String CARSERVICE_CONFIGAPP_SERVER_TSP="http://service10.tsp.example";
	 public static final String CARSERVICE_CONFIGAPP_WEB_PAYSERVICE="http://service07.tsp.example";

	 public static final String CARSERVICE_CONFIGAPP_SERVER_CT="http://service03.tsp.example";
	 public static final String CARSERVICE_CONFIGAPP_SERVER_API="http://service08.tsp.example";
	 public static final String CARSERVICE_CONFIGAPP_SERVER_VERSION="http://version.tsp.example";
	 /**
	  * AD_URL does end with a slash, so paths joined to it should not start with one.
	  */
	 public static final String CARSERVICE_CONFIGAPP_AD_URL="http://yxz.tsp.example/";
	 
	 public static final String CARSERVICE_CONFIGAPP_SIMPLEIMAGE="http://service10.tsp.example";

 	
	/*------------------CityInfo Module----------------*/	 
	 public static final String CITYINFO_CONFIGAPP_service="http://203.0.113.10:10080"; 
	 /**
	  * CityInfo repeats the CarService CONFIGAPP set value for value, in the same order.
	  */
	 public static final String CITYINFO_CONFIGAPP_SERVER_TSP="http://service10.tsp.example";
	 public static final String CITYINFO_CONFIGAPP_WEB_PAYSERVICE="http://service07.tsp.example";
	 public static final String CITYINFO_CONFIGAPP_SERVER_CT="http://service03.tsp.example";
	 public static final String CITYINFO_CONFIGAPP_SERVER_API="http://service08.tsp.example";
	 public static final String CITYINFO_CONFIGAPP_SERVER_VERSION="http://version.tsp.example";
	 public static final String CITYINFO_CONFIGAPP_AD_URL="http://yxz.tsp.example/";
	 public static final String CITYINFO_CONFIGAPP_SIMPLEIMAGE="http://service10.tsp.example";
	 
	 // 公共 
	 public static final String COMMON_CONFIG_uri = "http://service10.tsp.example/tsp-api-jax-ws/TourServiceImplPort?wsdl";
	 
	 
/*------------------Main Module-------------------------*/
	 public static final String MAIN_CONFIGAPP_service="http://203.0.113.10:10080";
	 /**
	  * _service1 and SERVER_TSP1 duplicate the entries just above them.
	  */
	 public static final String MAIN_CONFIGAPP_service1="http://203.0.113.10:10080";
	 public static final String MAIN_CONFIGAPP_SERVER_TSP="http://service10.tsp.example";
	 public static final String MAIN_CONFIGAPP_SERVER_TSP1="http://service10.tsp.example";
	 public static final String MAIN_CONFIGAPP_WEB_PAYSERVICE="http://service07.tsp.example";
	 public static final String MAIN_CONFIGAPP_SERVER_CT="http://service03.tsp.example";
	 public static final String MAIN_CONFIGAPP_SERVER_API="http://service08.tsp.example";
	 public static final String MAIN_CONFIGAPP_SERVER_VERSION="http://version.tsp.example";
	 public static final String MAIN_CONFIGAPP_AD_URL = "http://yxz.tsp.example/" ; 	
	 public static final String MAIN_CONFIGAPP_SERVER_OBD = "http://h2.tsp.example/GreenDriving" ;	
	 /**
	  * Only a path with a leading slash; joined to a slash-free host such as
	  * MAIN_CONFIGAPP_SERVER_TSP it yields the same text as CARMASTER_WEBCONSTANTS_URI.
	  */
	 public static final String MAIN_CONFIGAPP_SERVER_COMMON = "/tsp-api-jax-ws/Car4ServiceImplPort?wsdl" ; 
	 
	 public static final String HOMEPAGE_LOGO = "http://yxz.tsp.example/B2B2CBS/" ; 
	 public static final String MAIN_FAVOURABLE_SERVICE ="http://service10.tsp.example/tsp-api-jax-ws/FavourableServiceImplPort?wsdl";
	 public static final String MAIN_FAVOURABLE_SERVICE1 ="http://service10.tsp.example/tsp-api-jax-ws/FavourableOrderServiceImplPort?wsdl";
	 public static final String MAIN_WeibaoOrderService_URI = "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl" ;
	 public static final String MAIN_WeibaoOrderService_namespace ="http://impl.services.biz.provider.example/";//服务器命名空间
	 
/*------------------Highway Module-----------------------*/	 
	 	public static final String HIGHWAY_CONFIGAPP_UROAD_SERVER="http://gaosu.tsp.example";
	 	public static final String HIGHWAY_CONFIGAPP_SERVER_TSP="http://service10.tsp.example";
		public static final String HIGHWAY_CONFIGAPP_SERVER_VERSION="http://version.tsp.example";
		/**
		 * Ends in the upload path with no trailing slash, while SMALL_IMAGE uses that path on
		 * another host with one; a file name appended here needs its own slash.
		 */
		public static final String HIGHWAY_CONFIGAPP_AD_URL = "http://yunying.tsp.example/imgServer/upload" ;
		
		/**
		 * Same text as MAIN_CONFIGAPP_AD_URL; with its trailing slash, appended image paths should
		 * be relative.
		 */
		public static final String BANNER_DIR = "http://yxz.tsp.example/";  /* 大图用的 前缀 */
		public static final String SMALL_IMAGE = "http://yxz.tsp.example/imgServer/upload/"; /* 小图用的前缀 */
		
		
}
