/*
 * Shows the about page in the shared web screen by setting its fixed URL and title before base
 * creation.
 */
package com.bribevel.huizhou;

import android.os.Bundle;

import com.bribevel.toh.base.app.WebContextActivity;
import com.bribevel.toh.base.common.ServiceURL;

/**
 * 关于我们
 */
public class AboutActivity extends WebContextActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		url = ServiceURL.Main.ABOUT;
		title = "关于我们";
		// url and title are assigned first so they are in place while the base onCreate runs.
		super.onCreate(savedInstanceState);
	}
}
