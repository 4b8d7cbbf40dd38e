/*
 * Shows the traffic notice list: wires the back button and requests the first page of notices,
 * which NoticeListNotify handles.
 */
package com.bribevel.huizhou.activity.notice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bribevel.huizhou.R;
import com.bribevel.huizhou.service.notice.NoticeListNotify;
import com.bribevel.toh.base.common.ServiceURL;
import com.bribevel.toh.base.util.CommonHttpAsyncTask;

/**
 * 交通公告列表
 */
public class NoticeListActivity extends Activity {
	private static final int PAGE_SIZE = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);
		findViewById(R.id.ibBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Formats the list URL with 1 and PAGE_SIZE (20) as its two arguments.
		new CommonHttpAsyncTask(this, new NoticeListNotify(this))
				.execute(String.format(ServiceURL.Main.QUERY_NOTIC_LIST, 1, PAGE_SIZE));
	}
}
