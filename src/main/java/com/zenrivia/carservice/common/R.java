package com.zenrivia.carservice.common;

/** 
 * 类描述：这个类是项目中资源的引用类,包括布局，资源图片，id等
 */
public final class R {
	
	/** 
	 * 类描述：布局页布局
	 */
	public static final class layout {
		/*-----------------common-------------------*/
		/*---------------框架基础----------------------*/
		public static final int common_layout_topbarlayout = 0x7f030050;
		public static final int common_bottom_layout = 0x7f03004c;
		public static final int common_bottom_tab_item_view = 0x7f03004e;
		public static final int common_bottom_tab_layout = 0x7f03004f;
		public static final int common_bottom_menu_layout = 0x7f03004d;
		public static final int framework_page_pagecontroller_view = 0x7f030067;
		public static final int common_listview_item_clickable_textview = 0x7f030051;

		public static final int common_test = 0x7f030052;

		
		/*-----------------carmaster-------------------*/
		public static final int carservice_login_dialog_main = 0x7f030049;

		public static final int icon_cityinfo_map_location = 0x7f03006c;
		
		
	}
	
	
	
		/** 
		 * 类描述：资源文件目录
		 */
		public static final class string {
			public static final int app_name = 0x7f060000;
			public static final int finish = 0x7f060053;
			//share
			public static final int cancel = 0x7f060017;
			
			public static final int share = 0x7f060112;
			
			public static final int framework_page_pagecontroller_clickTip_string = 0x7f06010a;

			public static final int framework_page_pagecontroller_loading_string = 0x7f06010b;

			public static final int framework_page_pagecontroller_noMoreData_string = 0x7f06010c;

			public static final int framework_page_pagecontroller_error_string = 0x7f06010d;
			
			public static final int common_layout_topbarlayout_backbtn_text = 0x7f06010e;
				
			public static final int common_layout_topbarlayout_title_text = 0x7f06010f;

			public static final int sharing = 0x7f060110;
			public static final int share_to = 0x7f060111;
			public static final int multi_share = 0x7f060113;
			public static final int share_completed = 0x7f060114;
			public static final int share_canceled = 0x7f060115;
			public static final int select_one_plat_at_least = 0x7f060116;
			public static final int list_friends = 0x7f060117;
			public static final int share_failed = 0x7f060118;
			public static final int pull_to_refresh = 0x7f060119;
			public static final int release_to_refresh = 0x7f06011a;
			public static final int refreshing = 0x7f06011b;
			public static final int weibo_oauth_regiseter = 0x7f06011c;
			public static final int website = 0x7f06011d;
			public static final int weibo_upload_content = 0x7f06011e;
			public static final int wechat_client_inavailable = 0x7f06011f;
			public static final int google_plus_client_inavailable = 0x7f060120;
			public static final int qq_client_inavailable = 0x7f060121;
			public static final int pinterest_client_inavailable = 0x7f060122;
			public static final int instagram_client_inavailable = 0x7f060123;
			public static final int yixin_client_inavailable = 0x7f060124;
			public static final int sinaweibo = 0x7f060125;
			public static final int tencentweibo = 0x7f060126;
			public static final int qzone = 0x7f060127;
			public static final int wechat = 0x7f060128;
			public static final int wechatmoments = 0x7f060129;
			public static final int wechatfavorite = 0x7f06012a;
			public static final int facebook = 0x7f06012b;
			public static final int twitter = 0x7f06012c;
			public static final int renren = 0x7f06012d;
			public static final int kaixin = 0x7f06012e;
			public static final int email = 0x7f06012f;
			public static final int shortmessage = 0x7f060130;
			public static final int sohumicroblog = 0x7f060131;
			public static final int sohusuishenkan = 0x7f060132;
			public static final int neteasemicroblog = 0x7f060133;
			public static final int douban = 0x7f060134;
			public static final int youdao = 0x7f060135;
			public static final int evernote = 0x7f060136;
			public static final int linkedin = 0x7f060137;
			public static final int googleplus = 0x7f060138;
			public static final int foursquare = 0x7f060139;
			public static final int qq = 0x7f06013a;
			public static final int pinterest = 0x7f06013b;
			public static final int flickr = 0x7f06013c;
			public static final int tumblr = 0x7f06013d;
			public static final int dropbox = 0x7f06013e;
			public static final int vkontakte = 0x7f06013f;
			public static final int instagram = 0x7f060140;
			public static final int yixin = 0x7f060141;
			public static final int yixinmoments = 0x7f060142;
			public static final int mingdao = 0x7f060143;
			public static final int share_to_qzone = 0x7f060144;
			public static final int incentive_title = 0x7f060145;
			public static final int failed_to_start_incentive_page = 0x7f060146;
			public static final int download_faield = 0x7f060147;
			public static final int app_downloading = 0x7f060148;
			public static final int mingdao_share_content = 0x7f060149;
			public static final int share_to_mingdao = 0x7f06014a;

		}
		
		
		
		
		public static final class style {
		public final static int AppTheme  = 0x7f070001;	
			public final static int AppBaseTheme = 0x7f070000;
		    public static final int common_span_view  = 0x7f07000b;
		    public static final int common_widget_tab = 0x7f07000c;
		    public static final int dialogByMyCar = 0x7f07000d;
		    
