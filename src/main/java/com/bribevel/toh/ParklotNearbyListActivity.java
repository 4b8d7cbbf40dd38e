/*
 * Runs a nearby parking-lot search through ParkOverlayController, using the static keyword, which
 * the caller must assign before starting this activity.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.os.Bundle;

import com.bribevel.huizhou.R;
import com.bribevel.toh.controll.ParkOverlayController;

public class ParklotNearbyListActivity extends Activity {

	public static String keyword;
	@Override
	public void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		setContentView(R.layout.activity_parklot_nearby_list);
		ParkOverlayController poc = new ParkOverlayController(this);
		poc.searchParklotNearby(keyword);
	}

}
