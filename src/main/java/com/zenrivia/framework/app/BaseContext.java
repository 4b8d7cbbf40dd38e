package com.zenrivia.framework.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * 
 * 提供公共功能接口
 * 
 */
public interface BaseContext {

	/**
	 * 
	 * 显示加载中提示
	 * 
	 */
	public void showSpinner();

	/**
	 * 
	 * 显示提示信息
	 * 
	 */
	public void showSpinner(String msg);

	/**
	 * 
	 * 关闭加载中提示
	 * 
	 */
	public void dismissSpinner();

	/**
	 * 
	 * 显示 Toast 提示
	 * 
	 */
	public void toast(String msg);


	/**
	 * 
	 * 跳转
	 * 
	 * @param targetClass
	 */
	public void forward(Class<? extends Activity> targetClass);

	/**
	 * 
	 * 跳转
	 * 
	 * @param targetClass
	 * @param extras
	 */
	public void forward(Class<? extends Activity> targetClass, Bundle extras);

	/**
	 * 
	 * 跳转(要求返回值)
	 * 
	 * @param targetClass
	 * @param requestCode
	 */
	public void forwardForResult(Class<? extends Activity> targetClass, int requestCode);

	/**
	 * 
	 * 跳转(要求返回值)
	 * 
	 * @param targetClass
	 * @param extras
	 * @param requestCode
	 */
	public void forwardForResult(Class<? extends Activity> targetClass, Bundle extras, int requestCode);

	/**
	 * 
	 * 隐藏键盘
	 * 
	 */
	public void hiddenSysInputMethod();
}
