/*
 * Broadcast receiver base with toast helpers that use the context saved from the latest broadcast.
 */
package com.bribevel.toh.base.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class BaseBroadcastReceiver extends BroadcastReceiver{

	protected Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
	}

	protected void showText(CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
	protected void showText(CharSequence text) {
		showText(text, Toast.LENGTH_SHORT);
	}

	protected void showText(int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}
	protected void showText(int resId) {
		showText(resId, Toast.LENGTH_SHORT);
	}

}
