/*
 * Abstract base for controllers: it keeps the given Context cast to an Activity, so a non-Activity
 * Context throws ClassCastException, and subclasses do their setup in init().
 */
package com.bribevel.toh.base.controller;

import android.app.Activity;
import android.content.Context;

/**
 * @ClassName: BaseController
 * 
 */
public abstract class BaseController {

	protected Activity activity;

	public BaseController(Context pContent) {
		this.activity = (Activity) pContent;
	}

	public BaseController(Context pContent, Object... objs) {
		this.activity = (Activity) pContent;
	}

	public abstract void init();

}
