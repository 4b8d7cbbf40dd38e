/*
 * Application base that adds toast helpers shown with the application context; they take text or a
 * string resource id, and those without a duration use Toast.LENGTH_SHORT.
 */
package com.bribevel.toh.base.app;

import android.app.Application;
import android.widget.Toast;

public class BaseApplication extends Application {

	protected void showText(CharSequence text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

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