		    public static final int carservice_examined_main_field_btn = 0x7f07000e;
		    public static final int carservice_dialog_title_text = 0x7f07000f;
		    public static final int tab_item_text_style = 0x7f070010;
		    
		    public static final int carservice_examined_login_dialog_title_label = 0x7f070011;
		    public static final int carservice_examined_login_dialog_notice_label = 0x7f070012;
		    public static final int MyDialogStyle = 0x7f070013;
		}
		
	
	
	/** 
	 * 类描述：图片资源
	 */
	public static final class drawable {
		public static final int ic_launcher = 0x7f0201a9;
		
		
		/*----------------Common-----------------*/
		public static final int title_back = 0x7f02040b;
		public static final int gray_point = 0x7f020170;
		public static final int white_point = 0x7f02044d;
		public static final int title_shadow = 0x7f020410;
		public static final int use_manager_car = 0x7f020434;
		public static final int use_manager_car_default = 0x7f020435;
		public static final int use_manager_car_press = 0x7f020436;
		public static final int travel_service = 0x7f020429;
		public static final int travel_service_default = 0x7f02042a;
		public static final int travel_service_press = 0x7f02042b;
		public static final int user_center = 0x7f020437;
		public static final int user_center_default = 0x7f020438;
		public static final int user_center_press = 0x7f020439;
		public static final int top_back = 0x7f020416;
		public static final int top_background = 0x7f020417;
		public static final int top_home = 0x7f020418;
		
		/*----------------Carmaster-------------------*/
		public static final int carmaster_myquestion_bottom_normal_icon = 0x7f0200d8;
		public static final int carmaster_myquestion_bottom_icon = 0x7f0200d7;
		public static final int carservice_login_header_bg = 0x7f0200dc;
		
		public static final int carservice_login_bg = 0x7f0200db;
		public static final int carservice_icon_lock = 0x7f0200da;
		public static final int carservice_icon_close = 0x7f0200d9;
		public static final int icon_cityinfo_map_location_nor = 0x7f0201bb;
		public static final int icon_cityinfo_map_location_sel = 0x7f0201bc;
		public static final int icon_myquestion = 0x7f0201c8;
		
		public static final int common_bottom_textcolor = 0x7f0200f2;
		public static final int common_btn_blue_bg_normal = 0x7f0200f3;
		public static final int common_btn_click_effect = 0x7f0200f4;
		public static final int common_click_effect_btn = 0x7f0200f5;
		public static final int common_default_avatar = 0x7f0200f6;
		public static final int common_edit_bg_normal = 0x7f0200f7;
		public static final int common_home_btn = 0x7f0200f8;
		public static final int common_layout_topbarlayout_backbtn = 0x7f0200f9;
		public static final int common_layout_topbarlayout_topbg = 0x7f0200fa;
		public static final int common_listview_item_clickable_textview_icon = 0x7f0200fb;
		 
