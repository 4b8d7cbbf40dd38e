/*
 * Shows the official microblog page in the shared web screen by setting its fixed URL and title
 * before base creation.
 */
package com.bribevel.huizhou;

import android.os.Bundle;

import com.bribevel.toh.base.app.WebContextActivity;
import com.bribevel.toh.base.common.ServiceURL;

/**
 * 官方微博
 */
public class WeiboActivity extends WebContextActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		url = ServiceURL.Main.WEIBO_ZHONGSHAN;
		title = "官方微博";
		super.onCreate(savedInstanceState);
	}
}
