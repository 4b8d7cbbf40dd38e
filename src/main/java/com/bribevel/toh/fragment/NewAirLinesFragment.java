/*
 * Shows a fixed list of new flight routes in a list view. After the activity is created, init
 * finds the list view through the activity reference inherited from BaseFragment. It then builds
 * the entries with getData and hands them to NewAirLinesAdapter. All data is hard-coded, and
 * nothing is loaded or refreshed later.
 */
package com.bribevel.toh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.NewAirLinesAdapter;
import com.bribevel.toh.base.app.BaseFragment;
import com.bribevel.toh.bean.NewAirLines;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增航线Fragment
 */

public class NewAirLinesFragment extends BaseFragment {
	private ListView lvdata;
	private NewAirLinesAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_newairlines, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init runs here because it finds lvdata through the activity, which can see the
		// fragment's views only after onCreateView has returned and the view is attached.
		init();
	}
	
	private void init() {
		lvdata=(ListView) activity.findViewById(R.id.lvdata);
		List<NewAirLines>data = getData();
		adapter=new NewAirLinesAdapter(data, activity);
		lvdata.setAdapter(adapter);
	}

	/**
	 * Each call builds a fresh list of four entries in display order, all departing from the same
	 * airport. Every field of each entry is set before it is added, and times are plain "HH:mm"
	 * strings rather than parsed values.
	 */
	public List<NewAirLines> getData(){
		List<NewAirLines>list=new ArrayList<NewAirLines>();
		NewAirLines newairlines1=new NewAirLines();
		newairlines1.setEndairport("杭州萧山机场");
		newairlines1.setEndtime("12:40");
		newairlines1.setModelnumber("计划机型:中型(320)");
		newairlines1.setNumber("吉祥航空H01016");
		newairlines1.setStartairport("惠州平潭机场");
		newairlines1.setStarttime("10:55");
		list.add(newairlines1);
		
		NewAirLines newairlines2=new NewAirLines();
		newairlines2.setEndairport("重庆江北机场");
		newairlines2.setEndtime("14:20");
		newairlines2.setModelnumber("计划机型:中型(73G)");
		newairlines2.setNumber("昆明航空KY8304");
		newairlines2.setStartairport("惠州平潭机场");
		newairlines2.setStarttime("12:20");
		list.add(newairlines2);
		
		NewAirLines newairlines3=new NewAirLines();
		newairlines3.setEndairport("昆明国际机场");
		newairlines3.setEndtime("19:35");
		newairlines3.setModelnumber("计划机型:中型(73G)");
		newairlines3.setNumber("昆明航空KY8302");
		newairlines3.setStartairport("惠州平潭机场");
		newairlines3.setStarttime("17:30");
		list.add(newairlines3);
		
		NewAirLines newairlines4=new NewAirLines();
		newairlines4.setEndairport("上海浦东机场T2楼");
		newairlines4.setEndtime("12:40");
		newairlines4.setModelnumber("计划机型:中型(320)");
		newairlines4.setNumber("昆明航空H01012");
		newairlines4.setStartairport("惠州平潭机场");
		newairlines4.setStarttime("10:30");
		list.add(newairlines4);
		
		return list;
	}

	
}
