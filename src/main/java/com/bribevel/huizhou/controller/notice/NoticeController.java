/*
 * Wires the main screen's notice banner, WeiboActivity button and right-hand settings drawer. The
 * constructor builds the drawer and its settings list, while init, run separately, finds the
 * translucent layout, starts the latest-notice request and binds the WeiboActivity button. Clicks
 * on the settings and WeiboActivity buttons first post a usage count through FinalHttpManager. The
 * version-check item reuses the result held in AppUpdataNotice.appUpdataResult rather than
 * fetching again.
 */
package com.bribevel.huizhou.controller.notice;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;
import com.bribevel.huizhou.AboutActivity;
import com.bribevel.huizhou.FeedBackActivity;
import com.bribevel.huizhou.OperationsGuideActivity;
import com.bribevel.huizhou.R;
import com.bribevel.huizhou.TermActivity;
import com.bribevel.huizhou.WeiboActivity;
import com.bribevel.huizhou.activity.notice.AppUpdataFromMoreNotice;
import com.bribevel.huizhou.activity.notice.AppUpdataNotice;
import com.bribevel.huizhou.adapter.MainRightItemAdapter;
import com.bribevel.huizhou.manager.FinalHttpManager;
import com.bribevel.huizhou.service.notice.TopNoticeDataNotify;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.util.CommonHttpAsyncTask;

public class NoticeController extends BaseController {
	/**
	 * Static, so the drawer built by the latest constructor is reachable from other classes and
	 * replaces any earlier one.
	 */
	public static SimpleSideDrawer mNav;
	private LinearLayout ll1;

	private ListView mListView = null;
	private MainRightItemAdapter adapter;
	private ImageButton btnWeibo;
	private ImageButton ibSetting;

	public NoticeController(Context pContent) {
		super(pContent);
		// The drawer and its list are set up during construction, before init runs, so ibSetting
		// and lv_set must already be in the activity's layout, or the listener calls throw.
		setNoticeMoreAction();
		Slidinglayout();

	}

	@Override
	public void init() {
		ll1 = (LinearLayout) activity.findViewById(R.id.ll1);
		// An alpha of 150 out of 255 leaves the background about 59% opaque.
		ll1.getBackground().setAlpha(150);
		getTopNotice();
		setAction();
	}

	private void setAction() {
		/**
		 * 启动 微博页面
		 */
		btnWeibo = (ImageButton) activity.findViewById(R.id.btnWeibo);
		btnWeibo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 统计微博按钮被点击的次数
				FinalHttpManager.statisticsForPost(activity, "微博");
				activity.startActivity(new Intent(activity, WeiboActivity.class));
			}

		});
	}

	/**
	 * 获取最新通告
	 */
	public void getTopNotice() {
		TopNoticeDataNotify li = new TopNoticeDataNotify(activity);
		CommonHttpAsyncTask task = new CommonHttpAsyncTask(activity, li, false);
		task.execute("http://api.traffic.example/api/v1/news/fetchNoticeFir");
	}

	private void setNoticeMoreAction() {

	}

	private void Slidinglayout() {
		mNav = new SimpleSideDrawer(activity);
		mNav.setRightBehindContentView(R.layout.sliding_behind_right_simple);

		ibSetting = (ImageButton) activity.findViewById(R.id.ibSetting);
		ibSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 首页设置按钮被点击的次数
				FinalHttpManager.statisticsForPost(activity, "设置");
				mNav.toggleRightDrawer();
			}

		});

		mListView = (ListView) activity.findViewById(R.id.lv_set);

		// Label order must match the images and the switch cases below: positions 0 to 3 map to
		// feedback, terms, about and version check.
		String[] mListStr1 = { "意见反馈", "服务条款", "关于我们", "新版本检测" };
		Integer[] images = {
		R.drawable.set_feedback, R.drawable.set_service, R.drawable.set_about, R.drawable.set_version };
		adapter = new MainRightItemAdapter(mListStr1, images, activity);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				switch (position) {

				case 0: {// 意见反馈
					Intent intent0 = new Intent(activity, FeedBackActivity.class);
					activity.startActivity(intent0);
					break;
				}
				case 1: {// 服务条款
					Intent intent1 = new Intent(activity, TermActivity.class);
					intent1.putExtra("tag", "setting");
					activity.startActivity(intent1);
					break;
				}
				case 2: {// 关于我们
					Intent intent2 = new Intent(activity, AboutActivity.class);
					activity.startActivity(intent2);
					break;
				}
				case 3: {// 新版本检测
					// Checks the active network first; when there is none, or it reports
					// unavailable, only a short toast is shown.
					ConnectivityManager cwjManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = cwjManager.getActiveNetworkInfo();
					if (info != null && info.isAvailable()) {
						try {
							// Uses the JSON held in the static AppUpdataNotice.appUpdataResult.
							// While that is still null, the tap shows nothing and makes no
							// request.
							if (AppUpdataNotice.appUpdataResult != null) {
								AppUpdataFromMoreNotice appUpdataFromMoreNotice = new AppUpdataFromMoreNotice(
										activity);
								appUpdataFromMoreNotice.update(AppUpdataNotice.appUpdataResult);
							}
						} catch (Exception e) {
							// Exceptions from building or running the notice are only printed, so
							// the tap fails silently.
							e.printStackTrace();
						}
					} else {
						Toast.makeText(activity, "无互联网连接", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				case 4: {// 操作指南
					Intent intent4 = new Intent(activity, OperationsGuideActivity.class);
					activity.startActivity(intent4);
					break;
				}
				}
			}
		});
	}

}
