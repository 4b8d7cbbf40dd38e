/*
 * Base IDataNotify implementation that keeps the Context both as given and cast to an Activity.
 * Its notifyDataChange is empty, for subclasses to override.
 */
package com.bribevel.toh.base.service;

import android.app.Activity;
import android.content.Context;

/**
 * @ClassName: 数据观察者
 */
public class BaseDataNotify implements IDataNotify {
	/**
	 * Marker for no data, the same "-1" that HttpUtil returns when a request fails.
	 */
	protected String NO_DATE = "-1";
	protected Context context;
	protected Activity activity;

	public BaseDataNotify(Context ctx) {
		this.context = ctx;
		this.activity = (Activity) ctx;
	}

	@Override
	public void notifyDataChange(String jsonString) {
	}
}
