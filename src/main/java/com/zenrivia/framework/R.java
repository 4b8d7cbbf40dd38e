package com.zenrivia.framework;

public final class R {
	public R(){}
	public static final class drawable {
		public static final int ic_launcher=0x7f0201a9;
	 }
	public static final class id {
		public static final int framework_page_pagecontroller_info_tv=0x7f0b0222;
	}
	public static final class layout {
		public static final int framework_page_pagecontroller_view=0x7f030067;
	}
	public static final class string {
		
		public static final int framework_page_pagecontroller_clickTip_string=0x7f06010a;
		public static final int framework_page_pagecontroller_error_string=0x7f06010d;
		public static final int framework_page_pagecontroller_loading_string=0x7f06010b;
		public static final int framework_page_pagecontroller_noMoreData_string=0x7f06010c;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f070000;
		public static final int AppTheme=0x7f070001;
	}
}
