/*
 * Builds the app's main screen: it starts the push service and the map, runs the database copy
 * task, and fills a grid menu whose adapter gets a flag once the notice check returns. init also
 * sets up the notice drawer, starts the app and bus-database update checks, and posts a page
 * statistic. The back key closes the NoticeController drawer if it is open. Otherwise it finishes
 * the activity only when pressed twice within 2000 ms.
 */
package com.bribevel.huizhou;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.bribevel.huizhou.activity.notice.AppUpdataNotice;
import com.bribevel.huizhou.activity.notice.BusDBUpdataNotice;
import com.bribevel.huizhou.adapter.MainMenuAdapter;
import com.bribevel.huizhou.controller.notice.NoticeController;
import com.bribevel.huizhou.manager.FinalHttpManager;
import com.bribevel.huizhou.manager.HttpManager;
import com.bribevel.huizhou.utils.CopyDatabaseTask;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DateUtil;
import com.bribevel.toh.base.util.SharedTools;
import com.bribevel.toh.widget.map.SMapUtils;

import java.util.List;
import java.util.Map;

/**
 * 功能：应用程序主界面 
 */
public class MainActivity extends Activity
{
	HttpManager httpManager;
	/**
	 * Last update time from the latest notice check; it is static, so it outlives this activity
	 * instance.
	 */
	public static String time;
	// 双击返回键退出程序时间
	private long mExitTime;
	private MainMenuAdapter adapter;
	/**
	 * Started once in onCreate with an empty Context array, so the task gets no parameters.
	 */
	private final CopyDatabaseTask copyDatabaseTask = new CopyDatabaseTask();
	/**
	 * Result of comparing the stored and server update times; it is passed to the adapter in the
	 * notice callback.
	 */
	private boolean isLatestNotice = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// RemoteNotification initialization
		PushManager.getInstance().initialize(this.getApplicationContext());
		// 地图初始化
		SMapUtils.initMap(getApplication());
		copyDatabaseTask.execute(new Context[0]);
		httpManager = new HttpManager(this);
		// init uses httpManager, so it must run after the manager is created on the line above.
		init();
	}

	protected void init()
	{
		GridView girdview = (GridView) findViewById(R.id.gridview);
		girdview.setSelector(new ColorDrawable(0));
		adapter = new MainMenuAdapter(this);
		// The check runs asynchronously, so the adapter is attached below before any data arrives.
		// onSuccess then redraws the grid with notifyDataSetChanged.
		httpManager.checkNotice(new DataListener<List<Map<String, String>>>()
		{
			
			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg)
			{
			}

			@Override
			public void onSuccess(List<Map<String, String>> data)
			{
				time = data.get(0).get("last_update_time");
				// When nothing is stored yet, the fixed fallback date is compared against the
				// server time instead.
				String time1 = SharedTools.getValue("last_update_time", "2000-7-13 18:55:13");
				isLatestNotice = DateUtil.dateCompareToDate(time1, time);
				adapter.setBoolean(isLatestNotice);
				adapter.notifyDataSetChanged();
			}
		});
		
		girdview.setAdapter(adapter);
		// 初始化通知栏信息
		NoticeController controller = new NoticeController(this);
		controller.init();
		// 检查软件更新
		new AppUpdataNotice(this).init();
		// 检查数据库更新
		new BusDBUpdataNotice(this).init();
		FinalHttpManager.statisticsForPost(this, "首页");
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isCapture = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Depends on NoticeController.mNav having been set up by controller.init() in init.
			if (!NoticeController.mNav.isClosed())
			{
				NoticeController.mNav.close();
			}
			else if ((System.currentTimeMillis() - mExitTime) > 2000)
			{
				// Example: with mExitTime 0, a press at 10000 ms is more than 2000 ms later, so
				// the toast shows and 10000 is stored. A second press at 11500 differs by 1500 and
				// finishes.
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			}
			else
			{
				finish();
			}
			// The back key is consumed in all three branches, so the default back handling never
			// runs.
			isCapture = true;
		}
		else
		{
			isCapture = super.onKeyDown(keyCode, event);
		}
		return isCapture;
	}
}
