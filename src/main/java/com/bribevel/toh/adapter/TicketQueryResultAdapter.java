/*
 * Binds a list of bus schedule results into rows, reading each row from the `TicketBusDetail` list
 * rather than from the map data handed to the `SimpleAdapter` base. `getCount` and `getItem` both
 * use that bus list, so the bus list alone sets how many rows exist and what each row holds.
 * `getView` reuses rows through the `VHCommon` view holder cached in the view's tag. It shows or
 * hides the arrow icon from a flag fixed at construction, then fills the title, time, station,
 * price, stop name and remaining-ticket fields.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.TicketBusDetail;

import java.util.List;
import java.util.Map;

/**
 * 更多班次 结果集
 *
 */
public class TicketQueryResultAdapter extends SimpleAdapter{
	/**
	 * Fixed once in the constructor; every row shows the arrow when true and hides it when false.
	 */
	boolean isNarrowVisible=false;
	 private LayoutInflater inflater;
	 List<TicketBusDetail> retlistBusDetails;
	 List<Map<String, String>> dataList;
	 Context thisContext;
	/**
	 * `isTicket` must not be null. Only "1", in either case, turns the arrow on; "0" or any other
	 * value leaves it hidden.
	 */
	public TicketQueryResultAdapter(Context context,
			List<Map<String, String>> data, int resource, String[] from,
			int[] to,List<TicketBusDetail> buslist,String isTicket) {
		super(context, data, resource, from, to);
		this.thisContext = context;
		this.dataList = data;
		inflater = LayoutInflater.from(context);
		this.retlistBusDetails = buslist;
		this.isNarrowVisible=isTicket.equalsIgnoreCase("1")?true:false;
	}
	/**
	 * The row count comes from the bus list, not the map list passed to `super`, so the two lists
	 * need not have the same size.
	 */
	@Override
	public int getCount() {
		return retlistBusDetails.size();
	}
	@Override
	public Object getItem(int position) {
		return retlistBusDetails.get(position) ;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
				// Any exception raised while binding, including an out-of-range position, is
				// caught below.
				TicketBusDetail bus = retlistBusDetails.get(position);
				 VHCommon holder;
				 // A new row inflates the template and caches its views in a holder. A recycled
				 // row gets the holder back from its tag, so the same layout must be used in both
				 // branches.
				 if (convertView == null) {
					convertView = inflater.inflate(R.layout.template_ticketqueryresult, null);
					holder = new VHCommon();
					holder.imgNarrow = (ImageView)convertView.findViewById(R.id.imgNarrow);

					holder.tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
					holder.tvTime = (TextView)convertView.findViewById(R.id.tvtime);
					holder.tvMoney = (TextView)convertView.findViewById(R.id.tvmoney);
					holder.tvStart = (TextView) convertView.findViewById(R.id.tvclasses);
					holder.tvTime1 = (TextView)convertView.findViewById(R.id.tvtime1);
					holder.tvMoney1 = (TextView)convertView.findViewById(R.id.tvmoney1);
					holder.tvStart1 = (TextView) convertView.findViewById(R.id.tvclasses1);

					convertView.setTag(holder);
				}else {
					holder = (VHCommon) convertView.getTag();
				}
				if(isNarrowVisible){
					holder.imgNarrow.setVisibility(View.VISIBLE);
				}else{
					// `INVISIBLE` rather than `GONE` keeps the icon's space, so rows line up
					// whether or not the arrow shows.
					holder.imgNarrow.setVisibility(View.INVISIBLE);
				}
				String titleString ="";
				if(bus.getSchLocalCode()!=null&&!bus.getSchLocalCode().equals("")){
					//班次选择结果集 　＃本地编码
					titleString += bus.getSchLocalCode()+"次　　";
				}
				if(bus.getSchBusType()!=null&&!bus.getSchBusType().equals("")){
					//班次选择结果集 　＃车型
					titleString +=bus.getSchBusType()+"";
				}
				holder.tvTitle.setText(titleString);



				// Each field below is cleared, then set only when its value is neither null nor empty.
				holder.tvTime.setText("");
				// Recycled rows would otherwise keep text from an earlier bus, because the setters
				// below skip empty values.
				holder.tvStart.setText("");
				holder.tvMoney.setText("");
				holder.tvStart1.setText("");
				holder.tvMoney1.setText("");
				if(bus.getSchTime()!=null&&!bus.getSchTime().equals("")){
					//班次选择结果集 　＃发车时间
					holder.tvTime .setText(bus.getSchTime());
				}
				if(bus.getSchStationName()!=null&&!bus.getSchStationName().equals("")){
					//班次选择结果集 　＃车站名
					holder. tvStart.setText(bus.getSchStationName());
				}
				if(bus.getSchPrice()!=null&&!bus.getSchPrice().equals("")){
					//班次选择结果集 　＃票价
					holder. tvMoney.setText("￥"+bus.getSchPrice());
				}
				if(bus.getNodeName()!=null&&!bus.getNodeName().equals("")){
					//班次选择结果集 　＃站点名
					holder.tvStart1.setText(bus.getNodeName());
				}
				if(bus.getSchTicketCount()!=null&&!bus.getSchTicketCount().equals("")){
					//班次选择结果集 　＃余票
					holder.tvMoney1 .setText("余票:"+bus.getSchTicketCount());
				}
		} catch (Exception ex) {
			// The failure is only logged. The view is still returned, bound as far as it got.
			Log.e("abc",ex.getMessage());
		}

		return convertView;
	}
	 /**
	  * Holds the looked-up child views so recycled rows skip repeated `findViewById` calls.
	  */
	 static class VHCommon {
		   ImageView imgNarrow;

		    TextView tvTitle;
		    TextView tvTime;
		    TextView tvMoney;
		    TextView tvStart;

		    TextView tvTime1;
		    TextView tvMoney1;
		    TextView tvStart1;


		}
}
