/*
 * Drives the departure airport-city picker built on the etAviStart text view and the lvAviStart
 * list. A tap reveals the cached suggestions or, when none are loaded, fetches airport cities for
 * an empty query through InterCityHttpManager. StartDataListener stores the result in maps and
 * rebuilds the adapter from it, so a clicked position indexes both the same way. Choosing a row
 * puts its cityName in the text view, attaches the row map as the view's tag and hides the list.
 * The static isShowing flag, also cleared by ExchangeControl, makes the next search skip its
 * request once.
 */
package com.bribevel.toh.intercity.controller;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.ListMapAdapter;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.listener.InputWatcher;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AviationStartControl extends BaseController {
	private TextView etAviStart;
	List<String> list;
	ListMapAdapter listMapAdapter;
	private ListView lvStart;
	/**
	 * Created during construction, after the superclass constructor has run, so activity is
	 * already available here.
	 */
	InterCityHttpManager httpManager = new InterCityHttpManager(activity);
	List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
	private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Rows left from an earlier successful fetch are reused; a request is sent only while
			// the adapter is empty.
			if (listMapAdapter.getCount() != 0) {
				lvStart.setVisibility(View.VISIBLE);
			} else
			search("");
		}
	};
	public AviationStartControl(Context pContent) {
		super(pContent);
	}

	public AviationStartControl(Context pContent, Object[] objs) {
		super(pContent, objs);
	}

	@Override
	public void init() {
		etAviStart = (TextView) activity.findViewById(R.id.etAviStart);
		etAviStart.setOnClickListener(onClickListener);
		lvStart = (ListView) activity.findViewById(R.id.lvAviStart);
		list = new ArrayList<String>();
		listMapAdapter = new ListMapAdapter(activity, -1);
		lvStart.setAdapter(listMapAdapter);
		lvStart.setOnItemClickListener(onItemClickListener);
	}
	/**
	 * Shared across all instances because it is static; false means the next search call sends
	 * nothing.
	 */
	public static Boolean isShowing=true;
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			isShowing = false;
			// Relies on maps holding the rows in the same order as the adapter, which
			// StartDataListener ensures by filling both from one list.
			Map<String,String> map = maps.get(position);       
			etAviStart.setText(listMapAdapter.getItem(position).get("cityName"));
			map = maps.get(position);
			// Stores the chosen row map on the etAviStart view so code holding only the view can
			// recover the full record.
			activity.findViewById(R.id.etAviStart).setTag(map);
			lvStart.setVisibility(View.GONE); 
		}
	}; 
	
	/**
	 * The flag is always set back to true, so a false value suppresses exactly one request.
	 */
	private void search(CharSequence searchText) {
		if(isShowing)
		httpManager.getFetchAirportCity(searchText.toString(),
				new StartDataListener());
		isShowing = true;
	}

	class StartDataListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {
			// maps is replaced first so item clicks after this refill index the new rows.
			maps = data;
			listMapAdapter.clear();
			for(int i = 0 ; i<data.size();i++){
				Map<String, String> map = data.get(i);
				listMapAdapter.addAll(map);
			}
			lvStart.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {

		}
	}

	/**
	 * Passes the edited text to search after each change, subject to the same one-shot isShowing
	 * skip.
	 */
	private class tvStartWatch extends InputWatcher {
		@Override
		public void afterTextChanged(Editable searchText) {
			search(searchText);
		}
	}
}
