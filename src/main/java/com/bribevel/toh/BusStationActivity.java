/*
 * Shows the bus lines that pass one station, named by string extras, together with their count.
 * init reads the station name and code from the launching intent, attaches a StationLineAdapter
 * and starts loadLineInfo. loadLineInfo queries DatabaseManager by name and code into the shared
 * stationLineItems field, then calls refreshList to fill the adapter and the count text. Tapping
 * the refresh icon replaces the adapter and repeats the same load.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevel.toh.adapter.StationLineAdapter;
import com.bribevel.toh.bean.StationLineItem;
import com.bribevel.toh.database.DatabaseManager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

public class BusStationActivity extends Activity {
	public static final String	STATION_NAME = "stationName";
	public static final String	STATION_CODE = "stcode";
	public static final String	STATION_LONGITUDE = "stationLongitude";
	public static final String	STATION_LATITUDE = "stationLatitude";
	public static final String	HIDE_NEARBY = "hideNearby";

	private String			stationName;
	private String 			stcode;
	private int 			longitude;
	private int 			latitude;

	private ImageButton 	ibBack;
	private ImageButton 	ibMain;
	private ImageView		ivRefresh;
	@ViewById
	protected ListView		lvLine;
	@ViewById
	protected TextView		tvStationName;
	@ViewById
	protected TextView		tvLineNum;
	@ViewById
	protected 	RelativeLayout	rlNearby;

	private List<StationLineItem> stationLineItems;
	private StationLineAdapter stationLineAdapter;
	private final DatabaseManager dbManager = new DatabaseManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_station);
		// init is called directly here and does its own findViewById lookup for every view it
		// uses.
		init();
	}

	@AfterViews
	protected void init() {
		ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
		ivRefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh adapter is attached before reloading, so rows from the previous load
				// disappear even before refreshList runs.
				stationLineAdapter = new StationLineAdapter(BusStationActivity.this, -1, stationName);
				lvLine.setAdapter(stationLineAdapter);
				loadLineInfo();
			}
		});
		
		ibMain = (ImageButton) findViewById(R.id.ibMain);
		ibMain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent("com.bribevel.fromBusStationActivity");  
				sendBroadcast(mIntent);
				finish();
			}
		});

		// These lookups must come before the setText and setAdapter calls below, which use these
		// views.
		lvLine = (ListView) findViewById(R.id.lvLine);
		tvStationName = (TextView) findViewById(R.id.tvStationName);
		tvLineNum = (TextView) findViewById(R.id.tvLineNum);

		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Intent intent = getIntent();
		
		stationName = intent.getStringExtra(STATION_NAME);
		stcode = intent.getStringExtra(STATION_CODE);
		
		tvStationName.setText(stationName);

		// Stored only, with 0 when an extra is missing.
		longitude = intent.getIntExtra(STATION_LONGITUDE, 0);
		latitude = intent.getIntExtra(STATION_LATITUDE, 0);

		stationLineAdapter = new StationLineAdapter(this, -1, stationName);
		lvLine.setAdapter(stationLineAdapter);
		
		loadLineInfo();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Background
	protected void loadLineInfo() {
		// stationLineItems carries the query result from here to refreshList.
		stationLineItems = dbManager.getLinesByStation(stationName,stcode);
		refreshList();
	}

	@UiThread
	protected void refreshList() {
		stationLineAdapter.clear();
		stationLineAdapter.addAll(stationLineItems);
		
		// With 3 lines the text reads 共3条公交线路; with none, the no-data string is shown.
		int c = stationLineAdapter.getCount();
		if(c == 0){
			tvLineNum.setText(R.string.temporarily_no_data);
		}else
		tvLineNum.setText(String.format("共%s条公交线路", c));
	}

}
