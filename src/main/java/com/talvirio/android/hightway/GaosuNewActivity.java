package com.talvirio.android.hightway;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class GaosuNewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// R here is this package's resource class, not the map module's.
		setContentView(R.layout.activity_gaosu_new);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gaosu_new, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
