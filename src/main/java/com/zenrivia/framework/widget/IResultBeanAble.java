/*
 * Lets a view hold and hand back a ResultBean of any payload type.
 */
package com.zenrivia.framework.widget;

import com.zenrivia.framework.server.ResultBean;

/**
 * ResultBean 注入
 */
public interface IResultBeanAble {
    public ResultBean<?> getResultBean();
    public void setResultBean(ResultBean<?> mResultBean);
}
