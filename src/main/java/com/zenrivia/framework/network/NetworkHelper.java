/*
 * Reports whether the device currently has an active network connection.
 */
package com.zenrivia.framework.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络操作工具
 *
 */
public class NetworkHelper {

    public static boolean isInternateAvailable(Context ctx){
        ConnectivityManager cmgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cmgr.getActiveNetworkInfo();
        // No active network gives null and so false; otherwise the active network's type must also
        // be a valid type.
        if(networkInfo != null && ConnectivityManager.isNetworkTypeValid(networkInfo.getType()))
            return true;
        return false;
    }
}
