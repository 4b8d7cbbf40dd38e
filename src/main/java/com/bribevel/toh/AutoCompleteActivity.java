/*
 * Presents a station list, sorted and grouped by the first letter of each name's pinyin, that the
 * user can jump through with a letter side bar, filter by typing, and pick from to return a result
 * to the launching screen. onCreate reads an integer type from the launch extras, then init builds
 * a list from a string resource for certain types, sort wires the side bar and a click listener
 * that only shows a toast, and getData starts a web request only for type 5. When that request
 * succeeds, the list is rebuilt from the response, the text filter is attached and the returning
 * click listener replaces the toast one. The chosen row's name and id go back through setResult
 * with the type as result code, and the activity then finishes.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.adapter.SortAdapter;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.LongDisStartMDL;
import com.bribevel.toh.bean.SortModel;
import com.bribevel.toh.common.CommonClass;
import com.bribevel.toh.webservice.TicketWS;
import com.bribevel.toh.widget.CharacterParser;
import com.bribevel.toh.widget.ClearEditText;
import com.bribevel.toh.widget.PinyinComparator;
import com.bribevel.toh.widget.SideBar;
import com.uroad.image.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoCompleteActivity extends BaseTitleActivity {
	// 适配器
	private SortAdapter sortadapter;
	private SortAdapter sortadapter2;
	ListView lvData;
	// 字符转拼音
	private CharacterParser characterParser;
	List<Map<String, String>> dataList;
	List<String> lisStrings;
	// 侧边条
	private SideBar sideBar;
	private TextView dialog;
	// 根据选字母排序
	private PinyinComparator pinyinComparator;
	String[] sortdatStrings = null;
	// 由启动方传入的类型
	int type;
	/** 站点列表 **/
	private List<SortModel> SourceDateList;
	/** 过滤后的站点列表 **/
	List<SortModel> filterDateList;

	/** 远程-出发 **/
	private List<LongDisStartMDL> longDisStartList;
	private ImageButton ibBack_1;
	EditText etInput;

	private ClearEditText mClearEditText;

	Button btnCancle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.autocomplete_r);
		setTitle("出发站");
		// The type must be read before init and getData run, because both branch on it.
		type = CommonClass.GetBundleInt(AutoCompleteActivity.this,
				"AUtOCOMPLETE_TYLENAME");
		init();
		sort();
		getData();
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		try {
			// Only type 5 loads remote data; every other type keeps whatever init put in the list.
			switch (type) {
			case 5:
				getSZALLStationTask allStationTask = new getSZALLStationTask();
				allStationTask.execute("");
				break;

			default:
				break;
			}
		} catch (Exception e) {
			Log.e("联想功能", "不是JSON格式文件" + e.getMessage());
		}
	}

	/**
	 * 初始化参数
	 */
	private void init() {
		dataList = new ArrayList<Map<String, String>>();
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();
		lvData = (ListView) findViewById(R.id.lvData);

		// For these ten types the list starts from the bundled sortdate array; for any other type
		// sortadapter is left null here.
		if (type == 6
				|| type == 5
				|| type == 16
				|| type == 15
				|| type == 7
				|| type == 8
				|| type == 9
				|| type == 10
				|| type == 11
				|| type == 12) {
			// filledData 这个方法显然是用来把实际数据
			SourceDateList = filledData(getResources().getStringArray(
					R.array.sortdate));
			// 填充到这个类中
			sortadapter = new SortAdapter(this, SourceDateList);
		}
		lvData.setAdapter(sortadapter);
	}

	/**
	 * 排序
	 */
	private void sort() {
		// 侧边条
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = sortadapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					lvData.setSelection(position);
				}
			}
		});

		// This toast-only listener stays in effect until a successful load installs listener,
		// which returns a result and closes the screen instead.
		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 这里要利用adapter.getItem(position)来获取当前position所对应的对象
				Toast.makeText(
						getApplication(),
						((SortModel) sortadapter.getItem(position)).getName(),
						Toast.LENGTH_SHORT).show();
			}
		});

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
	}

	/**
	 * Turns plain names into SortModel rows keyed by pinyin initial: the first character of
	 * getSelling's output is upper-cased and kept if it is a letter A to Z, otherwise the row is
	 * filed under "#". For example, output starting with "s" gives "S", and output starting with a
	 * digit gives "#".
	 */
	private List<SortModel> filledData(String[] date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < date.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date[i]);
			String pinyin = characterParser.getSelling(date[i]);
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * Same grouping as filledData, but each map from dataList also supplies the id and isticket
	 * values that the returning click listener sends back.
	 */
	private List<SortModel> filledData1(List<Map<String, String>> date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < date.size(); i++) {
			Map<String, String> map = date.get(i);
			SortModel sortModel = new SortModel();
			sortModel.setName(map.get("name"));
			sortModel.setId(map.get("id"));
			sortModel.setIsticket(map.get("isticket"));
			String pinyin = characterParser.getSelling(map.get("name"));
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		filterDateList = new ArrayList<SortModel>();

		// An empty filter makes filterDateList the very same object as SourceDateList, so the sort
		// below reorders the source list in place; a non-empty filter fills the new list instead.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				// A row matches when the typed text occurs anywhere in the name or when the name's
				// pinyin begins with it; typing "sh" keeps names whose pinyin starts with "sh",
				// while a typed Chinese character must appear in the name itself.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// filterDateList holds the rows shown, which the click listener indexes by row position.
		sortadapter.updateListView(filterDateList);
	}

	/**
	 * 点击列表项后返回所选站点
	 */
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position,
				long arg3) {

			// Type 6 reads dataList and lisStrings by row position, so it relies on the shown rows
			// being in the same order as those two lists.
			if (type == 6) {
				Intent intent = new Intent();
				Map<String, String> map = dataList.get(position);
				intent.putExtra("AUtOCOMPLETE_REBACK_NAME",
						lisStrings.get(position));
				intent.putExtra("AUtOCOMPLETE_REBACK_ID", map.get("id"));
				setResult(type, intent);

			} else if (type == 5
					|| type == 15
					|| type == 16

			) {
				Intent intent = new Intent();
				if (SourceDateList != null) {
					name1 = filterDateList.get(position).getName();
				}
				// Only rows built by filledData1 from the web response carry isticket, and only
				// type 5 sends it back.
				if (type == 5) {
					intent.putExtra("isticket", filterDateList.get(position)
							.getIsticket());
				}
				intent.putExtra("AUtOCOMPLETE_REBACK_NAME", name1.toString());
				intent.putExtra("AUtOCOMPLETE_REBACK_ID", filterDateList.get(
						position).getId());
				setResult(type, intent);
			}
			// finish runs for every type, including one that matched neither branch and set no
			// result.
			finish();
		}
	};
	String name1;

	/**
	 * Loads all stations on a background thread through TicketWS: onPreExecute shows a progress
	 * dialog, doInBackground returns the parsed JSONObject or null, and onPostExecute closes the
	 * dialog and rebuilds the list. A null result or a false status leaves the list as init left
	 * it.
	 */
	private class getSZALLStationTask extends AsyncTask<String, Integer, JSONObject> {

		@Override
		protected void onPostExecute(JSONObject result) {
			DialogHelper.closeProgressDialog();
			if (result != null) {
				if (JsonUtil.GetJsonStatu(result)) {
					try {
						lisStrings = new ArrayList<String>();
						JSONArray array = result.getJSONArray("data");
						// Each station becomes a map with id, name, isticket and area appended to
						// dataList, and lisStrings gets the same names in the same order, so the
						// two lists share indexes.
						HashMap<String, String> map = new HashMap<String, String>();
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							lisStrings.add(JsonUtil.GetString(object,
									"stationName"));

							map = new HashMap<String, String>();
							map.put("id", JsonUtil.GetString(object,
									"stationCode"));
							map.put("name", JsonUtil.GetString(object,
									"stationName"));
							map.put("isticket", JsonUtil.GetString(object,
									"isticket"));
							map.put("area", JsonUtil.GetString(object, "area"));

							dataList.add(map);
						}
						
						SourceDateList = filledData1(dataList);

						// 根据a-z进行排序源数据
						Collections.sort(SourceDateList, pinyinComparator);
						if (sortadapter != null) {
							sortadapter.notifyDataSetChanged();
						}

						// A new adapter is built around the sorted list and set on the ListView;
						// the side bar and filterData both go through the sortadapter field, so
						// they now use this one.
						sortadapter = new SortAdapter(context,
								SourceDateList);

						lvData.setAdapter(sortadapter);

						// Starting filterDateList as the full list lets a tap before any typing
						// find the right row.
						filterDateList = SourceDateList;
						lvData.setOnItemClickListener(listener);
						
						// Each text change refilters from SourceDateList; the watcher is added
						// only after data has loaded, so typing before then filters nothing.
						mClearEditText.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s,
									int start, int before, int count) {
								// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
								filterData(s.toString());
							}

							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {

							}

							@Override
							public void afterTextChanged(Editable s) {
							}
						});

						SystemUtil.closeSoftKeyboard(AutoCompleteActivity.this,
								mClearEditText);

					} catch (JSONException e) {
						e.printStackTrace();
						SystemUtil.closeSoftKeyboard(AutoCompleteActivity.this,
								mClearEditText);
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			DialogHelper.showProgressDialog(context, "查询数据，请稍后...");
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... arg0) {
			SystemUtil.closeSoftKeyboard(AutoCompleteActivity.this,
					mClearEditText);
			JSONObject jo = null;
			TicketWS tw = new TicketWS();
			String result = tw.get_schedule_SzAllStation();
			try {
				// A reply that is not valid JSON is caught here and jo stays null, which
				// onPostExecute treats as nothing to show.
				jo = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jo;
		}
	}
}
