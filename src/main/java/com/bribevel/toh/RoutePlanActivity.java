/*
 * Runs a Baidu transit route search within the fixed city between the start and end names from the
 * intent, then shows the route lines in an expandable list. The activity is its own result
 * listener and uses only the transit callback; the walking and driving ones are empty. A progress
 * dialog opens before the search and closes when the transit result arrives. The save button
 * stores the start and end pair through DatabaseManager whether or not a route was found.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bribevel.toh.adapter.TransferExpAdapter;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.TransferPlanRecord;
import com.bribevel.toh.database.DatabaseManager;

import java.util.Arrays;

/**
 * 公交换乘方案：起点到终点的换乘路线，可保存这对起终点
 */
public class RoutePlanActivity extends BaseTitleActivity implements OnGetRoutePlanResultListener {
	/**
	 * Used both as the search city and as the city of each plan node.
	 */
	private static final String CITY = "惠州";
	private String start;
	private String end;
	private RoutePlanSearch search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routeplan);
		setTitle("换乘方案");
		start = getIntent().getStringExtra("start");
		end = getIntent().getStringExtra("end");
		((TextView) findViewById(R.id.start)).setText(start);
		((TextView) findViewById(R.id.end)).setText(end);
		findViewById(R.id.savetransfer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatabaseManager().addSimpleTransferPlanRecord(new TransferPlanRecord().setStartPoint(start)
						.setEndPoint(end));
				showToast("已保存");
			}
		});
		search = RoutePlanSearch.newInstance();
		search.setOnGetRoutePlanResultListener(this);
		DialogHelper.showProgressDialog(this, getString(R.string.loading_hard));
		search.transitSearch(new TransitRoutePlanOption().city(CITY)
				.from(PlanNode.withCityNameAndPlaceName(CITY, start)).to(PlanNode.withCityNameAndPlaceName(CITY, end)));
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		DialogHelper.closeProgressDialog();
		// A null result, any error code and an empty route list all lead to the same not-found
		// toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getRouteLines().isEmpty()) {
			showToast("抱歉，未找到换乘方案");
			return;
		}
		ExpandableListView lvResult = (ExpandableListView) findViewById(R.id.lvResult);
		// The adapter receives the start and end names along with the result.
		lvResult.setAdapter(new TransferExpAdapter(this, result, Arrays.asList(start, end)));
		// The first route opens expanded; the check above guarantees at least one route exists.
		lvResult.expandGroup(0);
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	@Override
	protected void onDestroy() {
		// Releases the search instance created in onCreate.
		search.destroy();
		super.onDestroy();
	}
}
