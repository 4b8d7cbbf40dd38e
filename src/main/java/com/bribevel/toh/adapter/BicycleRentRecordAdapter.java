/*
 * Shows bicycle rent records, one row per record, taken from a list handed in at construction. The
 * adapter reads that list directly: the count is its size, an item is the element at the position,
 * and the item id is the position itself. getView inflates listview_bicyclerentrecord_item only
 * when there is no row to reuse, caching the four text views in a ViewHolder stored as the row's
 * tag. It then fills them with the record's borrow and return bicycle and time strings.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.BicycleRentRecord;

import java.util.List;

public class BicycleRentRecordAdapter extends BaseAdapter {

    /**
     * Kept by reference as passed in, so each call sees whatever the caller's list holds at that
     * moment.
     */
    private List<BicycleRentRecord> data;
    private Context context;

    public BicycleRentRecordAdapter(List<BicycleRentRecord> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id shifts when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_bicyclerentrecord_item,parent,false);
            TextView tvborrowBicycle = (TextView) convertView.findViewById(R.id.tvborrowBicycle);
            TextView tvborrowTime = (TextView) convertView.findViewById(R.id.tvborrowTime);
            TextView tvreturnBicycle = (TextView) convertView.findViewById(R.id.tvreturnBicycle);
            TextView tvreturnTime = (TextView) convertView.findViewById(R.id.tvreturnTime);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.setTvborrowBicycle(tvborrowBicycle);
            viewHolder.setTvborrowTime(tvborrowTime);
            viewHolder.setTvreturnBicycle(tvreturnBicycle);
            viewHolder.setTvreturnTime(tvreturnTime);
            convertView.setTag(viewHolder);
        }

        // The values are read on every bind, new row or recycled, so a reused row never keeps the
        // text of the record it showed before.
        String borrowBicycle = data.get(position).getBorrowBicycle();
        String borrowTime = data.get(position).getBorrowTime();
        String returnBicycle = data.get(position).getReturnBicycle();
        String returnTime = data.get(position).getReturnTime();

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.getTvborrowBicycle().setText(borrowBicycle);
        viewHolder.getTvborrowTime().setText(borrowTime);
        viewHolder.getTvreturnBicycle().setText(returnBicycle);
        viewHolder.getTvreturnTime().setText(returnTime);

        return convertView;
    }

    /**
     * Caches the four text views of one row so that recycled rows skip the view lookups.
     */
    private class ViewHolder{
        private TextView tvborrowBicycle;
        private TextView tvborrowTime;
        private TextView tvreturnBicycle;
        private TextView tvreturnTime;

        public TextView getTvborrowBicycle() {
            return tvborrowBicycle;
        }

        public void setTvborrowBicycle(TextView tvborrowBicycle) {
            this.tvborrowBicycle = tvborrowBicycle;
        }

        public TextView getTvborrowTime() {
            return tvborrowTime;
        }

        public void setTvborrowTime(TextView tvborrowTime) {
            this.tvborrowTime = tvborrowTime;
        }

        public TextView getTvreturnBicycle() {
            return tvreturnBicycle;
        }

        public void setTvreturnBicycle(TextView tvreturnBicycle) {
            this.tvreturnBicycle = tvreturnBicycle;
        }

        public TextView getTvreturnTime() {
            return tvreturnTime;
        }

        public void setTvreturnTime(TextView tvreturnTime) {
            this.tvreturnTime = tvreturnTime;
        }
    }
}
