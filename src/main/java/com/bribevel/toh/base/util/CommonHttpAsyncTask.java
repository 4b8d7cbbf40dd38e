/*
 * HttpAsyncTask variant that hands the response string to an IDataNotify observer once the request
 * finishes. Each constructor selects one of the base class's progress dialog setups.
 */
package com.bribevel.toh.base.util;

import android.content.Context;

import com.bribevel.toh.base.service.IDataNotify;

public class CommonHttpAsyncTask extends HttpAsyncTask {
	private IDataNotify mNotify;

	public CommonHttpAsyncTask(Context ctx, IDataNotify notify) {
		super(ctx);
		this.mNotify = notify;
	}

	public CommonHttpAsyncTask(Context ctx, IDataNotify notify, boolean isShowProgressBar) {
		super(ctx, isShowProgressBar);
		this.mNotify = notify;
	}

	public CommonHttpAsyncTask(Context ctx, IDataNotify notify, String tips) {
		super(ctx, tips);
		this.mNotify = notify;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs first, so the progress dialog is dismissed before the observer gets the data.
		super.onPostExecute(result);
		// Exceptions thrown by the observer, including the one from a null observer, are printed
		// and do not reach the UI thread. A null result reaches the observer as null.
		try {
			mNotify.notifyDataChange((String) result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
