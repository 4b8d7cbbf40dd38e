/*
 * Lists bus lines loaded from the local database, in one of two modes chosen by the "line" extra.
 * "市公交" loads all lines, sorts them and adds a letter side bar; any other value loads the 大亚湾
 * lines unsorted, with the side bar hidden. init sets up the shared views and starts the matching
 * AsyncTask, and onCreate then wires list clicks for that mode. Both tasks pass their rows through
 * filledData into SourceDateList and build sortadapter from it. Tapping a row opens
 * LineDetailActivity with that line's name and direction.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.adapter.BusLineSortAdapter;
import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.NewBusStation;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.util.BusCharacterParser;
import com.bribevel.toh.util.BusSideBar;
import com.bribevel.toh.util.LinePinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AllLineActivity extends Activity{
	 ListView lvData;
	 List<NewBusStation> filterDateList;
	 List<Map<String,String>> dataList;
	 LoadAllDataFromDataBase loadalldata;
    private ImageButton ibBack;
    private TextView tvTitle;
    private ProgressDialog progressDialog;

	private BusLineSortAdapter sortadapter;
	/**
	 * 汉字转换成拼音的类
	 */
	private BusCharacterParser characterParser;
	private LinePinyinComparator pinyinComparator;
	
	private BusSideBar sideBar;
	private TextView dialog;
	private List<Line> SourceDateList;
	private List<Line> busStations;
	/**
	 * Shared by both loading tasks; their queries run off the UI thread in doInBackground.
	 */
	private final DatabaseManager dbManager = new DatabaseManager();
	private String line;
	private List<Line> daYaWanList;
	private LoadDaYaWan loadDaYaWan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_line);
		// getExtras() is used without a check, so the activity must be started with an extras
		// bundle.
		line = getIntent().getExtras().getString("line");

		// init must run first, because it assigns lvData, which the click wiring below uses.
		init();
		if ("市公交".equals(line)) {
			sort();
		}else {
			showListview();
		}
	}

	private void showListview() {
		sideBar = (BusSideBar) findViewById(R.id.sidrbar);
		// The 大亚湾 list is not sorted, so the letter index is hidden.
		sideBar.setVisibility(View.GONE);
		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// sortadapter exists only after a loading task has finished, and it holds the Line
				// copies built by filledData.
				Line record = (Line) sortadapter.getItem(position);
				Intent intent = new Intent(AllLineActivity.this, LineDetailActivity.class);
				intent.putExtra("lineName", record.getLineName());

				intent.putExtra("direction", record.getDirection());
				startActivity(intent);
			}
		});

	}

	public void init(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.loading_hard));
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ibBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});

	   
		dataList = new ArrayList<Map<String,String>>();
		characterParser = BusCharacterParser.getInstance();
		pinyinComparator = new LinePinyinComparator();
		lvData = (ListView)findViewById(R.id.lvData);
		if ("市公交".equals(line)) {
			tvTitle.setText("市公交线路列表");
			loadalldata = new LoadAllDataFromDataBase();		 
			loadalldata.execute();
		}else {
			tvTitle.setText("大亚湾公交线路列表");
			loadDaYaWan = new LoadDaYaWan();
			loadDaYaWan.execute();
		}
		
				 				 
	}
	 public class LoadAllDataFromDataBase extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {		
			// The dialog shown here is dismissed in onPostExecute whether or not rows were found.
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			busStations = dbManager.getAllLine();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			super.onPostExecute(result);
			// A null or empty result shows an error toast and leaves the list without an adapter.
			if (busStations!=null && busStations.size()>0) {
				
			
			// 根据a-z进行排序源数据
			SourceDateList = filledData(busStations);
			// Sorting happens before the adapter is built, so the side bar's section lookups run
			// against the sorted order.
			Collections.sort(SourceDateList, pinyinComparator);
			sortadapter = new BusLineSortAdapter(AllLineActivity.this, SourceDateList);

			lvData.setAdapter(sortadapter);
			}else {
				Toast.makeText(AllLineActivity.this, "数据初始化错误", Toast.LENGTH_LONG).show();
			}

		}

	}
	
	private void sort() {
		sideBar = (BusSideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);


		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new BusSideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				if(SourceDateList!=null && SourceDateList.size()>0){
					// A result of -1 is skipped, leaving the list where it is.
					int position = sortadapter.getPositionForSection(s.charAt(0));
					if(position != -1){
						lvData.setSelection(position);
					}
				}

			}
		});

		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Line record = (Line) sortadapter.getItem(position);
				Intent intent = new Intent(AllLineActivity.this, LineDetailActivity.class);
				intent.putExtra("lineName", record.getLineName());

				intent.putExtra("direction", record.getDirection());
				startActivity(intent);
			}
		});

	}
	private List<Line> filledData(List<Line> date){
		List<Line> mSortList = new ArrayList<Line>();
		// Matches strings made only of digits; applied to a single character, it tells whether the
		// line name starts with a digit.
		String isNum = "^[0-9]*$";
		for(int i=0; i<date.size(); i++){
			// Each row is copied into a new Line, so setting sort letters leaves the database rows
			// untouched.
			Line sortModel = new Line();
			sortModel.setLineName(date.get(i).getLineName());
			sortModel.setStartStation(date.get(i).getStartStation());
			sortModel.setEndStation(date.get(i).getEndStation());
			sortModel.setDirection(date.get(i).getDirection());
			// The sort letter is the leading digit or "#": "23路" gets "2", "K1" gets "#". Line
			// names must be non-empty, since substring(0, 1) needs at least one character.
			if (date.get(i).getLineName().substring(0, 1).matches(isNum)) {
				sortModel.setSortLetters(date.get(i).getLineName().substring(0, 1));
			}else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}

	public class LoadDaYaWan extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {		
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			daYaWanList = dbManager.getDaYaWanLine();
			Log.i("tag", String.valueOf(daYaWanList));
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			super.onPostExecute(result);
			if (daYaWanList!=null && daYaWanList.size()>0) {
			// Unlike the city-bus task, no sort is applied, so rows keep database order.
			SourceDateList = filledData(daYaWanList);
			sortadapter = new BusLineSortAdapter(AllLineActivity.this, SourceDateList);
			lvData.setAdapter(sortadapter);
			}else {
				Toast.makeText(AllLineActivity.this, "数据初始化错误", Toast.LENGTH_LONG).show();
			}

		}
		private List<Line> getnewList(List<Line> sourceDateList) {
			List<Line> newlist = new ArrayList<Line>();
			newlist.add(1, sourceDateList.get(9));
					
			return newlist;
		}



	}
}
