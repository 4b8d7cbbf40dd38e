/*
 * Shows one text line naming the navigation start and end, taken from the start_name and end_name
 * extras.
 */
package com.bribevel.toh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 导航界面：显示导航引擎给出的起点和终点
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle config = getIntent().getExtras();
		TextView view = new TextView(this);
		view.setText("导航：" + config.getString("start_name") + " → " + config.getString("end_name"));
		setContentView(view);
	}
}
