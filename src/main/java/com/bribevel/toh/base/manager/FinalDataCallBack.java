/*
 * Single no-argument callback, setData, for implementers to apply their data.
 */
package com.bribevel.toh.base.manager;

/**
 * @ClassName: FinalDataCallBack
 * 
 */

public interface FinalDataCallBack {

	public void setData();

}
