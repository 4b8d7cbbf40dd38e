/*
 * Lists saved bus search history entries by name, each with a delete button. Tapping the row opens
 * a line detail screen for type 1 or a station screen for type 2. Tapping delete asks for
 * confirmation, then removes the entry from the adapter and from the database. The row's position
 * is stored as the delete button's tag, and both click paths read it from there. After a delete, a
 * broadcast goes out if the stored history has become empty.
 */
package com.bribevel.toh.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribevel.toh.BusStationActivity;
import com.bribevel.toh.LineDetailActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.NewBusStation;
import com.bribevel.toh.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class NewBusSearchAdapter extends BaseArrayAdapter<NewBusStation> {
	private final DatabaseManager dbManager = new DatabaseManager();

	public NewBusSearchAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Listeners are attached only when a row view is first inflated; the row itself gets
		// ItemClick, so a tap anywhere except the delete button opens the entry.
		if (convertView == null) {
			// 初始化视图
			convertView = layoutInflater.inflate(R.layout.deletebussearch_item,
					parent, false);

			TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
			ImageButton ibDelete = (ImageButton) convertView
					.findViewById(R.id.ibDelete);

			ibDelete.setOnClickListener(new DeleteClick());
			ViewHolder holder = new ViewHolder();
			holder.setTvName(tvName);
			holder.setIbDelete(ibDelete);

			convertView.setTag(holder);
			convertView.setOnClickListener(new ItemClick());
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		NewBusStation record = getItem(position);
		holder.getTvName().setText(record.getName());

		// The position is refreshed on every bind; ItemClick reaches it through the holder, so
		// both listeners see the position the row currently shows.
		holder.getIbDelete().setTag(position);

		return convertView;
	}

	private class ViewHolder {
		private TextView tvName;
		private ImageButton ibDelete;

		public TextView getTvName() {
			return tvName;
		}

		public void setTvName(TextView tvName) {
			this.tvName = tvName;
		}

		public ImageButton getIbDelete() {
			return ibDelete;
		}

		public void setIbDelete(ImageButton ibDelete) {
			this.ibDelete = ibDelete;
		}
	}

	private class DeleteClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The position is read at tap time and handed to PositiveButtonClick, which looks the
			// item up again only when the dialog is confirmed.
			int position = (Integer) v.getTag();
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			AlertDialog dialog = builder
					.setMessage(R.string.delete_item_or_not)
					.setPositiveButton(R.string.confirm,
							new PositiveButtonClick(position))
					.setNegativeButton(R.string.cancel,
							new NegativeButtonClick()).create();

			dialog.show();
		}
	}

	private class ItemClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			int position = (Integer) holder.getIbDelete().getTag();
			NewBusStation concernedBusLine = getItem(position);

			// Type 1 opens the line by name, type 2 opens the station by name and id; any other
			// type matches no case and nothing opens.
			switch (concernedBusLine.getType()) {
			case 1:
				Intent intent1 = new Intent(getContext(),
						LineDetailActivity.class);
				intent1.putExtra("lineName", concernedBusLine.getName());
				getContext().startActivity(intent1);
				break;
			case 2:
				String name = concernedBusLine.getName();
				// 获取站点的id
				String stcode = concernedBusLine.getJw_station_id();
				Intent intent = new Intent(getContext(),
						BusStationActivity.class);
				intent.putExtra("stationName", name);
				intent.putExtra("stcode", stcode);
				getContext().startActivity(intent);
				break;
			}
		}
	}

	private class PositiveButtonClick implements
			DialogInterface.OnClickListener {
		/**
		 * The -1 default is always replaced by the constructor's argument.
		 */
		private int position = -1;

		public PositiveButtonClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			NewBusStation concernedBusLine = getItem(position);
			// Removing the item from the adapter updates the shown list at once; the database
			// entry is deleted by the item's name, not by its position.
			remove(concernedBusLine);
			dbManager.deleteOneBusSearch(concernedBusLine.getName());
			dialog.dismiss();
			// The history is read back from the database after the delete, so the empty check is
			// based on stored data rather than on the adapter's list.
			List<NewBusStation> busHistorylList = new ArrayList<NewBusStation>();
			busHistorylList = dbManager.getBusSearchHistoriess();
			// When the history is empty, the "com.bribevel.updatelistview" broadcast lets a receiver
			// react to the list becoming empty.
			if (busHistorylList.size() <= 0) {
				Intent mIntent = new Intent("com.bribevel.updatelistview");
				getContext().sendBroadcast(mIntent);
			}
		}
	}

	private class NegativeButtonClick implements
			DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Cancelling only closes the dialog; neither the list nor the database changes.
			dialog.dismiss();
		}
	}
}
