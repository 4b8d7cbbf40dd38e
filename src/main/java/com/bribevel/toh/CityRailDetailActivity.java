/*
 * Lists the stations of one rail line, received as a serializable intent extra, and closes when
 * the back image is tapped.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bribevel.toh.adapter.CityRailDetailAdapter;
import com.bribevel.toh.bean.CityRails;

import java.util.List;

public class CityRailDetailActivity extends Activity{
	ImageView titleback;
	ListView lvDetial;
	CityRailDetailAdapter detailadapter;
	private List<CityRails.CityRail.Station> stations;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout_cityrail);
		// getSerializableExtra returns null when the caller sent no "station" extra, and the
		// unchecked cast assumes the extra is a List of Station objects.
		stations=(List<CityRails.CityRail.Station>) getIntent().getSerializableExtra("station");
		lvDetial=(ListView) findViewById(R.id.lvDetial);
		detailadapter=new CityRailDetailAdapter(CityRailDetailActivity.this, stations);
		lvDetial.setAdapter(detailadapter);
		titleback=(ImageView) findViewById(R.id.titleback);
		titleback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

}
