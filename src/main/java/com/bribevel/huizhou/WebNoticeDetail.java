/*
 * Opens a notice's web page, taking the address from the intent's url extra and a fixed title,
 * before base creation.
 */
package com.bribevel.huizhou;

import android.os.Bundle;

import com.bribevel.toh.base.app.WebContextActivity;

/**
 * 公告详情：打开公告的网页
 */
public class WebNoticeDetail extends WebContextActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		url = getIntent().getStringExtra("url");
		title = "公告详情";
		super.onCreate(savedInstanceState);
	}
}
