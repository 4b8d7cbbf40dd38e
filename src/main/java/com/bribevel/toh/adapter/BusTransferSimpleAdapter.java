/*
 * Lists saved transfer searches as "start-end" rows. Tapping a row opens RoutePlanActivity with
 * the two endpoints. Tapping the delete button opens a confirm dialog, which then removes the
 * record from the adapter and the database and re-measures the host ListView. The row position
 * travels in the delete button's tag, rewritten on every bind, and both click listeners read it
 * back from there.
 */
package com.bribevel.toh.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.RoutePlanActivity;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.TransferPlanRecord;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;

public class BusTransferSimpleAdapter extends BaseArrayAdapter<TransferPlanRecord> {	
	/**
	 * Host list passed to ViewUtil.setListViewHeightBasedOnChildren after each confirmed delete,
	 * so its height follows the shrinking item count.
	 */
	private final ListView listView;
	private final HttpManager http;
	
	/**
	 * Stays null until the first confirmed delete creates it, then is reused for later deletes.
	 */
	private DatabaseManager dbManager;

	public BusTransferSimpleAdapter(Context context, int textViewResourceId,ListView listView) {
		super(context, textViewResourceId);
		this.listView = listView;
		http = new HttpManager(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder and both listeners are attached only to newly inflated rows; recycled rows
		// keep theirs, so only per-position data is rebound below.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.transfer_history_item, parent, false);
			final ViewHolder holder = new ViewHolder();
			initViews(convertView,holder);
		}
		
		TransferPlanRecord item = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Builds the label from both endpoints, e.g. start "A" and end "B" give "A-B";
		// String.valueOf turns a null endpoint into "null".
		holder.getTvStation().setText(new StringBuilder(String.valueOf(item.getStartPoint())).append("-").append(item.getEndPoint()).toString());
		// Overwriting the tag on every bind keeps a recycled row's clicks aimed at the item it now
		// shows; DeleteClick and ItemClick both read this value.
		holder.getIbDelete().setTag(position);
		return convertView;
	}
	
	private void initViews(View convertView,final ViewHolder holder){
		TextView tvStation = (TextView) convertView.findViewById(R.id.tvStation);
		ImageView tvLineName = (ImageView) convertView.findViewById(R.id.tvLineName);
		ImageButton ibDelete = (ImageButton) convertView.findViewById(R.id.ibDelete);
		
		holder.setIbDelete(ibDelete);
		holder.setTvLineName(tvLineName);
		holder.setTvStation(tvStation);
		// ItemClick gets the holder back from this tag, so it must be set before the row is
		// clickable.
		convertView.setTag(holder);
		ibDelete.setOnClickListener(new DeleteClick());
		convertView.setOnClickListener(new ItemClick());
	}
	
	private class DeleteClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// The position is fixed into PositiveButtonClick now, so confirming acts on the index
			// as it was when the button was tapped.
			int position = (Integer) v.getTag();
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			AlertDialog dialog = builder.setMessage(R.string.delete_item_or_not)
					.setPositiveButton(R.string.confirm, new PositiveButtonClick(position))
					.setNegativeButton(R.string.cancel,new NegativeButtonClick()).create();
			dialog.show();
		}
	}
	
	private class NegativeButtonClick implements android.content.DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
	
	private class PositiveButtonClick implements android.content.DialogInterface.OnClickListener{
		/**
		 * The -1 is replaced by the constructor argument before any click can run.
		 */
		private int position = -1;
		public PositiveButtonClick(int position){
			this.position = position;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The record is removed from the adapter first, then from the database by its start
			// and end pair, and finally the ListView is re-measured for the new count.
			TransferPlanRecord record = getItem(position);
			remove(record);
			if (dbManager == null) {
				dbManager = new DatabaseManager();
			}
			dbManager.removeSimpleBusLine(record.getStartPoint(), record.getEndPoint());
			
			ViewUtil.setListViewHeightBasedOnChildren(listView);
			dialog.dismiss();
		}
	}
	
	private class ItemClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			// The row view's tag holds the holder, and the position comes from the delete button's
			// tag that getView set.
			int position = (Integer) holder.getIbDelete().getTag();
			TransferPlanRecord record = getItem(position);
			String endPoint = record.getEndPoint();
			String startPoint = record.getStartPoint();
			Intent intent = new Intent();
			intent.setClass(getContext(), RoutePlanActivity.class);
			// The same endpoints go out under two key pairs, "start"/"end" and
			// "startPoint"/"endPoint".
			intent.putExtra("start", startPoint);
			intent.putExtra("end", endPoint);
			intent.putExtra("startPoint", startPoint);
			intent.putExtra("endPoint", endPoint);
			context.startActivity(intent);
		}
		
	}
	
	/**
	 * Caches the three row views looked up once in initViews.
	 */
	private class ViewHolder{
		private TextView tvStation;
		private ImageView tvLineName;
		private ImageButton ibDelete;
		
		public TextView getTvStation() {
			return tvStation;
		}
		public void setTvStation(TextView tvStation) {
			this.tvStation = tvStation;
		}
		public ImageView getTvLineName() {
			return tvLineName;
		}
		public void setTvLineName(ImageView tvLineName) {
			this.tvLineName = tvLineName;
		}
		public ImageButton getIbDelete() {
			return ibDelete;
		}
		public void setIbDelete(ImageButton ibDelete) {
			this.ibDelete = ibDelete;
		}
	}
	
}
