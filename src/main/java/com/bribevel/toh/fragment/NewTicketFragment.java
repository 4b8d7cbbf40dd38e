/*
 * Builds a ticket search form whose city spinners are filled from two separate getTrainCityName
 * requests, while the transport-type and seat-type spinners use fixed lists. Choosing a start city
 * fetches that city's stations and rebinds the station spinner. Each spinner selection writes into
 * a shared String field that is chosen by a type code. submit() checks those fields and the HHmm
 * start and end times, then passes them as extras to TicketQueryResultActivity. Views are looked
 * up through activity.findViewById, so init() runs from onActivityCreated, once the fragment's
 * layout is attached.
 */
package com.bribevel.toh.fragment;

import android.app.TimePickerDialog;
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
import android.widget.TimePicker;
import android.widget.Toast;

import com.bribevel.toh.PeiKeQueryActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.TicketQueryResultActivity;
import com.bribevel.toh.base.app.BaseFragment;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.bean.StationByName;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class NewTicketFragment extends BaseFragment {

	private Spinner endcitySpinner;
	private Spinner startcitySpinner;
	private Spinner keyunleibieSpinner;
	private Spinner zuoxileibieSpinner;
	private Spinner startstationSpinner;
	
	private Button btnSearch;
	private Button btnSearch1;
	InterCityHttpManager http;

	/**
	 * Type codes passed to intAdapter and intAdapterStation; they decide which selection field an
	 * onItemSelected callback writes.
	 */
	int ENDCITY=1;
	int SEATTYPE=2;
	int STARTCITY=3;
	int STATIONNAME=4;
	int TRANSTYPE=5;
	
	private List<String> startcitys;
	private List<String> endcitys;
	private List<String> keyunleibies;
	private List<String> zuoxileibies;
	private List<StationByName> startstations;
	
	/**
	 * Selections stay null until their spinner fires onItemSelected; starttime and endtime hold
	 * four-digit HHmm strings such as "0930".
	 */
	private String endcity, seattype, startcity, stationname, stationcode, transtype, starttime, endtime;
	
	/**
	 * Both dialogs are built on the first tap and reused afterwards.
	 */
	private TimePickerDialog tpd = null;	//出发时间时间选择器
	private TimePickerDialog tpd1 = null;	//结束时间时间选择器
	
    private TextView tvstarttime;			//出发时间
    private TextView tvendtime;				//结束时间

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.new_ticket_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		init();
	}

	public void init(){
		// http must exist before the init*Data calls below, which use it for their requests.
		http = new InterCityHttpManager(activity);
		// Allocated once here because getStationNameByCity clears and refills this same list on
		// every start-city change.
		startstations = new ArrayList<StationByName>();
        btnSearch = (Button) activity.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submit();
			}
		});
        
        btnSearch1 = (Button) activity.findViewById(R.id.btnSearch1);
        btnSearch1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchPeiKe();
			}
		});
        
		// The two city loads are independent asynchronous requests, so either spinner may be bound
		// first.
		initStartCityData(STARTCITY);
		initEndCityData(ENDCITY);
		initKeyunData(TRANSTYPE);
		initZuoxiData(SEATTYPE);
		
        tvstarttime = (TextView) activity.findViewById(R.id.tvstarttime);
        tvstarttime.setText("00:00");
        // The defaults 0000 to 2359 span the whole day and match the text shown in the two time
        // views.
        starttime="0000";
        tvendtime = (TextView) activity.findViewById(R.id.tvendtime);
        endtime="2359";
        tvendtime.setText("23:59");
        tvstarttime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tpd == null) {
					tpd_init();
				}
				tpd.show();
			}
		});
        tvendtime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tpd1 == null) {
					tpd_init1();
				}
				tpd1.show();
			}
		});
	}
	
	
	/**
	 * Creates the start-time dialog; its callback zero-pads the hour and minute, then stores them
	 * as HHmm in starttime and as HH:mm in the view.
	 */
	void tpd_init() {
		TimePickerDialog.OnTimeSetListener tsl = new TimePickerDialog.OnTimeSetListener() {
			
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				String tmp1, tmp2;
				// Pads single digits: hour 7 and minute 5 become "07" and "05", giving starttime
				// "0705" and the label "07:05".
				if (hourOfDay <= 9) {
					tmp1 = "0" + hourOfDay;
				} else {
					tmp1 = hourOfDay + "";
				}
				if (minute <= 9) {
					tmp2 = "0" + minute;
				} else {
					tmp2 = minute + "";
				}
				starttime=tmp1+tmp2;
				tvstarttime.setText(tmp1 + ":" + tmp2);
					tpd.dismiss();
			}
		};

		// The dialog first opens at the device's current local time, in 24-hour mode.
		Calendar cld = Calendar.getInstance(TimeZone.getDefault());
		int hourOfDay = cld.get(Calendar.HOUR_OF_DAY);
		int minute = cld.get(Calendar.MINUTE);
		tpd = new TimePickerDialog(activity, tsl, hourOfDay, minute, true);
		
	}
	
	/**
	 * Same as tpd_init, but the callback writes endtime and tvendtime.
	 */
	void tpd_init1() {
		TimePickerDialog.OnTimeSetListener tsl1 = new TimePickerDialog.OnTimeSetListener() {
			
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				String tmp1, tmp2;
				if (hourOfDay <= 9) {
					tmp1 = "0" + hourOfDay;
				} else {
					tmp1 = hourOfDay + "";
				}
				if (minute <= 9) {
					tmp2 = "0" + minute;
				} else {
					tmp2 = minute + "";
				}
				 endtime=tmp1+tmp2;
				tvendtime.setText(tmp1+ ":" + tmp2);
					tpd1.dismiss();
			}
		};

		Calendar cld = Calendar.getInstance(TimeZone.getDefault());
		int hourOfDay = cld.get(Calendar.HOUR_OF_DAY);
		int minute = cld.get(Calendar.MINUTE);
		tpd1 = new TimePickerDialog(activity, tsl1, hourOfDay, minute, true);
		
	}
	
	/**
	 * Validates the selections, turns "全部" choices into empty strings, checks the time window and
	 * starts TicketQueryResultActivity with eight extras.
	 */
	public void submit(){
		// The city fields stay null if the city request failed or returned an empty list, so the
		// search stops here.
		if (TextUtils.isEmpty(endcity) || TextUtils.isEmpty(startcity)) {
			showText("您还有未选择的内容!");
			return;
		}
		if (endcity.equals(startcity)) {
			showText("请选择不同的出发城市与目的城市!");
			return;
		}
		Intent intent = new Intent(activity, TicketQueryResultActivity.class);
		// stationcode is blanked only when the station spinner chose its leading "全部" entry, whose
		// code getStationNameByCity already sets to "".
		if ("全部".equals(stationname)) {
				stationcode = "";
		}
		// The fixed type lists begin with "全部"; choosing it sends an empty filter.
		if (transtype.equals("全部")) {
			transtype = "";
		}
		if (seattype.equals("全部")) {
			seattype = "";
		}
		
		// Compares the times as integers: starttime "0930" (930) with endtime "0800" (800) fails
		// because 930 >= 800, and equal times fail too.
		if(Integer.parseInt(starttime)>=Integer.parseInt(endtime) || Integer.parseInt(starttime)-Integer.parseInt(endtime)==2400 || Integer.parseInt(starttime)-Integer.parseInt(endtime)==-2400){
			Toast.makeText(activity, "时间有误, 请重新选择", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		intent.putExtra("endcity", endcity);
		intent.putExtra("seattype", seattype);
		intent.putExtra("startcity", startcity);		
		intent.putExtra("stationname", stationname);
		intent.putExtra("stationcode", stationcode);
		intent.putExtra("transtype", transtype);
		intent.putExtra("startTime", starttime);
		intent.putExtra("endTime", endtime);
		Log.i("参数", "endcity:"+endcity+"seattype:"+seattype+"startcity:"+startcity+"stationcode:"+stationcode+"transtype:"+transtype+"startTime:"+starttime+"endTime:"+endtime);
		startActivity(intent);
	}
	
	/**
	 * Fetches city names and binds them to the start-city spinner only when the list is non-empty;
	 * on failure it shows a toast for the network and no-result codes, and any other code stays
	 * silent.
	 */
	public void initStartCityData(final int type){
		startcitySpinner = (Spinner) activity.findViewById(R.id.startcity);
		startcitys = new ArrayList<String>();
		
		http.getTrainCityName (new DataListener<List<String>>() {
			
			@Override
			public void onSuccess(List<String> data) {
				if(data != null && data.size() > 0){
					startcitys = data;
					Log.i("集合", startcitys.toString()+"......");
					intAdapter(startcitys, startcitySpinner, type);
					
				}
			}
			
			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				if (errorNo == InterCityHttpManager.NETWORK_ERROR) {
					Toast.makeText(activity, R.string.your_network_error, Toast.LENGTH_SHORT).show();
				} else if(errorNo == InterCityHttpManager.NO_INFO) {
					Toast.makeText(activity, R.string.no_search_result, Toast.LENGTH_SHORT).show();
				} 
			}
		});
		
	}
	
	/**
	 * Runs after every station fetch and binds a new adapter to the station spinner.
	 */
	public void initStartStationData(final int type, List<StationByName> startstations){
		startstationSpinner = (Spinner) activity.findViewById(R.id.startstation);
		intAdapterStation(startstations, startstationSpinner, type);
	}
	
	/**
	 * Same flow as initStartCityData with its own request, but bound to the end-city spinner with
	 * no preset selection.
	 */
	public void initEndCityData(final int type){
		endcitySpinner = (Spinner) activity.findViewById(R.id.endcity);
		endcitys = new ArrayList<String>();
		
		http.getTrainCityName (new DataListener<List<String>>() {
			
			@Override
			public void onSuccess(List<String> data) {
				if(data != null && data.size() > 0){
					endcitys = data;
					intAdapter(endcitys, endcitySpinner, type);
				}
			}
			
			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				if (errorNo == InterCityHttpManager.NETWORK_ERROR) {
					Toast.makeText(activity, R.string.your_network_error, Toast.LENGTH_SHORT).show();
				} else if(errorNo == InterCityHttpManager.NO_INFO) {
					Toast.makeText(activity, R.string.no_search_result, Toast.LENGTH_SHORT).show();
				} 
			}
		});
		
	}
	
	/**
	 * A fixed list whose first entry is "全部", which submit turns into an empty transtype.
	 */
	public void initKeyunData(final int type){
		keyunleibieSpinner = (Spinner) activity.findViewById(R.id.keyunleibie);
		keyunleibies = new ArrayList<String>();
		keyunleibies.add("全部");
		keyunleibies.add("普通");
		keyunleibies.add("直达");
		intAdapter(keyunleibies, keyunleibieSpinner, type);
		
	}
	
	/**
	 * A fixed list whose first entry is "全部", which submit turns into an empty seattype.
	 */
	public void initZuoxiData(final int type){
		zuoxileibieSpinner = (Spinner) activity.findViewById(R.id.zuoxileibie);
		zuoxileibies = new ArrayList<String>();
		zuoxileibies.add("全部");
		zuoxileibies.add("座位");
		zuoxileibies.add("卧铺");
		intAdapter(zuoxileibies, zuoxileibieSpinner, type);
		
	}
	
	/**
	 * Binds a string list to a spinner. Each drop-down row is inflated fresh and colored dark
	 * green when it matches the spinner's current selection, otherwise light gray. A listener then
	 * writes the choice into the field matching the type.
	 */
	public void intAdapter(final List<String> lists, final Spinner spinner, final int type){
		Log.i("适配器中数据", lists.toString()+"......");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_checked_text, lists){
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View selectedView = LayoutInflater.from(activity).inflate(R.layout.spinner_item_layout, null);
				TextView label = (TextView) selectedView.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) selectedView.findViewById(R.id.spinner_item_checked_image);
				label.setText(lists.get(position));
				if (spinner.getSelectedItemPosition() == position) {
					selectedView.setBackgroundColor(getResources().getColor(R.color.dark_green));
					check.setImageResource(R.color.dark_green);
				} else {
					selectedView.setBackgroundColor(getResources().getColor(R.color.lightgray));
					check.setImageResource(R.color.lightgray);
				}
				return selectedView;
			}
		};
		adapter.setDropDownViewResource(R.layout.spinner_item_layout);
		spinner.setAdapter(adapter);
		// Only the start-city spinner gets a preset index; the other spinners start at their first
		// item.
		if(type==STARTCITY){
			spinner.setSelection(17);
		}
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Checked by view id rather than type, so only the start-city spinner triggers a
				// station fetch for the chosen city.
				if(parent.getId()==R.id.startcity){
					getStationNameByCity((String)parent.getItemAtPosition(position));
				}
				if (type==ENDCITY) {
					endcity = (String) parent.getItemAtPosition(position);
				} else if (type==SEATTYPE) {
					seattype = (String) parent.getItemAtPosition(position);
				}else if (type==STARTCITY) {
					startcity = (String) parent.getItemAtPosition(position);
				}else if (type==TRANSTYPE) {
					transtype = (String) parent.getItemAtPosition(position);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}
	/**
	 * Station version of intAdapter; rows show getStationName, and only STATIONNAME spinners
	 * record the choice.
	 */
	public void intAdapterStation(final List<StationByName> lists, final Spinner spinner, final int type){
		ArrayAdapter<StationByName> adapter = new ArrayAdapter<StationByName>(activity, R.layout.spinner_checked_text, lists){
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View selectedView = LayoutInflater.from(activity).inflate(R.layout.spinner_item_layout, null);
				TextView label = (TextView) selectedView.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) selectedView.findViewById(R.id.spinner_item_checked_image);
				// Each drop-down row shows the station name at its own position.
				String name=lists.get(position).getStationName();
				Log.i("适配器中nAme", name+"......");
				label.setText(name);
				if (spinner.getSelectedItemPosition() == position) {
					selectedView.setBackgroundColor(getResources().getColor(R.color.dark_green));
					check.setImageResource(R.color.dark_green);
				} else {
					selectedView.setBackgroundColor(getResources().getColor(R.color.lightgray));
					check.setImageResource(R.color.lightgray);
				}
				return selectedView;
			}
		};
		adapter.setDropDownViewResource(R.layout.spinner_item_layout);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Selecting a station updates stationcode and stationname.
				if (type == STATIONNAME) {
					// Both the code and the name are stored, because submit tests the name and
					// sends the code.
					StationByName station = (StationByName) parent.getItemAtPosition(position);
					stationcode = station.getStationCode();
					stationname = station.getStationName();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}
		
	/**
	 * Loads stations for a city and prepends an entry named "全部" with an empty code. For example,
	 * two stations from the server give a list of three, with "全部" at index 0.
	 */
	public void getStationNameByCity(String city){
		
		http.getStationByName (city, new DataListener<List<StationByName>>() {
			
			@Override
			public void onSuccess(List<StationByName> data) {
				// The list is reused in place, so the previous city's stations are dropped before
				// the new ones are added.
				startstations.clear();
				StationByName data1= new StationByName();
				data1.setStationName("全部");
				data1.setStationCode("");
				startstations.add(data1);
				for(StationByName s: data){
					startstations.add(s);
				}
				
				initStartStationData(STATIONNAME, startstations);
			}
			
			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				if (errorNo == InterCityHttpManager.NETWORK_ERROR) {
					Toast.makeText(activity, R.string.your_network_error, Toast.LENGTH_SHORT).show();
				} else if(errorNo == InterCityHttpManager.NO_INFO) {
					Toast.makeText(activity, R.string.no_search_result, Toast.LENGTH_SHORT).show();
				} 
			}
		});
	}
	
	/**
	 * Opens PeiKeQueryActivity without passing any of the form's selections.
	 */
	public void searchPeiKe(){
		Intent intent = new Intent(activity, PeiKeQueryActivity.class);
		startActivity(intent);
	}
}
