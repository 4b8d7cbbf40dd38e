/*
 * Wraps progress dialogs, short toasts and two-button confirm dialogs. One static field holds the
 * current progress dialog, and each show closes the previous one first, so at most one stays open
 * through these methods.
 */
package com.bribevel.toh.base.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 对话框与提示，同一时间只有一个进度框
 */
public class DialogHelper {
	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context, String message) {
		showProgressDialog(context, message, true);
	}

	public static void showProgressDialog(Context context, String message, boolean cancelable) {
		closeProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void closeProgressDialog() {
		if (progressDialog != null) {
			try {
				// Dismiss may throw; the exception is passed to LogUtil.e and the field is cleared
				// anyway, so the next show starts fresh.
				progressDialog.dismiss();
			} catch (Exception e) {
				LogUtil.e(e.getMessage());
			}
			progressDialog = null;
		}
	}

	public static void showTost(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showComfrimDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		// Supplies the Chinese OK and Cancel labels as defaults.
		showComfrimDialog(context, title, message, "确定", "取消", okListener, cancelListener);
	}

	public static void showComfrimDialog(Context context, String title, String message, String okText,
			String cancelText, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		// A null listener still shows its button, which then only closes the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).show();
	}
}
