package com.zenrivia.framework.server;

/**
 * A reply's "resultBean": whether it succeeded, its message and its object.
 */
public class ResultBean<T> {
    private boolean isSuccess;
    private String message;
    private T objBean;

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObjBean(T objBean) {
        this.objBean = objBean;
    }
}
