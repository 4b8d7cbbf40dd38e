/*
 * Shows flights between two cities for one day and lets the user switch to the day before or
 * after. The cities and three dates come from the launching Intent, and init reads them before
 * binding views, then requests the main date. Every request shows a progress dialog.
 * GetAviationQuery closes it; on success it replaces the list adapter's contents with the returned
 * flights, and on failure it shows a busy notice.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.adapter.AviationQueryAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.AviationQuery;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.List;

/**
 * 航班查询
 * @des 查询航班
 */
public class AviationQueryActivity extends BaseTitleActivity {

	/**查询出发地*/
	private String fromcity;
	/**查询目的地*/
	private String tocity;
	/**查询日期*/
	private String schdate;
	/**查询日期的前一天*/
	private String schdate_less;
	/**查询日期的后一天*/
	private String schdate_add;
	private TextView tvLastDay;
	private TextView tvToday;
	private TextView tvTorrow;
	private TextView tvDateSort;
	private TextView tvTimeSort;

	private TextView tvDate;
	private TextView tvScreen;
	private ListView lvAviDetial;

	private BaseArrayAdapter<AviationQuery.AviQuery> aviationQueryAdapter;
	/**
	 * Sends the flight requests and reports back through GetAviationQuery.
	 */
	private InterCityHttpManager httpManager = new InterCityHttpManager(this);	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aviation_query);
		init();
	}
	private void init() {
		setTitle("航班查询");
		// Must come before the first getAviationQuery call, so that fromcity, tocity and schdate
		// are set.
		getIntentData();
		tvLastDay = (TextView) findViewById(R.id.tvLastDay);
		tvLastDay.setOnClickListener(onClickListener);
		tvDate = (TextView) findViewById(R.id.tvAviDate);
		tvToday = (TextView) findViewById(R.id.tvToday);
		tvTorrow = (TextView) findViewById(R.id.tvTorrow);
		tvTorrow.setOnClickListener(onClickListener);
		tvScreen = (TextView) findViewById(R.id.tvScreen);
		tvTimeSort = (TextView) findViewById(R.id.tvTimeSort);
		tvDateSort = (TextView) findViewById(R.id.tvDateSort);
		// Starts empty and is filled only by GetAviationQuery.onSuccess.
		aviationQueryAdapter = new AviationQueryAdapter(context, -1);
		lvAviDetial = (ListView) findViewById(R.id.lvAviDetial);
		tvDate.setText(schdate);
		lvAviDetial.setAdapter(aviationQueryAdapter);
		getAviationQuery(schdate);
	}

	private void getIntentData() {

		Intent intent = getIntent();
		fromcity = intent.getStringExtra("fromcity");
		schdate = intent.getStringExtra("schdate");
		tocity = intent.getStringExtra("tocity");
		schdate_less = intent.getStringExtra("schdate_less");
		schdate_add = intent.getStringExtra("schdate_add");
	}
	private class GetAviationQuery implements DataListener<AviationQuery>{

		@Override
		public void onSuccess(AviationQuery data) {
			DialogHelper.closeProgressDialog();
			List<AviationQuery.AviQuery> datasList = data.getDatas();
			// Clearing first means each date switch replaces the shown flights instead of
			// appending to them.
			aviationQueryAdapter.clear();
			aviationQueryAdapter.addAll(datasList);
			Log.i("tag", datasList.toString());

		}
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			// On failure the list keeps whatever the previous successful query showed.
			DialogHelper.showTost(context, "服务繁忙,请稍后再试");
			DialogHelper.closeProgressDialog();
		};

	}
	private final View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Only the previous-day and next-day views are given this listener; tvToday, tvScreen
			// and the sort views get no handler here.
			if (id == R.id.tvLastDay) {
				tvLastDayClick();
			}else if (id == R.id.tvTorrow) {
				tvTorrowClick();
			}

		}
	};
	private void tvTorrowClick() {
		// schdate_add is fixed from the Intent, so tapping again re-queries the same next day
		// instead of moving further. tvToday is hidden once away from the original date, and
		// nothing here shows it again.
		getAviationQuery(schdate_add);
		tvToday.setVisibility(View.GONE);
		tvDate.setText(schdate_add);
	}
	private void tvLastDayClick() {
		// Same as tvTorrowClick, but for schdate_less, the day before.
		getAviationQuery(schdate_less);
		tvToday.setVisibility(View.GONE);
		tvDate.setText(schdate_less);
	}

	private void getAviationQuery(String date) {

		// Closed by either GetAviationQuery callback, whether the request succeeds or fails.
		DialogHelper.showProgressDialog(context, "正在努力加载中.....");
		httpManager.getFetchAirportByCityName(fromcity, tocity, date,new GetAviationQuery());
	}



}
