/*
 * Lists saved transfer plans and handles their row and delete taps. Each row shows the plan's HTML
 * line summary, cost time and distances. Tapping a row deserializes the stored plan and hands it
 * to the TransferManager singleton, then opens TransferLineDetailActivity with the summary fields
 * as extras. The delete button asks for confirmation, then removes the plan from the adapter and
 * the database by its line-info text and resizes the host ListView. ReachTimeInfoListener turns a
 * reach-time map into arrival text for a row.
 */
package com.bribevel.toh.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.TransferLineDetailActivity;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.RoutePlans;
import com.bribevel.toh.bean.TransferPlanRecord;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.ObjectSerializeUtil;
import com.bribevel.toh.util.ParserUtil;
import com.bribevel.toh.util.TransferManager;

import java.util.Map;

/**
 * 公交换乘listview的adapter
 * 
 * 
 */
public class BusTransferAdapter extends BaseArrayAdapter<TransferPlanRecord> {

	/**
	 * Created lazily on the first confirmed delete.
	 */
	private DatabaseManager dbManager;

	private final HttpManager http;

	/**
	 * The ListView showing this adapter, kept so its height can be recomputed from its children
	 * after a row is removed.
	 */
	private final ListView listView;

	public BusTransferAdapter(Context context, int resource, ListView listView) {
		super(context, resource);
		this.listView = listView;
		http = new HttpManager(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = layoutInflater.inflate(
					R.layout.listview_bus_transfer_item, parent, false);
			ViewHolder holder = new ViewHolder();
			initViews(convertView, holder);
		}

		TransferPlanRecord item = getItem(position);

		ViewHolder holder = (ViewHolder) convertView.getTag();

		// Html.fromHtml lets markup stored in the line info render as styled text.
		holder.getTvTransferLineInfo().setText(
				Html.fromHtml(item.getTransferLineInfo()));

		holder.getTvCostTime().setText(item.getCostTime());

		holder.getTvTotalDistance().setText(item.getTotalDistance());
		holder.getTvWalkDistance().setText(item.getWalkDistance());

		// Rewritten on every bind so a recycled row's delete button and row click both resolve to
		// the current position.
		holder.getIbDelete().setTag(position);

		String lineName = item.getLinename();

		String firstStation = item.getFirstStation();

		getMinReachTime(firstStation, lineName, 1, holder, item);

		return convertView;
	}

	private void initViews(View convertView, ViewHolder holder) {
		TextView tvTransferLineInfo = (TextView) convertView
				.findViewById(R.id.tvTransferLineInfo);
		TextView tvCostTime = (TextView) convertView
				.findViewById(R.id.tvCostTime);
		TextView tvTotalDistance = (TextView) convertView
				.findViewById(R.id.tvTotalDistance);
		TextView tvWalkDistance = (TextView) convertView
				.findViewById(R.id.tvWalkDistance);
		ImageButton ibDelete = (ImageButton) convertView
				.findViewById(R.id.ibDelete);
		TextView tvTransferLineTime = (TextView) convertView.findViewById(R.id.tvTransferLineTime);

		LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll);
		holder.setTvTransferLineInfo(tvTransferLineInfo).setTvCostTime(tvCostTime)
				.setTvTotalDistance(tvTotalDistance).setTvWalkDistance(tvWalkDistance)
				.setIbDelete(ibDelete).setTvTransferLineTime(tvTransferLineTime);

