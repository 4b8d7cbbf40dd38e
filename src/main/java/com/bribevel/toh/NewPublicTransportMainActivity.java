/*
 * An Android screen that lets the user look up bus lines and stations by typing or by voice, and
 * shows a pinyin-sorted result list with a letter side bar above a list of past searches. Each
 * text change runs filterData, which queries DatabaseManager, tags every hit with an upper-case
 * initial and sorts it. It then installs a fresh BusSortAdapter on lvData and toggles the result
 * section. Tapping a result may save it to history and opens a line-detail or station screen;
 * onResume reloads the history so those saved taps appear on return. Two nested listener classes
 * chain point queries through HttpManager to build "start -> end" route records. A broadcast
 * receiver registered in onCreate and removed in onDestroy can close the screen or hide the
 * history from other screens.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.common.logging.Log;
import com.bribevel.toh.adapter.BusSearchAdapter;
import com.bribevel.toh.adapter.BusSortAdapter;
import com.bribevel.toh.adapter.NewBusSearchAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialog;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.NewBusStation;
import com.bribevel.toh.bean.TransferPoint;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.BusCharacterParser;
import com.bribevel.toh.util.BusPinyinComparator;
import com.bribevel.toh.util.BusSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

public class NewPublicTransportMainActivity extends Activity {

	List<Map<String, String>> dataList;
	List<String> lisStrings;
	EditText etInput;
	ListView lvData;
	String[] sortdatStrings = null;

	/**
	 * PUBLICTRANSPORT is the type the point-query listeners give each route record they build.
	 */
	public final static int TRANSFER = 1;// 换乘线路
	public final static int BUSNEAR = 2;// 附近
	public final static int PUBLICTRANSPORT = 3;// 公交驿站
	public final static int BUSSTATION = 4;// 公交站点
	protected RelativeLayout rlVoiceRecognizeResult;

	private EditText txtInfo;

	private VoiceDialog voiceDialog;
	private ImageButton btnVoiceSearch;
	private Button btnSpeakAgain;

	protected LinearLayout llVoiceRecognizeResult;
	protected ListView lvVoiceRecognizeResult;
	protected TextView tvVoiceRecognizeResult;

	private BusSearchAdapter busSearchAdapter;

	private ProgressDialog progressDialog;

	private ImageButton ibBack;
	private ImageButton ibMine;

	private HttpManager http;

	int type; // 交通方式 1 换乘 2 附近 3 公交驿站 4 公交站点

	// 排序

	private List<NewBusStation> busStations;
	/**
	 * Full station list built by LoadAllDataFromDataBase from busStations, tagged with sort
	 * letters and pinyin-sorted.
	 */
	private List<NewBusStation> SourceDateList;
	/**
	 * Reassigned by filterData on every text change and by LoadAllDataFromDataBase; the side-bar
	 * and item-click handlers always read whichever adapter is current.
	 */
	private BusSortAdapter sortadapter;
	private BusSideBar sideBar;
	private TextView dialog;
	private NewBusSearchAdapter historyadapter;
	LoadAllDataFromDataBase loadalldata;
	private BusCharacterParser characterParser;
	private TextView tvhistory;
	private TextView tvresult;
	private FrameLayout flresult;
	private ListView lvhistory;
	private Button btnCancel;
	Button btnCancle;
	/**
	 * Set true in onTextChanged just before filtering, and cleared in beforeTextChanged and on
	 * empty input, so the "no matching data" toast appears only for a real non-empty search that
	 * found nothing, not on resume or when the box is cleared.
	 */
	private Boolean isStartSearch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_public_transport_main);
		registerBoradcastReceiver();
		// init must run before sort, because sort registers listeners on lvData and calls
		// loadHistory, which needs lvhistory, historyadapter and the views that init looks up.
		init();
		sort();
	}

	protected void search() {
		dbManager.getBusSearchHistories();
	}

	/**
	 * Clears the history adapter before adding, so repeated calls replace the entries rather than
	 * append duplicates.
	 */
	@UiThread
	protected void refreshList(List<NewBusStation> busSearchRecords) {
		historyadapter.clear();
		historyadapter.addAll(busSearchRecords);
	}

	private void showVoiceResultTab() {
		// The Y offset runs from 1.0 (one full height of the view below its place) to 0, so the
		// result panel slides up into position over 400 ms.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(400);
		// 启动动画
		rlVoiceRecognizeResult.setAnimation(animation);
	}

	@SuppressLint("CutPasteId")
	private void init() {

		tvhistory = (TextView) findViewById(R.id.tvhistory);
		lvhistory = (ListView) findViewById(R.id.lvhistory);
		tvresult = (TextView) findViewById(R.id.tvresult);
		flresult = (FrameLayout) findViewById(R.id.flresult);
		historyadapter = new NewBusSearchAdapter(this, -1);

		progressDialog = new ProgressDialog(this);
		// Touches outside the dialog cannot dismiss it while a load or query is running; it is
		// dismissed explicitly in the task and listeners.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.loading_hard));
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewPublicTransportMainActivity.this.finish();
			}
		});
		ibMine = (ImageButton) findViewById(R.id.ibMine);
		ibMine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(NewPublicTransportMainActivity.this,
						MineActivity.class);
				startActivity(intent);
			}
		});
		http = new HttpManager(getApplicationContext());

		dataList = new ArrayList<Map<String, String>>();
		characterParser = BusCharacterParser.getInstance();
		pinyinComparator = new BusPinyinComparator();
		// The search box is the view with id txtInfo; every typed or spoken query goes through
		// this field.
		etInput = (EditText) findViewById(R.id.txtInfo);

		lvData = (ListView) findViewById(R.id.lvData);
		// 语音助手
		voiceDialog = new VoiceDialog(this);
		voiceDialog.setTip(R.string.vocice_tips_bus);
		voiceDialog.setOnVoiceRecognizeListener(new VoiceRecognize());
		llVoiceRecognizeResult = (LinearLayout) findViewById(R.id.llVoiceRecognizeResult);
		btnVoiceSearch = (ImageButton) findViewById(R.id.btnVoiceSearch);
		btnVoiceSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				voiceDialog.show();
			}
		});
		btnSpeakAgain = (Button) findViewById(R.id.btnSpeakAgain);
		// 录入监听
		etInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The flag is set before filterData so that hideorShowSearchResult, called at its
				// end, knows an actual search is in progress.
				isStartSearch = true;
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// beforeTextChanged always fires before onTextChanged, so the flag is true only
				// for the duration of the filter that follows.
				isStartSearch = false;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 关闭软键盘
		SystemUtil.closeSoftKeyboard(this, etInput);
	}

	/**
	 * Reads saved searches from the database, binds them to lvhistory, and hides both the
	 * "history" title and the list when there are none.
	 */
	private void loadHistory() {

		historys = new ArrayList<NewBusStation>();
		historys = dbManager.getBusSearchHistoriess();
		Log.i("historys", "" + historys.toString() + historys.size());
		lvhistory.setAdapter(historyadapter);
		refreshList(historys);
		// With zero records, both the heading and the list are GONE rather than showing an empty
		// section.
		if (historys.size() > 0) {
			tvhistory.setVisibility(View.VISIBLE);
			lvhistory.setVisibility(View.VISIBLE);
		} else {
			tvhistory.setVisibility(View.GONE);
			lvhistory.setVisibility(View.GONE);
		}

	}

	private void hideorShowSearchResult() {
		// The result title and frame are shown only for a non-empty filterDateList; before any
		// typing the list is null and the section stays hidden with no toast.
		if (filterDateList != null && filterDateList.size() > 0) {
			tvresult.setVisibility(View.VISIBLE);
			flresult.setVisibility(View.VISIBLE);
		} else {

			if (isStartSearch)
				Toast.makeText(this, "没有匹配的数据", Toast.LENGTH_SHORT).show();
			tvresult.setVisibility(View.GONE);
			flresult.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadHistory();
		hideorShowSearchResult();

	}

	private void sort() {
		sideBar = (BusSideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new BusSideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (filterDateList != null && filterDateList.size() > 0) {
					// The side bar passes the touched letter as a string; its first char is mapped
					// to the first row with that sort letter, e.g. touching "B" jumps to the first
					// station filed under B, and -1 (no such row) leaves the scroll unchanged.
					int position = sortadapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						lvData.setSelection(position);
					}
				}
			}
		});

		// 由首字母过滤后的结果,从0开始
		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NewBusStation record = ((NewBusStation) sortadapter
						.getItem(position));
				// The record's type picks the target: 1 opens line detail, 2 opens the station
				// screen; both save the tap to history first. Any other type opens the station
				// screen without saving.
				switch (record.getType()) {
					case 1 :
						// Saved before the new screen starts, so the onResume on return reloads a
						// history that already contains this tap.
						dbManager.addBusSearchRecord(record);

						Intent intent = new Intent(
								NewPublicTransportMainActivity.this,
								LineDetailActivity.class);
						// 传递线路名称
						intent.putExtra("lineName", record.getName());
						startActivity(intent);

						break;
					case 2 :
						dbManager.addBusSearchRecord(record);
						// 传递stationName
						String name = ((NewBusStation) sortadapter.getItem(position))
								.getName();
						// 传递stcode
						String stcode = ((NewBusStation) sortadapter
								.getItem(position)).getJw_station_id();
						startBusStationActivity(name, stcode);
						break;

					default :
						// 传递stationName
						String stationName = record.getName();
						// 传递stcode
						String stcode1 = record.getJw_station_id();
						startBusStationActivity(stationName, stcode1);
						break;
				}

			}
		});
		// Runs once during creation; onResume calls loadHistory again each time the screen comes
		// back.
		loadHistory();
	}

	List<NewBusStation> filterDateList;
	private BusPinyinComparator pinyinComparator;
	private final int RADIUS = 1050;

	/**
	 * Copies name, address and station id into new objects and adds a sort letter; the type is not
	 * copied. Example: a name whose pinyin starts with "b" gets "B", one whose pinyin starts with
	 * a digit gets "#". The pinyin must be non-empty, or substring(0, 1) throws.
	 */
	private List<NewBusStation> filledData(List<NewBusStation> date) {
		List<NewBusStation> mSortList = new ArrayList<NewBusStation>();

		for (int i = 0; i < date.size(); i++) {
			NewBusStation sortModel = new NewBusStation();
			sortModel.setName(date.get(i).getName());
			sortModel.setADDRESS(date.get(i).getADDRESS());
			sortModel.setJw_station_id(date.get(i).getJw_station_id());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i).getName());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {

		// A new list on every call drops the previous results; for empty input it stays empty, so
		// the list clears and no toast is shown.
		filterDateList = new ArrayList<NewBusStation>();
		List<NewBusStation> busSearchRecords = new ArrayList<NewBusStation>();
		if (TextUtils.isEmpty(filterStr)) {
			isStartSearch = false;
		} else {
			busSearchRecords.clear();
			busSearchRecords = search(filterStr);
			for (int i = 0; i < busSearchRecords.size(); i++) {
				NewBusStation sortModel = new NewBusStation();
				sortModel.setName(busSearchRecords.get(i).getName());
				// Unlike filledData, the type is copied, because the item-click handler switches
				// on it.
				sortModel.setType(busSearchRecords.get(i).getType());
				sortModel.setJw_station_id(busSearchRecords.get(i).getJw_station_id());
				// 汉字转换成拼音
				String pinyin = characterParser.getSelling(busSearchRecords
						.get(i).getName());
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}

				filterDateList.add(sortModel);

			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// A new adapter is built for every change of text, so the side bar and click handler
		// always index into the latest sorted list.
		sortadapter = new BusSortAdapter(NewPublicTransportMainActivity.this,
				filterDateList);
		lvData.setAdapter(sortadapter);
		sortadapter.updateListView(filterDateList);
		hideorShowSearchResult();

	}

	/**
	 * Appends to the existing filterDateList instead of replacing it, re-sorts it and pushes it
	 * into the current sortadapter; filterDateList and sortadapter must already exist, which holds
	 * only after filterData has run.
	 */
	public void getDataFromDataBase(List<NewBusStation> busSearchRecords) {

		for (int i = 0; i < busSearchRecords.size(); i++) {
			NewBusStation sortModel = new NewBusStation();
			sortModel.setName(busSearchRecords.get(i).getName());
			sortModel.setType(busSearchRecords.get(i).getType());
			sortModel.setJw_station_id(busSearchRecords.get(i).getJw_station_id());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(busSearchRecords.get(i)
					.getName());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			filterDateList.add(sortModel);

		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);

		sortadapter.updateListView(filterDateList);

	}

	/**
	 * A single instance shared by the UI handlers and the background load task.
	 */
	private final DatabaseManager dbManager = new DatabaseManager();

	List<NewBusStation> historys = null;
	String name1;

	/**
	 * Shows the progress dialog, reads every station on a worker thread, then on the UI thread
	 * tags, sorts and shows them in lvData; a null or empty result shows a "data initialisation
	 * error" toast instead.
	 */
	public class LoadAllDataFromDataBase extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only assigns the field here; all view work waits for onPostExecute on the UI thread.
			busStations = dbManager.getAllStation();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			super.onPostExecute(result);
			if (busStations != null && busStations.size() > 0) {
				SourceDateList = filledData(busStations);
				Collections.sort(SourceDateList, pinyinComparator);
				sortadapter = new BusSortAdapter(
						NewPublicTransportMainActivity.this, SourceDateList);
				lvData.setAdapter(sortadapter);
			} else
				Toast.makeText(NewPublicTransportMainActivity.this, "数据初始化错误",
						Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * Returns the stored records whose text matches searchText; filterData builds its display list
	 * from this result.
	 */
	@Background
	protected List<NewBusStation> search(CharSequence searchText) {
		return dbManager.getBusSearchRecordsNewBusStation(searchText);
	}

	/**
	 * Handles the end-point query: it keeps up to three end points and builds one route record for
	 * each start/end pair, or "current location -> end" records when startPoints is null. Example:
	 * 2 start points and 3 end points give 6 records.
	 */
	private class EndPointQueryListener
			implements
				DataListener<List<Map<String, String>>> {

		private final ArrayList<TransferPoint> startPoints;

		private final ArrayList<TransferPoint> endPoints = new ArrayList<TransferPoint>();

		public EndPointQueryListener(ArrayList<TransferPoint> startPoints) {
			this.startPoints = startPoints;
		}

		@Override
		public void onSuccess(List<Map<String, String>> list) {
			for (Map<String, String> map : list) {
				String lon = map.get("lon");
				String lat = map.get("lat");
				String name = map.get("name");

				// Each entry must carry parseable "lon" and "lat" strings; Double.parseDouble
				// throws on null or malformed text.
				double longitude = Double.parseDouble(lon);
				double latitude = Double.parseDouble(lat);

				// Caps the candidates at three; later entries in the response are ignored.
				if (endPoints.size() >= 3)
					break;

				TransferPoint point = new TransferPoint();
				point.setName(name).setLongitude(longitude)
						.setLatitude(latitude);

				endPoints.add(point);
			}

			ArrayList<BusSearchRecord> records = new ArrayList<BusSearchRecord>();

			if (startPoints == null) {
				for (TransferPoint endPoint : endPoints) {
					String name = String.format("%s -> %s", "当前位置",
							endPoint.getName());
					BusSearchRecord record = new BusSearchRecord();

					record.setType(PUBLICTRANSPORT).setName(name)
							.setEndLongitude(endPoint.getLongitude())
							.setEndLatitude(endPoint.getLatitude());

					records.add(record);
				}
			} else {
				for (TransferPoint startPoint : startPoints) {
					for (TransferPoint endPoint : endPoints) {
						String name = String.format("%s -> %s",
								startPoint.getName(), endPoint.getName());
						BusSearchRecord record = new BusSearchRecord();

						record.setType(PUBLICTRANSPORT).setName(name)
								.setStartLongitude(startPoint.getLongitude())
								.setStartLatitude(startPoint.getLatitude())
								.setEndLongitude(endPoint.getLongitude())
								.setEndLatitude(endPoint.getLatitude());

						records.add(record);
					}
				}
			}

			// Replaces the shown route records, closes the dialog and slides the result panel into
			// view.
			busSearchAdapter.clear();
			busSearchAdapter.addAll(records);

			progressDialog.dismiss();

			showVoiceResultTab();
		}

		/**
		 * Closes the dialog and shows a toast only for the network-error and no-result codes; any
		 * other code is silent.
		 */
		@SuppressLint("ShowToast")
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			progressDialog.dismiss();

			if (errorNo == HttpManager.NETWORK_ERROR) {
				Toast.makeText(
						NewPublicTransportMainActivity.this
								.getApplicationContext(),
						R.string.your_network_error, Toast.LENGTH_LONG).show();
			} else if (errorNo == HttpManager.NO_INFO) {
				Toast.makeText(
						NewPublicTransportMainActivity.this
								.getApplicationContext(),
						R.string.no_search_result, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * First step of a two-step lookup: it collects up to three start points, then queries the
	 * stored end-point text with an EndPointQueryListener carrying them.
	 */
	private class StartPointQueryListener
			implements
				DataListener<List<Map<String, String>>> {
		private final String endPoint;

		private final ArrayList<TransferPoint> startPoints = new ArrayList<TransferPoint>();

		public StartPointQueryListener(String endPoint) {
			this.endPoint = endPoint;
		}

		@Override
		public void onSuccess(List<Map<String, String>> list) {
			for (Map<String, String> map : list) {
				String lon = map.get("lon");
				String lat = map.get("lat");
				String name = map.get("name");

				double longitude = Double.parseDouble(lon);
				double latitude = Double.parseDouble(lat);

				if (startPoints.size() >= 3)
					break;

				TransferPoint point = new TransferPoint();

				point.setName(name).setLongitude(longitude)
						.setLatitude(latitude);

				startPoints.add(point);
			}

			// With no start points nothing further happens; the end-point query is issued only
			// when at least one start was found.
			if (startPoints.size() > 0) {
				http.query(endPoint, new EndPointQueryListener(startPoints));
			}

		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			progressDialog.dismiss();

			if (errorNo == HttpManager.NETWORK_ERROR) {
				Toast.makeText(
						NewPublicTransportMainActivity.this
								.getApplicationContext(),
						R.string.your_network_error, Toast.LENGTH_LONG).show();
			} else if (errorNo == HttpManager.NO_INFO) {
				Toast.makeText(
						NewPublicTransportMainActivity.this
								.getApplicationContext(),
						R.string.no_search_result, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * setText fires the TextWatcher, which synchronously re-runs filterData, so filterDateList
	 * already reflects the spoken text when the list is scrolled to its first row.
	 */
	private class VoiceRecognize implements OnVoiceRecognizeListener {
		@Override
		public void onSucceed(String result) {

			etInput.setText(result.toString());
			
			if(filterDateList != null & filterDateList.size() > 0)
				lvData.setSelection(0);
			// Moves the cursor to the end of the recognised text so further typing appends.
			etInput.setSelection(etInput.getText().length());
		}
	}

	/**
	 * 查询公交站点
	 * 
	 */
	private void startBusStationActivity(String stationName, String stcode) {

		// 传递stationName
		Intent intent = new Intent(this, BusStationActivity.class);
		intent.putExtra("stationName", stationName);

		// 传递stcode
		intent.putExtra("stcode", stcode);

		// Opened with request code 1, so the station screen can return a result.
		startActivityForResult(intent, 1);
	}

	/**
	 * bt_addbusline focuses the search box, updatelistview hides the history section, and the
	 * other five actions close this screen.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.bribevel.bt_addbusline")) {
				// 自动获得焦点
				etInput.requestFocus();
			}
			if (action.equals("com.bribevel.transferToMain")) {
				NewPublicTransportMainActivity.this.finish();
			}
			if (action.equals("com.bribevel.fromTransferLineDetailActivity")) {
				NewPublicTransportMainActivity.this.finish();
			}
			if (action.equals("com.bribevel.fromBusNearbyActivity")) {
				NewPublicTransportMainActivity.this.finish();
			}
			if (action.equals("com.bribevel.fromBusStationActivity")) {
				NewPublicTransportMainActivity.this.finish();
			}
			if (action.equals("com.bribevel.fromMineActivity")) {
				NewPublicTransportMainActivity.this.finish();
			}
			if (action.equals("com.bribevel.updatelistview")) {
				tvhistory.setVisibility(View.GONE);
				lvhistory.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Registers for the seven actions handled by mBroadcastReceiver; it is called from onCreate
	 * and must stay paired with the unregister call in onDestroy.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.bribevel.bt_addbusline");
		myIntentFilter.addAction("com.bribevel.transferToMain");
		myIntentFilter.addAction("com.bribevel.fromTransferLineDetailActivity");
		myIntentFilter.addAction("com.bribevel.fromBusNearbyActivity");
		myIntentFilter.addAction("com.bribevel.fromBusStationActivity");
		myIntentFilter.addAction("com.bribevel.fromMineActivity");
		myIntentFilter.addAction("com.bribevel.updatelistview");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver added in onCreate, so it stops receiving broadcasts once the
		// screen is destroyed.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

}
