package com.bribevel.huizhou;

import android.app.Activity;

/**
 * 操作指南(侧栏没有这一项，无法进入)
 */
public class OperationsGuideActivity extends Activity {
}
