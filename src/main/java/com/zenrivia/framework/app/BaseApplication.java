/*
 * Application base that keeps a process-wide static instance and a synchronized list of activities
 * registered by subclasses, so exit can finish them all and then end the process.
 */
package com.zenrivia.framework.app;

import android.app.Activity;
import android.app.Application;

import com.zenrivia.framework.utils.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application{
	private LogUtil log = new LogUtil(BaseApplication.class);
	/* 存储 Activity 对象，以便程序结束时全部终结掉 */
	private List<Activity> activityList = new ArrayList<Activity>();
	
	/**
	 * Set in onCreate and replaceable through setInstance. getInstance returns null before either
	 * has run.
	 */
	private static Application mInstance;

	public static void setInstance(Application application) {
		mInstance = application;
	}

	@SuppressWarnings("unchecked")
	public static <T> T getInstance() {
		// The cast is unchecked; the caller's expected type decides T.
		return (T) mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		log.d("应用程序初始化...");
		mInstance = this;
	}
	
	protected void addActivity(Activity activity) {
		synchronized (activityList) {
			// The contains check stops an activity from being registered twice.
			if(!activityList.contains(activity))
				activityList.add(activity);
		}
	}
	
	protected void removeActivity(Activity activity) {
		synchronized (activityList) {
			activityList.remove(activity);
		}
	}

	/**
	 * 退出应用程序
	 */
	public void exit() {
		synchronized (activityList) {
			int count = activityList.size();
			for (int i = 0; i < count; i++)
				activityList.get(i).finish();
			activityList.clear();
		}

		// Runs only after every listed activity has been finished, the list cleared and the lock
		// released.
		System.exit(0);
	}
}
