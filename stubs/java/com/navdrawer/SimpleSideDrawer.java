// Stand-in for the SimpleSideDrawer library (com.navdrawer, not served): a panel laid over the
// activity's content at its right edge. The behind view is inflated into the window at once, so
// the activity's findViewById finds its views; it starts closed (hidden).
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {
	private final Activity activity;
	private View rightBehind;

	public SimpleSideDrawer(Activity activity) {
		this(activity, null, 0);
	}

	public SimpleSideDrawer(Activity activity, Interpolator interpolator, int duration) {
		super(activity);
		this.activity = activity;
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View setRightBehindContentView(int layout) {
		rightBehind = LayoutInflater.from(activity).inflate(layout, this, false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				activity.getResources().getDisplayMetrics().widthPixels * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.RIGHT);
		addView(rightBehind, params);
		rightBehind.setVisibility(View.GONE);
		return rightBehind;
	}

	public boolean isClosed() {
		return rightBehind == null || rightBehind.getVisibility() != View.VISIBLE;
	}

	public void toggleRightDrawer() {
		if (isClosed()) {
			openRightSide();
		} else {
			closeRightSide();
		}
	}

	public void close() {
		closeRightSide();
	}

	public void openRightSide() {
		rightBehind.setVisibility(View.VISIBLE);
	}

	public void closeRightSide() {
		if (rightBehind != null) {
			rightBehind.setVisibility(View.GONE);
		}
	}
}
