/*
 * Drives the destination airport-city picker built on the etAviEnd text view and the lvAviEnd
 * list. Tapping the text view shows the cached suggestions, or, when the adapter is empty, asks
 * InterCityHttpManager for airport cities with an empty query. EndDataListener refills the adapter
 * and keeps the raw rows in maps, so list positions index maps directly. Picking a row writes its
 * cityName into the text view, stores the whole row map as that view's tag and hides the list. The
 * static isShowing flag lets a caller suppress exactly one following search.
 */
package com.bribevel.toh.intercity.controller;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.ListMapAdapter;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AviationEndControl extends BaseController {
	private TextView tvAviEnd;
	List<String> list;
	ListMapAdapter listMapAdapter;
	private ListView lvEnd;
	/**
	 * Field initializers run after the BaseController constructor returns, so this manager sees
	 * the activity that constructor set.
	 */
	InterCityHttpManager httpManager = new InterCityHttpManager(activity);
	private List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
	
	
	private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// A non-empty adapter means an earlier fetch succeeded, so the list is shown again
			// without a new request.
			if (listMapAdapter.getCount() != 0) {
				lvEnd.setVisibility(View.VISIBLE);
			} else
			search("");
		}
	};

	public AviationEndControl(Context pContent) {
		super(pContent);
	}

	public AviationEndControl(Context pContent, Object[] objs) {
		super(pContent, objs);
	}

	@Override
	public void init() {
		tvAviEnd = (TextView) activity.findViewById(R.id.etAviEnd);
		lvEnd = (ListView) activity.findViewById(R.id.lvAviEnd);
		list = new ArrayList<String>();
		listMapAdapter = new ListMapAdapter(activity, -1);
		lvEnd.setAdapter(listMapAdapter);
		lvEnd.setOnItemClickListener(onItemClickListener);
		tvAviEnd.setOnClickListener(onClickListener);
	}
	
	/**
	 * Static, so one flag is shared by every instance of this class, and ExchangeControl writes it
	 * too.
	 */
	public static Boolean isShowing=true;
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			isShowing = false;
			tvAviEnd.setText(listMapAdapter.getItem(position).get("cityName"));
			// Indexing maps by the clicked position relies on onSuccess filling maps and the
			// adapter from the same list in the same order.
			Map<String,String> map = maps.get(position);  
			// Other code can read the selected row from this tag; the lookup by R.id.etAviEnd
			// finds the same view held in tvAviEnd.
			activity.findViewById(R.id.etAviEnd).setTag(map);
			lvEnd.setVisibility(View.GONE);
		}
	};
 	
	/**
	 * When isShowing is false the request is skipped, and the flag is reset to true either way, so
	 * only one call is ever skipped: after an item click, the next search does nothing and the one
	 * after it fetches.
	 */
	private void search(CharSequence searchText) {
		if(isShowing)
		httpManager.getFetchAirportCity(searchText.toString(),
				new EndDataListener());
		isShowing = true;
	}

	class EndDataListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {
			// maps is replaced before the adapter is rebuilt, keeping the two aligned for
			// onItemClick.
			maps = data;
			listMapAdapter.clear();
			for (int i = 0; i < data.size(); i++) {
				Map<String, String> map = data.get(i);
				listMapAdapter.addAll(map);
			}
			lvEnd.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {

		}
	}
}
