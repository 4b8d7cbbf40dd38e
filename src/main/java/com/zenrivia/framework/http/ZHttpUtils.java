/*
 * HttpUtils variant whose send wraps the caller's callback, so an optional IConverter can replace
 * the response result before the caller sees it.
 */
package com.zenrivia.framework.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ZHttpUtils extends HttpUtils {

	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
			final RequestCallBack<T> callBack, final IConverter convert) {

		// The inner callback runs the converter first and then forwards success. Failures pass
		// through unchanged, and a null callback drops both.
		HttpHandler<T> handler = super.send(method, url, params, new RequestCallBack<T>() {

			@Override
			public void onSuccess(ResponseInfo<T> responseInfo) {

				if (convert != null) {
					T result = convert.convert(responseInfo);
					responseInfo.result = result;
				}
				if (callBack != null) {

					callBack.onSuccess(responseInfo);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (callBack != null) {

					callBack.onFailure(error, msg);
				}
			}

		});

		// The handler returned is the one xUtils produced for this request.
		return handler;
	}
}
