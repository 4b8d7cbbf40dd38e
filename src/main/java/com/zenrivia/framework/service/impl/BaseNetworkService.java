/*
 * Builds a fresh HttpUtils on each call with retries set to zero, and sets the shared GET cache
 * expiry to 1000*60*30 = 1,800,000, thirty minutes in milliseconds.
 */
package com.zenrivia.framework.service.impl;

import com.zenrivia.framework.service.INetworkService;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpGetCache;

public class BaseNetworkService implements INetworkService {

    @Override
    public HttpUtils getHttpUtils() {
        HttpUtils http = new HttpUtils().configRequestRetryCount(0);
        HttpGetCache.setDefaultExpiryTime(1000 * 60 * 30);

        return http;
    }

}
