/*
 * Pairs a WebStatus with the raw response object, so a background SOAP call can hand both to the
 * main thread as one value.
 */
package com.zenrivia.framework.webservice;

/**
 * 响应结果对象, 返回响应数据的对象.
 * 
 */
public class ResponseResult {
    public WebStatus state;
    public Object response;

    public static ResponseResult newInstance(WebStatus state, Object response) {
        return new ResponseResult(state, response);
    }

    public ResponseResult(WebStatus state, Object response) {
        this.state = state;
        this.response = response;
    }

    @Override
    public String toString() {
        // state must be non-null because toString calls it directly; a null response prints as
        // "null".
        return new StringBuilder(64).append("state:").append(state.toString()).append(", response:")
                .append((response == null) ? "null" : response.toString()).toString();
    }
}
