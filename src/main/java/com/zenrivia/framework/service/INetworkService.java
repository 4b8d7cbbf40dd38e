/*
 * Supplies the xUtils HttpUtils that requests are sent through.
 */
package com.zenrivia.framework.service;

import com.lidroid.xutils.HttpUtils;

public interface INetworkService {

    HttpUtils getHttpUtils();

}
