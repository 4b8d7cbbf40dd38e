/*
 * Puts a title bar with a back button above a content area. onCreate installs that frame, and
 * later setContentView calls inflate a subclass layout into rlContent instead of replacing the
 * window.
 */
package com.bribevel.toh.base.widget.toolbar;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.R;
import com.bribevel.toh.base.app.BaseActivity;

/**
 * 带标题栏的界面：标题栏(返回键、标题)下面放子类的布局
 */
public class BaseTitleActivity extends BaseActivity {
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calling super skips the override below, which needs rlContent to exist, so subclasses
		// must call setContentView only after super.onCreate.
		super.setContentView(R.layout.activity_base_title);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		findViewById(R.id.ibBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setContentView(int layoutResID) {
		ViewGroup content = (ViewGroup) findViewById(R.id.rlContent);
		// Clearing first lets a second call replace the earlier layout.
		content.removeAllViews();
		getLayoutInflater().inflate(layoutResID, content, true);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
