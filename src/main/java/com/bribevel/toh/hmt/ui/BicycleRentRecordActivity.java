/*
 * Lets a user look up bicycle borrow and return records by phone number, card number and a date
 * range. init wires the views and fills the range with a start date thirty days back and an end
 * date taken from a clock four hours ahead. Tapping either date opens a picker from
 * onCreateDialog, and the dialog id chooses which field it writes. Submit checks that all four
 * fields are filled, then LoadData sends them through PoiSearch. On success the records are sorted
 * newest borrow time first and listed; on failure the result area is hidden.
 */
package com.bribevel.toh.hmt.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.hmt.adapter.BicycleRentRecordAdapter;
import com.bribevel.toh.hmt.bean.BicycleRentRecord;
import com.bribevel.toh.hmt.http.PoiSearch;
import com.bribevel.toh.util.DateHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 
 *•自行车借还记录界面
 */
public class BicycleRentRecordActivity extends Activity {
	private ImageButton ibBack;// 返回按钮
	private DatePicker dpDate;

	private EditText etphone;// 手机号
	private EditText etcardnum;// 卡号
	private TextView tvstarttime;
	private TextView tvendtime;

	private Button btSubmit;// 提交元素
	private LinearLayout llresult;// 查询结果

	String currentdate;// 当前日期（yyyy-MM-dd格式）

