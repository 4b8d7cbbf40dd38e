/*
 * Lists guest pickup points for bus stations. onCreate sets the title and list, then loadData
 * shows a progress dialog and requests the data asynchronously from InterCityHttpManager. A
 * non-empty result is bound through PeiKeAdapter, while an empty or null result only shows a
 * toast. A failure closes the screen. Each path dismisses the progress dialog.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.widget.ListView;

import com.bribevel.toh.adapter.PeiKeAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.PeiKe;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.List;

/**
 * 配客信息查询
 * */
public class PeiKeQueryActivity extends BaseTitleActivity {
	private InterCityHttpManager http;
	private PeiKeAdapter adapter;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pei_ke_query);
		init();
		loadData();
	}
	
	public void init() {
		setTitle("车站信息");
		listView = (ListView)findViewById(R.id.lvData);
	}

	/**
	 * 请求配客信息数据
	 */
	public void loadData() {
		DialogHelper.showProgressDialog(PeiKeQueryActivity.this, "正在查询...");
		http = new InterCityHttpManager(context);
		http.getBusStationGuestPoint(new DataListener<List<PeiKe>>() {
			@Override
			public void onSuccess(List<PeiKe> data) {
				// Null and empty lists are treated the same way, and the list view keeps no
				// adapter.
				if (data != null && data.size() > 0) {
					adapter = new PeiKeAdapter(data, context);
					listView.setAdapter(adapter);
				} else {
					showToast("没有查询到结果");
				}
				DialogHelper.closeProgressDialog();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On failure the activity finishes first, and the dialog is then closed and a
				// toast shown.
				finish();
				DialogHelper.closeProgressDialog();
				showToast("没有查询到结果");
			}
		});
	}


}
