package com.talvirio.android.hightway;

public final class R {
    public static final class drawable {
        public static final int g14=0x7f02014d;
        public static final int g15=0x7f02014e;
        public static final int g1501=0x7f02014f;
        public static final int g25=0x7f020151;
        public static final int g35=0x7f020153;
        public static final int g4=0x7f020154;
        public static final int g45=0x7f020155;
        public static final int g4511=0x7f020156;
        public static final int g4w=0x7f020157;
        public static final int g55=0x7f020158;
        public static final int g75=0x7f020159;
        public static final int g78=0x7f02015a;
        public static final int g80=0x7f02015b;
        public static final int g94=0x7f02015c;
        public static final int g9411=0x7f02015d;
    }

    public static final class layout {
        public static final int activity_gaosu_new=0x7f030001;
        public static final int activity_hightway_search=0x7f030002;
        public static final int layout_chengji_lib=0x7f03001e;
        public static final int test=0x7f030029;
        public static final int activity_hightway_home = 0x7f030035;
        public static final int activity_road_info_detail = 0x7f030037;
        public static final int item_gaosu_lukuang = 0x7f030038;
    }

    public static final class raw {
        public static final int database=0x7f050005;
    }

    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int no_result=0x7f060159;
        public static final int search_toast=0x7f060158;
        public static final int allhightway=0x7f060150;
        public static final int input_search_keyword=0x7f06014e;
        public static final int nohightwayhint=0x7f060151;
    }

    public static final class color {
        public static final int black=0x7f080002;
        public static final int blue_hightway=0x7f080042;
        public static final int road_status_green=0x7f08003e;
        public static final int road_status_red=0x7f08003d;
        public static final int white=0x7f080021;
    }

    public static final class id {
        public static final int et_search=0x7f0b0076;
        public static final int hightway_listview=0x7f0b007c;
        public static final int iv_search_hightway=0x7f0b008c;
        public static final int ll_lineA=0x7f0b008f;
        public static final int ll_lineB=0x7f0b0090;
        public static final int ll_lineC=0x7f0b0091;
        public static final int ll_search_bg=0x7f0b0092;
        public static final int ll_test=0x7f0b0093;
        public static final int lv_search_result=0x7f0b0098;
        public static final int tvHeader=0x7f0b009d;
        public static final int tvHeaderBack=0x7f0b009e;
        public static final int tv_lineA_fee=0x7f0b00c9;
        public static final int tv_lineA_mile=0x7f0b00ca;
        public static final int tv_lineB_fee=0x7f0b00cb;
        public static final int tv_lineB_mile=0x7f0b00cc;
        public static final int tv_lineC_fee=0x7f0b00cd;
        public static final int tv_lineC_mile=0x7f0b00ce;
        public static final int tv_linea=0x7f0b00cf;
        public static final int tv_lineb=0x7f0b00d0;
        public static final int tv_linec=0x7f0b00fd;
        public static final int tvheader3=0x7f0b00ff;
        public static final int lv_hightway = 0x7f0b010d;
        public static final int tv_hightway_empty = 0x7f0b010e;
        public static final int iv_road_type = 0x7f0b010f;
        public static final int tv_road_name = 0x7f0b0110;
        public static final int tv_road_start_end = 0x7f0b0111;
        public static final int tv_road_event = 0x7f0b0112;
    }

    public static final class menu {
        public static final int gaosu_new=0x7f0c0009;
    }
}
