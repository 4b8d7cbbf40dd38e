/*
 * Test screen that appends two TextViews to the ll_test layout: one green and one red, using the
 * road-status colours. Both are set to width 20 and height 50. The other BaseActivity hooks are
 * left empty.
 */
package com.talvirio.android.hightway.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.hightway.R;

public class ActivityTest extends BaseActivity{

	@Override
	protected void initVariables() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.test);
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.ll_test);
		TextView tv = new TextView(this);
		tv.setWidth(20);
		tv.setHeight(50);
		tv.setBackgroundColor(this.getResources().getColor(R.color.road_status_green));
		layout1.addView(tv);
		// The same variable is reused for a new view, and the first view stays in the layout.
		tv = new TextView(this);
		tv.setWidth(20);
		tv.setHeight(50);
		tv.setBackgroundColor(this.getResources().getColor(R.color.road_status_red));
		layout1.addView(tv);
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initData() {
		
	}

}
