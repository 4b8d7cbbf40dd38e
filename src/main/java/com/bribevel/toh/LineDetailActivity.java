/*
 * Shows the stations of one bus line in one direction, marks the station the user is waiting at,
 * and refreshes real-time bus positions every ten seconds. Intent extras give the line name,
 * waiting station and direction. loadAll reads the line's attributes and station list from
 * DatabaseManager; setWaitingStation flags the items, and refreshList fills the adapter and
 * schedules a TimerTask that calls loadReachtimeInfo. ReachtimeInfoListener places each reported
 * bus on the items and writes a summary into the static arrivedTime. onPause stops the timer and
 * pending requests, and onResume starts a new timer.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.adapter.LineDetailAdapter;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.LineDetailItem;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.ParserUtil;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

public class LineDetailActivity extends Activity
{
	/**
	 * Keys of the intent extras read in init.
	 */
	public final static String LINE_NAME = "lineName";
	public final static String WAITING_STATION = "waitingStation";
	public final static String DIRECTION = "direction";
	/**
	 * Up and down are 1 and 2 so that DIRECTION_BOTH minus the current value flips it: 3 - 1 = 2
	 * and 3 - 2 = 1.
	 */
	public final static int DIRECTION_UP = 1;
	public final static int DIRECTION_DOWN = 2;
	public final static int DIRECTION_BOTH = 3; // 用于判断线路方向
	protected TextView tvLineName, tvStartStation, tvEndStation, tvPrice,
			tvServiceTime, tvTip, tvTipBoard;
	protected ListView lvLineDetail;
	private ImageButton ibBack;
	private ImageButton ibReverse;
	private TextView ibReverse1;
	ImageButton ibList;

	/**
	 * 接收传递数据
	 */
	private String lineName, waitingStation;
	private Line line;
	/** 线路实时到站信息 */
	public static String arrivedTime;
	/**
	 * TEN_SECONDS 	10秒
	 */
	private final long TEN_SECONDS = 10 * 1000;
	private final DatabaseManager dbManager = new DatabaseManager();
	private int direction = DIRECTION_UP;
	private ProgressDialog progressDialog;
	private HttpManager http;
	/**
	 * Station list for the current line and direction, shared by the loader, the listener, indexOf
	 * and setWaitingStation; it is null until the first load.
	 */
	private List<LineDetailItem> items;
	protected LineDetailAdapter lineDetailAdapter;
	/**
	 * onPause cancels and nulls this timer, and onResume builds a new one only when it is null, so
	 * the first onResume keeps this instance.
	 */
	private Timer timer = new Timer();
	private TimerTask refreshTask;
    private Boolean isGuanZhu = false;
	private Drawable tipDrawable;

	public LineDetailActivity()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_detail);
		init();
	}


	private void init()
	{
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		ibReverse1 = (TextView) findViewById(R.id.ibReverse1);
		ibReverse1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Flips the direction between 1 and 2 and reloads both the line attributes and the
				// station list.
				direction = (DIRECTION_BOTH - direction);
				loadAll();
			}
		});
		ibReverse = (ImageButton) findViewById(R.id.ibReverse);
		ibReverse.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				direction = (DIRECTION_BOTH - direction);
				loadAll();
			}
		});


		ibList = (ImageButton) findViewById(R.id.ibList);
		ibList.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Bookmark state is read from the database on every tap, keyed by line name and
				// direction, so each direction is bookmarked on its own.
				isGuanZhu = dbManager.isConcernedBusLine(lineName, direction);
				if (isGuanZhu)
				{
					dbManager.removeConcernedBusLine(lineName, direction);
					Toast.makeText(LineDetailActivity.this, "取消收藏",
							Toast.LENGTH_SHORT).show();
				} else
				{
					ConcernedBusLine concernedBusLine = new ConcernedBusLine();
						// Start and end stations are copied from the text views as currently
						// shown, not from the Line object.
						concernedBusLine.setLineName(lineName).setStartStation(
								(tvStartStation.getText().toString()))
								.setEndStation(
										tvEndStation.getText().toString());
						concernedBusLine.setDirection(direction);
					concernedBusLine.setWaitingstation(waitingStation);
					dbManager.addConcernedBusLine(concernedBusLine);
					Toast.makeText(LineDetailActivity.this, "线路收藏成功",
							Toast.LENGTH_SHORT).show();
				}
				isGuanZhu = !isGuanZhu ? true : false;
				// Sets the "refreshBusLine" flag in the app's shared preferences after either an
				// add or a remove; commit writes it synchronously.
				App.getAppSharedPreferences().edit()
						.putBoolean("refreshBusLine", true).commit();
			}
		});

		tvLineName = (TextView) findViewById(R.id.tvLineName);
		tvStartStation = (TextView) findViewById(R.id.tvStartStation);
		tvEndStation = (TextView) findViewById(R.id.tvEndStation);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvServiceTime = (TextView) findViewById(R.id.tvServiceTime);
		tvTip = (TextView) findViewById(R.id.tvTip);
		lvLineDetail = (ListView) findViewById(R.id.lvLineDetail);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading_hard));
		progressDialog.setCanceledOnTouchOutside(false);
		http = new HttpManager(this);

		// 加载intent上的数据
		Intent intent = getIntent();
		lineName = intent.getStringExtra(LINE_NAME);
		waitingStation = intent.getStringExtra(WAITING_STATION);
		direction = intent.getIntExtra(DIRECTION, DIRECTION_UP);
		tipDrawable = getResources().getDrawable(R.drawable.emo_sorry);
		tipDrawable.setBounds(0, 0, tipDrawable.getIntrinsicWidth(),
				tipDrawable.getIntrinsicHeight());
		tvLineName.setText(lineName);
		lineDetailAdapter = new LineDetailAdapter(this, -1);
		lvLineDetail.setAdapter(lineDetailAdapter);
		lvLineDetail.setOnItemClickListener(new LineDetailItemClick());
		loadAll();
	}

	@UiThread
	protected void refreshList()
	{
		// Replaces the adapter's contents with the freshly loaded items.
		lineDetailAdapter.clear();
		lineDetailAdapter.addAll(items);
		// 初始化刷新实时信息，换方向时先停掉上一条线路的刷新
		if (refreshTask != null)
		{
			// The previous task is cancelled so that only one periodic refresh runs on this timer
			// after a direction change.
			refreshTask.cancel();
		}
		refreshTask = new RefreshRealtimeInfoTask();
		// A zero delay fetches arrival data at once, then every TEN_SECONDS.
		timer.schedule(refreshTask, 0, TEN_SECONDS);
		showWaitingStationItemInMiddle();
		// Assumes station and between-station entries alternate, starting and ending with a
		// station: 7 items give (7 + 1) / 2 = 4 stations.
		int stationCount = (items.size() + 1) / 2;
		tvTip.setText(String.format("本次客车途径%s个站", stationCount));
	}

	/**
	 * 加载线路
	 */
	protected void loadAll()
	{
		progressDialog.show();
		loadLineInfo(lineName, direction);
		loadLineDetailItems(lineName, direction);
	}

	/**
	 * 加载线路属性信息
	 */
	protected void loadLineInfo(String lineName, int direction)
	{
		// An empty line name means no matching line; the dialog is closed and the text views keep
		// their previous values.
		line = dbManager.getLine(lineName, direction);
		if (TextUtils.isEmpty(line.getLineName()))
		{
			progressDialog.cancel();
		} else
		{
			tvStartStation.setText(line.getStartStation());
			tvEndStation.setText(line.getEndStation());
			tvPrice.setText(line.getPrice());
			tvServiceTime.setText(String.format("%s-%s", line.getStartTime(),
					line.getEndTime()));
		}
	}

	/**
	 * 加载线路详情数据
	 */
	@Background
	protected void loadLineDetailItems(String lineName, int direction)
	{
		items = dbManager.getStationsByLine(lineName, direction);
		// Waiting and front flags must be set before refreshList fills the adapter and scrolls to
		// the waiting station.
		setWaitingStation();
		refreshList();
	}

	/**
	 * 点击后显示该站点到站时间等信息
	 *
	 */
	private class LineDetailItemClick implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View convertView,
                                int position, long id)
		{
			// The dialog is closed by ReachtimeInfoListener once the response arrives.
			progressDialog.show();
			lineDetailItemClick(position);
		}
	}

	private void lineDetailItemClick(int position)
	{
		LineDetailItem item = lineDetailAdapter.getItem(position);
		// A non-station entry takes the station just above it, so such an entry is expected at
		// position 1 or later.
		if (item.isStation())
		{
			waitingStation = item.getStationName();
		} else
		{
			waitingStation = lineDetailAdapter.getItem(position - 1)
					.getStationName();
		}
		setWaitingStation();
		loadReachtimeInfo();
	}

	private class ReachtimeInfoListener implements
			DataListener<List<Map<String, String>>>
	{
		@Override
		public void onSuccess(List<Map<String, String>> info)
		{
			if (items != null)
			{
				// 到站消息
				LineDetailItem minReachtimeItem = null;
				// 清空界面数据
				clearReachtimeInfo();
				// 逐项填充界面
				for (Map<String, String> map : info)
				{
					// All values arrive as strings; timeCost and staNum are parsed with
					// Integer.parseInt below and must be numeric.
					String timeCost = map.get("timeCost"); // 时间
					String staNum = map.get("staNum"); // 第N站
					String curStaName = map.get("curStaName"); // 当前站点，可能包含以">"分隔的两个站点
					String busId = map.get("busId"); // 车辆id

					int position;
					// A bus between two stations, as "A>B", goes on the entry after A: with A at
					// index 4 the position is 5. The result is clamped to 0..size-1, and if A is
					// not found, -1 + 1 gives 0.
					if (curStaName.contains(">"))
					{
						String preStaName = curStaName.split(">")[0]; // 返回两个站点名称之前的一个站点
						int preStaPosition = indexOf(preStaName);
						position = preStaPosition + 1;
						if (position >= items.size())
						{
							position = items.size() - 1;
						}
						if (position <= 0)
						{
							position = 0;
						}
					} else
					{
						// An exact name match; -1 means the bus is skipped by the check below.
						position = indexOf(curStaName);
					}

					if (position != -1)
					{
						LineDetailItem item = items.get(position);
						// 索引该站点下是否有车到达
						if (item.getBusCount() > 0)
						{
							// 获取最小时间的班次
							if (Integer.parseInt(timeCost) < Integer
									.parseInt(item.getReachTime()))
							{
								// Only the shorter time is kept: an item holding 120 and a bus
								// reporting 90 end with 90 and that bus's id.
								item.setReachTime(timeCost).setBusId(busId);
							}
						} else
						{
							item.setReachTime(timeCost).setBusId(busId);
						}
						// The count grows with every bus, but the station number is overwritten by
						// the latest bus, not by the one whose time was kept.
						item.setBusCount(item.getBusCount() + 1).setStationNum(
								staNum);

						// 记录最少站数的车辆
						if (Integer.parseInt(item.getStationNum()) >= 1)
						{
							// Tracks the item with the smallest station number of at least 1; on a
							// tie the first one found is kept.
							if (minReachtimeItem == null)
							{
								minReachtimeItem = item;
							} else
							{
								if (Integer.parseInt(item.getStationNum()) < Integer
										.parseInt(minReachtimeItem
												.getStationNum()))
								{
									minReachtimeItem = item;
								}
							}
						}
					}
				}
				// Notified once, after all buses have been placed.
				lineDetailAdapter.notifyDataSetChanged();
				if (minReachtimeItem != null)
				{// 存有可显示的消息
					String reachTime = ParserUtil.parseReachtimeInfo(
							minReachtimeItem.getStationNum(),
							minReachtimeItem.getReachTime());
					ParserUtil.parseArrivingInfo(
							Integer.parseInt(minReachtimeItem.getStationNum()),
							minReachtimeItem.getBusId(), reachTime,
							waitingStation);
					// The summary is built from the nearest bus's station number and its formatted
					// reach time.
					arrivedTime = ParserUtil.parseArrivingInfo(
							Integer.parseInt(minReachtimeItem.getStationNum()),
							reachTime);
				} else
				{
					arrivedTime = "车辆均已过站";
				}
				// Closed only when items had loaded; with null items the dialog stays open.
				progressDialog.cancel();
			}
		}

		@Override
		public void onFailure(Throwable error, int errorNo, String strMsg)
		{
			// On failure every bus mark is cleared, and arrivedTime gets a message that depends on
			// whether the line was found.
			clearReachtimeInfo();
			lineDetailAdapter.notifyDataSetChanged();
			if (TextUtils.isEmpty(line.getLineName()))
			{
				arrivedTime = "暂无该线路信息";
			} else
			{
				String errorInfo = ParserUtil.parseReachTimeErrorInfo(errorNo, lineName);
				arrivedTime = errorInfo;
				progressDialog.cancel();
			}
		}
	}

	private void setWaitingStation()
	{
		// Falls back to a middle entry when no valid waiting station is set. For 9 items (9 - 1) /
		// 2 = 4, which is kept; for 7 items it gives 3, which is odd and lowered to 2, so the
		// index stays even.
		if ((TextUtils.isEmpty(waitingStation) || indexOf(waitingStation) == -1)
				&& items.size() > 0)
		{
			int middleStationPosition = (items.size() - 1) / 2;
			if (middleStationPosition % 2 == 1)
			{
				middleStationPosition--;
			}
			LineDetailItem item = items.get(middleStationPosition);
			waitingStation = item.getStationName();
		}
		// 为LineDetailItem添加waitingStation属性和isFrontStation属性
		boolean isFrontStation = true;
		// Every entry before the matching station is marked as front; the match and everything
		// after it are not.
		for (LineDetailItem item : items)
		{
			if (item.isStation() && item.getStationName().equals(waitingStation))
			{
				item.setWaitingStation(true);
				isFrontStation = false;
			} else
			{
				item.setWaitingStation(false);
			}
			item.setFrontStation(isFrontStation);
		}
	}

	private int indexOf(String stationName)
	{
		// Linear scan that returns the first index whose name equals stationName, or -1;
		// stationName must not be null because equals is called on it.
		int position = -1;
		int size = items.size();
		for (int i = 0; i < size; i++)
		{
			LineDetailItem item = items.get(i);
			if (stationName.equals(item.getStationName()))
			{
				position = i;
				break;
			}
		}
		return position;
	}

	private void showWaitingStationItemInMiddle()
	{
		if (lineDetailAdapter.getCount() > 0)
		{
			// Height is taken from the view's layout bounds, which are 0 before layout, so the
			// offset is then 0.
			int listHeight = lvLineDetail.getBottom() - lvLineDetail.getTop();
			// Positions the waiting station's row halfway down the visible list.
			lvLineDetail.setSelectionFromTop(indexOf(waitingStation),
					listHeight / 2);
		}
	}

	private class RefreshRealtimeInfoTask extends TimerTask
	{
		@Override
		public void run()
		{
			// Runs on the Timer's own thread each period.
			loadReachtimeInfo();
		}
	}

	/**
	 * 获取当前站点到站时间信息
	 */
	@UiThread
	protected void loadReachtimeInfo()
	{
		// Each request gets a new listener and uses the waitingStation, lineName and direction set
		// at the time of the call.
		http.getAllReachtime(waitingStation, lineName, direction,
				new ReachtimeInfoListener());
	}

	/**
	 * 清空列表-所有到达车辆的时间
	 */
	private void clearReachtimeInfo()
	{
		if (items != null)
		{
			for (LineDetailItem item : items)
			{
				// Resetting the count to 0 sends the first bus of the next response down the
				// branch that sets the time directly.
				item.setBusCount(0).setReachTime(null).setStationNum(null);
			}
		}
	}

	/**
	 * 恢复定时刷新实时信息
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// The timer is null only after onPause, so this restarts the refresh; the new task is not
		// stored in refreshTask.
		if (timer == null)
		{
			timer = new Timer();
			timer.schedule(new RefreshRealtimeInfoTask(), 0, TEN_SECONDS);
		}
	}

	/**
	 * 停止定时刷新并取消所有请求
	 */
	@Override
	protected void onPause()
	{
		// A cancelled Timer accepts no new tasks, which is why it is nulled here and rebuilt in
		// onResume.
		timer.cancel();
		timer = null;
		http.cancelAll();
		super.onPause();
	}
}
