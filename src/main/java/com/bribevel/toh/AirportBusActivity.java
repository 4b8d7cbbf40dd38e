/*
 * Lets the user pick a departure and a destination airport-bus station from two spinners filled
 * from a remote station list, then opens AirportResultActivity with the two station names.
 * onCreate starts the HTTP load before the views are looked up. The callback later builds one
 * adapter per spinner over the same shared list, and the selection listeners read that list by
 * position into start and end. summit only moves on once both selections exist and differ.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.baidu.navisdk.util.common.NetworkUtils;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.adapter.AirportBusAdapter;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.AirportBus;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportBusActivity extends BaseTitleActivity{

	private InterCityHttpManager http = new InterCityHttpManager(this);
	private Spinner startSpinner; 
	private Spinner endSpinner; 
	private Button btnSearch;
	/**
	 * Shared by both adapters and both selection listeners; null until the station request
	 * succeeds.
	 */
	private ArrayList<AirportBus> list;
	private AirportBus start;
	private AirportBus end;
	private AirportBusAdapter startAdapter;
	private AirportBusAdapter endAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airport_bus);
		setTitle("机场大巴");
		initData();
		initView();

	}

	private void initData() {
		// The request is only started here; the spinners its callback fills are looked up in
		// initView, which onCreate calls right after.
		httpRequest();
	}

	private void httpRequest() {
		// Times out after 10 seconds; on failure the exception is only logged, so the spinners
		// stay empty and start and end stay null.
		Ion.with(this).load("http://transit.example/api/v1/airportbus/getAirportBusStation").setTimeout(10000).asString().setCallback(new FutureCallback<String>() {

			@Override
			public void onCompleted(Exception e, String result) {
				if (e != null) {
					Log.i("Exception", String.valueOf(e));
				}else{
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Expects a top-level "data" array whose items each carry a "stname"
						// string; a missing key throws JSONException and lands in the toast below.
						JSONArray dataJsonArray  = jsonObject.getJSONArray("data");
						list = new ArrayList<AirportBus>();
						for (int i = 0; i < dataJsonArray.length(); i++) {
							String stname = dataJsonArray.getJSONObject(i).getString("stname");
							AirportBus bean = new AirportBus(stname);
							list.add(bean);
							Log.i("tag", list.toString());
						}
						startAdapter = new AirportBusAdapter(list, AirportBusActivity.this);
						endAdapter = new AirportBusAdapter(list, AirportBusActivity.this);
						startSpinner.setAdapter(startAdapter);
						// The start spinner defaults to the first station and the end spinner to
						// index 6, the seventh.
						startSpinner.setSelection(0);
						endSpinner.setAdapter(endAdapter);
						endSpinner.setSelection(6);
					} catch (JSONException e2) {
						e2.printStackTrace();
						Toast.makeText(AirportBusActivity.this, "站点数据加载失败", Toast.LENGTH_SHORT).show();
					}


				}
			}
		});
	}

	private void initView() {
		startSpinner = (Spinner) findViewById(R.id.start_station);
		endSpinner = (Spinner) findViewById(R.id.end_station);
		btnSearch  = (Button) findViewById(R.id.btn_Search);

		initAdapter();
		// Connectivity is checked once, at creation; if it is offline then, the button stays
		// unclickable for the life of this screen.
		if (NetworkUtils.isNetworkAvailable(this)) {
			btnSearch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					summit();
				}

			});
		}else {
			btnSearch.setClickable(false);
		}

	}

	private void initAdapter() {
		startSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// A spinner position indexes list directly, because both adapters are built over
				// this same list in the same order.
				start = (AirportBus) list.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		endSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				end = (AirportBus) list.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}
	private void summit() {
		// stations are not loaded yet
		if (start == null || end == null) {
			return;
		}
		// Relies on AirportBus.equals; choosing the same station twice only shows a prompt to pick
		// another end station.
		if (start.equals(end)) {

			Toast.makeText(this, "请重新选择终点站", Toast.LENGTH_SHORT).show();
		}else {
			Intent intent = new Intent(this, AirportResultActivity.class);
			// Only station names are passed on; AirportResultActivity reads them back under
			// "start" and "end".
			intent.putExtra("start", start.getStname());
			intent.putExtra("end", end.getStname());
			startActivity(intent);
		}
	}

}
