/*
 * Common activity base implementing BaseContext. It logs each lifecycle step under the runtime
 * subclass's name and owns one reusable progress dialog that the spinner methods show and hide. It
 * also wraps centered toasts, keyboard control and navigation. Every forward variant builds its
 * intent through _makeIntent, so each one carries CLEAR_TOP and any extras. The dialog is created
 * on the first showSpinner call and is dismissed in onDestroy.
 */
package com.zenrivia.framework.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenrivia.framework.utils.util.LogUtil;

/**
 * Activity 基类
 * 
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements BaseContext {

	/* 用于显示加载信息提示 */
	private ProgressDialog mProgressDialog;
	/* 日志对象 */
	protected LogUtil log = new LogUtil(getClass());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		log.d("onCreate...");

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		log.d("onRestart...");
	}

	@Override
	protected void onResume() {
		super.onResume();
		log.d("onResume...");
	}

	@Override
	protected void onPause() {
		super.onPause();
		log.d("onPause...");
	}

	@Override
	protected void onStop() {
		super.onStop();
		log.d("onStop...");
	}

	@Override
	protected void onDestroy() {
		// The spinner is dismissed before super.onDestroy so the dialog does not outlive the
		// window of the activity it belongs to.
		log.d("onDestory...");
		dismissSpinner();
		super.onDestroy();
	}

	/**
	 * 显示后台加载信息提示
	 */
	public void showSpinner() {
		showSpinner("加载中....");
	}

	/**
	 * 显示后台加载信息提示
	 */
	public void showSpinner(String msg) {
		// One dialog is created lazily and reused for the life of the activity. It is
		// indeterminate because no progress value is ever set.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
		}
		mProgressDialog.setMessage(msg);

		// Repeated calls do not stack dialogs; an already visible spinner only takes the new message.
		if (mProgressDialog.isShowing() == false) {
			mProgressDialog.show();
		}
	}

	/**
	 * 取消显示后台加载信息
	 */
	public void dismissSpinner() {
		// Does nothing if the dialog was never created or is already hidden.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void toast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		// Centers the toast instead of using the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void toast(int resId) {
		// Resolves the resource first; an unknown id makes getString throw before any toast is
		// built.
		String message = getString(resId);
		toast(message);
	}

	public void forward(Class<? extends Activity> targetClass) {
		startActivity(_makeIntent(targetClass, null));
	}

	public void forward(Class<? extends Activity> targetClass, Bundle extras) {
		startActivity(_makeIntent(targetClass, extras));
	}

	public void forwardForResult(Class<? extends Activity> targetClass, int requestCode) {
		startActivityForResult(_makeIntent(targetClass, null), requestCode);
	}

	public void forwardForResult(Class<? extends Activity> targetClass, Bundle extras, int requestCode) {
		startActivityForResult(_makeIntent(targetClass, extras), requestCode);
	}

	/**
	 * 
	 * 隐藏系统输入法
	 */
	public void hiddenSysInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The focused view's window token is needed to hide the keyboard, so the call is skipped
		// when no view has focus.
		if (this.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
	}

	/**
	 * 
	 * 显示系统输入法（delay 参数未被使用）
	 */
	public void showSysInputMethod(int delay) {
		InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 
	 * 显示系统输入法
	 */
	public void showSysInputMethod() {
		showSysInputMethod(500);
	}

	@SuppressWarnings("unchecked")
	protected <T> T findView(int resId) {
		// The cast is unchecked: the caller's target type decides T, and a mismatched view type
		// fails with ClassCastException at the caller's assignment.
		return (T) findViewById(resId);
	}

	/**
	 * 生成 Intent 对象
	 * 
	 * @param targetClass
	 *            要跳转到的目标 Activity 类
	 * @param extras
	 *            要传递给目标 Activity 的对象，可以为 null
	 */
	private Intent _makeIntent(Class<? extends Activity> targetClass, Bundle extras) {
		Intent intent = new Intent(this, targetClass);
		/*
		 * FLAG_ACTIVITY_CLEAR_TOP 如果目标Activity 在任务的Activity 栈已经开启，则直接切换到该 Activity
		 * 此时该Activity 会收到新的 intent 对象，并显示到任务栈的栈顶
		 */
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}
}
