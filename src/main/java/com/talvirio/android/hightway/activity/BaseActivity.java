/*
 * Base activity that runs subclass setup through four abstract hooks in a fixed order: variables,
 * views, data, then listeners. It also offers helpers to start activities by class, by class with
 * Serializable extras, or by intent action, plus a short toast.
 */
package com.talvirio.android.hightway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * @ClassName: BaseActivity
 * @Description: 自定义基类Activity
 */
public abstract class BaseActivity extends Activity{
	
		/**
		 * 0 and 1 match the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so they can be
		 * passed straight to Toast.makeText.
		 */
		private static final int TOAST_SHORT = 0;
		private static final int TOAST_LONG = 1;

		protected BaseActivity mBaseActivity;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Set before the hooks run, so openActivity(Class) works even when called from inside
			// one of them.
			mBaseActivity = this;

			// 初始化变量
			initVariables();
			// 初始化界面
			initView();
			// 业务逻辑
			initData();
			// 监听事件
			initListener();
		}

		/**
		 * 初始化变量
		 */
		protected abstract void initVariables();

		/**
		 * 初始化界面
		 */
		protected abstract void initView();

		/**
		 * 业务逻辑
		 */
		protected abstract void initData();

		/**
		 * 绑定监听
		 */
		protected abstract void initListener();
		
		
		/**
		 * activity跳转
		 * @param mClass
		 */
		protected void openActivity(Class<?> mClass){
			Intent intent = new Intent();
			intent.setClass(mBaseActivity, mClass);
			startActivity(intent);
		}


		/**
		 * 利用action跳转
		 * @param action
		 */
		protected void openActivity(String action){
			// Implicit intent resolved by action alone. If no activity handles it, startActivity
			// throws ActivityNotFoundException.
			Intent intent = new Intent();
			intent.setAction(action);
			startActivity(intent);
		}


		/**
		 * activity跳转+参数传递
		 * @param mClass
		 * @param params
		 */
		protected void openActivity(Class<?> mClass,Map<String,Serializable> params){
			Intent intent = new Intent();
			intent.setClass(this, mClass);
			// A null map starts the activity with no extras; otherwise each entry becomes an extra
			// under its own key.
			if(params!=null){
				Collection<String> keys = params.keySet();
				Iterator<String> mIterator = keys.iterator();
				while(mIterator.hasNext()){
					String key = mIterator.next();
					intent.putExtra(key, params.get(key));
				}

			}
			startActivity(intent);
		}


		/*
		 * 在当前Activity中显示Toast(短显示)
		 */

		protected void showToast(String text) {
			Toast.makeText(this, text, TOAST_SHORT).show();
		}
	
}
