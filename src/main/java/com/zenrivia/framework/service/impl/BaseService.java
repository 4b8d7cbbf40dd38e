/*
 * Service that delegates database and network access to replaceable parts and offers GET and POST
 * helpers. Constructors fill in BaseDatabaseService or BaseNetworkService for any part not given,
 * and setters swap parts later. Each send asks the current network service for an HttpUtils and
 * sends through it, so with the default network service every request gets a new client.
 */
package com.zenrivia.framework.service.impl;

import com.zenrivia.framework.service.IBaseService;
import com.zenrivia.framework.service.IDatabaseService;
import com.zenrivia.framework.service.INetworkService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class BaseService implements IBaseService {

    private IDatabaseService dataService;
    private INetworkService networkService;

    public BaseService() {
        this(new BaseDatabaseService(), new BaseNetworkService());
    }

    public BaseService(IDatabaseService dataService) {
        this(dataService, new BaseNetworkService());
    }

    public BaseService(INetworkService networkService) {
        this(new BaseDatabaseService(), networkService);
    }

    public BaseService(IDatabaseService dataService, INetworkService networkService) {
        super();

        this.dataService = dataService;
        this.networkService = networkService;
    }

    @Override
    public DbUtils getDbUtils() {
        return dataService.getDbUtils();
    }

    @Override
    public HttpUtils getHttpUtils() {
        // Called on every send, so a part set with setNetworkService is used from the next request
        // on.
        return networkService.getHttpUtils();
    }

    public IDatabaseService getDataService() {
        return dataService;
    }

    public void setDataService(IDatabaseService dataService) {
        this.dataService = dataService;
    }

    public INetworkService getNetworkService() {
        return networkService;
    }

    public void setNetworkService(INetworkService networkService) {
        this.networkService = networkService;
    }

    public void sendPost(String url, RequestCallBack callBack) {
        // Sends with a null RequestParams, so the request carries no parameters object.
        sendPost(url, null, callBack);
    }

    public void sendPost(String url, RequestParams params, RequestCallBack callBack) {
        // The callback receives the result. With ZtRequestCallBack or PagedRequestCallBack, it
        // also shows and hides the progress dialog around the request.
        getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    public void sendGet(String url, RequestCallBack callBack) {
        sendGet(url, null, callBack);
    }

    public void sendGet(String url, RequestParams params, RequestCallBack callBack) {
        getHttpUtils().send(HttpRequest.HttpMethod.GET, url, params, callBack);
    }

}
