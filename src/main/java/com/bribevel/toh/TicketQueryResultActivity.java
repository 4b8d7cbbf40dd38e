/*
 * Shows the coaches found between the start and destination names handed in by the previous
 * screen. init reads the two extras, builds three pull-to-refresh lists and puts only the station
 * list into the pager. setPagerAdapter then calls LoadData, which asks the HTTP manager for
 * results, stamps each one with the destination and refills the adapter. A progress dialog opened
 * in init is closed by LoadData's callbacks, and a failure shows a toast and closes the screen.
 * Pull-to-refresh and two of the radio buttons all rerun LoadData.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bribevel.toh.adapter.BasePageAdapter;
import com.bribevel.toh.adapter.NewChangKeAdapter;
import com.bribevel.toh.adapter.TicketQueryResultAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.StringUtils;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.NewChangKe;
import com.bribevel.toh.bean.TicketBusDetail;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;
import com.uroad.pulltorefresh.PullToRefreshBase;
import com.uroad.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 车票查询结果页
 * 
 * 
 */
public class TicketQueryResultActivity extends BaseTitleActivity {
	ViewPager pager;
	RadioButton rbNearRoadList;
	RadioButton rbNearStation;
	RadioButton rbNearService;
	PullToRefreshListView clistRoad;
	PullToRefreshListView clistStation;
	PullToRefreshListView clistService;
	/**
	 * Adapter of the station list; cleared and refilled on each successful load.
	 */
	NewChangKeAdapter newchangKeAdapter;
	RadioGroup rgbNear;
	TicketQueryResultAdapter adapter;

	String name;
	String endcity = "";
	String seattype = "";
	String startcity = "";
	String stationcode = "";
	String transtype = "";
	String stationname = "";
	String startTime = "";
	String endTime = "";
	String startstation = "";
	String endstation = "";
	List<TicketBusDetail> buslist;
	List<NewChangKe> changKes;
	Calendar now;
	private TextView tvTitle;
	private ImageButton ibBack;
	/**
	 * Replaced in init, so the instance LoadData uses is the one created there.
	 */
	InterCityHttpManager http = new InterCityHttpManager(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	void init() {
		// Missing extras come back as null and are passed to the request unchanged.
		startstation = getIntent().getStringExtra("startstation");
		endstation = getIntent().getStringExtra("endstation");
		setContentView(R.layout.ticketqueryresult);
		setTitle("长途客运详情");
		http = new InterCityHttpManager(this);
		pager = (ViewPager) findViewById(R.id.pager);
		rbNearRoadList = (RadioButton) findViewById(R.id.rbNearRoadList);
		rbNearStation = (RadioButton) findViewById(R.id.rbNearStation);
		rbNearService = (RadioButton) findViewById(R.id.rbNearService);
		rgbNear = (RadioGroup) findViewById(R.id.rgbNear);
		rgbNear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			}
		});
		rbNearRoadList.setOnClickListener(clickListener);
		rbNearStation.setOnClickListener(clickListener);
		rbNearService.setOnClickListener(clickListener);
		clistRoad = new PullToRefreshListView(this);
		// -1 is MATCH_PARENT, so each list fills the page in both directions.
		clistRoad.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		clistRoad.setOnRefreshListener(onRefreshListener);
		clistStation = new PullToRefreshListView(this);
		clistStation.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		clistStation.setOnRefreshListener(onRefreshListener);
		clistService = new PullToRefreshListView(this);
		clistService.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		clistService.setOnRefreshListener(onRefreshListener);
		newchangKeAdapter = new NewChangKeAdapter(this, -1);
		clistStation.setAdapter(newchangKeAdapter);
		// The dialog stays open until a LoadData callback closes it.
		DialogHelper.showProgressDialog(this, getResources().getString(
				R.string.handling), true);
		setPagerAdapter();
	}

	void setPagerAdapter() {
		// Only clistStation is added, so the pager has a single page; clistRoad and clistService
		// get refresh listeners but are not paged.
		List<View> datList = new ArrayList<View>();
		datList.add(clistStation);
		BasePageAdapter adapter = new BasePageAdapter(this, datList);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int arg0) {
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			// Maps page index to radio button: 0 checks the first, 1 the second, anything else the
			// third.
			public void onPageSelected(int arg0) {
				if (arg0 == 0) {
					rbNearRoadList.setChecked(true);
				} else if (arg0 == 1) {
					rbNearStation.setChecked(true);
				} else {
					rbNearService.setChecked(true);
				}
			}

		});
		// Loading starts after the pager is set, so the station list is attached when results
		// arrive.
		LoadData();
	}

	public void LoadData() {
		http.getNewChangKeResult(startstation, endstation,
				new DataListener<List<NewChangKe>>() {

					@Override
					public void onSuccess(List<NewChangKe> t) {
						if (t != null) {
							changKes = t;
							// Every result gets the requested destination written into it before
							// display.
							for (NewChangKe n : changKes) {
								n.setEndStation(endstation);
							}
							newchangKeAdapter.clear();
							newchangKeAdapter.addAll(changKes);
							// Ends the refresh animation on the station list, the only list bound
							// to an adapter.
							clistStation.onRefreshComplete();
							DialogHelper.closeProgressDialog();
						}
					}

					@Override
					public void onFailure(Throwable arg0, int arg1,
							String strMsg) {
						DialogHelper.showTost(TicketQueryResultActivity.this,
								"未查询到相关票务信息！请选择其他查询条件！");
						DialogHelper.closeProgressDialog();
						// Any failure closes the screen and returns to the station picker.
						finish();
					}

				});

	}

	PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			LoadData();
		}
	};
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// rbNearStation does not reload; the other two buttons do.
			if (view.getId() == R.id.rbNearRoadList) {
				LoadData();
			} else if (view.getId() == R.id.rbNearService) {
				LoadData();
			}
		}
	};

	void GetCheckedChanged() {
		Calendar c = Calendar.getInstance();
		// Compares year, month and day only: when now falls on today the first button is disabled,
		// and the second is labelled with now's short date.
		if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& c.get(Calendar.MONTH) == now.get(Calendar.MONTH)
				&& c.get(Calendar.DAY_OF_MONTH) == now
						.get(Calendar.DAY_OF_MONTH)) {
			rbNearRoadList.setEnabled(false);
		} else {
			rbNearRoadList.setEnabled(true);
		}
		rbNearStation.setText(StringUtils.toShortDate(now.getTime()));
	}
}
