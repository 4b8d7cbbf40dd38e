/*
 * Drives the destination search field. Typing in the end EditText queries a city-station endpoint
 * and shows the matching stations in a list; tapping a row fills the field and stores that row's
 * map as the end view's tag. The query reads "isticket" from the map stored as the tag of the
 * start view; when that tag is absent, a toast is shown and the search is skipped.
 * EndDataNotifyListener clears the shared list, refills it with "id" and "name" maps and refreshes
 * the adapter. The isShowing flag suppresses the search that setText triggers after a row tap.
 */
package com.bribevel.toh.intercity.controller;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.AutoCompleteAdapter;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.InputWatcher;
import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.base.util.CommonHttpAsyncTask;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketEndControl extends BaseController {

	InterCityHttpManager httpManager = new InterCityHttpManager(activity);

	List<Map<String, String>> list;

	AutoCompleteAdapter adapter;

	private EditText etEnd;

	private ListView listView;

	/**
	 * Cleared by a row tap or a missing start tag; afterTextChanged checks it and then sets it
	 * back to true.
	 */
	private Boolean isShowing = true;

	private String endPort;

	private String endPortCode;

	public TicketEndControl(Context pContent) {
		super(pContent);

	}

	public TicketEndControl(Context pContent, Object[] objs) {
		super(pContent, objs);
	}

	@Override
	public void init() {
		etEnd = (EditText) activity.findViewById(R.id.tvEnd);
		etEnd.addTextChangedListener(new tvEndWatch());
		listView = (ListView) activity.findViewById(R.id.lvEnd);
		list = SteamerStartControl.getsteamerData();
		// The adapter binds each row's "name" value to text1.
		adapter = new AutoCompleteAdapter(activity, list, R.layout.simple_textview, new String[] { "name" }, new int[] { R.id.text1 });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * listview item 单击监听
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Set before setText, because setText fires the text watcher; afterTextChanged then
			// skips the search and resets the flag.
			isShowing = false;
			Map<String, String> map = list.get(position);
			etEnd.setText(map.get("name"));

			// endPort takes the station's "id" value.
			endPort = map.get("id");

			// The whole row map, holding "id" and "name", becomes the end view's tag for later
			// readers.
			activity.findViewById(R.id.tvEnd).setTag(map);

			listView.setVisibility(View.GONE);
			// The keyboard is closed once a station is chosen.
			SystemUtil.closeSoftKeyboard(activity, etEnd);
		}
	};

	/**
	 * 编辑框监听
	 */
	private class tvEndWatch extends InputWatcher {
		@Override
		public void afterTextChanged(Editable searchText) {
			if (isShowing) {
				search(searchText);
			}
			isShowing = true;
		}
		@Override
		public void onTextChanged(CharSequence searchText, int start, int before, int count) {
			super.onTextChanged(searchText, start, before, count);
			// 起点未选择时提示并跳过查询
			Map<String, String> map = (Map<String, String>) activity.findViewById(R.id.tvStart).getTag();
			// onTextChanged runs before afterTextChanged for the same edit, so clearing isShowing
			// here stops that edit's search.
			if (map == null) {
				DialogHelper.showTost(activity, "请输入起点");
				isShowing = false;
			}
		}

		protected void search(CharSequence searchText) {
			// Empty text sends no request, for example when the field is cleared.
			if (!TextUtils.isEmpty(searchText)) {
				Map<String, String> map = (Map<String, String>) activity.findViewById(R.id.tvStart).getTag();
				String startPort = map.get("startStation");
				String isticket = map.get("isticket");
				String citySearchPartUrl = "http://api.transit.example/api/v2/schedule/getStationOfCity?city=%s&isticket=%s";
				// The typed text is URL-encoded as the city parameter; the start tag's map must
				// contain "isticket", since trim is called on it.
				String citySearchUrl = String.format(citySearchPartUrl, Uri.encode(searchText.toString()), isticket.trim());
				// The task shows a progress message and passes the response string to
				// EndDataNotifyListener.
				CommonHttpAsyncTask downLoadTask = new CommonHttpAsyncTask(activity, new EndDataNotifyListener(activity), "正在查询");
				downLoadTask.execute(citySearchUrl);
			}
		}
	}

	// ////////////////////////////终点城内查询//////////////////////////////////////
	class EndDataNotifyListener extends BaseDataNotify {

		public EndDataNotifyListener(Context context) {
			super(context);
		}

		@Override
		public void notifyDataChange(String returnObj) {
			super.notifyDataChange(returnObj);
			// The dialog closes even for a null response, which leaves the rows unchanged.
			DialogHelper.closeProgressDialog();
			if (returnObj != null) {
				try {
					JSONObject resultJsonObject = new JSONObject(returnObj);
					// The list is cleared in place, so the adapter keeps a valid reference, and is
					// then refilled from the "data" array.
					list.clear();
					JSONArray dataArray = resultJsonObject.getJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject itemObject = dataArray.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// Each station maps ndglobalcode to "id" and ndname to "name", the keys
						// the click listener reads.
						map.put("id", JsonUtil.GetString(itemObject, "ndglobalcode"));
						map.put("name", JsonUtil.GetString(itemObject, "ndname"));
						list.add(map);
					}
					adapter.notifyDataSetChanged();
					listView.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
					// On a JSON error the rows added before the failure, possibly none, are still
					// shown.
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
