// Stand-in for the Baidu panorama SDK's manager: the key check always passes (state 0).
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		listener.onGetPermissionState(0);
		return true;
	}
}
