/*
 * Binds flight records, each a map from string keys to string values, into rows of the
 * item_dynamic_detail layout. When no recycled row is supplied, getView inflates one, looks up its
 * six text views once and stores them in a ViewHolder set as the row's tag. Every call then reads
 * the holder back from the tag and copies six map values into the views, whether the row is new or
 * reused. The ViewHolder setters return the holder itself so the six lookups chain in one
 * statement.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;

import java.util.Map;

public class AviationDynamicSearchDetailAdapter extends BaseArrayAdapter<Map<String, String>> {

    /**
     * Holds the holder of the row bound most recently; getView overwrites it on every call with
     * the holder read from the row's tag.
     */
    private ViewHolder viewHolder;

    public AviationDynamicSearchDetailAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_dynamic_detail, parent, false);
            // Finding the views only when a row is inflated keeps findViewById out of the work
            // done each time a recycled row is rebound.
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.setTvarrtime((TextView) convertView.findViewById(R.id.tvarrtime))
                    .setTvdeptime((TextView) convertView.findViewById(R.id.tvdeptime))
                    .setTvflightState((TextView) convertView.findViewById(R.id.tvflightState))
                    .setTvfltno((TextView) convertView.findViewById(R.id.tvfltno))
                    .setTvfromCity((TextView) convertView.findViewById(R.id.tvfromCity))
                    .setTvtoCity((TextView) convertView.findViewById(R.id.tvtoCity));

            convertView.setTag(viewHolder);

        }

        viewHolder = (ViewHolder) convertView.getTag();

        // Each value comes from get on the map, so a key absent from the record gives that view
        // null text. The destination-city view is filled from the "endCity" key.
        Map<String, String> map = getItem(position);
        viewHolder.getTvarrtime().setText(map.get("arrtime"));
        viewHolder.getTvdeptime().setText(map.get("deptime"));
        viewHolder.getTvflightState().setText(map.get("flightState"));
        viewHolder.getTvfltno().setText(map.get("fltno"));
        viewHolder.getTvfromCity().setText(map.get("fromCity"));
        viewHolder.getTvtoCity().setText(map.get("endCity"));


        return convertView;
    }

    /**
     * Caches the six text views of one row; each setter returns this so the calls can be chained.
     */
    class ViewHolder {
        private TextView tvfltno;
        private TextView tvdeptime;
        private TextView tvarrtime;
        private TextView tvfromCity;
        private TextView tvtoCity;
        private TextView tvflightState;

        public TextView getTvfltno() {
            return tvfltno;
        }

        public ViewHolder setTvfltno(TextView tvfltno) {
            this.tvfltno = tvfltno;
            return this;
        }

        public TextView getTvdeptime() {
            return tvdeptime;
        }

        public ViewHolder setTvdeptime(TextView tvdeptime) {
            this.tvdeptime = tvdeptime;
            return this;
        }

        public TextView getTvarrtime() {
            return tvarrtime;
        }

        public ViewHolder setTvarrtime(TextView tvarrtime) {
            this.tvarrtime = tvarrtime;
            return this;
        }

        public TextView getTvfromCity() {
            return tvfromCity;
        }

        public ViewHolder setTvfromCity(TextView tvfromCity) {
            this.tvfromCity = tvfromCity;
            return this;
        }

        public TextView getTvtoCity() {
            return tvtoCity;
        }

        public ViewHolder setTvtoCity(TextView tvtoCity) {
            this.tvtoCity = tvtoCity;
            return this;
        }

        public TextView getTvflightState() {
            return tvflightState;
        }

        public ViewHolder setTvflightState(TextView tvflightState) {
            this.tvflightState = tvflightState;
            return this;
        }
    }

}
