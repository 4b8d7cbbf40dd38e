/*
 * Rail query screen with two search modes: by start and end place, or by train code. The button
 * picks the mode from which fields are filled. The code field is forced to upper case, and tapping
 * or focusing it clears both place fields and resets the shared isShowing flags of
 * RailWayStartControl and RailWayEndControl, so the two modes are not mixed. It also binds a date
 * control, a button that swaps start and end, and a link that opens the dialer.
 */
package com.bribevel.toh.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bribevel.toh.R;
import com.bribevel.toh.RailWayQueryActivity;
import com.bribevel.toh.base.app.BaseFragment;
import com.bribevel.toh.intercity.controller.DateControl;
import com.bribevel.toh.intercity.controller.RailWayEndControl;
import com.bribevel.toh.intercity.controller.RailWayStartControl;

import java.util.Calendar;

public class RailWayFragment extends BaseFragment {
	Button btnSearch;
	private DateControl dateControl;
	TextView tvStart, tvEnd,tvHint;
	TextView tvDate;
	EditText tvRailClass;
	ImageButton ibRailReverse;
	TimePicker tpPeriod;
	DatePicker dpDate;
	/**
	 * One listener serves both the search button and the swap button, dispatching on the view id.
	 */
	final private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnRailSearch) {
				BtnSearchClick();
			} else if (v.getId() == R.id.ibRailReverse) {
				ibRailReverseClick();
			}
		}
	};
	String alphanumericCodePattern = "^[A-Z0-9]+$";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rail_way, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		init();
	}

	/**
	 * Looks up views through getActivity(), so it must run after the activity is created, as
	 * onActivityCreated does.
	 */
	private void init() {
		tvStart = (TextView) getActivity().findViewById(R.id.etRailStart);
		tvEnd = (TextView) getActivity().findViewById(R.id.etRailEnd);
		tvRailClass = (EditText) getActivity().findViewById(R.id.tvRailClass);
		//限制字母为大写
		tvRailClass.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//自动将编辑框中的字符转化为大写字母
				try {
					// Blank text is skipped, so clearing the field does not start a rewrite.
					if (!tvRailClass.getText().toString().trim().equals("")) {
						// The watcher is detached before setText so that the rewrite does not call
						// onTextChanged again in a loop; it is reattached afterwards.
						tvRailClass.removeTextChangedListener(this);
						tvRailClass.setText(s.toString().toUpperCase());
						// setText puts the cursor back at the start, so it is moved to the end:
						// typing "g12" shows "G12" with the cursor after the 2.
						tvRailClass.setSelection(s.toString().length());
						tvRailClass.addTextChangedListener(this);
					}

				} catch (Exception e) {
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		new RailWayStartControl(getActivity(), tvRailClass).init();
		new RailWayEndControl(getActivity(), tvRailClass).init();
		tvDate = (TextView) getActivity().findViewById(R.id.tvRailDate);
		dateControl = new DateControl(getActivity(), tvDate);
		dateControl.init();

		// Tapping the code field empties both place fields, which steers BtnSearchClick into the
		// train-code mode.
		tvRailClass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RailWayStartControl.isShowing = false;
				RailWayEndControl.isShowing = false;
				tvStart.setText("");
				tvEnd.setText("");
			}
		});
		// Runs on both gaining and losing focus, so leaving the code field also clears the place
		// fields.
		tvRailClass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				RailWayStartControl.isShowing = false;
				RailWayEndControl.isShowing = false;
				tvStart.setText("");
				tvEnd.setText("");
			}
		});


		getActivity().findViewById(R.id.ibRailReverse).setOnClickListener(onClickListener);
		btnSearch = (Button) getActivity().findViewById(R.id.btnRailSearch);
		btnSearch.setOnClickListener(onClickListener);
		// %1$tF formats today's date as year-month-day with hyphens.
		tvDate.setText(String.format("%1$tF", Calendar.getInstance()));
		
		//点击电话拨打
		TextView txtCall12306 = (TextView) getActivity().findViewById(R.id.txtCall12306);
		// Adds the underline flag with a bitwise OR, keeping the paint's other flags.
		txtCall12306.getPaint().setFlags(txtCall12306.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); 
		txtCall12306.setTextColor(Color.BLUE);
		txtCall12306.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:12306"));
				activity.startActivity(intent);
			}
		});
		
	}

	/**
	 * The start text is saved before it is overwritten, and only then copied into the end field.
	 */
	private void ibRailReverseClick() {
		RailWayStartControl.isShowing = false;
		RailWayEndControl.isShowing = false;
		String start = ((TextView) getActivity().findViewById(R.id.etRailStart)).getText().toString();
		((TextView) getActivity().findViewById(R.id.etRailStart)).setText(((TextView) getActivity().findViewById(R.id.etRailEnd)).getText().toString());
		((TextView) getActivity().findViewById(R.id.etRailEnd)).setText(start);
	}

	/**
	 * 当点击查询时执行的方法
	 */

	protected void BtnSearchClick() {
		Log.i("出发地", tvStart.getText().toString() + " ");
		Log.i("目的地", tvEnd.getText().toString() + " ");
		Log.i("班次", tvRailClass.getText().toString() + " ");
		// Exactly one mode must be filled: both places with an empty code searches by place, and a
		// code with both places empty searches by code. Any other mix, such as one place with a
		// code, shows the error text.
		if (!tvStart.getText().toString().trim().equals("") && !tvEnd.getText().toString().trim().equals("") && tvRailClass.getText().toString().trim().equals(""))
			gotoLongDisResule();
		else if (!tvRailClass.getText().toString().trim().equals("") && tvStart.getText().toString().trim().equals("") && tvEnd.getText().toString().trim().equals(""))
			SearchByCode();
		else
			showText("请输入正确的查询条件");
	}

	/**
	 * 根据车次查询
	 */
	public void SearchByCode() {
		// Sends the untrimmed code text, although the check above trims it.
		Intent intent = new Intent(getActivity(), RailWayQueryActivity.class);
		intent.putExtra("trainCode", tvRailClass.getText().toString());
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 根据出发地目的地查询
	 */
	private void gotoLongDisResule() {
		// Passes both place texts as they appear, without trimming.
		Intent intent = new Intent(getActivity(), RailWayQueryActivity.class);
		intent.putExtra("beginCity", tvStart.getText().toString());
		intent.putExtra("endCity", tvEnd.getText().toString());
		startActivity(intent);
	}


}
