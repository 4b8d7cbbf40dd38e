/*
 * Callback with the same three arguments as an Activity's onActivityResult, so an Activity can
 * pass its results on to it.
 */
package com.bribevel.toh.base.listener;

import android.content.Intent;

/**
 * @ClassName:
 * @Description:Activity 处理返回结果
 * 
 */
public interface OnActivityResultListener {
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