	/**
	 * Last date picked in either dialog, with month zero-based as DatePicker reports it.
	 */
	private int year;
	private int month;
	private int day;
	private ListView stock_list_view_transport;
	/**
	 * Besides the end date, this also seeds both pickers, so each dialog opens on this date rather
	 * than on the text already in its field.
	 */
	private Calendar calendar = null;   
	BicycleRentRecordAdapter adapter;
	/**
	 * Dialog ids passed to onCreateDialog; the id is captured by the listener to decide which text
	 * view gets the picked date.
	 */
	int START =0;
	int END =1;
	/**
	 * Built with this activity during field initialisation, before onCreate runs.
	 */
	PoiSearch http = new PoiSearch(this);
	private ImageView ivHelp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bicycle_rent_record);
		init();
	}
	
	public void init(){
		ivHelp=(ImageView)findViewById(R.id.ivHelp);// 查询结果帮助图标
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		etphone = (EditText) findViewById(R.id.etphone);
		etcardnum = (EditText) findViewById(R.id.etcardnum);
		llresult = (LinearLayout) findViewById(R.id.llresult);
		tvstarttime=(TextView)findViewById(R.id.tvstarttime);
		tvendtime=(TextView)findViewById(R.id.tvendtime);
		
		calendar = Calendar.getInstance();
		// The four-hour shift moves the end date to the next day from 20:00 local time onward; for
		// example, 21:30 becomes 01:30.
		calendar.add(Calendar.HOUR_OF_DAY, 4);
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		//往前推30天
		Date d1 = new Date();
		// The start date is zero-padded yyyy-MM-dd, but the end text below is not padded (month
		// index 2 shows as "3"). Both go to the server exactly as displayed.
		String start=simpleDateFormat.format(DateHelper.getDateBefore(d1, 30));
		tvstarttime.setText(start);
		
		//结束日期当前日期
		tvendtime.setText(calendar.get(Calendar.YEAR) + "-"
				+ (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH));
		
		tvendtime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
		
				// Calls onCreateDialog directly, so each tap builds a fresh, uncached dialog.
				onCreateDialog(END).show();
			}
		});
		tvstarttime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onCreateDialog(START).show();
			}
		});
		
		btSubmit = (Button) findViewById(R.id.btSubmit);
		btSubmit.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View arg0) {
				// The keyboard is hidden for both inputs even when validation fails.
				Submit();
				//当点击提交时收回虚拟软键盘
				InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etphone.getWindowToken(),0);
				imm.hideSoftInputFromWindow(etcardnum.getWindowToken(),0);
			}
		});
	
		
	}
	@Override
	protected Dialog onCreateDialog(final int id) {

		// DatePickerDialog uses zero-based months, which is why the written text adds one.
		Dialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker dp, int year, int month,
							int dayOfMonth) {
						BicycleRentRecordActivity.this.year = year;
						BicycleRentRecordActivity.this.month = month;
						BicycleRentRecordActivity.this.day = dayOfMonth;
						
						if (id == START) {
							tvstarttime.setText(year + "-" + (month + 1) + "-"
									+ dayOfMonth);
						}
						if (id == END) {
							tvendtime.setText(year + "-" + (month + 1) + "-"
									+ dayOfMonth);
						}
					}

				}, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)

		);

		return dialog;
	}

	// 提交数据
	@SuppressLint("ShowToast")
	public void Submit() {
		// 输入验证
		if (TextUtils.isEmpty(etphone.getText().toString().trim())
				|| TextUtils.isEmpty(etcardnum.getText().toString().trim())
				|| TextUtils
						.isEmpty(tvstarttime.getText().toString().trim())
				|| TextUtils.isEmpty(tvendtime.getText().toString()
						.trim())) {
			
			// Duration 1 is Toast.LENGTH_LONG. Nothing is sent if any field is blank after
			// trimming.
			Toast.makeText(this, "查询内容不能为空", 1).show();
		}//提交数据
		else {
			LoadData();
		}
	}
	
	public void LoadData() {
		
		// The progress dialog opened here is closed in both callbacks.
		DialogHelper.showProgressDialog(this,
				getResources().getString(R.string.handling));
		http.getRentalInformation(
				
				etphone.getText().toString().trim(),
				etcardnum.getText().toString().trim(), 
				tvstarttime.getText().toString().trim(), 
				tvendtime.getText().toString().trim(),
				
				new DataListener<List<BicycleRentRecord>>() {
					@Override
					public void onSuccess(List<BicycleRentRecord> data) {
						
						for(BicycleRentRecord mBicycleRentRecord:data){
							Log.i("排序前数据",mBicycleRentRecord.getBorrowTime().toString());
						}
													
						stock_list_view_transport=(ListView)findViewById(R.id.stock_list_view_transport);
						//将返回结果排序
						try 
						{     
							// Each comparison parses both borrow times again. A time not matching
							// yyyy-MM-dd HH:mm parses to null, compareTo then throws, and the
							// catch only shows a toast; the list is still displayed below.
							Collections.sort(data, new Comparator<BicycleRentRecord>() {   
								@Override
								public int compare(BicycleRentRecord lhs,
										BicycleRentRecord rhs) {
									
									Date date1 = stringToDate(lhs.getBorrowTime());   
									Date date2 = stringToDate(rhs.getBorrowTime());   
									// 按借车时间降序排列
									return date2.compareTo(date1);
								}   
							});                    
						} catch (Exception e) {
							Toast.makeText(BicycleRentRecordActivity.this, "排序出错", 1).show();
						}   
						
						// The adapter receives the list after sorting, so rows appear newest
						// first.
						adapter=new BicycleRentRecordAdapter(data, BicycleRentRecordActivity.this);
						stock_list_view_transport.setAdapter(adapter);
						
						for(BicycleRentRecord mBicycleRentRecord:data){
							Log.i("排序后数据",mBicycleRentRecord.getBorrowTime().toString());
						}
						
						// Showing results also hides the help icon, which stays hidden for later
						// searches.
						llresult.setVisibility(LinearLayout.VISIBLE);
						DialogHelper.closeProgressDialog();
						
						ivHelp.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// Failure hides any results from an earlier successful search.
						DialogHelper.closeProgressDialog();
						llresult.setVisibility(LinearLayout.GONE);
						Toast.makeText(BicycleRentRecordActivity.this, "服务器繁忙,暂无查询结果", 1).show();
					}
				});
	}
	
    /**
     * Uses a new SimpleDateFormat on each call. The ParsePosition overload returns null instead of
     * throwing on a mismatch and ignores trailing text, so "08:15:30" parses as 08:15.
     */
    public static Date stringToDate(String dateString) {    
        ParsePosition position = new ParsePosition(0);    
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(    
                "yyyy-MM-dd HH:mm");    
        Date datetime = simpleDateFormat.parse(dateString, position);  
        return datetime;    
    } 

}