		public static final int common_listview_item_clickable_textview_icon_2 = 0x7f0200fc;
		public static final int common_search_btn_bg = 0x7f0200fd;
		public static final int common_search_btn_icon = 0x7f0200fe;
		
		public static final int common_share_icon = 0x7f0200ff;
		public static final int common_spinner_btn_icon = 0x7f020100;
		public static final int common_spinner_normal = 0x7f020101;
		public static final int common_widget_spinner_normal = 0x7f020102;
		public static final int common_widget_tab = 0x7f020103;
		public static final int common_widget_tab_checked_bg = 0x7f020104;
		public static final int common_widget_tab_normal_bg = 0x7f020105;
		
		
		/*----------------Rule-----------------*/
		public static final int btn_back_nor = 0x7f020081;
		public static final int pin = 0x7f0202ba;
		public static final int roller = 0x7f020324;
		public static final int share_tb_back = 0x7f02034d;
		 
		public static final int share_vp_back = 0x7f02034e;
		public static final int btn_cancel_back = 0x7f02008a;
		public static final int img_cancel = 0x7f0201e3;
		 
		public static final int edittext_back = 0x7f02012b;
		
		public static final int auth_follow_cb_chd = 0x7f02001d;
		public static final int auth_follow_cb_unc = 0x7f02001e;   
	    public static final int auth_title_back = 0x7f02001f;
	    public static final int logo_qq = 0x7f02023e;
	    public static final int logo_qzone = 0x7f02023f;
	    public static final int logo_shortmessage = 0x7f020240;
	    public static final int logo_sinaweibo = 0x7f020241;
	    public static final int logo_wechat = 0x7f020242;
	    public static final int logo_wechatfavorite = 0x7f020243;
	    public static final int logo_wechatmoments = 0x7f020244;
	    public static final int ssdk_auth_title_back = 0x7f020366;
	    public static final int ssdk_back_arr = 0x7f020367;
	    public static final int ssdk_logo = 0x7f020368;
	    public static final int ssdk_title_div = 0x7f020369;
	    
		 
	}
	
	/** 
	 * 类描述：ID
	 */
	public static final class id {
		/*----------------common-----------------*/
		public static final int common_bottom_layout_llBottomMenu = 0x7f0b019a;
		public static final int lay_travel_service = 0x7f0b019b;
		public static final int iv_travel_service = 0x7f0b019c;
		public static final int tv_travel_service = 0x7f0b019d;
		public static final int lay_use_manager_car = 0x7f0b019e;
		public static final int iv_use_manager_car = 0x7f0b019f;
		public static final int tv_use_manager_car = 0x7f0b01a0;
		public static final int lay_user_center = 0x7f0b01a1;
		public static final int iv_user_center = 0x7f0b01a2;
		public static final int tv_user_center = 0x7f0b01a3;
		
		/*----------------Framework-----------------*/
		public static final int framework_page_pagecontroller_info_tv = 0x7f0b0222;
		
		/*----------------Rule-----------------*/
		public static final int viewpage = 0x7f0b0199;
		public static final int textview = 0x7f0b01a5;
		public static final int imageview = 0x7f0b01a4;
		
		/*----------------carservice-----------------*/
		public static final int carservice_login_dialog_tv_title = 0x7f0b018f;
		public static final int carservice_login_dialog_iv_close = 0x7f0b0190;
		public static final int carservice_login_dialog_btn_login = 0x7f0b0191;
		  
		  public static final int common_layout_topbarlayout_title = 0x7f0b01a7;
		  public static final int common_layout_topbarlayout_backbtn = 0x7f0b01a6;  
		  
	}
	
	public static final class color {
		public static final int common_widget_tab_text_color = 0x7f080044;
	}

	public final static class dimen {

		public static final int common_layout_topbarlayout_title_size = 0x7f0a0008;

		public static final int common_layout_topbarlayout_title_height = 0x7f0a0009;
	}

}
