/*
 * Lets the user pick a start and an end stop from three fixed stops, swap them, and see the fare,
 * run time, boarding address, departure times, pass-through stop and a phone number for the chosen
 * route. onCreateView inflates the layout, and init then wires the views once the activity is
 * created. Tapping the start or end field opens a filtered picker through setLvData. Picking an
 * item fills that field and, once both fields hold text, calls setData; the swap button also
 * redraws through setData. The shared fields lv and tv remember which picker was opened last, and
 * a separate listener runs three collapsible sections.
 */
package com.bribevel.toh.fragment;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bribevel.toh.R;
import com.bribevel.toh.base.app.BaseFragment;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.intercity.controller.DateControl;

import java.util.ArrayList;
import java.util.List;

public class AirportALLFragment extends BaseFragment {

	DatePicker dpDate;
	TimePicker tpPeriod;
	TextView etStart, etEnd, tvPirce, tvRunTime, tvRidingTime, tvRidingAddr, tvDate, tvPassAddr, tvPhoneNum,
			tvHint;
	private TextView tv;
	DateControl dateControl;
	ImageButton ibAirReverse;
	private ImageView iv1, iv2, iv3;
	private ListView lv;
	ListView lvAirStart;
	ListView lvAirEnd;
	/**
	 * Each index forms one collapsible section: rltitle is the tappable header, rlcontent is the
	 * body it shows or hides, and iv is the arrow icon that marks its state.
	 */
	private RelativeLayout rltitle1,rltitle2,rltitle3,rl1,rl2,rl3,rlcontent1,rlcontent2,rlcontent3;

	/**
	 * These names are shown to the user and also compared with equals() in setData and setLvData,
	 * so the picker items and the route matching depend on these exact strings.
	 */
	private static final String GZNAME = "白云机场";
	private static final String ZSGZNAME = "中山古镇灯都华庭";
	private static final String ZSNAME = "中山东裕路";

	private static final String PHONENUMBER_ZS = "0760-88880777";
	private static final String PHONENUMBER_ZSGZ = "0760-88880788";

	private static final String GZRIDINGADDR = "到达厅 A7号门";

	private static final String ZSGZADDR = "中山古镇镇中兴大道1号佰盛灯饰广场北门旁";
	private static final String ZSRIDINGADDR = "中山东裕路97号";

	private static final String PASSADDR = "小榄";

	/**
	 * Timetables are shown as they are in tvRidingTime, and the embedded newlines split them into
	 * display rows.
	 */
	private static final String ZS_TO_GZ = "06:00 06:30 07:00 07:30 08:00 08:30 09:00 09:30\n"
			+ "10:00 10:30 11:00 11:30 12:10 12:50 13:30 14:00\n" + "14:30 15:00 15:30 16:00 16:40 17:20";

	private static final String GZ_TO_ZS = "08:30 09:10 09:50 10:30 11:10 11:50 12:30 13:10\n" + "13:50 14:30 15:10 15:50 16:30 17:10 17:50 18:30\n" + "19:10 19:50 20:30 21:10 21:50 22:40 23:30 00:30";// 白云-东裕路

	private static final String GZ_TO_ZSGZ = "9:00 10:00 11:30 13:00 14:00\n15:30 17:00 18:00 19:00 20:30";// 白云-灯都华庭

