/*
 * Shows intercity coach routes for an airport picked with one of three radio buttons. Each pick
 * clears the form, slides the highlight bar and calls LoadData, whose callback replaces the shared
 * route list. Tapping the start or end field fills a drop-down with the distinct station names
 * from that list. Picking an item, or swapping both fields with the reverse button, calls setData
 * to copy the matching route's price, times, points and phone number into the detail views. init
 * must run before any other method, since it looks up every view and creates the HTTP manager.
 */
package com.bribevel.toh.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.bribevel.toh.R;
import com.bribevel.toh.base.app.BaseFragment;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.bean.AirportInfos.AirportInfo;
import com.bribevel.toh.util.MySpinner;
import com.bribevel.toh.webservice.IntercityHttpManager;

import java.util.ArrayList;
import java.util.List;

public class NewAirportALLFragment extends BaseFragment {
	/** View */
	TextView etStart, etEnd, tvRidingTime, tvRidingAddr, tvPirce,
			tvRunTime, tvPassAddr, tvPhoneNum;
	ListView lvAirStart, lvAirEnd;
	private RadioGroup radioGroup;
	private ImageView ivSelectedBar1;
	private RadioButton btbtoz, btztoz, btstoz;
	MySpinner mySpinner;
	ImageButton ibAirReverse;
	TextView tvDate;
	TextView tvHint;
	private LinearLayout llAirStart;

