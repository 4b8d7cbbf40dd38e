/*
 * Sends a GET request through a new afinal FinalHttp client and delivers the response to the given
 * AjaxCallBack. A null callback means no request is sent.
 */
package com.bribevel.toh.base.manager;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * @ClassName: FinalHttpManager
 */

public class FinalHttpManager {

	public static void FinalHttpForGet(String url, AjaxCallBack<String> ajaxCallBack) {
		if (ajaxCallBack != null) {
			FinalHttp fh = new FinalHttp();
			fh.get(url, ajaxCallBack);
		}
	}
}
