/*
 * Lets the user pick a departure station from a spinner filled by the inter-city HTTP manager,
 * then a destination, and passes both names to the query-result screen. Selecting a departure
 * calls getEndStation, which clears the old destination and fills in the first returned name.
 * Tapping the destination button opens a sorting screen, and its result (request code 1) replaces
 * that name. The shared fields startstation and endstation are what submit checks, and both must
 * be non-empty before it navigates.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 长途客运查询页面
 * 
 * 
 */
public class TicketMainActivity extends BaseTitleActivity {
	private Spinner startstationSpinner;
	/**
	 * endstationSpinner is a Button: it shows the chosen destination text and, once destinations
	 * load, opens the sort screen.
	 */
	private Button endstationSpinner, btnSearch;
	InterCityHttpManager http;
	/**
	 * Both names stay empty until chosen, and submit refuses to navigate while either is empty.
	 */
	private String startstation = "";
	private String endstation = "";
	/**
	 * endstations holds the last successful destination list and is handed to the sort screen as
	 * an ArrayList extra.
	 */
	private List<String> startstations;
	private List<String> endstations;
	/**
	 * Type codes passed to intAdapter; STARTSTATION makes it select index 0 and record the chosen
	 * name into startstation.
	 */
	int STARTSTATION = 1, ENDSTATION = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_main);
		setTitle("长途客运");
		startstationSpinner = (Spinner) findViewById(R.id.startstation);
		endstationSpinner = (Button) findViewById(R.id.endstation);
		http = new InterCityHttpManager(this);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submit();
			}
		});

		// Only departures are loaded at startup; destinations follow from the departure spinner's
		// selection listener.
		initStartCityData(STARTSTATION);
	}

	/**
	 * 验证数据的合法性，符合则进此此搜索界面
	 */
	public void submit() {
		// TextUtils.isEmpty treats null and "" alike, so a null name returned from the sort screen
		// also blocks navigation.
		if (!TextUtils.isEmpty(startstation) && !TextUtils.isEmpty(endstation)) {
			Intent i = new Intent(this, TicketQueryResultActivity.class);
			i.putExtra("startstation", startstation);
			i.putExtra("endstation", endstation);
			Log.i("参数", "endstation:" + endstation + "startstation:"
					+ startstation);

			startActivity(i);
		} else {
			showText("您还有未选择的内容!");
		}
	}

	/**
	 * 初始始发城市列表
	 * 
	 * @param type
	 */
	public void initStartCityData(final int type) {
		// Reset before the request; if the response is empty or fails, the list stays empty and
		// the spinner gets no adapter here.
		startstations = new ArrayList<String>();
		http.getHzAllStation(new DataListener<List<String>>() {
			@Override
			public void onSuccess(List<String> t) {
				// A null or empty list is ignored without any message.
				if (t != null && t.size() > 0) {
					startstations = t;
					Log.i("集合", startstations.toString() + "......");
					intAdapter(startstations, startstationSpinner, type);
				}
			}

			@Override
			public void onFailure(Throwable arg0, int errorNo, String strMsg) {
				// Only NETWORK_ERROR and NO_INFO produce a toast; any other error code is silent.
				if (errorNo == InterCityHttpManager.NETWORK_ERROR) {
					Toast.makeText(TicketMainActivity.this,
							R.string.your_network_error, Toast.LENGTH_SHORT)
							.show();
				} else if (errorNo == InterCityHttpManager.NO_INFO) {
					Toast.makeText(TicketMainActivity.this,
							R.string.no_search_result, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	/**
	 * 初始适配器
	 * 
	 * @param lists
	 * @param spinner
	 * @param type
	 */
	public void intAdapter(final List<String> lists, final Spinner spinner,
			final int type) {
		Log.i("适配器中数据", lists.toString() + "......");
		ArrayAdapter<String> a = new ArrayAdapter<String>(this,
				R.layout.spinner_checked_text, lists) {
			// Inflates a fresh row for every call instead of reusing convertView, and paints it
			// green when its position equals the spinner's current selection, grey otherwise, so
			// the open list marks the chosen station.
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View v = LayoutInflater.from(TicketMainActivity.this).inflate(
						R.layout.spinner_item_layout, null);
				TextView label = (TextView) v.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) v.findViewById(R.id.spinner_item_checked_image);
				label.setText(lists.get(position));
				if (spinner.getSelectedItemPosition() ==position) {
					v.setBackgroundColor(getResources().getColor(
							R.color.dark_green));
					check.setImageResource(R.color.dark_green);
				} else {
					v.setBackgroundColor(getResources()
							.getColor(R.color.lightgray));
					check.setImageResource(R.color.lightgray);
				}
				return v;
			}
		};
		a.setDropDownViewResource(R.layout.spinner_item_layout);
		spinner.setAdapter(a);
		// For the departure list the first station is selected by default.
		if (type == STARTSTATION)
			spinner.setSelection(0);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// Only the departure spinner fetches destinations, sending the selected name
				// string as the station id.
				if (parent.getId() == R.id.startstation) {
					getEndStation((String) parent.getItemAtPosition(position));
				}
				if (type == STARTSTATION) {
					startstation = (String) parent.getItemAtPosition(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	};

	/**
	 * 获取目的站
	 * 
	 * @param stationId
	 */
	public void getEndStation(String stationId) {
		// The old destination is cleared before the request, so after a failed or empty response
		// submit stays blocked until a new destination arrives.
		endstation = "";
		endstations = new ArrayList<String>();
		endstationSpinner.setText("");
		http.getEndStation(stationId, new DataListener<List<String>>() {
			@Override
			public void onSuccess(List<String> t) {
				if (t != null && t.size() > 0) {
					endstations = new ArrayList<String>();
					endstations = t;

					// The first returned name becomes the default destination, so the user can
					// submit without opening the sort screen.
					endstationSpinner.setText(t.get(0).toString());
					endstation = t.get(0).toString();
					// The click listener is attached only after a successful non-empty load.
					endstationSpinner.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(TicketMainActivity.this,
									SortEndStationActivity.class);
							intent.putExtra("data", (ArrayList<String>) endstations);
							// Request code 1 matches the check in onActivityResult.
							startActivityForResult(intent, 1);
						}
					});
				}
			}

			@Override
			public void onFailure(Throwable arg0, int errorNo, String strMsg) {
				if (errorNo == InterCityHttpManager.NETWORK_ERROR) {
					Toast.makeText(TicketMainActivity.this,
							R.string.your_network_error, Toast.LENGTH_SHORT)
							.show();
				} else if (errorNo == InterCityHttpManager.NO_INFO) {
					Toast.makeText(TicketMainActivity.this,
							R.string.no_search_result, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code is accepted as long as an intent comes back; its "name" extra replaces
		// both the label and endstation.
		if (requestCode == 1 && data != null) {
			String name = data.getStringExtra("name");
			endstationSpinner.setText(name);
			endstation = name;
		}
	}
}
