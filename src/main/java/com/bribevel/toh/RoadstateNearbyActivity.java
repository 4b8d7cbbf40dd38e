/*
 * Search-entry screen for nearby POIs. A keyword can come from typing, from a fixed grid of
 * categories, or from three recently used buttons, and voice input only fills the text box. Each
 * chosen keyword is handed back to the caller with setResult using MainController.POI_SEARCH_CODE,
 * and the screen then finishes. Grid picks and recent picks are stored through DatabaseManager,
 * and onResume reloads the stored entries onto the three recent buttons. The static
 * IS_SEARCH_BY_PARKLOT flag, read only in init, hides the grid and the recent row.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bribevel.huizhou.R;
import com.bribevel.toh.adapter.NearbyListViewAdapter;
import com.bribevel.toh.adapter.SelfDriveNearbyAdapter;
import com.bribevel.toh.common.GlobalData;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialogController;
import com.bribevel.toh.controll.MainController;
import com.bribevel.toh.http.DatabaseManager;
import com.bribevel.toh.road.bean.BusNearbyListViewItem;
import com.bribevel.toh.road.bean.BusNearbyListViewList;
import com.bribevel.toh.road.bean.RoadStateNearbyItem;
import com.bribevel.toh.road.bean.RoadStateNearbyList;
import com.bribevel.toh.road.bean.SelfDNearRecent;

import java.util.List;

/**
 * 自驾车界面
 * 
 * @Description: 自驾车界面
 * 
 */