	private static final String ZSGZ_TO_GZ = "6:00 07:00 08:00 09:00 10:00\n11:30 16:00 13:00 14:30 17:30";// 灯都华庭-白云

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_airport_new, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init runs here, after onCreateView, because it looks views up through the activity's
		// hierarchy, and by now that hierarchy holds this fragment's inflated layout.
		init();
	}

	@SuppressLint("NewApi")
	private void init() {

		etStart = (TextView) getActivity().findViewById(R.id.etAirStart);
		etEnd = (TextView) getActivity().findViewById(R.id.etAirEnd);
		ibAirReverse = (ImageButton) getActivity().findViewById(R.id.ibAirReverse);
		ibAirReverse.setOnClickListener(onClickListener);

		tvRidingTime = (TextView) getActivity().findViewById(R.id.tvRidingTime);
		tvRidingAddr = (TextView) getActivity().findViewById(R.id.tvRidingAddr);
		tvPirce = (TextView) getActivity().findViewById(R.id.tvAirPirce);
		tvRunTime = (TextView) getActivity().findViewById(R.id.tvAirRuntime);
		tvPassAddr = (TextView) getActivity().findViewById(R.id.tvPassAddr);
		tvPhoneNum = (TextView) getActivity().findViewById(R.id.tvAirPhoneNum);
		// ORing in the underline flag keeps the existing paint flags and only adds the underline
		// that marks the number as tappable.
		tvPhoneNum.getPaint().setFlags(tvPhoneNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		tvPhoneNum.setOnClickListener(onClickListener);
		lvAirStart = (ListView) getActivity().findViewById(R.id.lvAirStart);
		lvAirEnd = (ListView) getActivity().findViewById(R.id.lvAirEnd);

		etStart.setOnClickListener(onClickListener);
		etEnd.setOnClickListener(onClickListener);
		iv1 = (ImageView) getActivity().findViewById(R.id.iv1);
		iv2 = (ImageView) getActivity().findViewById(R.id.iv2);
		iv3 = (ImageView) getActivity().findViewById(R.id.iv3);
		rl1 = (RelativeLayout) getActivity().findViewById(R.id.rl1);
		rl2 = (RelativeLayout) getActivity().findViewById(R.id.rl2);
		rl3 = (RelativeLayout) getActivity().findViewById(R.id.rl3);
		rltitle1 = (RelativeLayout)getActivity().findViewById(R.id.rltitle1);
		rltitle2 = (RelativeLayout)getActivity().findViewById(R.id.rltitle2);
		rltitle3 = (RelativeLayout)getActivity().findViewById(R.id.rltitle3);
		rlcontent1 = (RelativeLayout)getActivity().findViewById(R.id.rlcontent1);
		rlcontent2 = (RelativeLayout)getActivity().findViewById(R.id.rlcontent2);
		rlcontent3 = (RelativeLayout)getActivity().findViewById(R.id.rlcontent3);
		rltitle1.setOnClickListener(listenner);
		rltitle2.setOnClickListener(listenner);
		rltitle3.setOnClickListener(listenner);
		// Initial state: section 1 starts expanded with its down arrow, while sections 2 and 3
		// keep whatever the layout defines.
		iv1.setBackgroundResource(R.drawable.arrows_down_air);
		rlcontent1.setVisibility(View.VISIBLE);
	}

	/**
	 * Accordion behaviour: a header tap toggles its own body between VISIBLE and GONE with the
	 * matching arrow, then forces the other two bodies to GONE with right arrows, so at most one
	 * section is open. Example: section 1 is open and the user taps header 2, so body 2 opens and
	 * body 1 collapses.
	 */
	View.OnClickListener listenner = new View.OnClickListener(){
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.rltitle1){
				if(rlcontent1.getVisibility()==View.GONE){
					rlcontent1.setVisibility(View.VISIBLE);
					iv1.setBackgroundResource(R.drawable.arrows_down_air);
				}
				else{
					iv1.setBackgroundResource(R.drawable.arrows_right);
					rlcontent1.setVisibility(View.GONE);
				}
				rlcontent2.setVisibility(View.GONE);
				rlcontent3.setVisibility(View.GONE);
				iv2.setBackgroundResource(R.drawable.arrows_right);
				iv3.setBackgroundResource(R.drawable.arrows_right);
			}
				
			if(v.getId() == R.id.rltitle2){
				if(rlcontent2.getVisibility()==View.GONE){
					iv2.setBackgroundResource(R.drawable.arrows_down_air);
					rlcontent2.setVisibility(View.VISIBLE);
				}
				else{
					iv2.setBackgroundResource(R.drawable.arrows_right);
					rlcontent2.setVisibility(View.GONE);
				}
				rlcontent1.setVisibility(View.GONE);
				rlcontent3.setVisibility(View.GONE);
				iv3.setBackgroundResource(R.drawable.arrows_right);
				iv1.setBackgroundResource(R.drawable.arrows_right);
			}
				
			if(v.getId() == R.id.rltitle3){
				if(rlcontent3.getVisibility()==View.GONE){
					iv3.setBackgroundResource(R.drawable.arrows_down_air);
					rlcontent3.setVisibility(View.VISIBLE);
				}
				else{
					iv3.setBackgroundResource(R.drawable.arrows_right);
					rlcontent3.setVisibility(View.GONE);
				}
				iv2.setBackgroundResource(R.drawable.arrows_right);
				iv1.setBackgroundResource(R.drawable.arrows_right);
				rlcontent2.setVisibility(View.GONE);
				rlcontent1.setVisibility(View.GONE);
			}
				
		}
	};
	
	/**
	 * Fare and run time are the same for every route. The other fields are chosen by matching the
	 * exact start/end pair against four routes, and a pair matching none leaves them with their
	 * previous values. The two routes to the street stop clear the pass-through text.
	 */
	private void setData() {
		tvPirce.setText("￥70");
		tvRunTime.setText("约150分钟");

		if (etStart.getText().toString().equals(GZNAME) && etEnd.getText().toString().equals(ZSGZNAME)) {// 白云-灯都华庭
			tvRidingAddr.setText(GZRIDINGADDR);
			tvRidingTime.setText(GZ_TO_ZSGZ);
			tvPhoneNum.setText(PHONENUMBER_ZSGZ);
			tvPassAddr.setText(PASSADDR);
		} else if (etStart.getText().toString().equals(ZSGZNAME) && etEnd.getText().toString().equals(GZNAME)) {// 灯都华庭-白云
			tvRidingAddr.setText(ZSGZADDR);
			tvRidingTime.setText(ZSGZ_TO_GZ);
			tvPhoneNum.setText(PHONENUMBER_ZSGZ);
			tvPassAddr.setText(PASSADDR);
		} else if (etStart.getText().toString().equals(GZNAME) && etEnd.getText().toString().equals(ZSNAME)) {// 白云-东裕路
			tvRidingAddr.setText(GZRIDINGADDR);
			tvRidingTime.setText(GZ_TO_ZS);
			tvPhoneNum.setText(PHONENUMBER_ZS);
			tvPassAddr.setText("");
		} else if (etStart.getText().toString().equals(ZSNAME) && etEnd.getText().toString().equals(GZNAME)) {// 东裕路-白云
			tvRidingAddr.setText(ZSRIDINGADDR);
			tvRidingTime.setText(ZS_TO_GZ);
			tvPhoneNum.setText(PHONENUMBER_ZS);
			tvPassAddr.setText("");
		}
	}

	/**
	 * Handles taps on both input fields, the swap button and the phone number, dispatching on the
	 * view id.
	 */
	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.etAirStart:
				setLvData(lvAirStart, etStart);
				
				break;
			case R.id.etAirEnd:
				setLvData(lvAirEnd, etEnd);
				
				break;
			case R.id.ibAirReverse:
				
				// A swap needs both fields filled, otherwise a prompt is shown. Example: start
				// airport and end street stop become start street stop and end airport, both
				// pickers close, and setData shows the reverse timetable.
				String strStart = etStart.getText().toString();
				String strEnd = etEnd.getText().toString();
				if (strStart.equals("")) {
					showText("请输入起点");
				} else if (strEnd.equals("")) {
					showText("请输入终点");
				} else {
					etStart.setText(strEnd);
					etEnd.setText(strStart);
					lvAirEnd.setVisibility(View.GONE);
					lvAirStart.setVisibility(View.GONE);
					setData();
				}
				
				break;
				case R.id.tvAirPhoneNum:
					// The trimmed displayed number is dialled through a tel: URI with the CALL
					// action, so whatever text the view holds at that moment is what gets called.
					String s=(tvPhoneNum.getText()).toString().trim();
					 Intent myIntentDial = new Intent("android.intent.action.CALL",
				                Uri.parse("tel:" + s));
					startActivity(myIntentDial);
					break;
				default:
					break;

			}
		}
	};

	/**
	 * Stores the chosen list and field in lv and tv so the item listener below knows where to
	 * write. It then hides the opposite picker and builds options so a route always pairs the
	 * airport with one of the other two stops. If both fields are empty, all three stops are
	 * offered. If the other field holds the airport, the two non-airport stops are offered;
	 * otherwise only the airport is. Example: with start set to the street stop, opening the end
	 * picker offers only the airport.
	 */
	private void setLvData(ListView listView, TextView textView) {
		lv = listView;
		tv = textView;
		lv.setVisibility(View.VISIBLE);
		List<String> list = new ArrayList<String>();
		if (tv == etEnd) {
			lvAirStart.setVisibility(View.GONE);
			if (tv.getText().length() == 0 && etStart.getText().length() == 0) {
				list.add(ZSGZNAME);
				list.add(ZSNAME);
				list.add(GZNAME);
			} else if (etStart.getText().toString().equals(GZNAME)) {
				list.add(ZSGZNAME);
				list.add(ZSNAME);
			} else {
				list.add(GZNAME);
			}
		}

		if (tv == etStart) {
			lvAirEnd.setVisibility(View.GONE);
			if (tv.getText().length() == 0 && etEnd.getText().length() == 0) {
				list.add(ZSGZNAME);
				list.add(ZSNAME);
				list.add(GZNAME);
			} else if (etEnd.getText().toString().equals(GZNAME)) {
				list.add(ZSGZNAME);
				list.add(ZSNAME);
			} else {
				list.add(GZNAME);
			}
		}

		lv.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list));
		ViewUtil.setListViewHeightBasedOnChildren(lv);
		// A new listener is attached on each open. It reads the shared lv and tv, which always
		// refer to the picker opened most recently.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				tv.setText((String) arg0.getItemAtPosition(arg2));// 用户所点的文本内容
				lv.setVisibility(View.GONE);
				// The route is drawn only when both fields have text, because setData needs a full
				// pair to match.
				if (etEnd.getText().length() > 0 && etStart.getText().length() > 0) {
					setData();
				}
			}
		});
	}

	/**
	 * Only checks that a destination is chosen and shows a prompt when it is empty; it does
	 * nothing further when one is set.
	 */
	protected void BtnSearchClick() {
		if (etEnd.getText().toString().trim().equals("")) {
			showText("请选择目的地");
		}
	}
}
