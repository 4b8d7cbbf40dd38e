/*
 * Looks up a user's bicycle rental records by phone number, card number and a date range, and
 * lists them. init wires the back button, two date labels that open date pickers, and a submit
 * button; the start label is filled from DateHelper.getDateBefore(today, 30) as yyyy-MM-dd, and
 * the end label from the date four hours from now. Submit checks that all four inputs are
 * non-empty and then calls LoadData, which sends the label texts as shown to
 * PoiSearch.getRentalInformation. On success the records are sorted newest first by borrow time
 * and bound to the list; on failure the result area is hidden.
 */
package com.bribevel.toh.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.BicycleRentRecordAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.bean.BicycleRentRecord;
import com.bribevel.toh.http.PoiSearch;
import com.bribevel.toh.util.DateHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BicycleRentRecordActivity extends Activity {
	BicycleRentRecordAdapter adapter;
	private ImageButton ibBack;
	private ImageView ivHelp ;
	private EditText etphone ;
	private EditText etcardnum ;
	private TextView tvstarttime ;
	private TextView tvendtime ;
	private Button btSubmit;
	/**
	 * Created with this activity during field initialization, before onCreate runs; LoadData sends
	 * every query through it.
	 */
	PoiSearch http = new PoiSearch(this);
	/**
	 * year, month and day hold the last date picked in either dialog, with month zero-based as
	 * DatePicker reports it.
	 */
	private int year;
	private int month;
	private int day;
	private DatePicker dpDate;
	private ListView stock_list_view_transport;
	private LinearLayout llresult;//显示搜索结果
	String currentdate ;
	/**
	 * Set in init and never changed by onDateSet, so every picker opens on this date rather than
	 * on the date its label shows.
	 */
	private Calendar calendar = null;
	// 日期选择对话框的 id：开始时间 / 结束时间
	int START = 0;
	int END = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bicycle_rent_record);
		// init calls findViewById, so it must run after setContentView.
		init();
	}
	
	public void init(){ 
		ivHelp = (ImageView) findViewById(R.id.ivHelp);
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		etphone = (EditText) findViewById(R.id.etphone);
		etcardnum = (EditText) findViewById(R.id.etcardnum);
		llresult = (LinearLayout) findViewById(R.id.llresult);
		tvstarttime = (TextView) findViewById(R.id.tvstarttime);
		tvendtime = (TextView) findViewById(R.id.tvendtime);
		//获取当前日期
	
		calendar = Calendar.getInstance();
		
		// From 20:00 on, this shift makes the end label and the pickers' default show the next
		// day.
		calendar.add(Calendar.HOUR_OF_DAY, 4);
		
		
		
		Date date=new Date();
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");	
		String beforeDate = sdf.format((DateHelper.getDateBefore(date, 30)));
		tvstarttime.setText(beforeDate);
		// Calendar.MONTH is zero-based, hence the +1; parts are not zero-padded, so month index 2,
		// day 5 prints as YYYY-3-5, unlike the padded start label.
		tvendtime.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
		
		tvendtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onCreateDialog is called directly rather than through showDialog, so each tap
				// builds and shows a new dialog.
				onCreateDialog(END).show();
				
			}
		});
		tvstarttime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDialog(START).show();
				
			}
		});
		btSubmit = (Button) findViewById(R.id.btSubmit);
		btSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Submit();
				//点击提交按钮后关闭软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden for both input fields, whichever of them had focus.
				imm.hideSoftInputFromWindow(etphone.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(etcardnum.getWindowToken(), 0);
			}
		});
		
		
		
		
	}
	
	/**
	 * id is final so the listener can tell whether the start or the end label receives the picked
	 * date, printed as y-(m+1)-d.
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {

	Dialog dialog = new DatePickerDialog(this,
	new DatePickerDialog.OnDateSetListener() {
	@Override
	public void onDateSet(DatePicker dp, int y, int m, int d) {

	year = y;
	month = m;
	day = d;
	// 如果选择的是开始时间
	if(id == START) {
	tvstarttime.setText(y + "-" + (m + 1) + "-" + d);
	}
	if(id == END) {
	tvendtime.setText(y + "-" + (m + 1) + "-" + d);
	}
	}
	}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

	return dialog;

	}
	
	
	/**
	 * Queries only when phone, card number and both date labels are non-empty after trimming;
	 * otherwise only a toast appears.
	 */
	@SuppressLint("ShowToast")
	public void Submit(){
		if ((TextUtils.isEmpty(etphone.getText().toString().trim())) || (TextUtils.isEmpty(etcardnum.getText().toString().trim()))||(TextUtils.isEmpty(tvstarttime.getText().toString().trim()))||(TextUtils.isEmpty(tvendtime.getText().toString().trim())))
		{
			// Duration 1 equals Toast.LENGTH_LONG.
			Toast.makeText(BicycleRentRecordActivity.this, "查询内容不能为空", 1).show();
		} else {
			LoadData();
		}
		
	}
	
	public void LoadData()
	{
		// The progress dialog is closed in both onSuccess and onFailure.
		DialogHelper.showProgressDialog(this, this.getResources().getString(R.string.handling));
		http.getRentalInformation(etphone.getText().toString().trim(), etcardnum.getText().toString().trim(), tvstarttime.getText().toString().trim(),tvendtime.getText().toString().trim(), new DataListener<List<BicycleRentRecord>>() {

			@Override
			public void onSuccess(List<BicycleRentRecord> data) {
				for(BicycleRentRecord rentrecord : data){
					Log.i("排序前数据", rentrecord.getBorrowTime().toString());
		        }
				// The list view is looked up on each success, just before it gets the new adapter.
				stock_list_view_transport = (ListView) findViewById(R.id.stock_list_view_transport);
				// 对数据根据时间排序，新的靠前
				
				
				  try
                  {
                      Collections.sort(data, new Comparator<BicycleRentRecord>()
                      {

                          @Override
                          public int compare(BicycleRentRecord lhs, BicycleRentRecord rhs)
                          {
                              // stringToDate returns null for text not in "yyyy-MM-dd HH:mm", so
                              // compareTo() then throws; the catch below shows a toast and the list
                              // is still displayed.
                              Date date1 = stringToDate(lhs.getBorrowTime());
                              Date date2 = stringToDate(rhs.getBorrowTime());
                              // Reversed operands give descending order: a record borrowed at
                              // 10:30 comes before one at 09:15 on the same day.
                              return date2.compareTo(date1);
                          }
                      });
                  }
                  catch (Exception ex)
                  {
                      Toast.makeText(BicycleRentRecordActivity.this, "排序出错", 1).show();
                  }
				adapter = new BicycleRentRecordAdapter(data,BicycleRentRecordActivity.this);
				stock_list_view_transport.setAdapter(adapter);
				for(BicycleRentRecord rentrecord : data){
					Log.i("排序后数据", rentrecord.getBorrowTime().toString());

		        }
				// Results appear and the help image is hidden only after the adapter is set.
				llresult.setVisibility(View.VISIBLE);//显示搜索结果
				DialogHelper.closeProgressDialog();
				ivHelp.setVisibility(View.GONE);				
			}

			@Override
			public void onFailure(Throwable error, int errorNo, String strMsg) {

				DialogHelper.closeProgressDialog();
				// A failed query also hides any earlier result list.
				llresult.setVisibility(View.GONE);	
				Toast.makeText(BicycleRentRecordActivity.this, "服务器繁忙,暂无查询结果", 1).show();
			}
		});
	}
	/**
	 * Parses text of the form yyyy-MM-dd HH:mm with a new formatter on each call. The
	 * ParsePosition overload returns null instead of throwing, and any text after the matched part
	 * is ignored.
	 */
	public static Date stringToDate(String dateString)
    {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dateValue = simpleDateFormat.parse(dateString,
                position);
        return dateValue;
    }
	
	
	

}
