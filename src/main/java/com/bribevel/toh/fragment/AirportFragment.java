/*
 * Lets the user pick an airport-bus route between GZNAME and either of the two ZS stops, then
 * shows that route's boarding point, timetable, phone number and via stop. Tapping the start or
 * end field calls setLvData, which offers only the stops that can pair with the other field.
 * Picking an item writes it back, and once both fields are filled setData fills in the details.
 * The swap button exchanges the two fields and refreshes the details, and tapping the phone number
 * starts a call.
 */
package com.bribevel.toh.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bribevel.toh.R;
import com.bribevel.toh.base.app.BaseFragment;
import com.bribevel.toh.intercity.controller.DateControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 机场巴士Fragment
 */

public class AirportFragment extends BaseFragment{
	private static final String GZNAME="白云机场";
	private static final String ZSRIDINGADDR="中山东裕路97号";
	private static final String PHONENUMBER_ZS="0760-88880777";
	private static final String ZSNAME="中山东裕路";
	private static final String ZS_TO_GZ="06:00 06:30 07:00 07:30 08:00 08:30 09:00 09:30 10:00 10:30 11:00 11:30 12:10 12:50 13:30 14:00 14:30 15:00 15:30 16:00 16:40 17:20";
	private static final String GZRIDINGADDR="到达厅 A7号门";
	private static final String PHONENUMBER_ZSGZ="0760-88880788";
	private static final String PASSADDR="小榄";
	private static final String ZSGZNAME="中山古镇灯都华庭";
	private static final String GZ_TO_ZS="08:30 09:10 09:50 10:30 11:10 11:50 12:30 13:10\t13:50 14:30 15:10 15:50 16:30 17:10 17:50 18:30\t 19:10 19:50 20:30 21:10 21:50 22:40 23:30 00:30";
	private static final String GZ_TO_ZSGZ="9:00 10:00 11:30 13:00 14:00 15:30 17:00 18:00 19:00 20:30";
	private static final String ZSGZ_TO_GZ="6:00 07:00 08:00 09:00 10:00 11:30 16:00 13:00 14:30 17:30";
	private static final String ZSGZADDR="中山古镇镇中兴大道1号佰盛灯饰广场北门旁";
	TextView tvDate,etStart,etEnd,tvRidingAddr,tvRidingTime,tvPhoneNum,tvPirce,tvRunTime, tvHint,tvPassAddr;
    TimePicker tpPeriod;
    DateControl dateControl;
    DatePicker dpDate;
    ImageButton ibAirReverse;
    ListView lvAirEnd,lvAirStart;
    /**
     * The list view and text view from the latest setLvData call. The item click handler reads
     * the method's parameters rather than these fields, so opening the other list does not
     * redirect where a picked item goes.
     */
    private ListView lv;
    private TextView tv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_airport, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init runs here rather than in onCreateView because it finds every view through
		// getActivity(), which can see them only once the fragment's view has been attached to the
		// activity.
		init();
	}
	
	private void init() {
		etStart=(TextView) getActivity().findViewById(R.id.etAirStart);
		etEnd=(TextView) getActivity().findViewById(R.id.etAirEnd);
		ibAirReverse=(ImageButton) getActivity().findViewById(R.id.ibAirReverse);
		ibAirReverse.setOnClickListener(onClickListener);
		tvRidingTime=(TextView) getActivity().findViewById(R.id.tvRidingTime);
		tvRidingAddr=(TextView) getActivity().findViewById(R.id.tvRidingAddr);
		tvPirce=(TextView) getActivity().findViewById(R.id.tvAirPirce);
		tvRunTime=(TextView) getActivity().findViewById(R.id.tvAirRuntime);
		tvPassAddr=(TextView) getActivity().findViewById(R.id.tvPassAddr);
		tvPhoneNum=(TextView) getActivity().findViewById(R.id.tvAirPhoneNum);
		// Underline is added to the paint's existing flags on the number's text.
		tvPhoneNum.getPaint().setFlags(tvPhoneNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 
		tvPhoneNum.setOnClickListener(onClickListener);
		lvAirStart=(ListView) getActivity().findViewById(R.id.lvAirStart);
		lvAirEnd=(ListView) getActivity().findViewById(R.id.lvAirEnd);
		etStart.setOnClickListener(onClickListener);
		etEnd.setOnClickListener(onClickListener);
	}
	/**
	 * One listener serves both fields, the swap button and the phone number, and dispatches by
	 * view id; any other id is ignored.
	 */
	private final View.OnClickListener onClickListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.etAirStart:
				setLvData(lvAirStart,etStart);
				break;
			case R.id.etAirEnd:
				setLvData(lvAirEnd,etEnd);
				break;
			case R.id.ibAirReverse:
				// Both fields must be non-empty before swapping; if either is empty, a prompt is
				// shown and nothing changes.
				String strStart=etStart.getText().toString(),strEnd=etEnd.getText().toString();
				if(strStart.equals("")){
					showText("请输入起点");
					return;					
				}
				
				if(strEnd.equals("")){
					showText("请输入终点");
					return;					
				}
				etStart.setText(strEnd);
				etEnd.setText(strStart);
				// Both lists are hidden so that a list built for the old start/end pair is not
				// left open after the swap.
				lvAirEnd.setVisibility(View.GONE);
				lvAirStart.setVisibility(View.GONE);
				setData();
				break;
			case R.id.tvAirPhoneNum:
				// The shown number is trimmed and sent as a tel: URI with the CALL action, which
				// places the call directly rather than opening the dialer.
				String s=tvPhoneNum.getText().toString().trim();
				Intent myIntentDial = new Intent("android.intent.action.CALL", Uri.parse("tel:"+s));
				startActivity(myIntentDial);
				break;
			default:	
				break;
			}
		}

		
	};
	// 根据起点和终点显示上车地点、班次和电话
	private void setData() {
		// Price and run time are set for every pair, but the other four views change only when the
		// pair matches one of the four routes below; any other pair keeps the earlier values. For
		// example, start GZNAME and end ZSNAME takes the third branch: it shows GZ_TO_ZS and
		// PHONENUMBER_ZS and clears the via stop. Only the two ZSGZNAME routes show PASSADDR.
		tvPirce.setText("￥70");
		tvRunTime.setText("约150分钟");
		if(etStart.getText().toString().equals(GZNAME)&&etEnd.getText().toString().equals(ZSGZNAME)){
			tvRidingAddr.setText(GZRIDINGADDR);
			tvRidingTime.setText(GZ_TO_ZSGZ);
			tvPhoneNum.setText(PHONENUMBER_ZSGZ);
			tvPassAddr.setText(PASSADDR);
		}else if(etStart.getText().toString().equals(ZSGZNAME)&& etEnd.getText().toString().equals(GZNAME)){
			tvRidingAddr.setText(ZSGZADDR);
			tvRidingTime.setText(ZSGZ_TO_GZ);
			tvPhoneNum.setText(PHONENUMBER_ZSGZ);
			tvPassAddr.setText(PASSADDR);
		}else if((etStart.getText().toString().equals(GZNAME)&&etEnd.getText().toString().equals(ZSNAME))){
			tvRidingAddr.setText(GZRIDINGADDR);
			tvRidingTime.setText(GZ_TO_ZS);
			tvPhoneNum.setText(PHONENUMBER_ZS);
			tvPassAddr.setText("");
		}else if((etStart.getText().toString().equals(ZSNAME)&&etEnd.getText().toString().equals(GZNAME))){
			tvRidingAddr.setText(ZSRIDINGADDR);
			tvRidingTime.setText(ZS_TO_GZ);
			tvPhoneNum.setText(PHONENUMBER_ZS);
			tvPassAddr.setText("");
		}
		
		
	}
	/**
	 * Builds the choices from the other field. If both fields are empty, all three stops are
	 * offered. If the other field equals GZNAME, the two non-airport stops are offered. In every
	 * other case, including the other field being empty while this one has text, only GZNAME is
	 * offered. For example, with start set to ZSNAME, opening the end list offers GZNAME alone.
	 */
	private void setLvData(final ListView listView,final TextView textView){
		lv=listView;
		tv=textView;
		// The list is made visible before its adapter is set, and each call replaces that list's
		// previous adapter and click listener.
		lv.setVisibility(View.VISIBLE);
		List<String> list =new ArrayList<String>();
		if(tv == etEnd){
			if(tv.getText().length() == 0 && etStart.getText().length() == 0){
				list.add(ZSGZNAME);
				list.add(ZSNAME);
				list.add(GZNAME);
			}else if (etStart.getText().toString().equals(GZNAME)){
				list.add(ZSGZNAME);
				list.add(ZSNAME);
			}else{
				list.add(GZNAME);
			}
		}
		if(tv == etStart){
			if(tv.getText().length() == 0 && etEnd.getText().length() == 0){
				list.add(ZSGZNAME);
				list.add(ZSNAME);
				list.add(GZNAME);
			}else if (etEnd.getText().toString().equals(GZNAME)){
				list.add(ZSGZNAME);
				list.add(ZSNAME);
			}else{
				list.add(GZNAME);
			}
		}
		
		
		lv.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
				textView.setText((String)parent.getItemAtPosition(position));
				listView.setVisibility(View.GONE);
				if(etEnd.getText().length() > 0 && etStart.getText().length() > 0){
					setData();
				}
			}
		});
	}

	/**
	 * Only checks that the trimmed destination is not empty and shows a prompt if it is; it does
	 * nothing further.
	 */
	protected void BtnSearchClick() {
		if (etEnd.getText().toString().trim().equals("")){
			showText("请选择目的地");
			return;
		}
		
	}
	
}
