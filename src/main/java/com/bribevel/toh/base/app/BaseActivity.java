/*
 * Base activity that caches the fragment manager, the resources, itself as context and a layout
 * inflater in onCreate, locks the screen to portrait, and offers toast helpers. Subclasses may use
 * the cached fields only after calling super.onCreate.
 */
package com.bribevel.toh.base.app;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.widget.Toast;

public class BaseActivity extends FragmentActivity {
	protected Context context;
	protected FragmentManager fragmentManager;
	protected LayoutInflater layoutInflater;
	protected Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		resources = getResources();
		context = this;
		layoutInflater = getLayoutInflater();
		
		//设置竖屏显示
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
	}

	protected void showText(CharSequence text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	/**
	 * Overloads that take no duration use Toast.LENGTH_SHORT, and the resId versions show a string
	 * resource.
	 */
	protected void showText(CharSequence text) {
		showText(text, Toast.LENGTH_SHORT);
	}

	protected void showText(int resId, int duration) {
		Toast.makeText(this, resId, duration).show();
	}

	protected void showText(int resId) {
		showText(resId, Toast.LENGTH_SHORT);
	}

}
