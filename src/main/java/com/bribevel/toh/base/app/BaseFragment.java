/*
 * Fragment base with toast helpers that use the activity saved on attach.
 */
package com.bribevel.toh.base.app;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BaseFragment extends Fragment {

	protected Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	protected void showText(CharSequence text, int duration) {
		Toast.makeText(activity, text, duration).show();
	}

	protected void showText(CharSequence text) {
		showText(text, Toast.LENGTH_SHORT);
	}

	protected void showText(int resId, int duration) {
		Toast.makeText(activity, resId, duration).show();
	}

	protected void showText(int resId) {
		showText(resId, Toast.LENGTH_SHORT);
	}

}
