/*
 * Drives the railway destination picker built on the etRailEnd text view and the lvRailEnd list.
 * Tapping the text view clears the optional tvRailClass field, then shows cached suggestions or
 * requests train cities through InterCityHttpManager. StartDataListener refills the adapter from
 * the result and shows the list, and a failure shows a toast. Picking a row writes its cityName
 * into the text view and hides the list; the static isShowing flag lets one following search be
 * skipped.
 */
package com.bribevel.toh.intercity.controller;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.ListMapAdapter;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.listener.InputWatcher;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RailWayEndControl extends BaseController {
	private TextView etEnd;
	List<String> list;
	ListMapAdapter listMapAdapter;
	private ListView lvEnd;
	EditText tvRailClass;
	InterCityHttpManager httpManager = new InterCityHttpManager(activity);

	/**
	 * This constructor supplies the tvRailClass field; the Object[] constructor leaves it null,
	 * which the click handler checks for.
	 */
	public RailWayEndControl(Context pContent, EditText tvRailClass) {
		super(pContent);
		this.tvRailClass = tvRailClass;
	}

	public RailWayEndControl(Context pContent, Object[] objs) {
		super(pContent, objs);
	}

	@Override
	public void init() {

		lvEnd = (ListView) activity.findViewById(R.id.lvRailEnd);
		list = new ArrayList<String>();
		listMapAdapter = new ListMapAdapter(activity, -1);
		lvEnd.setAdapter(listMapAdapter);
		lvEnd.setOnItemClickListener(onItemClickListener);
		etEnd = (TextView) activity.findViewById(R.id.etRailEnd);
		etEnd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears any tvRailClass text each time the destination view is tapped.
				if (tvRailClass != null)
					tvRailClass.setText("");
				// An adapter filled by an earlier fetch is shown again without a new request;
				// otherwise a request goes out with the fixed text below.
				if (listMapAdapter.getCount() != 0) {
					lvEnd.setVisibility(View.VISIBLE);
				} else
					search("fds ");
			}
		});
	}

	/**
	 * Static, so all instances share it; an item click sets it false.
	 */
	public static Boolean isShowing = true;
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			isShowing = false;
			// Only the displayed name is set here; this picker attaches no tag to the view.
			etEnd.setText(listMapAdapter.getItem(position).get("cityName"));
			lvEnd.setVisibility(View.GONE);
		}
	};

	/**
	 * The flag is reset to true whether or not the request was sent, so only one search is skipped
	 * after it becomes false.
	 */
	private void search(String searchText) {
		if (isShowing)
			httpManager.getTrainCity(searchText.toString(),
					new StartDataListener());
		isShowing = true;
	}

	class StartDataListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {
			// Old rows are removed first so the list holds only this response, in the order
			// received.
			listMapAdapter.clear();
			for (int i = 0; i < data.size(); i++) {
				Map<String, String> map = data.get(i);
				listMapAdapter.addAll(map);
			}
			lvEnd.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			DialogHelper.showTost(activity, "获取城市列表失败");
		}
	}

	/**
	 * After each edit, shows a toast prompt if the etRailStart view is still empty.
	 */
	private class tvStartWatch extends InputWatcher {
		@Override
		public void afterTextChanged(Editable searchText) {
			TextView tvin = (TextView) activity.findViewById(R.id.etRailStart);
			if (tvin.getText().toString().equals("")) {
				DialogHelper.showTost(activity, "请选择起点");
			}
		}
	}
}
