/*
 * Side drawer that makes the lv_set ListView clickable when its right side opens and unclickable
 * when it closes; both constructors look up that list after the parent constructor runs.
 */
package com.bribevel.huizhou.widget.toolbar;

import android.app.Activity;
import android.view.animation.Interpolator;
import android.widget.ListView;

import com.navdrawer.SimpleSideDrawer;
import com.bribevel.huizhou.R;

public class MainSimpleSideDrawer extends SimpleSideDrawer {
		Activity activity;
		ListView mListView;
		public MainSimpleSideDrawer(Activity act) {
			super(act);
			activity=act;
			// lv_set must be findable here, or opening and closing the drawer throw
			// NullPointerException.
			mListView = (ListView) activity.findViewById(R.id.lv_set);
		}
		public MainSimpleSideDrawer(Activity act, Interpolator ip, int duration) {
			super(act, ip, duration);
			activity=act;
			mListView = (ListView) activity.findViewById(R.id.lv_set);
		}
		@Override
		public void closeRightSide() {
			super.closeRightSide();
			mListView.setClickable(false);
		}
		@Override
		public void openRightSide() {
			super.openRightSide();
			mListView.setClickable(true);
		}

		
		

	}
