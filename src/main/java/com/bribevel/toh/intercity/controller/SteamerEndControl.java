/*
 * Drives the steamer destination-port picker built on the tvSteamerEnd text view and the
 * lvSteamerEnd list. The list is seeded from SteamerStartControl.getsteamerData(), and tapping the
 * text view only makes it visible, with no request. Picking a row shows its wharfCname and stores
 * its city value both in endPortCode and as the view's tag. The search and StartDataListener pair
 * fetches port codes under a progress dialog, then replaces list and rebuilds the adapter over the
 * new data.
 */
package com.bribevel.toh.intercity.controller;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.AutoCompleteAdapter;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.List;
import java.util.Map;

public class SteamerEndControl extends BaseController{
	private TextView etEnd;
	List<Map<String, String>> list;
	AutoCompleteAdapter listMapAdapter;
	private ListView listView;
	InterCityHttpManager httpManager = new InterCityHttpManager(activity);

	public SteamerEndControl(Context pContent) {
		super(pContent);
	}

	public SteamerEndControl(Context pContent, Object[] objs) {
		super(pContent, objs);
	}

	@Override
	public void init() {
		etEnd = (TextView) activity.findViewById(R.id.tvSteamerEnd);
		etEnd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reveals whatever the adapter holds; this handler never fetches.
				listView.setVisibility(View.VISIBLE);
			}
		});
		listView = (ListView) activity.findViewById(R.id.lvSteamerEnd);
		list = SteamerStartControl.getsteamerData(); 
		// Binds each row's wharfCname value to the text1 view of the simple_textview layout.
		listMapAdapter = new AutoCompleteAdapter(activity.getBaseContext(), list,
				R.layout.simple_textview, new String[] { "wharfCname" },
				new int[] { R.id.text1 });
		listView.setAdapter(listMapAdapter);
		listView.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * Per instance here, unlike the static flags in the aviation and railway pickers.
	 */
	private Boolean isShowing = true;
	private String endPortCode;
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			isShowing = false;
			// Reads the row from list at the clicked position, so list must be the same list the
			// adapter was built on.
			Map<String, String> p = list.get(position);
			etEnd.setText(p.get("wharfCname"));
			endPortCode = p.get("city");
			// Code holding only the view can read the chosen port code from this tag.
			activity.findViewById(R.id.tvSteamerEnd).setTag(endPortCode);
			listView.setVisibility(View.GONE);
		}
	};

	/**
	 * Shows a progress dialog before requesting port codes; onSuccess closes it. The flag is reset
	 * so at most one call is skipped.
	 */
	private void search() {
		if (isShowing) {
			DialogHelper.showProgressDialog(activity,"正在查询");
			httpManager.getPortCode(new StartDataListener());
		}
		isShowing = true;
	}

	class StartDataListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {
			DialogHelper.closeProgressDialog();
			// Empties the old list object before the field is pointed at data, so any other holder
			// of that object sees it emptied.
			list.clear();
			list = data;
			listMapAdapter.notifyDataSetChanged();
			// A new adapter is built over the new list and set on the view, replacing the one
			// notified above.
			listMapAdapter = new AutoCompleteAdapter(activity.getBaseContext(), list,
					R.layout.simple_textview, new String[] { "wharfCname" },
					new int[] { R.id.text1 });
			listView.setAdapter(listMapAdapter);
			listView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {

		}
	}
}
