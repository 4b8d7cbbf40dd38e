/*
 * Builds the water-transport search form. It finds the start, end and date views in the host
 * activity, hands the date view to a DateControl, creates the start and end port controls, and
 * fills in today's date. The reverse button swaps the two port names together with the tags kept
 * on those views. The search button checks the inputs and then opens the ship result screen,
 * passing names, date and port codes as extras. Port codes travel in the view tags, so each name
 * and its tag must always move together.
 */
package com.bribevel.toh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bribevel.toh.QueryShipResultActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.app.BaseFragment;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.intercity.controller.DateControl;
import com.bribevel.toh.intercity.controller.SteamerEndControl;
import com.bribevel.toh.intercity.controller.SteamerStartControl;

import java.util.Calendar;

/**
 * 水运
 */
public class SteamerFragment extends BaseFragment{
	TextView etStart;
	TextView etEnd;
	TextView tvDate;
	TimePicker tpPeriod;
	Button btnSearch;
	TextView tvHint;
	private String date;// 出发日期
	private DateControl dateControl;
	
	/**
	 * One listener serves both the search and the reverse buttons and routes by view id; a click
	 * from any other id does nothing.
	 */
	private final View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.btnSteamerSearch){
				BtnSearchClick();
			}else if(v.getId()==R.id.ibSteamerReverse){
				ibSteamerReverseClick();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_steamer, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init looks views up in the activity's view tree, so it runs here, after onCreateView has
		// supplied the inflated layout.
		init();
	}
	
	private void init() {
		etStart = (TextView) getActivity().findViewById(R.id.tvSteamerStart);
		etEnd = (TextView) getActivity().findViewById(R.id.tvSteamerEnd);
		tvDate = (TextView) getActivity().findViewById(R.id.tvSteamerDate);
		btnSearch = (Button)getActivity().findViewById(R.id.btnSteamerSearch);
		getActivity().findViewById(R.id.ibSteamerReverse).setOnClickListener(onClickListener);
		dateControl=new DateControl(getActivity(), tvDate);
		dateControl.init();
		SteamerStartControl startControl=new SteamerStartControl(getActivity());
		startControl.init();
		SteamerEndControl endControl=new SteamerEndControl(getActivity());
		endControl.init();
		btnSearch.setOnClickListener(onClickListener);
		// The pattern %1$tF prints the calendar in year-month-day form, so the form opens on the
		// current date.
		tvDate.setText(String.format("%1$tF", Calendar.getInstance()));
	}

	//反转
	private void ibSteamerReverseClick() {
		String temp = (String) activity.findViewById(R.id.tvSteamerStart).getTag();
	    String s =etStart.getText().toString();
		this.etStart.setText(this.etEnd.getText().toString());
		this.etEnd.setText(s);
		activity.findViewById(R.id.tvSteamerStart).setTag(activity.findViewById(R.id.tvSteamerEnd).getTag());
        activity.findViewById(R.id.tvSteamerEnd).setTag(temp);
	}
	//查询按钮
	protected void BtnSearchClick() {
		if (etEnd.getText().toString().trim().equals("")) {
			showText("请选择目的地");
		} else {
			this.gotoLongDisResule();
		}
	}

	// 查询班次数据
	private void gotoLongDisResule() {
		if (etEnd.getText().toString().trim().equals("")) {
			DialogHelper.showTost(getActivity(), "请选择目的地");
		}
		else if (this.etStart.getText().toString().trim().equals("")) {
			DialogHelper.showTost(getActivity(), "请选择出发地");
		}else if (this.tvDate.getText().toString().trim().equals("")) {
			DialogHelper.showTost(getActivity(), "请输入日期");
		}else if (this.etEnd.getText().toString().trim().equals(this.etStart.getText().toString().trim())) {
			DialogHelper.showTost(getActivity(), "起点和终点一样,请重新输入");
		} else {
			// All checks above passed, so the trimmed date and both names go to the result screen;
			// each port code is the string form of its view's tag.
			date = tvDate.getText().toString().trim();
			Intent intent=new Intent(getActivity(),QueryShipResultActivity.class);
			intent.putExtra("startPort", this.etStart.getText().toString());
			intent.putExtra("endPort", this.etEnd.getText().toString());
			intent.putExtra("date", date);
			intent.putExtra("startPortCode", activity.findViewById(R.id.tvSteamerStart).getTag().toString());
			intent.putExtra("endPortCode", activity.findViewById(R.id.tvSteamerEnd).getTag().toString());
			startActivity(intent);
		}
	}
}
