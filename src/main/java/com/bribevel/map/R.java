package com.bribevel.map;

public final class R {
    public static final class layout {
        public static final int activity_bai_du_street_view=0x7f030007;
    }

    public static final class id {
        public static final int panorama=0x7f0b0037;
    }
}
