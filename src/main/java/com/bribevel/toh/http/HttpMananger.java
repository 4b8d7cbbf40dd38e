/*
 * Sends files and user reports to the transit backend. upload and download run asynchronously
 * through Ion and keep the latest request in future, so a progress dialog can cancel it.
 * fetchAllUserReport and addUserReport post form fields with SyncHttpClient and return the reply
 * body as text, or an empty string when anything throws.
 */
package com.bribevel.toh.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Window;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.uroad.net.AjaxParams;
import com.uroad.net.SyncHttpClient;

import java.io.File;

/**
 * 网络请求管理封装
 * 
 */
public class HttpMananger {
	private final Context context;
	/**
	 * Holds the most recent upload or download, and each new call overwrites it. The upload cancel
	 * listener clears it only if it still points at that upload's own request.
	 */
	private Future<File> future;

	public HttpMananger(Context context) {
		this.context = context;
	}

	/**
	 * 参数上传（二进制文件）
	 * 
	 * @param url
	 * @param file
	 * @param callback
	 */
	public void upload(String url, File file,
			final FutureCallback<File> callback) {
		final ProgressDialog dialog = createProgressDialog("上传中...");
		dialog.show();// 显示进度条
		// The file is sent as the multipart field "audio". The server reply is written to
		// upload_reply in the cache directory, and that File is what callback receives.
		final Future<File> request = Ion.with(context).load(url).setTimeout(8000)
				.progressDialog(dialog).setMultipartFile("audio", file)
				.write(new File(context.getCacheDir(), "upload_reply")).setCallback(new FutureCallback<File>() {
					@Override
					public void onCompleted(Exception e, File result) {
						// cancel(), unlike dismiss(), also fires the cancel listener set below, so
						// future is cleared after the request finishes too.
						dialog.cancel();
						if (callback != null) {
							callback.onCompleted(e, result);
						}
					}
				});
		future = request;
		// This replaces the listener installed by createProgressDialog. Cancelling the dialog then
		// stops the request captured here, even if a later call has reassigned future.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				// A back press or a touch outside the dialog cancels this upload only.
				request.cancel();
				if (future == request) {
					future = null;
				}
			}
		});
	}

	/**
	 * 二进制文件下载
	 * 
	 * @param url
	 * @param file
	 * @param callback
	 */
	public void download(String url, File file,
			final FutureCallback<File> callback) {
		// No dialog is shown. The response body is written to file, and callback receives that
		// file or the error.
		future = Ion.with(context).load(url).setTimeout(8000)
				.progressDialog(null).write(file)
				.setCallback(new FutureCallback<File>() {
					@Override
					public void onCompleted(Exception e, File result) {
						if (callback != null) {
							callback.onCompleted(e, result);
						}
					}
				});
	}

	private ProgressDialog createProgressDialog(String title) {
		Activity activity;
		// context must be an Activity or the cast throws ClassCastException. For an activity
		// hosted inside a parent, the dialog is built on the parent.
		if (((Activity) context).getParent() != null) {// 如果当前activity嵌在父activity中
			activity = ((Activity) context).getParent();
		} else {
			activity = (Activity) context;
		}
		ProgressDialog dialog = new ProgressDialog(activity);
		// requestFeature must run before the dialog's content is created on show, so the title bar
		// is removed here at construction.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setIndeterminate(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage(title);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				future.cancel();
				future = null;
			}
		});
		return dialog;
	}

	/**
	 * 查询所有自驾报料
	 */
	public String fetchAllUserReport() {
		try {
			// 查询所有自驾报料路径
			String POST_UR = "http://bus.transit.example/api/v1/userreport/AllUserReport";
			SyncHttpClient http = new SyncHttpClient();
			final AjaxParams ajaxParams = new AjaxParams();
			// No parameters are posted. The reply body is returned as text for the caller to
			// parse.
			String postData = http.post(POST_UR, ajaxParams);
			return postData;
		} catch (Exception e) {
			// Any exception yields an empty string, so callers cannot tell a failure from an empty
			// reply.
			return "";
		}
	}

	/**
	 * 添加自驾报料
	 */
	public String addUserReport(String imageStr, String longtude, String w,
			String type, String tacticsmacid, String reportdesc, String station,
			String phone, String nickname,String MediastringBase64) {
		try {
			// 添加自驾报料
			String POST_UR = "https://bus.transit.example/api/v1/userreport/UserReport";
			SyncHttpClient http = new SyncHttpClient();
			final AjaxParams ajaxParams = new AjaxParams();
			// Parameter names differ from the posted field names; for example, w is sent as
			// latitude and tacticsmacid as macaddress.
			ajaxParams.put("imagebase64data", imageStr);
			ajaxParams.put("longitude", longtude);
			ajaxParams.put("latitude", w);
			ajaxParams.put("type", type);
			ajaxParams.put("macaddress", tacticsmacid);
			ajaxParams.put("descri", reportdesc);
			ajaxParams.put("address", station);
			ajaxParams.put("phone", phone);
			ajaxParams.put("nickyname", nickname);
			ajaxParams.put("speechsound", MediastringBase64);
			String postData = http.post(POST_UR, ajaxParams);
			return postData;
		} catch (Exception e) {
			// String.valueOf keeps the log call from receiving a null message, and the caller
			// still gets an empty string.
			Log.e("自驾报料", String.valueOf(e.getMessage()));
			return "";
		}
	}
}
