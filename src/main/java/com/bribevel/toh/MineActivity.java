/*
 * Shows the user's saved transfer plans and followed bus lines in two lists filled from the local
 * database, with buttons that leave this screen. onCreate registers a broadcast receiver, then
 * wires views and adapters before the first load. Other screens ask for a reload by setting a
 * boolean in the app's shared preferences, which onResume checks and clears. Broadcast actions
 * tell other screens where to go next, and an incoming "transferToMain" action closes this one.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.bribevel.toh.adapter.BusLineAdapter;
import com.bribevel.toh.adapter.BusTransferAdapter;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.bean.TransferPlanRecord;
import com.bribevel.toh.database.DatabaseManager;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

/**
 * 我的 主界面
 * */
public class MineActivity extends Activity {
	
	/**
	 * Keys of shared-preference flags; a true value means the matching list must be reread the
	 * next time this screen resumes.
	 */
	public static final String REFRESH_BUS_LINE = "refreshBusLine";
	public static final String REFRESH_TRANSFER_PLAN_RECORD = "refreshTransferPlanRecord";
	
	private final DatabaseManager dbManager = new DatabaseManager();
	
	/**
	 * Each load replaces these lists with the latest database read before they are copied into the
	 * adapters.
	 */
	private List<ConcernedBusLine> concernedBusLines; // 关注的线路
	private List<TransferPlanRecord> transferPlanRecords; // 已保存的换乘方案
	
	protected ListView lvBusLine;
	private BusLineAdapter busLineAdapter;
	
	protected ListView lvBusTransfer; // 换乘列表
	private BusTransferAdapter busTransferAdapter; // 换乘adapter
	
	protected ImageView ivTransferEmpty;
	protected ImageView ivBusLineEmpty;
	
	private ImageButton ibMain;
	private ImageButton ibBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		registerBoradcastReceiver();
		init();
	}

	/**
	 * Adapters must be attached before the two loads run, because the refresh methods write
	 * straight into them.
	 */
	public void init() {
		/* ibMain */
		ibMain = (ImageButton) findViewById(R.id.ibMain);
		ibMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends an app-defined action for other receivers and closes this screen; this
				// activity does not listen for it.
				Intent mIntent = new Intent("com.bribevel.fromMineActivity");
				sendBroadcast(mIntent);
				finish();
			}
		});
		/* ibBack */
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/* 换乘列表 */
		lvBusTransfer = (ListView) findViewById(R.id.lvBusTransfer);
		/* 关注线路列表 */
		lvBusLine = (ListView) findViewById(R.id.lvBusLine);
		ivTransferEmpty = (ImageView) findViewById(R.id.ivTransferEmpty);
		ivBusLineEmpty = (ImageView) findViewById(R.id.ivBusLineEmpty);

		busTransferAdapter = new BusTransferAdapter(this, -1, lvBusTransfer);
		lvBusTransfer.setAdapter(busTransferAdapter);
		// With an empty view set, the list shows the placeholder image whenever its adapter holds
		// no rows.
		lvBusTransfer.setEmptyView(ivTransferEmpty);
		busLineAdapter = new BusLineAdapter(this, -1, lvBusLine);
		lvBusLine.setAdapter(busLineAdapter);
		lvBusLine.setEmptyView(ivBusLineEmpty);

		loadTransferPlanRecords();
		loadBusLines();
	}
	
	@Background
	protected void loadTransferPlanRecords() {
		transferPlanRecords = dbManager.getTransferPlanRecords();
		refreshTransferPlanRecords();
	}
	
	@Background
	protected void loadBusLines() {
		concernedBusLines = dbManager.getConcernedBusLines();
		refreshBusLines();
	}
	
	@UiThread
	protected void refreshBusLines() {
		// Clearing before addAll replaces rather than appends, so repeated loads never duplicate
		// rows.
		busLineAdapter.clear();
		busLineAdapter.addAll(concernedBusLines);
		ViewUtil.setListViewHeightBasedOnChildren(lvBusLine);
	}
	
	@UiThread
	protected void refreshTransferPlanRecords() {
		busTransferAdapter.clear();
		busTransferAdapter.addAll(transferPlanRecords);
		ViewUtil.setListViewHeightBasedOnChildren(lvBusTransfer);
	}
	
	/**
	 * The (View) parameter matches what Android needs for a handler bound from a layout's onClick
	 * attribute.
	 */
	public void bt_addtransfer(View view) {
		Intent intent = new Intent(this, TransferActivity.class);
		startActivity(intent);
	}

	public void bt_addbusline(View view) {
		// This activity also listens for this action, but its receiver ignores it, so only other
		// receivers act on it.
		Intent mIntent = new Intent("com.bribevel.bt_addbusline");
		sendBroadcast(mIntent);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sharedPreferences = App.getAppSharedPreferences();
		// Reload only when another screen raised the flag, then reset it so later resumes skip the
		// database read.
		if (sharedPreferences.getBoolean(REFRESH_BUS_LINE, false)) {
			loadBusLines();
			sharedPreferences.edit().putBoolean(REFRESH_BUS_LINE, false).commit();
		}
		if (sharedPreferences.getBoolean(REFRESH_TRANSFER_PLAN_RECORD, false)) {
			loadTransferPlanRecords();
			sharedPreferences.edit().putBoolean(REFRESH_TRANSFER_PLAN_RECORD, false).commit();
		}
	}
	
	/** 注册广播接收 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.bribevel.bt_addbusline");
		myIntentFilter.addAction("com.bribevel.transferToMain");
		// Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
		// the activity.
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
	/** 广播接收器 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action closes the screen.
			if (intent.getAction().equals("com.bribevel.transferToMain")) 
				finish();
		}
	};
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
	
}
