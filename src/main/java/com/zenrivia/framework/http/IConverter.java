/*
 * Contract for turning a raw HTTP response into a result typed by the caller.
 */
package com.zenrivia.framework.http;

import com.lidroid.xutils.http.ResponseInfo;

public interface IConverter {

	public <T> T convert(ResponseInfo responseInfo);
}
