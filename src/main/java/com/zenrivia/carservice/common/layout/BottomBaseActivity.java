package com.zenrivia.carservice.common.layout;

import android.app.Activity;

/** 底部带菜单栏的界面基类 */
public class BottomBaseActivity extends Activity {
}
