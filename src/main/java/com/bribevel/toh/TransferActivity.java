/*
 * Plans a bus transfer route between a start point and an end point. Each point is kept as a name
 * in an EditText plus a LatLng in that view's tag. Focus and text changes on the input fields fill
 * one shared suggestion adapter, either with recent items from the database or with POI results
 * from an HTTP query. Tapping a suggestion writes its name and point into the target picked by
 * clickType; a home or company target is also saved to shared preferences. The search button sends
 * both points as integer microdegrees to routePlanSearch; tapping a result row opens the detail
 * screen, and a broadcast from that screen finishes this one.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.adapter.TransferPlanAdapter;
import com.bribevel.toh.adapter.TransferSearchAdapter;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.listener.InputWatcher;
import com.bribevel.toh.base.widget.InputBar;
import com.bribevel.toh.bean.RoutePlans;
import com.bribevel.toh.bean.RoutePlans.RoutePlan;
import com.bribevel.toh.bean.RoutePlans.RoutePlan.Describe;
import com.bribevel.toh.bean.TransferPlanItem;
import com.bribevel.toh.bean.TransferSearchItem;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.GlobalData;
import com.bribevel.toh.util.ParserUtil;
import com.bribevel.toh.util.TransferManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;

/**
 * 换乘方案界面
 */
public class TransferActivity extends Activity {

	/**
	 * Values for clickType. START_POINT and END_POINT are set when a field gains focus; HOME and
	 * COMPANY are set by tapping an empty home or company row, so the next picked suggestion is
	 * saved there.
	 */
	private final int START_POINT = 1;// 起点
	private final int END_POINT = 2;// 终点
	private final int HOME = 3;// 家
	private final int COMPANY = 4;// 公司

	/**
	 * Shared preference keys. Coordinates are stored as ints scaled by 1E6, and a place's address
	 * and both coordinates are written and removed together.
	 */
	private final String HOME_ADDRESS = "homeAddress";
	private final String COMPANY_ADDRESS = "companyAddress";
	private final String HOME_LONGITUDE = "homeLongitude";
	private final String HOME_LATITUDE = "homeLatitude";
	private final String COMPANY_LONGITUDE = "companyLongitude";
	private final String COMPANY_LATITUDE = "companyLatitude";

	/**
	 * Holds recently picked search items, which fill the suggestion list whenever the query text
	 * is empty.
	 */
	private final DatabaseManager dbManager = new DatabaseManager();
	private final SharedPreferences sharedPreferences = App.getAppSharedPreferences();

	protected ListView lvTransferPlan;
	protected TextView tvTransferPlan;
	private InputBar inputBar;
	protected FrameLayout flInputBar;
	protected EditText tvStartPoint;
	private ListView lvStartPoint;
	private ListView lvEndPoint;
	protected EditText tvEndPoint;
	protected TextView tvHome;
	protected TextView tvCompany;
	protected ImageButton ibDeleteCompany;
	protected ImageButton ibDeleteHome;

	private TransferPlanAdapter transferPlanAdapter;
	private TransferSearchAdapter transferSearchAdapter;
	private HttpManager http;

	/**
	 * The last list read from the database by either search method; each call overwrites it.
	 */
	List<TransferSearchItem> items;
	private int clickType;// 当前选择的输入目标：起点、终点、家或公司
	private int whichEt = 0;

	private int endPopLongitude;
	private int endPopLatitude;

	private int busPopLongitude;
	private int busPopLatitude;

	private ProgressDialog progressDialog;
	private ImageButton ibMain;
	private ImageButton ibBack;
	private String startStationName;
	private String endStationName;