		// The root row tag is the holder; ItemClick reads it to reach the delete button's position
		// tag.
		convertView.setTag(holder);
		// setLl returns void, so it cannot join the chain above; setTvTransferLineTime also
		// returns void, which is why it comes last in that chain.
		holder.setLl(ll);
		ibDelete.setOnClickListener(new DeleteClick());
		convertView.setOnClickListener(new ItemClick());
	}

	// 目前不查询到站时间
	private void getMinReachTime(final String firstStation,final String lineName,final int direction, final ViewHolder holder, final TransferPlanRecord item) {
	}

	/**
	 * Expects the map keys staNum, busId and timeCost. staNum goes through Integer.parseInt, so a
	 * missing or non-numeric value throws there. onFailure shows the "temporarily no data" string
	 * and hides the row's ll section.
	 */
	private class ReachTimeInfoListener implements DataListener<Map<String, String>> {

		private final ViewHolder holder;
		private final TransferPlanRecord item;

		public ReachTimeInfoListener(ViewHolder holder, TransferPlanRecord item) {
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onSuccess(Map<String, String> map) {

			String staNum = map.get("staNum");

			String busId = map.get("busId");

			String timeCost = map.get("timeCost");

			int stationNum = Integer.parseInt(staNum);

			String reachTime = ParserUtil.parseReachtimeInfo(staNum, timeCost);

			String arrivingInfo = ParserUtil.parseArrivingInfo(stationNum,
					busId, reachTime,item.getFirstStation());

			holder.getTvTransferLineTime().setText(arrivingInfo);

		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			String temporarilyNoData = context.getResources().getString(
					R.string.temporarily_no_data);
			holder.getTvTransferLineTime().setText(temporarilyNoData);
			holder.getLl().setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the row's holder, takes the position stored on its delete button and rebuilds the plan
	 * from its serialized string. setPlan runs before startActivity so the plan is in
	 * TransferManager when the detail screen opens.
	 */
	private class ItemClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			int position = ((Integer) holder.getIbDelete().getTag());
			TransferPlanRecord record = getItem(position);
			String costTime = record.getCostTime();
			String endPoint = record.getEndPoint();
			String startPoint = record.getStartPoint();
			String totalDistance = record.getTotalDistance();
			String transferLineInfo = record.getTransferLineInfo();
			int type = record.getType();
			String walkDistance = record.getWalkDistance();
			String serializePlan = record.getSerializePlan();
			RoutePlans.RoutePlan plan = (RoutePlans.RoutePlan) ObjectSerializeUtil
					.getObjFromStr(serializePlan);
			TransferManager.getInstance().setPlan(plan);

			Intent intent = new Intent(getContext(),
					TransferLineDetailActivity.class);
			intent.putExtra("costTime", costTime);
			intent.putExtra("totalDistance", totalDistance);
			intent.putExtra("transferLineInfo", transferLineInfo);
			intent.putExtra("type", type);
			intent.putExtra("walkDistance", walkDistance);
			intent.putExtra("startPoint", startPoint);
			intent.putExtra("endPoint", endPoint);
			context.startActivity(intent);
		}
	}

	/**
	 * Reads the row position stored on the button and hands it to the confirm handler, so nothing
	 * is removed until the user confirms.
	 */
	private class DeleteClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			AlertDialog dialog = builder
					.setMessage(R.string.delete_item_or_not)
					.setPositiveButton(R.string.confirm,new PositiveButtonClick(position))
					.setNegativeButton(R.string.cancel, new NegativeButtonClick())
					.create();
			dialog.show();
		}

	}

	/**
	 * Removes the chosen record from the adapter, then deletes it from the database by its
	 * transferLineInfo and resizes the list. For example, confirming position 2 in a five-row list
	 * leaves four rows and a shorter ListView.
	 */
	private class PositiveButtonClick implements DialogInterface.OnClickListener {
		/**
		 * The -1 default is always replaced by the constructor.
		 */
		private int position = -1;

		public PositiveButtonClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			TransferPlanRecord record = getItem(position);
			remove(record);
			if (null == dbManager) {
				dbManager = new DatabaseManager();
			}
			String transferLineInfo = record.getTransferLineInfo();

			dbManager.removeTransferPlanRecord(transferLineInfo);

			// Recomputes the ListView height from its remaining children after the removal.
			ViewUtil.setListViewHeightBasedOnChildren(listView);

			dialog.dismiss();
		}
	}

	private class NegativeButtonClick implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Holds one row's views; the click handlers reach it through the row's tag.
	 */
	private class ViewHolder {
		private TextView tvTransferLineInfo;

		private TextView tvCostTime;

		private TextView tvTotalDistance;

		private TextView tvWalkDistance;

		private ImageButton ibDelete;
		
		private TextView tvTransferLineTime;
		
		private LinearLayout ll;
		
		public LinearLayout getLl() {
			return ll;
		}

		public void setLl(LinearLayout ll) {
			this.ll = ll;
		}

		public TextView getTvTransferLineTime() {
			return tvTransferLineTime;
		}

		public void setTvTransferLineTime(TextView tvTransferLineTime) {
			this.tvTransferLineTime = tvTransferLineTime;
		}

		public ImageButton getIbDelete() {
			return ibDelete;
		}

		public ViewHolder setIbDelete(ImageButton ibDelete) {
			this.ibDelete = ibDelete;
			return this;
		}

		public TextView getTvTransferLineInfo() {
			return tvTransferLineInfo;
		}

		public ViewHolder setTvTransferLineInfo(TextView tvTransferLineInfo) {
			this.tvTransferLineInfo = tvTransferLineInfo;
			return this;
		}

		public TextView getTvCostTime() {
			return tvCostTime;
		}

		public ViewHolder setTvCostTime(TextView tvCostTime) {
			this.tvCostTime = tvCostTime;
			return this;
		}

		public TextView getTvTotalDistance() {
			return tvTotalDistance;
		}

		public ViewHolder setTvTotalDistance(TextView tvTotalDistance) {
			this.tvTotalDistance = tvTotalDistance;
			return this;
		}

		public TextView getTvWalkDistance() {
			return tvWalkDistance;
		}

		public ViewHolder setTvWalkDistance(TextView tvWalkDistance) {
			this.tvWalkDistance = tvWalkDistance;
			return this;
		}

	}

}
