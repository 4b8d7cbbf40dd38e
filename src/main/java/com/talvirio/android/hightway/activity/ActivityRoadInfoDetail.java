/*
 * Shows one highway's details. The title and start–end text come straight from the intent extras,
 * while the type picture and event summary come from the road that HightwayDAO2 finds by RoadCode.
 */
package com.talvirio.android.hightway.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.adapter.AdapterGaoSuLuKuang;
import com.talvirio.android.hightway.database.HightwayDAO2;
import com.talvirio.android.hightway.model.modelHightwayforJson;
import com.talvirio.android.hightway.util.FactoryRoadTypePic;

/**
 * 高速路况详情：名称、起止点、类型图片、路况事件
 */
public class ActivityRoadInfoDetail extends BaseActivity {
	private modelHightwayforJson road;

	@Override
	protected void initVariables() {
		// A missing RoadCode defaults to 0 and is matched as the string "0"; if no road matches,
		// road stays null.
		road = HightwayDAO2.getInstance(this).getRoadInfoByCode(String.valueOf(getIntent().getIntExtra("RoadCode", 0)));
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_road_info_detail);
		((TextView) findViewById(R.id.tvHeader)).setText(getIntent().getStringExtra("RoadName"));
		((TextView) findViewById(R.id.tv_road_start_end)).setText(getIntent().getStringExtra("startEnd"));
	}

	@Override
	protected void initData() {
		// With no road found, the picture and event views keep their layout defaults while the
		// title still shows.
		if (road != null) {
			((ImageView) findViewById(R.id.iv_road_type)).setImageResource(FactoryRoadTypePic.getRoadTypePic(road.getPic()));
			((TextView) findViewById(R.id.tv_road_event)).setText(AdapterGaoSuLuKuang.getEvents(road));
		}
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tvHeaderBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
