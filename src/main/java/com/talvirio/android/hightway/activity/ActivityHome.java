/*
 * Lists every highway with its traffic events and opens either a road's details or the search
 * screen. The BaseActivity hooks load the list from HightwayDAO2, inflate the layout, attach the
 * adapter and wire the clicks; initData and initListener depend on list and lv_hightway already
 * being set. The empty key returns every road because contains("") is true for any string.
 */
package com.talvirio.android.hightway.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.adapter.AdapterGaoSuLuKuang;
import com.talvirio.android.hightway.database.HightwayDAO2;
import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高速公路首页：全部高速的路况列表，顶部进入高速搜索
 */
public class ActivityHome extends BaseActivity implements View.OnClickListener {
	private List<modelHightwayforJson> list;
	private ListView lv_hightway;

	@Override
	protected void initVariables() {
		list = HightwayDAO2.getInstance(this).getListByKey("");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_hightway_home);
		((TextView) findViewById(R.id.tvHeader)).setText(getString(R.string.allhightway));
		lv_hightway = (ListView) findViewById(R.id.lv_hightway);
		lv_hightway.setEmptyView(findViewById(R.id.tv_hightway_empty));
	}

	@Override
	protected void initData() {
		lv_hightway.setAdapter(new AdapterGaoSuLuKuang(false, list, this));
	}

	@Override
	protected void initListener() {
		((ImageView) findViewById(R.id.tvHeaderBack)).setOnClickListener(this);
		findViewById(R.id.ll_search_bg).setOnClickListener(this);
		lv_hightway.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map straight into list because the adapter shows that same list in the
				// same order.
				modelHightwayforJson model = list.get(position);
				Map<String, Serializable> params = new HashMap<String, Serializable>();
				params.put("RoadName", model.getRoadName());
				// The detail screen reads RoadCode with getIntExtra, so the value must arrive as
				// an int; otherwise the lookup falls back to code 0.
				params.put("RoadCode", model.getRoadCode());
				params.put("startEnd", model.getStartEnd());
				openActivity(ActivityRoadInfoDetail.class, params);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvHeaderBack) {
			finish();
		} else {
			openActivity(ActivitySearchResult.class);
		}
	}
}
