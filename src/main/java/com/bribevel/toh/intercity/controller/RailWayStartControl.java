/*
 * Drives the railway departure picker built on the etRailStart text view and the lvRailStart list.
 * Each tap clears the optional tvRailClass field, then reuses the loaded suggestions or, when
 * there are none, requests train cities through InterCityHttpManager. StartDataListener rebuilds
 * the adapter and shows the list, and a failed request shows a toast. Choosing a row copies its
 * cityName into the text view and hides the list. The static isShowing flag, cleared on each item
 * click, makes the next search send nothing once.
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

public class RailWayStartControl extends BaseController {

	private TextView etStart;
	List<String> list;
	ListMapAdapter listMapAdapter;
	private ListView lvStart;
	EditText tvRailClass;
	InterCityHttpManager httpManager = new InterCityHttpManager(activity);

	/**
	 * Shared click handler, attached to etStart in init.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// tvRailClass is null when the Object[] constructor was used, so the clear is guarded.
			if (tvRailClass != null)
				tvRailClass.setText("");
			// A request with the fixed query below is sent only when nothing is loaded; otherwise
			// the loaded rows are just shown.
			if (listMapAdapter.getCount() != 0) {
				lvStart.setVisibility(View.VISIBLE);
			} else
				search("dsa");
		}
	};

	/**
	 * Keeps the rail-class field for the click handler; the superclass receives only the context.
	 */
	public RailWayStartControl(Context pContent, EditText tvRailClass) {
		super(pContent);
		this.tvRailClass = tvRailClass;
	}

	public RailWayStartControl(Context pContent, Object[] objs) {
		super(pContent, objs);
	}

	@Override
	public void init() {
		etStart = (TextView) activity.findViewById(R.id.etRailStart);
		etStart.setOnClickListener(onClickListener);
		lvStart = (ListView) activity.findViewById(R.id.lvRailStart);
		list = new ArrayList<String>();
		listMapAdapter = new ListMapAdapter(activity, -1);
		lvStart.setAdapter(listMapAdapter);
		lvStart.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * One flag shared by all instances because it is static.
	 */
	public static Boolean isShowing = true;
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			isShowing = false;
			// Sets only the visible name; no tag is stored on this view.
			etStart.setText(listMapAdapter.getItem(position).get("cityName"));
			lvStart.setVisibility(View.GONE);
		}
	};

	/**
	 * Because the flag returns to true after every call, a false value blocks a single request
	 * only.
	 */
	private void search(CharSequence searchText) {
		if (isShowing)
			httpManager.getTrainCity(searchText.toString(),
					new StartDataListener());
		isShowing = true;
	}

	class StartDataListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {
			// Removes old rows before adding the new ones, so the list shows this response alone.
			listMapAdapter.clear();
			for (int i = 0; i < data.size(); i++) {
				Map<String, String> map = data.get(i);
				listMapAdapter.addAll(map);
			}
			lvStart.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			DialogHelper.showTost(activity, "获取城市列表失败");
		}
	}

	/**
	 * Sends the edited text to search after each change; the two before and during callbacks do
	 * nothing.
	 */
	private class tvStartWatch extends InputWatcher {
		@Override
		public void afterTextChanged(Editable searchText) {
			search(searchText);
		}

		@Override
		public void beforeTextChanged(CharSequence searchText, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence searchText, int start, int before, int count) {
		}
	}
}
