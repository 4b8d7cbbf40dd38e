/*
 * A bound Android Service that keeps a list of BicyclePoi in memory for whichever components bind
 * to it. A client binds, casts the returned IBinder to MyBinder, calls getServiceInstance, and
 * then reads or replaces the list.
 */
package com.bribevel.toh.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.bribevel.toh.bean.BicyclePoi;

import java.util.List;

public class DataBaseService extends Service {

	/**
	 * One binder instance is returned for every bind, so all clients reach the same service
	 * object.
	 */
	MyBinder myBinder = new MyBinder();

  /**
   * Held only in this field and never written anywhere, so it lasts only as long as the service
   * instance.
   */
  List<BicyclePoi> mSortList;

  public List<BicyclePoi> getmSortList() {
    return mSortList;
  }

  public void setmSortList(List<BicyclePoi> mSortList) {
    this.mSortList = mSortList;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // the list is only set through the binder, so it may still be null here
    Log.i("服务中的数据", (mSortList == null ? 0 : mSortList.size()) + "");
    return myBinder;
  }

  public class MyBinder extends Binder {
    public DataBaseService getServiceInstance() {
      return DataBaseService.this;
    }
  }

}
