/*
 * Builds the coach ticket search form. The start station is chosen on a separate autocomplete
 * screen, the destination is typed into an edit field set up by TicketEndControl, the date goes
 * through DateControl, and the departure time is picked from a fixed list. The start choice comes
 * back through a listener registered with the host activity, which stores the name, code and
 * isticket flag in fields and in the start view's tag. Searching reads the destination code from
 * the end view's tag and sends codes, names, time and the dates from DateControl to the ticket
 * result screen.
 */
package com.bribevel.toh.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bribevel.toh.AutoCompleteActivity;
import com.bribevel.toh.InterCityFragmentAcitivity;
import com.bribevel.toh.R;
import com.bribevel.toh.TicketQueryResultActivity;
import com.bribevel.toh.base.app.BaseFragment;
import com.bribevel.toh.base.listener.OnActivityResultListener;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.intercity.controller.DateControl;
import com.bribevel.toh.intercity.controller.TicketEndControl;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TicketFragment extends BaseFragment{
	private static final String TAG = "TicketFragment";
	TextView tvStart;
	EditText tvEnd;
	TextView tvDate;
	TextView tvTime;
	DatePicker dpDate;
	TimePicker tpPeriod;
	Button btnSearch;
	TextView tvHint;
	/**
	 * Filled in from the autocomplete result; it stays empty until a start station has been
	 * picked.
	 */
	private String startStationCode = "";
	private String dstCityCode = "";
	/**
	 * Departure time sent as schtime; init replaces this default with the slot for the current
	 * hour.
	 */
	private String dT="00:00";
	/**
	 * Flag from the autocomplete result; when it equals "1", the typed destination text is sent in
	 * place of the code from the tag.
	 */
	private String isticket = "";
	private String startStation = "";
	private DateControl dateControl;
	private final View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.tvStart){
				tvStartClick();
			}else if(v.getId()==R.id.tvTime){
				tvTimeClick();
			}else if(v.getId()==R.id.btnSearch){
				BtnSearchClick();
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_ticket, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}
	

	private void init() {
		tvStart = (TextView) getActivity().findViewById(R.id.tvStart);
		tvEnd = (EditText) getActivity().findViewById(R.id.tvEnd);
		tvDate = (TextView) getActivity().findViewById(R.id.tvTiecketDate);
		tvTime = (TextView) getActivity().findViewById(R.id.tvTime);
		btnSearch = (Button)getActivity().findViewById(R.id.btnSearch);
		tvStart.setOnClickListener(onClickListener);
		new TicketEndControl(activity).init();
		this.dateControl=new DateControl(getActivity(), tvDate);
		dateControl.init();
		tvTime.setOnClickListener(onClickListener);
		btnSearch.setOnClickListener(onClickListener);
		tvDate.setText(String.format("%1$tF", Calendar.getInstance()));
		// 显示默认时间
		int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int c = getWhich(h);
		// The current hour picks a two-hour slot. For example, hour 15 gives slot 4, which is
		// shown as "14:00以后" and stored in dT.
		this.tvTime.setText(setDt(c) + "以后");
		this.dT = setDt(c);
		((InterCityFragmentAcitivity)getActivity()).addOnActivityResultResultListener(new TicketFragmentResult());
		SystemUtil.closeSoftKeyboard(getActivity(), tvEnd);
	}
	
	protected void tvStartClick() {
		Intent intent=new Intent(getActivity(),AutoCompleteActivity.class);
		// Type 5 with request code 5 asks the autocomplete screen for a start station; the answer
		// is handled in TicketFragmentResult.
		intent.putExtra("AUtOCOMPLETE_TYLENAME",5);
		startActivityForResult(intent, 5);
	}
	protected void tvTimeClick() {
		this.showSelectTime();
	}
	protected void BtnSearchClick() {
		// The destination code lives in the end view's tag as a map under "id". With no tag,
		// dstCityCode keeps its previous value, which starts empty and then triggers the "no
		// schedule" message.
		TextView textView = (TextView) activity.findViewById(R.id.tvEnd);
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) textView.getTag();
		if(map !=null){
			this.dstCityCode=map.get("id");	
		}
		if (tvEnd.getText().toString().trim().equals("")) {
			showText("请选择目的地");
		} else if(dstCityCode.trim().equals("")){
			showText("无法查询到该站班次信息");
		}else {
				this.gotoLongDisResule();
		}
	}
	
	// 查询班次数据
	private void gotoLongDisResule() {
		if(isticket.equals("1")){
			dstCityCode = tvEnd.getText().toString();
		}
		// The date map supplies the chosen date plus the values under "dateless" and "dateadd",
		// which are sent as the neighbouring search dates.
		Map<String,String>dateMap= dateControl.gotoLongDisResule();
		Intent intent = new Intent(getActivity(),TicketQueryResultActivity.class);
		intent.putExtra("startstationcode", startStationCode);
		intent.putExtra("isticket", isticket);
		intent.putExtra("dststation", dstCityCode);
		intent.putExtra("schtime", dT);
		intent.putExtra("schdate", dateMap.get("date"));
		intent.putExtra("fromcity", tvStart.getText().toString());
		intent.putExtra("tocity", tvEnd.getText().toString());
		intent.putExtra("schdate_less", dateMap.get("dateless"));
		intent.putExtra("schdate_add", dateMap.get("dateadd"));
		// The result page reads the two stations under these names.
		intent.putExtra("startstation", tvStart.getText().toString());
		intent.putExtra("endstation", tvEnd.getText().toString());
		startActivity(intent);
	}
	
	private class TicketFragmentResult implements OnActivityResultListener{

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// This matches on result code 5 set by the autocomplete screen, not on the request
			// code; any other result is ignored.
			if(resultCode==5){
				try {
					String startName = data.getExtras().getString(
							"AUtOCOMPLETE_REBACK_NAME");
					String startId = data.getExtras().getString(
							"AUtOCOMPLETE_REBACK_ID");
					isticket = data.getExtras().getString("isticket");
					startStationCode = startId;
					startStation = startName;
					tvStart.setText(startName);
					// The same three values are also kept as a map in the start view's tag.
					Map<String,String> map=new HashMap<String, String>();
					map.put("isticket", isticket);
					map.put("startStationCode", startStationCode);
					map.put("startStation", startStation);
					activity.findViewById(R.id.tvStart).setTag(map);
				} catch (Exception e) {
					// A missing intent or extras throws before any field is assigned, so the error
					// is only logged and the earlier start selection stays in place.
					try {
						Log.e(TAG, "back from autocomplete START_ST_NAME error!");
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		}
		
	}
	

	/**
	 * 通过小时得到时间选择的位置
	 */
	private int getWhich(int h) {
		// Every threshold passed overwrites the slot, so the last one reached wins. Hour 9 gives
		// 1, hours 22 and 23 give 8, and hours before 6 also give 0.
		int which = 0;
		if (h >= 6)
			which = 0;
		if (h >= 8)
			which = 1;
		if (h >= 10)
			which = 2;
		if (h >= 12)
			which = 3;
		if (h >= 14)
			which = 4;
		if (h >= 16)
			which = 5;
		if (h >= 18)
			which = 6;
		if (h >= 20)
			which = 7;
		if (h >= 22)
			which = 8;
		return which;
	}
	
	/**
	 * 显示时间选择对话框
	 */
	private void showSelectTime() {
		Context mContext = new ContextThemeWrapper(getActivity(),android.R.style.Theme_Light);

		final CharSequence[] choices;
		final CharSequence negativeButton;
		// The tapped index goes straight to setDt, so the entry order in stationtimelist must
		// match its cases; any index past 8 maps to "00:00".
		choices = getResources().getStringArray(R.array.stationtimelist);
		negativeButton = "取消";
		ListAdapter listAdapter = new ArrayAdapter<CharSequence>(mContext,
				android.R.layout.simple_list_item_1, choices);
		final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("请选择时间");
		// -1 leaves no entry pre-checked; picking one closes the dialog and updates both the label
		// and dT.
		builder.setSingleChoiceItems(listAdapter, -1,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						tvTime.setText(choices[which]);
						String time = setDt(which);
						dT = time;
					}

				});
		builder.setNegativeButton(negativeButton,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	//自定义时间
	String setDt(int which) {
		String dt;
		// Slot n maps to 06:00 plus two hours per step, so 3 gives 12:00; any other value, such as
		// -1 or 9, falls back to "00:00".
		switch (which) {
		case 0:
			dt = "06:00";
			break;
		case 1:
			dt = "08:00";
			break;

		case 2:
			dt = "10:00";
			break;
		case 3:
			dt = "12:00";
			break;
		case 4:
			dt = "14:00";
			break;
		case 5:
			dt = "16:00";
			break;
		case 6:
			dt = "18:00";
			break;
		case 7:
			dt = "20:00";
			break;
		case 8:
			dt = "22:00";
			break;
		default:
			dt = "00:00";
			break;
		}

		return dt;
	}
	
}
