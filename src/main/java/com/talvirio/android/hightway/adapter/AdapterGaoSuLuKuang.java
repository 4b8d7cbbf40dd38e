/*
 * Adapts a list of highways to rows that show the type picture, name, start–end text and an event
 * summary. getView reuses recycled rows and rewrites every view in them. getEvents is static so
 * the detail screen can build the same summary text.
 */
package com.talvirio.android.hightway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.model.modelHightwayforJson;
import com.talvirio.android.hightway.util.FactoryRoadTypePic;

import java.util.List;
import java.util.Map;

/** 高速路况列表：类型图片、名称、起止点、路况事件 */
public class AdapterGaoSuLuKuang extends BaseAdapter {
	/**
	 * When true, each row appends the road's distance in kilometres to the start–end text.
	 */
	private final boolean isShowDistance;
	private final List<modelHightwayforJson> list;
	private final Context context;

	public AdapterGaoSuLuKuang(boolean isShowDistance, List<modelHightwayforJson> list, Context context) {
		this.isShowDistance = isShowDistance;
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every view below must be set on each call, or a previous road's
		// data would show.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gaosu_lukuang, parent, false);
		}
		modelHightwayforJson road = list.get(position);
		((ImageView) convertView.findViewById(R.id.iv_road_type))
				.setImageResource(FactoryRoadTypePic.getRoadTypePic(road.getPic()));
		((TextView) convertView.findViewById(R.id.tv_road_name)).setText(road.getRoadName());
		String startEnd = road.getStartEnd();
		if (isShowDistance) {
			startEnd += "  距您" + road.getDistance() + "公里";
		}
		((TextView) convertView.findViewById(R.id.tv_road_start_end)).setText(startEnd);
		((TextView) convertView.findViewById(R.id.tv_road_event)).setText(getEvents(road));
		return convertView;
	}

	/**
	 * 路况事件，如“施工1 事故2”，没有事件为“畅通”
	 */
	public static String getEvents(modelHightwayforJson road) {
		StringBuilder events = new StringBuilder();
		if (road.getEventCount() != null) {
			// Only positive counts are listed, in the map's iteration order, joined by single
			// spaces; values must be non-null to unbox. E.g. {施工:1, 事故:0, 拥堵:2} in that order
			// gives "施工1 拥堵2".
			for (Map.Entry<String, Integer> event : road.getEventCount().entrySet()) {
				if (event.getValue() > 0) {
					events.append(events.length() == 0 ? "" : " ").append(event.getKey()).append(event.getValue());
				}
			}
		}
		return events.length() == 0 ? "畅通" : events.toString();
	}
}