	/** 数据 */
	IntercityHttpManager http = null;
	/**
	 * Routes for the airport currently chosen. Both station lists and setData read it, and
	 * LoadData swaps it for a new list before each request.
	 */
	List<AirportInfo> lists = new ArrayList<AirportInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_airport_new_all,
				container, false);
		return view;

	}

	/**
	 * init searches the host activity rather than the returned view, so it has to wait until the
	 * inflated layout is attached, which is why it runs here and not in onCreateView.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	private void init() {

		http = new IntercityHttpManager(getActivity());
		etStart = (TextView) getActivity().findViewById(R.id.etAirStart);
		etEnd = (TextView) getActivity().findViewById(R.id.etAirEnd);
		tvRidingTime = (TextView) getActivity().findViewById(R.id.tvRidingTime);
		tvRidingAddr = (TextView) getActivity().findViewById(R.id.tvRidingAddr);
		tvPirce = (TextView) getActivity().findViewById(R.id.tvAirPirce);
		tvRunTime = (TextView) getActivity().findViewById(R.id.tvAirRuntime);// 运输时间
		tvPassAddr = (TextView) getActivity().findViewById(R.id.tvPassAddr);
		tvPhoneNum = (TextView) getActivity().findViewById(R.id.tvAirPhoneNum);

		// 使字符串有下划线
		tvPhoneNum.getPaint().setFlags(tvPhoneNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
		tvPhoneNum.setOnClickListener(onClickListener);

		etStart.setOnClickListener(onClickListener);
		etEnd.setOnClickListener(onClickListener);

		lvAirStart = (ListView) getActivity().findViewById(R.id.lvAirStart);
		lvAirEnd = (ListView) getActivity().findViewById(R.id.lvAirEnd);
		llAirStart = (LinearLayout) getActivity()
				.findViewById(R.id.llAirStart);
		ivSelectedBar1 = (ImageView) getActivity().findViewById(R.id.ivSelectedBar1);

		radioGroup = (RadioGroup) getActivity().findViewById(R.id.radioGroup);
		btbtoz = (RadioButton) getActivity().findViewById(R.id.btbtoz);
		btztoz = (RadioButton) getActivity().findViewById(R.id.btztoz);
		btstoz = (RadioButton) getActivity().findViewById(R.id.btstoz);
		// Loads the first button's airport at startup. The change listener is attached only
		// afterwards, so this first load is not triggered through it.
		LoadData("白云机场");
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Clearing first hides both drop-downs and empties every field, so no route from
				// the previous airport stays on screen while the new one loads.
				clearAllData();
				int id = group.getCheckedRadioButtonId();
				if (id == R.id.btbtoz) {
					// The bar moves by whole multiples of its own width. A bar 120 px wide sits at
					// x 0, 120 and 240 for the three buttons.
					ViewPropertyAnimator.animate(ivSelectedBar1) 
					.x(0) 
					.setDuration(100)
					.setInterpolator(new AccelerateDecelerateInterpolator()) 
					.start();
					LoadData("白云机场");
				}
				if (id == R.id.btztoz) {
					LoadData("珠海机场");
					ViewPropertyAnimator.animate(ivSelectedBar1) 
					.x(ivSelectedBar1.getWidth())
					.setDuration(100)
					.setInterpolator(new AccelerateDecelerateInterpolator()) 
					.start();
				}
				if (id == R.id.btstoz) {
					LoadData("深圳机场");
					ViewPropertyAnimator.animate(ivSelectedBar1) 
							.x(ivSelectedBar1.getWidth()*2) 
							.setDuration(100)
							.setInterpolator(new AccelerateDecelerateInterpolator()) 
							.start();
				}
			}
		});
		ibAirReverse = (ImageButton) getActivity().findViewById(
				R.id.ibAirReverse);
		ibAirReverse.setOnClickListener(onClickListener);
	}

	public void LoadData(String airport) {
		// The list is emptied at once, so until the callback fills it, tapping a station field
		// shows the failure toast rather than stations of the previous airport.
		lists = new ArrayList<AirportInfo>();
		DialogHelper.showProgressDialog(getActivity(), "正在查询...");
		http.fetchStationByAirport(airport,
				new DataListener<List<AirportInfo>>() {
					@Override
					public void onSuccess(List<AirportInfo> data) {
						if (data != null) {
							// A null reply leaves the list empty and only shows a
							// message.
							lists = data;
						} else {
							Toast.makeText(getActivity(), "没有查询到结果",
									Toast.LENGTH_LONG).show();
						}
						DialogHelper.closeProgressDialog();
					}

					@Override
					public void onFailure(Throwable throwable, int errorNo,
							String strMsg) {
						// On failure lists stays the empty list made at the start of LoadData.
						DialogHelper.closeProgressDialog();
						Toast.makeText(getActivity(), "网络连接失败",
								Toast.LENGTH_LONG).show();
					}
				});

	}

	private final View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final int id = v.getId();
			if (id == R.id.etAirStart) {
				// An empty or missing list opens no drop-down, only a toast.
				if (lists != null && lists.size() > 0) {
					setLvData(lvAirStart, etStart, lists);

				} else {
					Toast.makeText(getActivity(), "数据下载失败",
							Toast.LENGTH_LONG).show();
				}
				
			} else if (id == R.id.etAirEnd) {
				if (lists != null && lists.size() > 0) {
					setLvData(lvAirEnd, etEnd, lists);
				} else {
					Toast.makeText(getActivity(), "数据下载失败",
							Toast.LENGTH_LONG).show();
				}

			} else if (id == R.id.ibAirReverse) {
				String str1 = etStart.getText().toString();
				String str2 = etEnd.getText().toString();
				// Swapping needs both names. After the swap, setData looks up the reversed route
				// at once.
				if (str1.isEmpty()) {
					showText("请输入起点");
				} else if (str2.isEmpty()) {
					showText("请输入终点");
				} else {
					etStart.setText(str2);
					etEnd.setText(str1);
					setData(etStart.getText().toString(), etEnd.getText()
							.toString());
				}

			} else if (id == R.id.tvAirPhoneNum) {
				// Dials whatever number setData last wrote into the field.
				String num = tvPhoneNum.getText().toString().trim();
				Intent myIntentDial = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + num));
				startActivity(myIntentDial);
			}
		}

	};

	private void setLvData(final ListView listView, final TextView textView,
			List<AirportInfo> lists) {
		listView.setVisibility(View.VISIBLE);
		List<String> data = null;
		// The name list is chosen by comparing the passed field by identity. Any other view would
		// leave data null.
		if (textView == etStart) {
			data = getStartData();
		}
		if (textView == etEnd) {
			data = getEndData();
		}
		listView.setAdapter(new ArrayAdapter(getActivity(),
				android.R.layout.simple_list_item_1, data));
		ViewUtil.setListViewHeightBasedOnChildren(listView);

		// A fresh listener is set on each opening and holds the field it must fill.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				textView.setText((String) parent.getItemAtPosition(position));
				listView.setVisibility(View.GONE);
				// setData runs only once both fields hold a name, so picking just the start leaves
				// the detail views as they were.
				if (!etEnd.getText().toString().isEmpty()
						&& !etStart.getText().toString().isEmpty()) {
					setData(etStart.getText().toString(), etEnd.getText()
							.toString());
				}
			}
		});
	}

	public List<String> getStartData() {
		List<String> data = new ArrayList<String>();
		if (lists != null) {
			// Keeps first-seen order and drops repeats, so start stations A, B, A give [A, B].
			// Each contains call scans the whole result, so the cost grows with the square of the
			// route count.
			for (AirportInfo bean : lists) {
				// 使用contains函数实现List的去重
				if (!data.contains(bean.getStartStation())) {
					data.add(bean.getStartStation());
				}
			}
			return data;
		} else {
			return data;
		}
	}

	public List<String> getEndData() {
		List<String> data = new ArrayList<String>();
		if (lists != null) {
			// Same first-seen de-duplication as getStartData, applied to end stations.
			for (AirportInfo bean : lists) {
				// 使用contains函数实现List的去重
				if (!data.contains(bean.getEndStation())) {
					data.add(bean.getEndStation());
				}
			}
			return data;
		} else {
			return data;
		}
	}

	private void setData(String startName, String endName) {
		// Equal start and end names skip the lookup and reset the whole form instead.
		if (!startName.equals(endName)) {
			// The loop does not stop at a match, so when two routes share the same pair, the later
			// one's details are what remain. With no match the views keep what they held before.
			for (AirportInfo bean : lists) {
				if (startName.equals(bean.getStartStation())
						&& endName.equals(bean.getEndStation())) {
					tvPirce.setText(bean.getTicketPrice());
					tvRunTime.setText(bean.getTravelTime());
					tvRidingAddr.setText(bean.getDrivingPoint());
					tvRidingTime.setText(bean.getStartTime());
					tvPhoneNum.setText(bean.getContactPhonenumber());
					tvPassAddr.setText(bean.getStoppingPoint());
				}
			}
		} else {
			clearAllData();
			Toast.makeText(getActivity(), "没有查询的数据,请重新输入",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The station fields are emptied too, so right after a reset the reverse button reports a
	 * missing start.
	 */
	public void clearAllData() {
		lvAirStart.setVisibility(View.GONE);
		lvAirEnd.setVisibility(View.GONE);
		tvPirce.setText("");
		tvRunTime.setText("");
		tvRidingAddr.setText("");
		tvRidingTime.setText("");
		tvPhoneNum.setText("");
		tvPassAddr.setText("");
		etStart.setText("");
		etEnd.setText("");
	}
}
