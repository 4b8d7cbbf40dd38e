/*
 * Shows a screen for picking a category of nearby place to search for around a point, given as
 * integer longitude and latitude extras, and returns the choice to the caller. onCreate wires the
 * views in init; load then builds a fixed set of eight grid categories and six grouped list
 * categories, and refresh puts them into the two adapters. onResume separately loads saved recent
 * picks onto three buttons. Picking a grid item or a recent button records it through
 * DatabaseManager. Each such pick, and a typed or spoken keyword sent with the search button, ends
 * in showInMap, which sets result code 2 with the keyword and an overlay resource id and finishes.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;

import com.bribevel.toh.adapter.BusNearbyGridViewAdapter;
import com.bribevel.toh.adapter.BusNearbyListViewAdapter;
import com.bribevel.toh.common.GlobalData;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialog;
import com.bribevel.toh.bean.BusNearbyGridViewItem;
import com.bribevel.toh.bean.BusNearbyListViewItem;
import com.bribevel.toh.bean.BusNearbyRecent;
import com.bribevel.toh.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

public class BusNearbyActivity extends Activity{
	/**
	 * Intent extra keys. The caller must put both coordinates as int values, since init reads them
	 * with getIntExtra.
	 */
	public static final String		LONGITUDE = "longitude";
	public static final String		LATITUDE = "latitude";
	public static final String		POINAME = "poiName";
	
	protected ListView				lvNearby;
	protected ScrollView			svNearby;
	protected GridView				gvNearby;
	protected EditText				edtSearch;
	protected Button				btnRecent1;
	protected Button				btnRecent2;
	protected Button				btnRecent3;
	
	private BusNearbyGridViewAdapter 	nearbyGridViewAdapter;
	private BusNearbyListViewAdapter 	nearbyListViewAdapter;
	/**
	 * Shared by loadRecent and by both click paths that store a pick as a recent.
	 */
	private final DatabaseManager		dbManager = new DatabaseManager();
	private String 						startFrom;
	/**
	 * Coordinates from the launching intent, 0 when an extra is absent. They are only handed on to
	 * the list adapter.
	 */
	private int 						longitude;
	private int 						latitude;
	private String 						poiName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_nearby);
		
		// init must run first, because load ends in refresh, which fills the adapters that init
		// creates.
		init();
		load();
	}
	
	private ImageButton ibBack;
	private ImageButton ibMain;
	private Button btnSearch;
	private ImageButton ibVoice;
	private ImageButton ibDelete;
	
	private VoiceDialog voiceDialog; 
	
	public void init() {
		ibMain = (ImageButton) findViewById(R.id.ibMain);
		ibMain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends this broadcast action and finishes without calling setResult, so the
				// caller gets no keyword or overlay id from this path.
				Intent mIntent = new Intent("com.bribevel.fromBusNearbyActivity");  
				sendBroadcast(mIntent);
				finish();
			}
		});
		
		ibVoice  = (ImageButton) findViewById(R.id.ibVoice);
		ibVoice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is built on the first tap and reused afterwards, so its tip and
				// listener are set only once.
				if(voiceDialog == null){
					voiceDialog = new VoiceDialog(BusNearbyActivity.this);
					voiceDialog.setTip("试试说 : 超市、旅馆");
					voiceDialog.setOnVoiceRecognizeListener(new OnVoiceRecognize());
				}
				voiceDialog.show();
			}
		});
		
		ibDelete = (ImageButton) findViewById(R.id.ibDelete);
		ibDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears only the search text; lists and recents stay as they are.
				edtSearch.setText(null);
			}
		});
		
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String keyword = edtSearch.getText().toString();
				// Only an empty field is rejected, so whitespace still goes through. Typed
				// searches pass overlay id 1 and are not stored as recents.
				if(!TextUtils.isEmpty(keyword)){
					showInMap(keyword, 1);
				}
			}
		});

		
		gvNearby = (GridView) findViewById(R.id.gvNearby);
		lvNearby = (ListView) findViewById(R.id.lvNearby);
		svNearby = (ScrollView) findViewById(R.id.svNearby);
		
		edtSearch  = (EditText) findViewById(R.id.edtSearch);
		btnRecent1 = (Button) findViewById(R.id.btnRecent1);
		// All three recent buttons share Listener, which reads the pick from each button's tag.
		btnRecent1.setOnClickListener(Listener);
		btnRecent2 = (Button) findViewById(R.id.btnRecent2);
		btnRecent2.setOnClickListener(Listener);
		btnRecent3 = (Button) findViewById(R.id.btnRecent3);
		btnRecent3.setOnClickListener(Listener);
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// 接收传递过来的点的经纬度坐标
		Intent intent = getIntent();
		// A missing extra gives 0, which is passed on unchanged like any other coordinate.
		longitude = intent.getIntExtra(LONGITUDE, 0);
		latitude = intent.getIntExtra(LATITUDE, 0);
		
		//-----------附近的设置----------- //
		nearbyGridViewAdapter = new BusNearbyGridViewAdapter(getApplicationContext(), -1);
		gvNearby.setAdapter(nearbyGridViewAdapter);
		gvNearby.setOnItemClickListener(new NearbyGridViewItemClick());
		nearbyListViewAdapter = new BusNearbyListViewAdapter(this,-1);
		lvNearby.setAdapter(nearbyListViewAdapter);
		// Only the list adapter receives the coordinates; the grid items carry none.
		nearbyListViewAdapter.setLongitude(longitude).setLatitude(latitude);
		
		
	}
	
	
	
	/**
	 * Annotated to run off the UI thread. It builds only constant data and hands both lists to
	 * refresh, which is the part that touches views.
	 */
	@Background
	protected void load() {
		
		GlobalData.NearName="bus";
		List<BusNearbyGridViewItem> nearbyGridViewItems = new ArrayList<BusNearbyGridViewItem>();
		BusNearbyGridViewItem nearbyGridViewItem = null;
		// Each grid item pairs a title with its icon, and all eight use the same overlay. The
		// title later serves as both the search keyword and the stored recent name.
		nearbyGridViewItem = new BusNearbyGridViewItem();
		nearbyGridViewItem.setTitle("酒店").setLogoResId(R.drawable.state_hotel)
				.setOverlayResId(R.drawable.bicycle_overlay);
		nearbyGridViewItems.add(nearbyGridViewItem);
		nearbyGridViewItem = new BusNearbyGridViewItem();
		nearbyGridViewItem.setTitle("超市").setLogoResId(R.drawable.state_supermarket)
				.setOverlayResId(R.drawable.bicycle_overlay);
		nearbyGridViewItems.add(nearbyGridViewItem);
		nearbyGridViewItem = new BusNearbyGridViewItem();
		nearbyGridViewItem.setTitle("政府机构").setLogoResId(R.drawable.state_goverment)
				.setOverlayResId(R.drawable.bicycle_overlay);
		nearbyGridViewItems.add(nearbyGridViewItem);
		nearbyGridViewItem = new BusNearbyGridViewItem();
		nearbyGridViewItem.setTitle("电影").setLogoResId(R.drawable.state_cinema)
				.setOverlayResId(R.drawable.bicycle_overlay);
		nearbyGridViewItems.add(nearbyGridViewItem);
		nearbyGridViewItem = new BusNearbyGridViewItem();
		nearbyGridViewItem.setTitle("医院").setLogoResId(R.drawable.state_hospital)
				.setOverlayResId(R.drawable.bicycle_overlay);
		nearbyGridViewItems.add(nearbyGridViewItem);
		nearbyGridViewItem = new BusNearbyGridViewItem();
		nearbyGridViewItem.setTitle("餐馆").setLogoResId(R.drawable.state_restuarant)
				.setOverlayResId(R.drawable.bicycle_overlay);
		nearbyGridViewItems.add(nearbyGridViewItem);
		nearbyGridViewItem = new BusNearbyGridViewItem();
		nearbyGridViewItem.setTitle("银行").setLogoResId(R.drawable.state_bank)
				.setOverlayResId(R.drawable.bicycle_overlay);
		nearbyGridViewItems.add(nearbyGridViewItem);
		nearbyGridViewItem = new BusNearbyGridViewItem();
		nearbyGridViewItem.setTitle("图书馆").setLogoResId(R.drawable.state_library)
				.setOverlayResId(R.drawable.bicycle_overlay);
		nearbyGridViewItems.add(nearbyGridViewItem);
		
		
		BusNearbyListViewItem nearbyListViewItem = null;
		List<BusNearbyListViewItem> nearbyListViewItems = new ArrayList<BusNearbyListViewItem>();
		nearbyListViewItem = new BusNearbyListViewItem();
		// Each list item names a group with a title colour, an arrow, a logo and up to ten
		// sub-keywords. Groups with fewer keys leave the rest unset or set some of them to null
		// explicitly.
		nearbyListViewItem.setTitle("文化教育").setTitleColor(0xFF00BAB8)
				.setArrowsResId(R.drawable.arrows_curture_education)
				.setLogoResId(R.drawable.culture_education)
				.setKey1("新闻媒体").setKey2("艺术中心").setKey3("青少年宫").setKey4("美术馆").setKey5("博物馆")
				.setKey6("展览馆").setKey7("会堂").setKey8("学校").setKey9("书店").setKey10("其他").setShowBottom(true);
		nearbyListViewItems.add(nearbyListViewItem);
		nearbyListViewItem = new BusNearbyListViewItem();
		nearbyListViewItem.setTitle("健康医疗").setTitleColor(0xFF00BAB8)
				.setArrowsResId(R.drawable.arrows_health_medical)
				.setLogoResId(R.drawable.health_medical)
				.setKey1("诊所").setKey2("药店").setKey3("康复中心").setKey4("宠物医药")
				.setKey5("卫生防疫站").setKey6("其他").setShowBottom(false);
		nearbyListViewItems.add(nearbyListViewItem);
		nearbyListViewItem = new BusNearbyListViewItem();
		nearbyListViewItem.setTitle("金融机构").setTitleColor(0xFFEEC224)
				.setArrowsResId(R.drawable.arrows_financing_institution)
				.setLogoResId(R.drawable.financing_institution)
				.setKey1("证券").setKey2("保险公司").setKey3("ATM").setKey4("其他").setKey5(null)
				.setKey6(null).setShowBottom(false);
		nearbyListViewItems.add(nearbyListViewItem);
		nearbyListViewItem = new BusNearbyListViewItem();
		nearbyListViewItem.setTitle("单位").setTitleColor(0xFFFF5809)
				.setArrowsResId(R.drawable.arrows_workplace)
				.setLogoResId(R.drawable.workplace)
				.setKey1("会计事务所").setKey2("税务事务所").setKey3("律师事务所").setKey4("公正机构").setKey5("婚庆机构")
				.setKey6("代理服务机构").setKey7("公正机构").setKey8("汽车生产厂家").setKey9("电信").setKey10("其他").setShowBottom(true);
		nearbyListViewItems.add(nearbyListViewItem);
		nearbyListViewItem = new BusNearbyListViewItem();
		nearbyListViewItem.setTitle("标志建筑").setTitleColor(0xFFFF1F5B)
				.setArrowsResId(R.drawable.arrows_mark_building)
				.setLogoResId(R.drawable.mark_building)
				.setKey1("大厦").setKey2("广场").setKey3("雕塑").setKey4("其他").setKey5(null)
				.setKey6(null).setShowBottom(false);
		nearbyListViewItems.add(nearbyListViewItem);
		nearbyListViewItem = new BusNearbyListViewItem();
		nearbyListViewItem.setTitle("其他").setTitleColor(0xFFFF1FE7)
				.setArrowsResId(R.drawable.arrows_others)
				.setLogoResId(R.drawable.others)
				.setKey1("照相馆").setKey2("福利中心").setKey3("公墓").setKey4("公厕").setKey5("其他")
				.setKey6(null).setShowBottom(false);
		nearbyListViewItems.add(nearbyListViewItem);
		
		refresh(nearbyGridViewItems, nearbyListViewItems);
	}
	
	@UiThread
	protected void refresh(List<BusNearbyGridViewItem> nearbyGridViewItems, List<BusNearbyListViewItem> nearbyListViewItems) {
		// Clearing before addAll stops a repeated refresh from duplicating rows.
		nearbyGridViewAdapter.clear();
		nearbyGridViewAdapter.addAll(nearbyGridViewItems);
		nearbyListViewAdapter.clear();
		nearbyListViewAdapter.addAll(nearbyListViewItems);

		// Runs after addAll, so the helper sees the rows just added to lvNearby.
		ViewUtil.setListViewHeightBasedOnChildren(lvNearby);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so recents stored by earlier picks appear on the buttons.
		loadRecent();
	}
	
	@Background
	protected void loadRecent() {
		List<BusNearbyRecent> recents = dbManager.getBusNearbyRecents();
		refreshRecent(recents);
	}
	
	@UiThread
	protected void refreshRecent(List<BusNearbyRecent> recents) {
		// Recents fill the buttons in order, so there must be at most three, one per button.
		// Buttons past the end of the list keep their previous text and tag, and a button that was
		// never tagged has a null tag, which Listener ignores. For example, with two recents
		// btnRecent1 and btnRecent2 are set and btnRecent3 is left untouched.
		Button[] buttons = {btnRecent1, btnRecent2, btnRecent3};
		for (int i = 0; i < recents.size(); i++) {
			BusNearbyRecent recent = recents.get(i);
			Button button = buttons[i];
			button.setTag(recent);
			button.setText(recent.getPoiName());
		}
	}
	
	private View.OnClickListener Listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag set in refreshRecent carries the keyword and the overlay id. The pick is
			// added to the database again before the activity leaves.
			BusNearbyRecent recent = (BusNearbyRecent) v.getTag();
			if(recent != null){
				String keyword = recent.getPoiName();
				int overlayResId = recent.getOverlayResId();
				dbManager.addBusNearbyRecent(recent);
				showInMap(keyword, overlayResId);
			}
		}
	};
	
	/**
	 * The caller reads result code 2 with the extras searchKeyword and overlayResId, and finish
	 * returns control at once.
	 */
	private void showInMap(String keyword, int overlayResId){
		Intent intent = new Intent();
		intent.putExtra("searchKeyword", keyword);
		intent.putExtra("overlayResId", overlayResId);
		setResult(2, intent);
		finish();
	}

	private class NearbyGridViewItemClick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped item's title and overlay id are stored as a recent first, then sent as
			// the search.
			BusNearbyGridViewItem nearbyItem = (BusNearbyGridViewItem) nearbyGridViewAdapter.getItem(position);
			String keyword = nearbyItem.getTitle();
			int overlayResId = nearbyItem.getOverlayResId();
			BusNearbyRecent recent = new BusNearbyRecent(); 
			recent.setOverlayResId(overlayResId).setPoiName(keyword);
			dbManager.addBusNearbyRecent(recent);
			showInMap(keyword, overlayResId);
		}
	}
	
	private class OnVoiceRecognize implements OnVoiceRecognizeListener{

		@Override
		public void onSucceed(String result) {
			// A recognized phrase only fills the search field; the user still has to tap search to
			// submit it.
			edtSearch.setText(result);
		}
	}
	
	/**
	 * Only defers to super. getIntent still returns the first intent, so coordinates in a new
	 * intent are not picked up.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
