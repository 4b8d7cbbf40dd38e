/*
 * Builds the detail list for one transfer plan. Summary texts come from intent extras, followed by
 * a start row, one bus row per ride leg, and an end row. The leg rows come from the plan held by
 * TransferManager, not from the intent.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.adapter.TransferDetailAdapter;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.RoutePlans;
import com.bribevel.toh.bean.TransferDetailItem;
import com.bribevel.toh.util.TransferManager;

/**
 * 换乘方案详情：耗时、距离，以及起点、各段乘车、终点
 */
public class TransferLineDetailActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_line_detail);
		setTitle("换乘详情");
		Intent intent = getIntent();
		((TextView) findViewById(R.id.tvTransferLineInfo)).setText(intent.getStringExtra("transferLineInfo"));
		((TextView) findViewById(R.id.tvCostTime)).setText(intent.getStringExtra("costTime"));
		((TextView) findViewById(R.id.tvTotalDistance)).setText(intent.getStringExtra("totalDistance"));
		((TextView) findViewById(R.id.tvWalkDistance)).setText(intent.getStringExtra("walkDistance"));
		TransferDetailAdapter adapter = new TransferDetailAdapter(this, -1, intent.getStringExtra("transferArrivedTime"),
				intent.getStringExtra("firstStation"));
		adapter.add(new TransferDetailItem().setType(TransferDetailItem.TYPE_START).setInfo(intent.getStringExtra("startPoint")));
		RoutePlans.RoutePlan plan = TransferManager.getInstance().getPlan();
		// Without a plan, only the start and end rows appear.
		if (plan != null) {
			// The plan name holds the line names separated by "|". Each leg pairs one line name
			// with the matching segment's toStation.
			String[] lines = plan.getName().split("\\|");
			String from = plan.getFirstSta();
			// Stops at the shorter of the two lists. For example, name "A|B" with three segments
			// gives two rows.
			for (int i = 0; i < lines.length && i < plan.getSegments().size(); i++) {
				String to = plan.getSegments().get(i).getToStation();
				adapter.add(new TransferDetailItem().setType(TransferDetailItem.TYPE_BUS).setTopInfo(from)
						.setMiddleInfo(lines[i]).setBottomInfo(to));
				// Each leg starts where the previous one ended, beginning at the plan's first
				// station.
				from = to;
			}
		}
		adapter.add(new TransferDetailItem().setType(TransferDetailItem.TYPE_END).setInfo(intent.getStringExtra("endPoint")));
		((ListView) findViewById(R.id.lvPlanDetail)).setAdapter(adapter);
	}
}
