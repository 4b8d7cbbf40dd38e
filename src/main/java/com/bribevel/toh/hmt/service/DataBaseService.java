/*
 * A bound service that keeps one shared list of HmtPoi records in memory. Clients bind, get the
 * service through MyBinder.getServiceInstance, then read or replace the list with the getter and
 * setter.
 */
package com.bribevel.toh.hmt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.bribevel.toh.hmt.bean.HmtPoi;

import java.util.List;

public class DataBaseService extends Service{
	MyBinder myBinder = new MyBinder();
	List<HmtPoi> mSortList;
	
	public List<HmtPoi> getmSortList() {
		return mSortList;
	}

	public void setmSortList(List<HmtPoi> mSortList) {
		this.mSortList = mSortList;
	}

	public class MyBinder extends Binder {
		/**
		 * Returns the outer service itself, so every bound client works on the same list field.
		 */
		public DataBaseService getServiceInstance() {
			return DataBaseService.this;
		}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		// 列表只能在绑定后通过 MyBinder 设置，此时可能仍为空
		Log.i("服务中的数据",String.valueOf(mSortList == null ? 0 : mSortList.size()));
		return myBinder;
	}

}
