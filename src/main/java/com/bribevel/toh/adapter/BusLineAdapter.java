/*
 * Lists ConcernedBusLine entries, each row showing the line name and its start and end stations,
 * with a delete button and a tap action. The delete button carries the row position as its tag,
 * rewritten on every bind, and both the delete click and the row click read that tag, so they act
 * on the item the recycled row shows now. Deleting asks for confirmation in a dialog; on confirm
 * the entry leaves the adapter, the list view's height is recomputed and the line is removed from
 * the database by line name and direction. Tapping a row opens LineDetailActivity with the line
 * name, direction and waiting station.
 */
package com.bribevel.toh.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.LineDetailActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.database.DatabaseManager;

public class BusLineAdapter extends BaseArrayAdapter<ConcernedBusLine> {

    private final DatabaseManager dbManager;
    /**
     * The list view hosting these rows; its height is recomputed after each confirmed delete.
     */
    private final ListView listView;

    public BusLineAdapter(Context context, int textViewResourceId, ListView listView) {
        super(context, textViewResourceId);
        dbManager = new DatabaseManager();
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_bus_line_item, parent, false);
            TextView tvLineName = (TextView) convertView.findViewById(R.id.tvLineName);
            TextView tvStation = (TextView) convertView.findViewById(R.id.tvStation);
            ImageButton ibDelete = (ImageButton) convertView.findViewById(R.id.ibDelete);
            // Listeners are attached once per inflated row; they locate their item at click time
            // through the tags rather than through a position captured here.
            ibDelete.setOnClickListener(new DeleteClick());
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.setTvLineName(tvLineName)
                    .setTvStation(tvStation)
                    .setIbDelete(ibDelete);

            convertView.setTag(viewHolder);
            convertView.setOnClickListener(new ItemClick());
        }

        ConcernedBusLine concernedBusLine = getItem(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.getTvLineName().setText(concernedBusLine.getLineName());
        // Joins the two station names with a spaced dash, so start "A" and end "B" show as "A -
        // B".
        String station = String.format("%s - %s", concernedBusLine.getStartStation(), concernedBusLine.getEndStation());
        viewHolder.getTvStation().setText(station);
        // Boxed to an Integer in the tag, which the click handlers unbox back to the position of
        // the current item.
        viewHolder.getIbDelete().setTag(position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tvLineName;
        private TextView tvStation;
        private ImageButton ibDelete;

        public ImageButton getIbDelete() {
            return ibDelete;
        }

        public ViewHolder setIbDelete(ImageButton ibDelete) {
            this.ibDelete = ibDelete;
            return this;
        }

        public TextView getTvLineName() {
            return tvLineName;
        }

        public ViewHolder setTvLineName(TextView tvLineName) {
            this.tvLineName = tvLineName;
            return this;
        }

        public TextView getTvStation() {
            return tvStation;
        }

        public ViewHolder setTvStation(TextView tvStation) {
            this.tvStation = tvStation;
            return this;
        }
    }

    private class DeleteClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The position is read when the button is clicked and then fixed into the confirm
            // handler, so the dialog deletes the item shown when it was opened.
            int position = (int) v.getTag();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            AlertDialog dialog = builder.setMessage(R.string.delete_item_or_not)
                    .setPositiveButton(R.string.confirm, new PositiveButtonClick(position))
                    .setNegativeButton(R.string.cancel, new NegativeButtonClick())
                    .create();
            dialog.show();
        }
    }

    private class ItemClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            // The row's tag is its ViewHolder, so the position is taken from the delete button's
            // tag inside it.
            int position = (int) viewHolder.getIbDelete().getTag();
            ConcernedBusLine concernedBusLine = getItem(position);
            Intent intent = new Intent(getContext(), LineDetailActivity.class);
            intent.putExtra("lineName", concernedBusLine.getLineName());
            intent.putExtra("direction", concernedBusLine.getDirection());
            intent.putExtra("waitingStation", concernedBusLine.getWaitingstation());
            context.startActivity(intent);
        }
    }

    private class NegativeButtonClick implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    private class PositiveButtonClick implements DialogInterface.OnClickListener {

        /**
         * Overwritten by the constructor, the only way this handler is created here.
         */
        private int position = -1;

        public PositiveButtonClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ConcernedBusLine concernedBusLine = getItem(position);
            // The item leaves the adapter before the height is recalculated, so the new height
            // counts one row fewer; the database delete follows, keyed on line name and direction
            // rather than on position.
            remove(concernedBusLine);
            ViewUtil.setListViewHeightBasedOnChildren(listView);
            dbManager.removeConcernedBusLine(concernedBusLine.getLineName(), concernedBusLine.getDirection());
            dialog.dismiss();
        }
    }
}
