/*
 * Fills a Spinner with a fixed list of strings and styles its drop-down rows so the current
 * selection stands out. intAdapter takes the list from getData, builds an ArrayAdapter whose
 * getDropDownView inflates a fresh row for each position, and installs that adapter on the
 * spinner.
 */
package com.bribevel.toh.base.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bribevel.toh.R;

import java.util.ArrayList;
import java.util.List;

public class DataSpinner {
	
	/**
	 * 适配器
	 */
	public void intAdapter(final Spinner spinner,final Context context) {
		final List<String> lists = getData();
		Log.i("适配器中数据", lists.toString()+"......");
		// The anonymous subclass captures lists and spinner, so each drop-down row reads its label
		// from the same list the adapter holds and compares its position against the spinner's
		// live selection.
		android.widget.ArrayAdapter<String> adapter = new android.widget.ArrayAdapter<String>(context,
				R.layout.zonghe_checked,lists) {
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.zonghe_item_layout, null);
				TextView label = (TextView) convertView
						.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) convertView
						.findViewById(R.id.spinner_item_checked_image);
				
				label.setText(lists.get(position));//list存放字符串数组
				// The selection is read when the row is built, so opening the drop-down after
				// choosing position 3 paints row 3 dark green and every other row light gray.
				if (spinner.getSelectedItemPosition() == position) {
					convertView.setBackgroundColor(context.getResources()
							.getColor(R.color.dark_green));
					check.setImageResource(R.color.dark_green);
				} else {
					convertView.setBackgroundColor(context.getResources()
							.getColor(R.color.lightgray));
					check.setImageResource(R.color.lightgray);
				}
				return convertView;
			}
		};
		adapter.setDropDownViewResource(R.layout.zonghe_item_layout);
		spinner.setAdapter(adapter);
	}

	/**
	 * 得到数据
	 */
	public List<String> getData() {
		// A new list is built on each call with 26 entries; index 0 comes first, so it is what a
		// fresh spinner shows before the user picks anything.
		List<String> lists = new ArrayList<String>();
		lists.add("请选择辖区县");
		lists.add("全部");
		lists.add("板芙");
		lists.add("大涌");
		lists.add("东凤");
		lists.add("东区");
		lists.add("东升");
		lists.add("阜沙");
		lists.add("港口");
		lists.add("古镇");
		lists.add("横栏");
		lists.add("黄圃");
		lists.add("开发区");
		lists.add("民众");
		lists.add("南朗");
		lists.add("南区");
		lists.add("南头");
		lists.add("三角");
		lists.add("三乡");
		lists.add("沙溪");
		lists.add("神湾");
		lists.add("石岐");
		lists.add("坦洲");
		lists.add("五桂山");
		lists.add("西区");
		lists.add("小榄");

		return lists;
	}
}
