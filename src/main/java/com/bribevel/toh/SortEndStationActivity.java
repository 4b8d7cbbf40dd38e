/*
 * Lists the station names from the data extra under the upper-cased first letter of each name's
 * pinyin. Tapping a name returns it as the name extra with RESULT_OK. The side letter bar jumps
 * the list to the first entry for the touched letter.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.adapter.SortAdapter;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.SortModel;
import com.bribevel.toh.widget.CharacterParser;
import com.bribevel.toh.widget.PinyinComparator;
import com.bribevel.toh.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 到达站：按拼音首字母排列，选中的站名以 "name" 返回
 */
public class SortEndStationActivity extends BaseTitleActivity {
	private SortAdapter sortadapter;
	private ListView lvData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort_end_station);
		setTitle("到达站");
		List<SortModel> list = new ArrayList<SortModel>();
		for (String name : getIntent().getStringArrayListExtra("data")) {
			SortModel sortModel = new SortModel();
			sortModel.setName(name);
			// Takes the first character of the string getSelling returns. A pinyin starting with
			// "h" gets "H", and a first character outside A to Z, such as a digit, gets "#".
			String sortString = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
			sortModel.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
			list.add(sortModel);
		}
		// Sorted before the adapter is built, so section positions follow PinyinComparator's
		// order.
		Collections.sort(list, new PinyinComparator());
		sortadapter = new SortAdapter(this, list);
		lvData = (ListView) findViewById(R.id.lvData);
		lvData.setAdapter(sortadapter);
		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// Reads the item from the adapter so the returned name matches the sorted row that
				// was tapped.
				data.putExtra("name", ((SortModel) sortadapter.getItem(position)).getName());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
		sideBar.setTextView((TextView) findViewById(R.id.dialog));
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				int position = sortadapter.getPositionForSection(s.charAt(0));
				// getPositionForSection returns -1 when no entry has that letter, and the list
				// then stays where it is.
				if (position != -1) {
					lvData.setSelection(position);
				}
			}
		});
	}
}
