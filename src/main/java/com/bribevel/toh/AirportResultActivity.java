/*
 * Shows the airport-bus route between the two station names passed in the "start" and "end"
 * extras. initview must run before initData, because the response callback writes straight into
 * the text views it looks up. The request posts the names as "begin" and "end" body parameters.
 * Each returned entry then sets the start, end, stop-over and departure-time views.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.AirportResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportResultActivity extends BaseTitleActivity {

	private TextView tv_result_time,tv_result_start,tv_result_end, tv_result_by, tv_stop_by;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airportbus_result);
		setTitle("机场大巴查询");
		initview();
		initData();
	}
	private void initData() {
		Intent intent = getIntent();
		String start = intent.getStringExtra("start");
		String end = intent.getStringExtra("end");
		Log.i("tag", start+"--"+end+"--");
		// Times out after 10 seconds; a failure is only logged, leaving the views as laid out.
		Ion.with(this).load("http://transit.example/api/v1/airportbus/getAirportBus").setTimeout(10000).setBodyParameter("begin", start).setBodyParameter("end", end).asString().setCallback(
				new FutureCallback<String>() {
					private ArrayList<AirportResult> list;
		@Override
		public void onCompleted(Exception e, String result) {
			Log.i("tag", String.valueOf(result));
			if (e != null) {
				Log.i("Exception", String.valueOf(e.getMessage()));
			}else if (result != null){
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray dataJsonArray = jsonObject.getJSONArray("data");
					list = new ArrayList<AirportResult>();
					// The buffer is created once, outside the entry loop, so departure times from
					// every entry accumulate. The start and end views keep only the last entry,
					// since each pass overwrites them. For example, entries with times [08:00,
					// 09:00] and [10:00] give "08:00、  09:00、  10:00、  ".
					StringBuffer buffer = new StringBuffer() ;
					for (int i = 0; i < dataJsonArray.length(); i++) {
						JSONObject jsonObject2 = dataJsonArray.getJSONObject(i);
						String beginStation = jsonObject2.getString("begin");
						String endStation = jsonObject2.getString("end");
						String stopped = jsonObject2.getString("stopped");
						JSONArray begintimeArray = jsonObject2.getJSONArray("begintime");
						for (int j = 0; j < begintimeArray.length(); j++) {
							buffer.append(begintimeArray.get(j)+"、  ");
						}
						tv_result_start.setText(beginStation);
						tv_result_end .setText(endStation);
						// An empty "stopped" hides both the stop-over label and its value; nothing
						// on this screen shows them again.
						if (stopped == null || "".equals(stopped)) {
							tv_result_by.setVisibility(View.GONE);
							tv_stop_by.setVisibility(View.GONE);
						}else {
							tv_result_by.setText(stopped);
						}
						tv_result_time.setText(buffer.toString());
					}



				} catch (JSONException e2) {
					e2.printStackTrace();
				}


			}
		}
	});

}

private void initview() {
	tv_result_time = (TextView) findViewById(R.id.tv_result_time);
	tv_result_start = (TextView) findViewById(R.id.tv_result_start);
	tv_result_end =(TextView) findViewById(R.id.tv_result_end);
	tv_result_by =(TextView) findViewById(R.id.tv_result_by);
	tv_stop_by =(TextView) findViewById(R.id.tv_stop_by);

}
}
