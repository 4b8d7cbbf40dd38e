/*
 * Renders each LineDetailItem of a bus line as one list row showing the station name, a
 * route-segment image, a waiting-station marker, and the bus icon, count and arrival text. getView
 * inflates a row only when no recycled view is passed, and initViews stores its child views in a
 * ViewHolder kept in the view's tag. Every branch of getView sets each child's visibility, and the
 * segment image is set on every row, so a recycled row does not keep those from an earlier
 * position. For the waiting station outside the front section, the arrival text comes from the
 * static LineDetailActivity.arrivedTime, which this adapter shares with that activity.
 */
package com.bribevel.toh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.LineDetailActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.LineDetailItem;

/**
 * @ClassName: LineDetailAdapter
 * @Package: com.bribevel.toh.adapter
 * @Description: 线路详情的listview属性的适配器
 */
public class LineDetailAdapter extends BaseArrayAdapter<LineDetailItem> {

    public static final String ARRIVE_STATION_IMMEDIATELY="即将到达";

    /**
     * The layoutInflater and getItem used in getView come from BaseArrayAdapter, which receives
     * this context and layout id.
     */
    public LineDetailAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        // A non-null convertView already carries a filled ViewHolder in its tag, so only new rows
        // pay for inflation and view lookups.
        if(view==null){
            view=layoutInflater.inflate(R.layout.listview_line_detail_item,parent,false);
            ViewHolder holer=new ViewHolder();
            // The holder must be filled before it is stored as the tag, because the code below
            // reads its views from the tag without null checks.
            initViews(view,holer);
            view.setTag(holer);
        }
        LineDetailItem item=getItem(position);
        ViewHolder holder=(ViewHolder)view.getTag();
        holder.getTvStationName().setText(item.getStationName());
        //是否是候车站设置站名颜色
        if(item.isWaitingStation()){
            holder.getIvWaitingStation().setVisibility(View.VISIBLE);
            holder.getTvStationName().setTextColor(Color.parseColor("#FF0000"));

        }else{
            holder.getIvWaitingStation().setVisibility(View.GONE);
            holder.getTvStationName().setTextColor(Color.parseColor("#202020"));
        }
        //设置线
        if(item.isFrontStation()){
            if(item.isStation()){
                if(item.isStartStation()){
                    holder.getIvLine().setImageResource(R.drawable.station_first_grey);
                }else if(item.isEndStation()){
                    holder.getIvLine().setImageResource(R.drawable.station_last_grey);
                }else{
                    holder.getIvLine().setImageResource(R.drawable.line_mid_grey);
                }
            }else{
                holder.getIvLine().setImageResource(R.drawable.line_mid_grey2);
            }
        }else{
            if(item.isStation()){
                if(item.isStartStation()){
                    holder.getIvLine().setImageResource(R.drawable.station_first_green);
                }else if(item.isEndStation()){
                    holder.getIvLine().setImageResource(R.drawable.station_last_green);
                }else{
                    holder.getIvLine().setImageResource(R.drawable.line_mid_green);
                }
            }else{
                holder.getIvLine().setImageResource(R.drawable.line_mid_green2);
            }
        }
        //这里是展示bus图片，bus车辆数，预计时间
        if(item.getBusCount()<=0&&(!item.isWaitingStation())){
            holder.getIvBus().setVisibility(View.GONE);
            holder.getTvBusCount().setVisibility(View.GONE);
            holder.getTvReachTime().setVisibility(View.GONE);
        }else {
            holder.getIvBus().setVisibility(View.VISIBLE);
            if(item.isFrontStation()){
                // The count appears only above 1. With 3 buses the row shows "3" next to the icon,
                // and with a single bus it shows the icon alone.
                if(item.getBusCount()>1){
                    holder.getTvBusCount().setVisibility(View.VISIBLE);
                    holder.getTvBusCount().setText(Integer.toString(item.getBusCount()));
                }else{
                    holder.getTvBusCount().setVisibility(View.GONE);
                }
                holder.getTvReachTime().setVisibility(View.VISIBLE);
                // The reach-time text is set from the bus id only when the station number contains
                // no "-", and cleared otherwise.
                if(!item.getStationNum().contains("-")){

                    holder.getTvReachTime().setText(item.getBusId());
                }else{
                    holder.getTvReachTime().setText("");
                }

                holder.getIvBus().setImageResource(R.drawable.bus_green);

            }else{
                // Outside the front section, only the waiting station shows count and arrival
                // text. Any other station with buses shows just the grey bus icon.
                if(item.isWaitingStation()){
                    if(item.getBusCount()>1){
                        holder.getTvBusCount().setVisibility(View.VISIBLE);
                        holder.getTvBusCount().setText(Integer.toString(item.getBusCount()));
                    }else{
                        holder.getTvBusCount().setVisibility(View.GONE);
                    }
                    holder.getTvReachTime().setVisibility(View.VISIBLE);
                    // Every bind reads the current static text, so after that field changes the
                    // adapter must be refreshed for the row to update.
                    holder.getTvReachTime().setText(LineDetailActivity.arrivedTime);
                    // When the arrival text is one of these status messages (next bus, no
                    // real-time data, network error, all buses passed), the bus icon shown above
                    // is hidden again.
                    if(holder.getTvReachTime().getText().toString().contains("下趟车")||
                            holder.getTvReachTime().getText().toString().contains("暂无实时")||
                            holder.getTvReachTime().getText().toString().contains("网络错误")||
                            holder.getTvReachTime().getText().toString().contains("车辆均已过站")){
                        holder.getIvBus().setVisibility(View.GONE);
                    }
                    // The image is set even when the icon was just hidden, so the view always
                    // holds the green bus for this state.
                    holder.getIvBus().setImageResource(R.drawable.bus_green);
                }else{
                    holder.getIvBus().setImageResource(R.drawable.bus_grey);
                    holder.getTvBusCount().setVisibility(View.GONE);
                    holder.getTvReachTime().setVisibility(View.GONE);
                }
            }
        }
        return view;
    }
    /**
     * Caches the six child views of one inflated row. Each setter returns the holder so initViews
     * can chain them.
     */
    private class ViewHolder{
        private TextView tvStationName;
        private ImageView ivLine;
        private ImageView ivWaitingStation;
        private ImageView ivBus;
        private TextView tvBusCount;
        private TextView tvReachTime;

        public TextView getTvStationName() {
            return tvStationName;
        }

        public ViewHolder setTvStationName(TextView tvStationName) {
            this.tvStationName = tvStationName;
            return this;
        }

        public ImageView getIvLine() {
            return ivLine;
        }

        public ViewHolder setIvLine(ImageView ivLine) {
            this.ivLine = ivLine;
            return this;
        }

        public ImageView getIvWaitingStation() {
            return ivWaitingStation;
        }

        public ViewHolder setIvWaitingStation(ImageView ivWaitingStation) {
            this.ivWaitingStation = ivWaitingStation;
            return this;
        }

        public ImageView getIvBus() {
            return ivBus;
        }

        public ViewHolder setIvBus(ImageView ivBus) {
            this.ivBus = ivBus;
            return this;
        }

        public TextView getTvBusCount() {
            return tvBusCount;
        }

        public ViewHolder setTvBusCount(TextView tvBusCount) {
            this.tvBusCount = tvBusCount;
            return this;
        }

        public TextView getTvReachTime() {
            return tvReachTime;
        }

        public ViewHolder setTvReachTime(TextView tvReachTime) {
            this.tvReachTime = tvReachTime;
            return this;
        }
    }
    /**
     * Looks up the row's child views once per inflation. The waiting-station drawable must be an
     * animation-list for the cast to AnimationDrawable to succeed. The animation is started here,
     * so getView only toggles the marker's visibility and never restarts it.
     */
    private  void initViews(View view,ViewHolder holer){
        TextView tvStationName=(TextView)view.findViewById(R.id.tvStationName);
        ImageView ivLine = (ImageView)view.findViewById(R.id.ivLine);
        ImageView ivWaitingStation = (ImageView)view.findViewById(R.id.ivWaitingStation);
        ivWaitingStation.setImageResource(R.drawable.animation_list_line);
        AnimationDrawable animationDrawable = (AnimationDrawable)ivWaitingStation.getDrawable();
        animationDrawable.start();
        ImageView ivBus=(ImageView)view.findViewById(R.id.ivBus);
        TextView tvBusCount=(TextView)view.findViewById(R.id.tvBusCount);
        TextView tvReachTime=(TextView)view.findViewById(R.id.tvReachTime);
        holer.setIvBus(ivBus).setIvLine(ivLine).setIvWaitingStation(ivWaitingStation).setTvBusCount(tvBusCount).setTvStationName(tvStationName).setTvReachTime(tvReachTime);
    }

}
