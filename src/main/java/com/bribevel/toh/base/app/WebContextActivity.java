/*
 * Shows a web page in a WebView under a title bar with a back button. The page address and the
 * title come from static fields that the caller must set before starting the activity, because
 * onCreate reads them once.
 */
package com.bribevel.toh.base.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribevel.toh.R;

public class WebContextActivity extends Activity {

	ImageButton ibBack;

	/**
	 * Static fields are shared by every instance, so the value set last before launch is the one
	 * used; if no title is set, the default title is shown.
	 */
	public static String url="";
	
	public static String title ="详细内容";
	
	WebView webTermView;
	ImageButton imgDownLoad;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webcontext);

		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvTitle=(TextView)findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		
		webTermView=(WebView)findViewById(R.id.webViewContext);
		webTermView.loadUrl(url);
	}

}
