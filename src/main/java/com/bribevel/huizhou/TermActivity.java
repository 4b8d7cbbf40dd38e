/*
 * Shows the terms of service in the shared web screen by setting its fixed URL and title before
 * base creation.
 */
package com.bribevel.huizhou;

import android.os.Bundle;

import com.bribevel.toh.base.app.WebContextActivity;
import com.bribevel.toh.base.common.ServiceURL;

/**
 * 服务条款
 */
public class TermActivity extends WebContextActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		url = ServiceURL.Main.SERVICE_PROTOCOL;
		title = "服务条款";
		super.onCreate(savedInstanceState);
	}
}
