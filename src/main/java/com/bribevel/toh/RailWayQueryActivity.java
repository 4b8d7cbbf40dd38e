/*
 * Lists the trains found either between two cities or for one train code, both read from the
 * launching intent. init reads the extras, then getTrainByCityName shows a progress dialog and
 * sends the request through InterCityHttpManager. TrainDataListener closes the dialog on every
 * outcome. On success it binds the result to the list, and tapping a row opens
 * CityRailDetailActivity with that row's station data.
 */
package com.bribevel.toh;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bribevel.toh.adapter.CityRailDetailAdapter;
import com.bribevel.toh.adapter.RailWayQueryAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.CityRails;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RailWayQueryActivity extends BaseTitleActivity {
	InterCityHttpManager httpManager = new InterCityHttpManager(this);
	private RailWayQueryAdapter adapter;
	private String beginCity;
	private String endCity;
	private String trainCode;
	private List<CityRails> maps = new ArrayList<>();
	private ListView lvTrain;
	AlertDialog dialog2 = null;
	
	CityRailDetailAdapter detailadapter;
	ListView lvDetial;
	AlertDialog.Builder builder = null;
	RelativeLayout llall;
	ImageView titleback;
	View view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_railway_query);
		init();
	}

	/**
	 * 初始化界面和数据信息
	 */
	private void init() {

		setTitle("线路查询");
		lvTrain = (ListView) findViewById(R.id.lvTrain);
		// Must run before getTrainByCityName, because the request reads beginCity, endCity and
		// trainCode from the fields set here.
		getIntentData();
		getTrainByCityName();
	}

	// 获取车次信息
	private void getTrainByCityName() {
		DialogHelper.showProgressDialog(context, "正在努力加载中.....");
		// The city-pair query needs both cities. If a train code is also present, a second request
		// is sent, and whichever result arrives last replaces the list adapter.
		if (beginCity != null && endCity != null) {
			httpManager.getFetchTrainByCityName(beginCity, endCity,new TrainDataListener()
			);
		}
		if (trainCode != null) {
			httpManager.getFetchTrainByCityName(trainCode,new TrainDataListener());
		}
	}

	// 获取传的值
	private void getIntentData() {
		beginCity = getIntent().getStringExtra("beginCity");
		endCity = getIntent().getStringExtra("endCity");
		trainCode = getIntent().getStringExtra("trainCode");
	}

	class TrainDataListener implements
			DataListener<CityRails> {
		@Override
		public void onSuccess(final CityRails data) {
			// A null result is treated like a failure: a toast is shown and the progress dialog is
			// closed.
			if(data==null){
				DialogHelper.showTost(context, "暂无查询结果");
				DialogHelper.closeProgressDialog();
			}else{
			// A new adapter is built for each successful result rather than refilling the old one.
			adapter = new RailWayQueryAdapter(context, data);
			lvTrain.setAdapter(adapter);
			lvTrain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int index, long arg3) {
					
					Intent itent = new Intent(context, CityRailDetailActivity.class);
					// The clicked index is used directly as a position in data.getData(), so rows
					// must map one-to-one to that list. The cast selects the Serializable overload
					// of putExtra.
					itent.putExtra("station", (Serializable)data.getData().get(index).getStation());
					startActivity(itent);
					view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_cityrail, null);
				}
			});
			DialogHelper.closeProgressDialog();
			
		}}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			DialogHelper.closeProgressDialog();
			DialogHelper.showTost(context, "暂无查询结果");
		}

	}
}
