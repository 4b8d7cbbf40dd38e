/*
 * Service base that stores itself as context in onCreate and offers toast helpers; the overloads
 * without a duration use Toast.LENGTH_SHORT.
 */
package com.bribevel.toh.base.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

public class BaseService extends Service {

	protected Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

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
