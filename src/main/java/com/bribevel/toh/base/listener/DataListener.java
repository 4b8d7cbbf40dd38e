/*
 * Callback pair that receives either a typed result or a failure with an error number and a
 * message.
 */
package com.bribevel.toh.base.listener;

/**
 * @ClassName: 数据回调接口
 * 
 */

public interface DataListener<T> {
	void onSuccess(T t);

	void onFailure(Throwable t, int errorNo, String strMsg);
}
