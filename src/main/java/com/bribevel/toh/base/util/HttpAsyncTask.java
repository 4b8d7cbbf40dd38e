/*
 * Android AsyncTask that fetches a URL through HttpUtil on a background thread while a spinner
 * ProgressDialog is shown. Every constructor except the boolean one with false builds and shows
 * the dialog at once, so the Context must be one that can host a dialog. The first execute
 * argument is the URL string. onPostExecute dismisses the dialog, and subclasses read the response
 * string there.
 */
package com.bribevel.toh.base.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.ClientProtocolException;

/**
 * @ClassName: HttpAsyncTask
 * @Description:封装网络请求的异步任务
 */
public class HttpAsyncTask extends AsyncTask<Object, Object, Object> {
	private ProgressDialog mDialog;
	/**
	 * Only the boolean constructor can set this to false, and then no dialog is created. That is
	 * why onPostExecute checks this flag before touching mDialog.
	 */
	private boolean isShowProgressBar = true;
	protected Context mContext;

	/**
	 * The Boolean arguments are unboxed in showProgressBar, so passing null throws
	 * NullPointerException.
	 */
	public HttpAsyncTask(Context ctx, Boolean showTitleIcon, Boolean showCancleButton, String tips) {
		this.mContext = ctx;
		showProgressBar(showTitleIcon, showCancleButton, tips);
	}

	public HttpAsyncTask(Context ctx) {
		this.mContext = ctx;
		showProgressBar();
	}

	public HttpAsyncTask(Context ctx, String tips) {
		this.mContext = ctx;
		showProgressBar(tips);
	}

	public HttpAsyncTask(Context ctx, boolean isShowProgressBar) {
		this.mContext = ctx;
		this.isShowProgressBar = isShowProgressBar;
		if (this.isShowProgressBar) {
			showProgressBar();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		// "-1" is what HttpUtil returns when a request fails. Here it is only logged and is still
		// passed on to super and to subclasses.
		if ("-1".equals(result)) {
			Log.i("HttpAsyncTask", "未获取到数据 ");
		}

		if (isShowProgressBar) {
			try {
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// The dialog's window is already gone with its activity.
				Log.w("HttpAsyncTask", "dialog window no longer attached", e);
			}

		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Progress updates that arrive after cancel are dropped.
		if (!isCancelled()) {
			super.onProgressUpdate(values);
		}
	}

	@Override
	protected Object doInBackground(Object... urlArray) {

		// A task cancelled before it starts returns null without making any request.
		if (isCancelled()) {
			return null;
		} else {
			String result = null;

			try {
				// Waits 100 ms before the request. If cancel(true) interrupts this sleep, the
				// exception is caught below and result stays null.
				Thread.sleep(100);
				// Only the first argument is used. A non-String argument, or no argument at all,
				// throws an exception that is caught below, which gives null.
				result = HttpUtil.getJSONData((String) urlArray[0]);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Null if an exception was caught here, "-1" if HttpUtil itself failed, otherwise the
			// response body.
			return result;
		}
	}

	private void showProgressBar() {
		mDialog = new ProgressDialog(mContext);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setMessage("正在加载数据，请稍候.....");
		mDialog.setIndeterminate(false);
		// Cancelable only lets the back key close the dialog; no listener is attached, so the task
		// keeps running.
		mDialog.setCancelable(true);
		mDialog.show();
	}

	private void showProgressBar(String tips) {
		mDialog = new ProgressDialog(mContext);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setMessage(tips);
		mDialog.setIndeterminate(false);
		mDialog.setCancelable(true);
		mDialog.show();
	}

	private void showProgressBar(Boolean showTitleIcon, Boolean showCancleButton, String tips) {
		mDialog = new ProgressDialog(mContext);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		// 设置ProgressDialog 标题图标
		if (showTitleIcon) {
			mDialog.setTitle("提示");
			mDialog.setIcon(android.R.drawable.ic_dialog_map);
		}
		// 设置ProgressDialog 提示信息
		mDialog.setMessage(tips);

		// 设置ProgressDialog 的一个Button 添加取消能够正在执行的Task
		if (showCancleButton) {
			// A dialog button press closes the dialog. The task is cancelled, with interruption,
			// only while it is still RUNNING, and AsyncTask then calls onCancelled instead of
			// onPostExecute.
			mDialog.setButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (HttpAsyncTask.this != null && HttpAsyncTask.this.getStatus() == AsyncTask.Status.RUNNING) {
						HttpAsyncTask.this.cancel(true);
					}
				}
			});
		}
		mDialog.setIndeterminate(false);
		mDialog.setCancelable(true);
		mDialog.show();
	}

	public static void main(String[] args) {

	}

}
