/*
 * Wraps Ion requests: a file download shown in a horizontal progress dialog, and two JSON calls
 * that each read the first element of the response's "data" array and hand it to a DataListener as
 * a one-map list. Failures go to onFailure with NETWORK_ERROR when the request itself fails, and
 * NO_INFO when the status is not "OK" or parsing throws. The download keeps its Future in a field
 * so that cancelling the dialog can cancel the transfer. The context must be an Activity for the
 * dialog to be built.
 */
package com.bribevel.huizhou.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求通用方法封装
 * 
 */
public class HttpManager {

	private final Context context;
	/**
	 * In milliseconds, so each request here times out after 8000 ms.
	 */
	private final int TIMEOUT = 8 * 1000;
	/**
	 * Holds only the latest download; a second download replaces it, and the dialog's cancel
	 * listener then acts on that one.
	 */
	private Future<File> future;
	/**
	 * Error code passed to onFailure when Ion reports an exception.
	 */
	public static final int NETWORK_ERROR = -1;

	public static final int STATUS_NORMAL = 0;

	/**
	 * Error code passed to onFailure for a non-OK status or a body that fails to parse.
	 */
	public static final int NO_INFO = 5;
	
	public HttpManager(Context context) {
		this.context = context;
	}

	private String stringify(int id) {
		return Integer.toString(id);
	}

	private String stringify(double id) {
		return Double.toString(id);
	}

	private String stringify(long id) {
		return Long.toString(id);
	}

	private String stringify(float id) {
		return Float.toString(id);
	}

	private String stringify(boolean id) {
		return Boolean.toString(id);
	}

	/**
	 * 下载
	 * 
	 * @param url
	 * @param dialogTitle
	 * @param destFile
	 * @param isShow
	 * @param callback
	 */
	public void download(String url, String dialogTitle, File destFile,
			boolean isShow, FutureCallback<File> callback) {
		// The dialog is built even when isShow is false, because Ion still reports progress into
		// it.
		final ProgressDialog dialog = createProgressDialog(dialogTitle);
		if (isShow)
			dialog.show();

		future = Ion.with(context).load(url).setTimeout(TIMEOUT)
				.progressDialog(dialog).write(destFile)
				.setCallback(new FutureCallback<File>() {
					@Override
					public void onCompleted(Exception e, File result) {
						// The dialog is cancelled only after the caller's callback has run, and
						// only when a callback is given.
						if (callback != null) {
							callback.onCompleted(e, result);
							dialog.cancel();
						}
					}
				});
	}

	private ProgressDialog createProgressDialog(String title) {
		// The dialog attaches to the parent activity when there is one, otherwise to the context
		// itself.
		Activity activity = (Activity) context;
		if (activity.getParent() != null) {
			activity = activity.getParent();
		}
		ProgressDialog proDialog = new ProgressDialog(activity);
		// requestFeature must run before the dialog's content is set, which happens on first show,
		// so it is done here at creation.
		proDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		proDialog.setIndeterminate(false);
		proDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		proDialog.setMessage(title);
		// The back key cannot dismiss the dialog but a touch outside can; that cancellation runs
		// the listener below, which cancels the running download and drops the reference.
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(true);
		proDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				future.cancel();
				future = null;
			}
		});
		return proDialog;
	}
	
	// 更新URL
		public Future<String> updateDB(String plat,
				DataListener<List<Map<String, String>>> dataListener) {
			// A null listener skips the request and returns null, so callers must null-check the
			// returned Future.
			if (dataListener == null)
				return null;
			return Ion.with(context)
					.load("http://api.example/api/v1//appversion/getVersion")
					.setTimeout(TIMEOUT).setBodyParameter("plat", plat).asString()
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR, null);
							} else {
								try {
									List<Map<String, String>> datasList = new ArrayList<Map<String, String>>();
									JSONObject jsonObject = new JSONObject(result);
									String status = jsonObject.getString("status");
									// Expects a status of "OK" and a data array whose first object
									// has "version" and "downloadlink"; the link is stored under
									// the key "url".
									if ("OK".equals(status)) {
										JSONObject datajObjects = (JSONObject) jsonObject
												.getJSONArray("data").opt(0);
										String version = datajObjects
												.getString("version");
										String downloadlink = datajObjects
												.getString("downloadlink");
										Map<String, String> map = new HashMap<String, String>();
										map.put("version", version);
										map.put("url", downloadlink);
										datasList.add(map);
										dataListener.onSuccess(datasList);
									} else {
										dataListener.onFailure(null, NO_INFO, null);
									}
								} catch (Exception e1) {
									LogUtil.e(e1.getMessage());
									dataListener.onFailure(null, NO_INFO, null);// 表示没有数据
								}
							}
						}
					});
		}
	
	// 检测是否有最新交通公告
		public Future<String> checkNotice(DataListener<List<Map<String, String>>> dataListener) {
			// Like updateDB, a null listener means no request and a null return.
			if (dataListener == null)
				return null;
			return Ion.with(context).load("http://api.example/api/v1/news/getLastUpdateTime").setTimeout(TIMEOUT).asString()
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							if (e != null) {
								LogUtil.e(e.getMessage());
								dataListener.onFailure(null, NETWORK_ERROR, null);
							} else {
								try {
									List<Map<String, String>> datasList = new ArrayList<Map<String, String>>();
									JSONObject jsonObject = new JSONObject(result);
									String status = jsonObject.getString("status");
									// Same response shape as updateDB; success yields one map
									// holding "last_update_time".
									if ("OK".equals(status)) {
										JSONArray dataArray = jsonObject.getJSONArray("data");
										JSONObject obj = (JSONObject) dataArray.opt(0);
										String last_update_time = obj.getString("last_update_time");
										Map<String, String> map = new HashMap<String, String>();
										map.put("last_update_time", last_update_time);
										datasList.add(map);
										dataListener.onSuccess(datasList);
									} else {
										dataListener.onFailure(null, NO_INFO,null);
									}
								} catch (Exception e1) {
									LogUtil.e(e1.getMessage());
									dataListener.onFailure(null, NO_INFO,null);/*表示没数据*/
								}
							}
						}
					});
		}
	
	
}
