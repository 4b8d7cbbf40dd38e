package com.zenrivia.framework.webservice;

/**
 * webservice请求后的回调函数
 * 
 */
public interface OnResponseListener {
    /**
     * 当请求正确的回调函数.
     * 
     * @param resp
     *            WebService返回的结构, 该结构已经过转换.
     */
    void onResponse(Object resp);

    /**
     * 当请求错误时的回调函数.
     * 
     * @param state
     *            请求返回的状态码
     * @param message
     *            错误的信息
     */
    void onError(int state, String message);
}
