/*
 * Lets the user choose a travel date through a DatePickerDialog opened by tapping the given text
 * view, and reports that date with its neighbours. The dialog's listener saves year, month and
 * day, sets blnIsSelect and shows the date in the text view. gotoLongDisResule then builds
 * yyyy-MM-dd strings for the chosen date, or for today when nothing was picked, plus the day
 * before and the day after.
 */
package com.bribevel.toh.intercity.controller;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bribevel.toh.base.controller.BaseController;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DateControl extends BaseController{
	private int year;
	private int month;
	private int day;
	private Calendar calendar = null;
	/**
	 * Stays false until the dialog reports a date; gotoLongDisResule uses it to choose between
	 * today and the saved fields.
	 */
	private boolean blnIsSelect = false;
	private static final int DATE_DIALOG = 0;
	TextView tvDate;
	TimePicker tpPeriod;
	DatePicker dpDate;
	public DateControl(Context pContent,TextView pTextView) {
		super(pContent,pTextView);
		tvDate = pTextView;
	}
	
	@Override
	public void init() {
		tvDate.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View view) {
				onCreateDialog(DATE_DIALOG).show();
			}
		});
		
	}
	
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG:
			
			// The dialog starts at the current time plus four hours, so after 20:00 it opens on
			// the next day; at 21:30 the start is 01:30 tomorrow.
			calendar = Calendar.getInstance();
			calendar.add(Calendar.HOUR_OF_DAY, 4);
			
			dialog = new DatePickerDialog(activity,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker datePicker,
								int selectedYear, int selectedMonth,
								int selectedDay) {
						 	// Calendar months are zero-based, so month is stored as 0 to 11 and
						 	// shifted by one when shown.
						 	year = selectedYear;
							month = selectedMonth;
							day = selectedDay;
							blnIsSelect = true;
							// The shown text is not zero-padded: month index 2 and day 5 display
							// as year-3-5.
							tvDate.setText(new StringBuilder().append(selectedYear).append("-")
									.append((selectedMonth + 1))
									.append("-").append(selectedDay));
						}
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;
		default:
			break;
		}
		return dialog;
	}
	
	/**
	 * Returns date, dateless and dateadd as yyyy-MM-dd strings: the day, the day before and the day
	 * after.
	 */
	public Map<String,String> gotoLongDisResule() {
		
		String date = "";
		String dateless = "";
		String dateadd = "";
		// Without a pick this uses today's date, not the four-hour-ahead date the dialog starts
		// on.
		if (!blnIsSelect) {
			date = Calendar.getInstance().get(Calendar.YEAR) + "-"
					+ pad(Calendar.getInstance().get(Calendar.MONTH) + 1) + "-"
					+ pad(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		} else {
			// Padded form: month index 2 and day 5 give year-03-05.
			date = year + "-" + pad(month + 1) + "-"
					+ pad(day);
		}
		
		// The days before and after roll over month and year ends.
		Calendar chosen = Calendar.getInstance();
		if (blnIsSelect) {
			// Only the date fields are set; the time of day stays at now, which does not affect
			// the date arithmetic below.
			chosen.set(year, month, day);
		}
		chosen.add(Calendar.DATE, -1);
		// %1$tF formats the calendar as an ISO yyyy-MM-dd date.
		dateless = String.format("%1$tF", chosen);
		// Adding two after stepping back one lands on the day after the chosen date.
		chosen.add(Calendar.DATE, 2);
		dateadd = String.format("%1$tF", chosen);
		Map<String,String> map = new HashMap<String, String>();
		map.put("date", date);
		map.put("dateless", dateless);
		map.put("dateadd", dateadd);
		return map;
	}
	/**
	 * Adds a leading zero below 10, so 7 becomes 07, while 12 stays 12.
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}
}
