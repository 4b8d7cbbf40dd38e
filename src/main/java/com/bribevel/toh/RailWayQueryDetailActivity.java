/*
 * Shows the stops of one train line, identified by the "code" intent extra, under a header that
 * shows the begin city, end city and code. init attaches an empty adapter first, reads the extras,
 * then starts fetchTrainLine. The listener replaces the adapter contents on success or shows a
 * toast on failure, and closes the progress dialog either way.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.adapter.RailWayQueryDetailAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.List;
import java.util.Map;

public class RailWayQueryDetailActivity extends BaseTitleActivity {
	InterCityHttpManager httpManager = new InterCityHttpManager(this);
	private RailWayQueryDetailAdapter adapter;
	private String code;
	private ListView lvTrain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_query_detail);
		init();
	}

	/**
	 * 初始化界面和数据信息
	 */
	private void init() {
		setTitle("站点详情");
		lvTrain = (ListView) findViewById(R.id.lvTrain);
		// The adapter is attached while empty, so the list renders blank until the callback fills
		// it.
		adapter = new RailWayQueryDetailAdapter(context, -1);
		lvTrain.setAdapter(adapter);
		// Reads code before getTrainByCityName uses it as the fetchTrainLine argument.
		getIntentData();
		getTrainByCityName();
	}

	// 获取车次信息
	private void getTrainByCityName() {
		httpManager.fetchTrainLine(code, new TrainDataListener());
		DialogHelper.showProgressDialog(context, "正在努力加载中.....");
	}

	// 获取传的值
	private void getIntentData() {
		code = getIntent().getStringExtra("code");
		TextView tvBenginCity = (TextView) findViewById(R.id.tvBenginCity);
		TextView tvEndCity = (TextView) findViewById(R.id.tvEndCity);
		TextView tvCode = (TextView) findViewById(R.id.tvCode);
		tvBenginCity.setText(getIntent().getStringExtra("beginCity"));
		tvEndCity.setText(getIntent().getStringExtra("endCity"));
		tvCode.setText(code);
	}

	class TrainDataListener implements
			DataListener<List<Map<String, String>>> {
		@Override
		public void onSuccess(List<Map<String, String>> data) {
			// Clearing before addAll replaces the rows instead of appending, so a repeated
			// callback does not duplicate stops.
			adapter.clear();
			adapter.addAll(data);
			DialogHelper.closeProgressDialog();
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			DialogHelper.closeProgressDialog();
			Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();

		}

	}
}
