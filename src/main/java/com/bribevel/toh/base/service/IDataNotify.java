/*
 * Observer that is handed the JSON response string when a request finishes.
 */
package com.bribevel.toh.base.service;

/**
 * @ClassName: 数据观察者
 */

public interface IDataNotify {
	public void notifyDataChange(String jsonString);
}