	RelativeLayout rlHome,rlCompany,rlStartPoint,rlEndPoint;
	Button btnSearch;
	ImageButton ibReverse;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before init, because init looks up every view by id.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer);
		init();
	}

	private String tipString = "";
	private String typ1 = "2";
	private String typ2 = "0";

	/**
	 * Intent extra keys. Coordinates arrive as int microdegrees and are divided by 1E6 in init; a
	 * name extra takes effect only when it is non-empty.
	 */
	public static final String START_NAME = "startName";
	public static final String END_NAME = "endName";
	public static final String START_LONGITUDE = "startLongitude";
	public static final String END_LONGITUDE = "endLongitude";
	public static final String START_LATITUDE = "startLatitude";
	public static final String END_LATITUDE = "endLatitude";
	public static final String AUTO_SEARCH = "autoSearch";

	@SuppressLint("ShowToast")
	public void init() {
		// The receiver registered here is unregistered in onDestroy, so the two calls must stay
		// paired.
		registerBoradcastReceiver();
		ibMain = (ImageButton) findViewById(R.id.ibMain);
		ibMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent("com.bribevel.transferToMain");
				sendBroadcast(mIntent);
				finish();
			}
		});
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lvTransferPlan = (ListView) findViewById(R.id.lvTransferPlan);// 显示结果
		tvTransferPlan = (TextView) findViewById(R.id.tvTransferPlan);
		flInputBar = (FrameLayout) findViewById(R.id.flInputBar);
		tvHome = (TextView) findViewById(R.id.tvHome);
		tvCompany = (TextView) findViewById(R.id.tvCompany);
		ibDeleteHome = (ImageButton) findViewById(R.id.ibDeleteHome);
		ibDeleteCompany = (ImageButton) findViewById(R.id.ibDeleteCompany);
		ibReverse = (ImageButton) findViewById(R.id.ibReverse);
		ibReverse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// tvStartPoint and tvEndPoint are assigned further down in init; this works
				// because the listener only runs on a click after init has finished. Clearing
				// focus first lets the focus listener hide the dropdowns. Text and tag are then
				// swapped together so each name keeps its coordinates.
				tvStartPoint.clearFocus();
				tvEndPoint.clearFocus();
				tvHome.clearFocus();
				tvCompany.clearFocus();
				CharSequence start = tvStartPoint.getText();
				CharSequence end = tvEndPoint.getText();
				tvStartPoint.setText(end);
				tvEndPoint.setText(start);
				LatLng startPoint = (LatLng)tvStartPoint.getTag();
				LatLng endPoint = (LatLng)tvEndPoint.getTag();
				tvStartPoint.setTag(endPoint);
				tvEndPoint.setTag(startPoint);
			}
		});
		rlHome = (RelativeLayout) findViewById(R.id.rlHome);
		rlCompany = (RelativeLayout) findViewById(R.id.rlCompany);
		btnSearch=(Button) findViewById(R.id.btnSearch);
		rlStartPoint = (RelativeLayout) findViewById(R.id.rlStartPoint);
		rlEndPoint = (RelativeLayout) findViewById(R.id.rlEndPoint);
		rlHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If a home address is saved, it becomes the end point along with its LatLng tag.
				// Otherwise the input bar opens, and clickType HOME makes the next picked
				// suggestion be stored as home.
				tvStartPoint.clearFocus();
				tvEndPoint.clearFocus();
				CharSequence home  = tvHome.getText();
				if(!TextUtils.isEmpty(home)){
					tvEndPoint.setText(home);
					tvEndPoint.setTag(tvHome.getTag());
				} else {
					inputBar.show();
					clickType = HOME;
				}
			}
		});
		rlCompany.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flow as the home row, using the saved company place.
				tvStartPoint.clearFocus();
				tvEndPoint.clearFocus();
				CharSequence company  = tvCompany.getText();
				if(!TextUtils.isEmpty(company)){
					tvEndPoint.setText(company);
					tvEndPoint.setTag(tvCompany.getTag());
				} else {
					inputBar.show();
					clickType = COMPANY;
				}
			}
		});
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("ShowToast")
			public void onClick(View v) {

				// Checks run in order: start tag, end tag, then identical names. Each coordinate
				// is truncated to int microdegrees, e.g. 116.397128 becomes 116397128. The plan
				// adapter is created on the first search and cleared before every request, so old
				// plans never mix with new ones.
				LatLng startPoint = (LatLng) tvStartPoint.getTag();
				LatLng endPoint = (LatLng) tvEndPoint.getTag();
				if (startPoint == null) {
					Toast.makeText(TransferActivity.this, R.string.please_set_start_point, Toast.LENGTH_LONG).show();
				} else if (endPoint == null) {
					Toast.makeText(TransferActivity.this, R.string.please_set_end_point, Toast.LENGTH_LONG).show();
				} else if(tvStartPoint.getText().toString().equals(tvEndPoint.getText().toString())){
					Toast.makeText(TransferActivity.this, "起点终点一样，请重新输入!", Toast.LENGTH_LONG).show();
				}else {
					progressDialog.show();
					if (transferPlanAdapter == null) {
						transferPlanAdapter = new TransferPlanAdapter(TransferActivity.this, -1);
						lvTransferPlan.setAdapter(transferPlanAdapter);
					}
					transferPlanAdapter.clear();
					int startLongitude = (int) (startPoint.longitude * 1E6);
					int startLatitude = (int) (startPoint.latitude * 1E6);
					int endLongitude = (int) (endPoint.longitude * 1E6);
					int endLatitude = (int) (endPoint.latitude * 1E6);
					// RoutePlanListener dismisses the progress dialog on both success and failure.
					http.routePlanSearch(startLongitude, startLatitude, endLongitude, endLatitude, new RoutePlanListener());

				}
			}
		});
		// Results stay hidden until a route search succeeds.
		tvTransferPlan.setVisibility(View.GONE);
		lvTransferPlan.setVisibility(View.GONE);
		lvTransferPlan.setOnItemClickListener(new RoutePlanItemClick());

		tvStartPoint = (EditText) findViewById(R.id.tvStartPoint);
		lvStartPoint = (ListView) findViewById(R.id.lvStartPoint);
		lvEndPoint = (ListView) findViewById(R.id.lvEndPoint);

		tvEndPoint = (EditText) findViewById(R.id.tvEndPoint);

		// The input bar and both dropdown lists share this one adapter, so clearing or filling it
		// changes all three.
		transferSearchAdapter = new TransferSearchAdapter(TransferActivity.this, -1);
		inputBar = new InputBar(TransferActivity.this, null, flInputBar);
		inputBar.setSearchResultAdapter(transferSearchAdapter);
		inputBar.setInputWatcher(new SearchWatcher());
		inputBar.setSearchResultItemClickListener(new SearchReachItemClick());

		// Each field gets its own listener instance, but all of them write the shared clickType.
		tvStartPoint.setOnFocusChangeListener(new MyOnFocusChangeListener());
		tvEndPoint.setOnFocusChangeListener(new MyOnFocusChangeListener());
		tvHome.setOnFocusChangeListener(new MyOnFocusChangeListener());
		tvCompany.setOnFocusChangeListener(new MyOnFocusChangeListener());

		tvStartPoint.addTextChangedListener(new MyTextWatcher());
		tvEndPoint.addTextChangedListener(new MyTextWatcher());
		tvHome.addTextChangedListener(new MyTextWatcher());
		tvCompany.addTextChangedListener(new MyTextWatcher());

		lvStartPoint.setAdapter(transferSearchAdapter);
		lvStartPoint.setOnItemClickListener(new SearchReachItemClick());

		lvEndPoint.setAdapter(transferSearchAdapter);
		lvEndPoint.setOnItemClickListener(new SearchReachItemClick());

		progressDialog = new ProgressDialog(TransferActivity.this);
		progressDialog.setMessage(getString(R.string.loading_hard));
		// Touches outside the dialog do not dismiss it while a route request is running.
		progressDialog.setCanceledOnTouchOutside(false);

		http = new HttpManager(this);

		// The home and company tags are set even when nothing is stored; they then hold a point at
		// 0,0, not null.
		loadHomeCompanyInfo();

		// The start tag defaults to the current location while the text keeps its layout value.
		// Without a location the tag stays null, and a search then asks the user to set a start
		// point.
		if (GlobalData.myLocation != null) {
			tvStartPoint.setTag(GlobalData.myLocation);
		} else {
			Toast.makeText(TransferActivity.this, "定位失败", Toast.LENGTH_LONG).show();
		}

		// These watchers are added after the prefill steps, so any later edit to the start or end
		// text hides results that no longer match.
		tvStartPoint.addTextChangedListener(new PointWatcher());
		tvEndPoint.addTextChangedListener(new PointWatcher());

		// Station names are applied first and intent extras after them, so a non-empty intent name
		// wins. Missing coordinate extras default to 0; for example, END_LONGITUDE 121473701
		// becomes 121.473701.
		Intent intent = getIntent();
		String endName = intent.getStringExtra(END_NAME);
		String startName = intent.getStringExtra(START_NAME);

		if (startStationName != null) {
			LatLng data = new LatLng(busPopLatitude, busPopLongitude);
			tvStartPoint.setText(startStationName);
			tvStartPoint.setTag(data);
		}
		if (endStationName != null) {
			LatLng data = new LatLng(endPopLatitude, endPopLongitude);
			tvEndPoint.setText(endStationName);
			tvEndPoint.setTag(data);
		}
		if (!TextUtils.isEmpty(endName)) {
			double endLongitude = (double) intent.getIntExtra(END_LONGITUDE, 0) / (double) 1E6;
			double endLatitude = (double) intent.getIntExtra(END_LATITUDE, 0) / (double) 1E6;
			LatLng data = new LatLng(endLatitude, endLongitude);
			tvEndPoint.setText(endName);
			tvEndPoint.setTag(data);
		}
		if (!TextUtils.isEmpty(startName)) {

			double startLongitude = (double) intent.getIntExtra(START_LONGITUDE, 0) / (double) 1E6;
			double startLatitude = (double) intent.getIntExtra(START_LATITUDE, 0) / (double) 1E6;
			LatLng data = new LatLng(startLatitude, startLongitude);
			tvStartPoint.setText(startName);
			tvStartPoint.setTag(data);

		}
	}

	/**
	 * After the dialog is confirmed, this clears the home text, makes the delete button
	 * unclickable with the arrow image, and removes all three home keys. commit writes
	 * synchronously. The tag is left unchanged, but the home row ignores it once the text is
	 * empty.
	 */
	public void DeleteHome(View v) {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvHome.setText(null);
				ibDeleteHome.setImageResource(R.drawable.arrows_right);
				ibDeleteHome.setClickable(false);

				sharedPreferences.edit().remove(HOME_ADDRESS).remove(HOME_LONGITUDE).remove(HOME_LATITUDE).commit();

			}
		};
		showDeleteDialog(listener);
	}

	/**
	 * Company counterpart of DeleteHome; it clears the same set of company keys.
	 */
	public void DeleteCompany(View v) {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvCompany.setText(null);
				ibDeleteCompany.setImageResource(R.drawable.arrows_right);
				ibDeleteCompany.setClickable(false);

				sharedPreferences.edit().remove(COMPANY_ADDRESS).remove(COMPANY_LATITUDE).remove(COMPANY_LONGITUDE).commit();
			}
		};
		showDeleteDialog(listener);
	}

	/**
	 * Restores the saved home and company places into their views. The delete buttons become
	 * clickable only when an address string is stored.
	 */
	private void loadHomeCompanyInfo() {
		String home = sharedPreferences.getString(HOME_ADDRESS, null);
		String company = sharedPreferences.getString(COMPANY_ADDRESS, null);

		int homeLongitude = sharedPreferences.getInt(HOME_LONGITUDE, 0);
		int homeLatitude = sharedPreferences.getInt(HOME_LATITUDE, 0);
		int companyLongitude = sharedPreferences.getInt(COMPANY_LONGITUDE, 0);
		int companyLatitude = sharedPreferences.getInt(COMPANY_LATITUDE, 0);

		// A stored latitude of 39915000 becomes 39.915; a missing key yields 0.
		LatLng homePoint = new LatLng((double) homeLatitude / (double) 1E6, (double) homeLongitude / (double) 1E6);
		LatLng companyPoint = new LatLng((double) companyLatitude / (double) 1E6, (double) companyLongitude / (double) 1E6);

		tvHome.setText(home);
		tvCompany.setText(company);
		tvHome.setTag(homePoint);
		tvCompany.setTag(companyPoint);

		if (!TextUtils.isEmpty(home)) {
			ibDeleteHome.setClickable(true);
			ibDeleteHome.setImageResource(R.drawable.state_delete);
		} else {
			ibDeleteHome.setClickable(false);
			ibDeleteHome.setImageResource(R.drawable.arrows_right);
		}

		if (!TextUtils.isEmpty(company)) {
			ibDeleteCompany.setClickable(true);
			ibDeleteCompany.setImageResource(R.drawable.state_delete);
		} else {
			ibDeleteCompany.setClickable(false);
			ibDeleteCompany.setImageResource(R.drawable.arrows_right);
		}
	}

	/**
	 * With a null listener no dialog is shown. Confirm calls the action with a null view, so
	 * actions must not use their argument; the neutral button just closes the dialog.
	 */
	private void showDeleteDialog(final View.OnClickListener onClickListener) {
		if (onClickListener != null) {
			AlertDialog dialog = new AlertDialog.Builder(TransferActivity.this).setMessage(R.string.delete_item_or_not)
					.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							onClickListener.onClick(null);
							dialog.dismiss();
						}
					}).setNeutralButton(R.string.cancel, null).create();
			// The title-less window feature is requested before show, as the platform requires.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
	}

	/**
	 * 输入点点击事件
	 */
	public class MyOnFocusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			search();
			if (v.getId() == R.id.tvStartPoint) {
				if (hasFocus) {
					lvStartPoint.setVisibility(View.VISIBLE);
					lvEndPoint.setVisibility(View.GONE);
					clickType = START_POINT;
					tvStartPoint.setSelectAllOnFocus(true);
				} else {
					lvStartPoint.setVisibility(View.GONE);
					transferSearchAdapter.clear();
				}

			} else if (v.getId() == R.id.tvEndPoint) {
				if (hasFocus) {
					lvEndPoint.setVisibility(View.VISIBLE);
					lvStartPoint.setVisibility(View.GONE);
					clickType = END_POINT;
					tvEndPoint.setSelectAllOnFocus(true);
				} else {
					lvEndPoint.setVisibility(View.GONE);
					transferSearchAdapter.clear();
				}
			}
		}
	}

	/**
	 * 输入框文本改变
	 */
	public class MyTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			if (clickType == START_POINT && tvStartPoint.isFocused()) {
				lvStartPoint.setVisibility(View.VISIBLE);
			}
			if (clickType == END_POINT && tvEndPoint.isFocused()) {
				lvEndPoint.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The focus check keeps programmatic changes, such as a swap, a home fill or an intent
			// prefill, from starting a query.
			if (tvStartPoint.isFocused() || tvEndPoint.isFocused() || tvHome.isFocused() || tvCompany.isFocused()) {
				search(s);
			}
		}

	}

	/**
	 * 点击搜索栏子项
	 */
	private class SearchReachItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			TransferSearchItem item = transferSearchAdapter.getItem(position);

			String name = item.getName();

			int latitude = item.getLatitude();
			int longitude = item.getLongitude();

			double rLatitude = (double) latitude / (double) 1E6;
			double rLongitude = (double) longitude / (double) 1E6;
			LatLng point = new LatLng(rLatitude, rLongitude);

			dbManager.addTransferSearchItem(item);

			switch (clickType) {
			case START_POINT:
				tvStartPoint.setText(name);
				tvStartPoint.setTag(point);
				// Puts the cursor after the inserted name.
				tvStartPoint.setSelection(tvStartPoint.getText().length());
				break;
			case END_POINT:
				tvEndPoint.setText(name);
				tvEndPoint.setTag(point);
				tvEndPoint.setSelection(tvEndPoint.getText().length());
				break;
			case HOME:
				tvHome.setText(name);
				tvHome.setTag(point);

				ibDeleteHome.setClickable(true);
				ibDeleteHome.setImageResource(R.drawable.state_delete);
				sharedPreferences.edit().putString(HOME_ADDRESS, name).putInt(HOME_LONGITUDE, longitude).putInt(HOME_LATITUDE, latitude)
						.commit();
				break;
			case COMPANY:
				tvCompany.setText(name);
				tvCompany.setTag(point);

				ibDeleteCompany.setClickable(true);
				ibDeleteCompany.setImageResource(R.drawable.state_delete);
				sharedPreferences.edit().putString(COMPANY_ADDRESS, name).putInt(COMPANY_LONGITUDE, longitude)
						.putInt(COMPANY_LATITUDE, latitude).commit();
				break;

			default:
				break;
			}
			lvStartPoint.setVisibility(View.GONE);
			lvEndPoint.setVisibility(View.GONE);

			// The keyboard is hidden for all four fields, since any of them could have opened it.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(tvStartPoint.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(tvEndPoint.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(tvHome.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(tvCompany.getWindowToken(), 0);

		}
	}

	/**
	 * 输入框变化响应事件
	 */
	private class SearchWatcher extends InputWatcher {

		@Override
		public void afterTextChanged(Editable s) {

			if (!TextUtils.isEmpty(s)) {
				http.query(s.toString(), new PoiListener());

			} else {
				List<TransferSearchItem> items = dbManager.getTransferSearchItems();
				transferSearchAdapter.clear();
				transferSearchAdapter.addAll(items);
			}

		}

	}

	/**
	 * POI监听器
	 */
	private class PoiListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> list) {

			List<TransferSearchItem> items = new ArrayList<TransferSearchItem>();
			for (Map<String, String> map : list) {

				String name = map.get("name");
				String lon = map.get("lon");
				String lat = map.get("lat");

				int longitude = (int) (Double.parseDouble(lon) * (double) 1E6);
				int latitude = (int) (Double.parseDouble(lat) * (double) 1E6);

				TransferSearchItem item = new TransferSearchItem();
				item.setName(name).setLongitude(longitude).setLatitude(latitude);
				items.add(item);
			}
			transferSearchAdapter.clear();
			transferSearchAdapter.addAll(items);
		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {

			if (errorNo == HttpManager.NETWORK_ERROR) {
				Toast.makeText(TransferActivity.this, R.string.your_network_error, Toast.LENGTH_LONG).show();
			} else if (errorNo == HttpManager.NO_INFO) {
				Toast.makeText(TransferActivity.this, R.string.no_search_result, Toast.LENGTH_LONG).show();

			}

			lvStartPoint.setVisibility(View.GONE);
			lvEndPoint.setVisibility(View.GONE);
		}

	}

	/**
	 * 查询路线并显示结果
	 */
	private class RoutePlanListener implements DataListener<RoutePlans> {

		@Override
		public void onSuccess(RoutePlans routePlans) {

			List<RoutePlan> plans = routePlans.getRoutePlans();
			List<TransferPlanItem> items = new ArrayList<TransferPlanItem>();

			for (RoutePlan plan : plans) {
				String planName = plan.getName();
				Describe describe = plan.getDescribe();
				String costTime = describe.getCostTime();
				String totalDistance = describe.getTotalDistance();
				String walkDistance = describe.getWalkDistance();
				String type = plan.getType();
				String firstSta = plan.getFirstSta();
				String showFirstStation = plan.getSegments().get(0).getToStation();

				String joinedLineInfo = planName.replace("|", " -> ");
				String transferLineInfo;

				if (planName.contains("|")) {
					transferLineInfo = planName.replace("|", "(" + showFirstStation + " )" + "-> ");
				} else {
					transferLineInfo = planName + "(" + showFirstStation + ")";
				}
				String lineName = joinedLineInfo.split(" -> ")[0];

				TransferPlanItem item = new TransferPlanItem();
				item.setPlan(plan).setCostTime(costTime + "分钟").setTotalDistance(ParserUtil.parseDistance(totalDistance))
						.setTransferLineInfo(transferLineInfo).setWalkDistance("步行" + ParserUtil.parseDistance(walkDistance))
						.setFirstSta(firstSta);
				item.setLineName(lineName);
				// The type labels map to 5, 6 and 4; any other label leaves the type unset.
				if ("少换乘".equals(type)) {
					item.setType(5);
				} else if ("少步行".equals(type)) {
					item.setType(6);
				} else if ("较快捷".equals(type)) {
					item.setType(4);
				}

				items.add(item);
			}

			// Shows the results and closes the dialog opened by the search button.
			transferPlanAdapter.clear();
			transferPlanAdapter.addAll(items);
			tvTransferPlan.setVisibility(View.VISIBLE);
			lvTransferPlan.setVisibility(View.VISIBLE);

			progressDialog.dismiss();
		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {

			// Hides stale results and closes the dialog before the toast; codes other than the two
			// checked show nothing.
			tvTransferPlan.setVisibility(View.GONE);
			lvTransferPlan.setVisibility(View.GONE);
			progressDialog.dismiss();
			if (errorNo == HttpManager.NO_INFO) {
				Toast.makeText(TransferActivity.this, R.string.no_search_result, Toast.LENGTH_LONG).show();
			} else if (errorNo == HttpManager.NETWORK_ERROR) {
				Toast.makeText(TransferActivity.this, R.string.your_network_error, Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * 线路结果显示列表点击监听
	 */
	private class RoutePlanItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The full plan object is passed through the TransferManager singleton, while the
			// display strings and type go as intent extras. Start and end are read from the
			// fields; PointWatcher hides the list after any edit, so a visible row always matches
			// the current text.
			TransferPlanItem item = transferPlanAdapter.getItem(position);

			TransferManager.getInstance().setPlan(item.getPlan());

			String costTime = item.getCostTime();
			String totalDistance = item.getTotalDistance();
			String transferLineInfo = item.getTransferLineInfo();
			String walkDistance = item.getWalkDistance();
			String arrivedTime = item.getArrivdetime();
			String firstStation = item.getFirstSta();
			String linename = item.getLineName();
			int type = item.getType();

			Intent intent = new Intent(TransferActivity.this, TransferLineDetailActivity.class);
			intent.putExtra("costTime", costTime);
			intent.putExtra("totalDistance", totalDistance);
			intent.putExtra("transferLineInfo", transferLineInfo);
			intent.putExtra("type", type);
			intent.putExtra("walkDistance", walkDistance);

			intent.putExtra("startPoint", tvStartPoint.getText().toString());
			intent.putExtra("endPoint", tvEndPoint.getText().toString());
			intent.putExtra("transferArrivedTime", arrivedTime);
			intent.putExtra("firstStation", firstStation);
			intent.putExtra("linename", linename);
			TransferActivity.this.startActivity(intent);
		}

	}

	private class PointWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			tvTransferPlan.setVisibility(View.GONE);
			lvTransferPlan.setVisibility(View.GONE);
		}
	}

	@Background
	protected void search(CharSequence s) {
		if (!TextUtils.isEmpty(s)) {
			 http.query(s.toString(), new PoiListener());

		} else {
			items = dbManager.getTransferSearchItems();
			transferSearchAdapter.clear();
			transferSearchAdapter.addAll(items);

		}
	}

	@Background
	protected void search() {
		items = dbManager.getTransferSearchItems();
		transferSearchAdapter.clear();
		transferSearchAdapter.addAll(items);
	}

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// Only this action is received, and it closes the screen.
		myIntentFilter.addAction("com.bribevel.fromTransferLineDetailActivity");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * A field initializer, so the receiver exists before onCreate calls init and registers it.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.bribevel.fromTransferLineDetailActivity")) {
				finish();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, pairing with the registration in init.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

}
