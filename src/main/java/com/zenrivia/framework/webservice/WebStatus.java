package com.zenrivia.framework.webservice;

/**
 * 响应状态, the outcome that a ResponseResult carries.
 */
public enum WebStatus {
    OK, NETWORK_ERROR, PARSE_ERROR, ERROR
}