public class RoadstateNearbyActivity extends Activity {
	private static final String MY_ACTION = "com.uroad.action.MY_ACTION";
	// 是否按停车场搜索
	public static boolean IS_SEARCH_BY_PARKLOT = false;
	private DatabaseManager dbmManager = new DatabaseManager();
	private Button btnSearch, btnRecent1, btnRecent2, btnRecent3;// 搜索按钮，最近使用
	private ImageButton ibDelete;// 删除按钮
	protected EditText edtSearch;// 文本输入框
	protected GridView gvNearby;// 宫格控件
	private SelfDriveNearbyAdapter nearbyAdapter;// 宫格适配器
	protected ListView lvNearby;// ListView空间
	private NearbyListViewAdapter nearbyListViewAdapter;// ListView适配器
	private ImageView ibVoice;// 语音按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_roadstate_nearby);
		init();
	}

	private void init() {
		// Written on every init into shared global state that other screens can read.
		GlobalData.NearName="SelfDriver";
		edtSearch = (EditText) findViewById(R.id.edtSearch);
		btnRecent1 = (Button) findViewById(R.id.btnRecent1);// 获取按钮对象
		btnRecent2 = (Button) findViewById(R.id.btnRecent2);
		btnRecent3 = (Button) findViewById(R.id.btnRecent3);
		// All three buttons share one listener, which gets its entry from the button tag set in
		// refreshRecent.
		btnRecent1.setOnClickListener(btnListener);// 设置按钮事件
		btnRecent2.setOnClickListener(btnListener);
		btnRecent3.setOnClickListener(btnListener);
		ibDelete = (ImageButton) findViewById(R.id.ibDelete);// 获取删除按钮对象
		ibDelete.setOnClickListener(new View.OnClickListener() {// 设置点击事件
					@Override
					public void onClick(View arg0) {
						edtSearch.setText("");// 清除输入框文字
					}
				});
		ibVoice = (ImageView) findViewById(R.id.ibVoice);
		ibVoice.setOnClickListener(searchListener);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(keywordListenter);
		gvNearby = (GridView) findViewById(R.id.gvNearby);
		nearbyAdapter = new SelfDriveNearbyAdapter(this, -1);
		gvNearby.setAdapter(nearbyAdapter);
		// Both the grid and list contents come from fixed bean lists, not from the database.
		List<RoadStateNearbyItem> nearbyGridViewItems = new RoadStateNearbyList()
				.getList();
		lvNearby = (ListView) findViewById(R.id.lvNearby);
		List<BusNearbyListViewItem> nearbyListViewItems = new BusNearbyListViewList()
				.getList();
		nearbyListViewAdapter = new NearbyListViewAdapter(this, -1);
		lvNearby.setAdapter(nearbyListViewAdapter);

		refresh(nearbyListViewItems, nearbyGridViewItems);
		gvNearby.setOnItemClickListener(onItemClickListener);

		LinearLayout llUseRecently = (LinearLayout) findViewById(R.id.llUseRecently);
		// 按停车场搜索时隐藏宫格和最近使用
		if (IS_SEARCH_BY_PARKLOT) {
			gvNearby.setVisibility(View.GONE);
			llUseRecently.setVisibility(View.GONE);
		} else {
			gvNearby.setVisibility(View.VISIBLE);
			llUseRecently.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the buttons in step with entries added by the grid or
		// button listeners.
		getDNearRecents();
	}

	// POI搜索
	private View.OnClickListener keywordListenter = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			String keyword = edtSearch.getText().toString();
			// An empty box does nothing. A typed keyword is returned without being saved as a
			// recent entry.
			if (!TextUtils.isEmpty(keyword)) {
				searchIntent(keyword);// 跳转界面方法
			}
		}
	};

	// POI搜索
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// The grid position indexes the adapter that refresh filled from RoadStateNearbyList.
			RoadStateNearbyItem nearbyItem = (RoadStateNearbyItem) nearbyAdapter
					.getItem(position);
			String keyword = nearbyItem.getTitle();
			int overlayResId = nearbyItem.getOverlayResId();
			SelfDNearRecent entiy = new SelfDNearRecent();

			// The chained call relies on setOverlayResId returning the same entity.
			entiy.setOverlayResId(overlayResId).setPoiName(keyword);
			dbmManager.addSelfNearRecent(entiy);
			searchIntent(keyword);
		}
	};

	// 语音搜索
	private View.OnClickListener searchListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// 启动语音识别界面
			new VoiceDialogController(RoadstateNearbyActivity.this,
					new OnVoiceRecognize(), "试试说: 酒店、公交、停车").show();
		}
	};

	// 语音识别监听
	private class OnVoiceRecognize implements OnVoiceRecognizeListener {
		@Override
		public void onSucceed(String result) {
			// Fills the box only; the user still has to press search to return the keyword.
			edtSearch.setText(result);// 将语音转成文字到输入框里
		}
	}

	// 点击最近使用的事件
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SelfDNearRecent entiy = (SelfDNearRecent) v.getTag();// 获取最近使用记录
			// The tag stays null on a button that refreshRecent has not filled, so tapping it does
			// nothing.
			if (entiy != null) {
				// 获取POI名字
				String keyword = entiy.getPoiName();
				// The chosen entry is added again before returning, in the same way a grid pick is
				// stored.
				dbmManager.addSelfNearRecent(entiy);
				searchIntent(keyword);// 跳转界面方法
			}
		}
	};

	private void searchIntent(String keyword) {
		Intent intent = new Intent();
		intent.putExtra(MainController.POI_SEARCH_KEY, keyword);
		// The result code is POI_SEARCH_CODE, not RESULT_OK, so the caller must check for that
		// code to read POI_SEARCH_KEY.
		this.setResult(MainController.POI_SEARCH_CODE, intent);
		this.finish();
	}

	protected void refresh(List<BusNearbyListViewItem> nearbyListViewItems,
			List<RoadStateNearbyItem> nearbyGrividItems) {
		nearbyAdapter.clear();
		nearbyAdapter.addAll(nearbyGrividItems);
		nearbyListViewAdapter.clear();
		nearbyListViewAdapter.addAll(nearbyListViewItems);

		// Runs after both adapters are refilled, so it works on the new list rows.
		ViewUtil.setListViewHeightBasedOnChildren(lvNearby);
	}

	private void getDNearRecents() {
		List<SelfDNearRecent> list = dbmManager.getSelfDNearRecent();
		refreshRecent(list);
	}

	private void refreshRecent(List<SelfDNearRecent> list) {
		Button[] btns = { btnRecent1, btnRecent2, btnRecent3 };
		// Fills buttons in list order. Buttons past the list size keep their earlier tag and text,
		// so an empty list leaves all three unchanged.
		for (int i = 0; i < list.size(); i++) {
			SelfDNearRecent entity = list.get(i);
			Button btn = btns[i];
			btn.setTag(entity);
			btn.setText(entity.getPoiName());
		}
	}

}
