/*
 * Hosts five transport tabs. Each tap replaces the content area with a new fragment and marks only
 * that tab as selected. Fragments register through addOnActivityResultResultListener to receive
 * onActivityResult. The list is cleared on every switch, so only the current fragment's listeners
 * are called.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bribevel.toh.base.app.BaseActivity;
import com.bribevel.toh.base.listener.OnActivityResultListener;
import com.bribevel.toh.fragment.AviationFragment;
import com.bribevel.toh.fragment.NewAirportALLFragment;
import com.bribevel.toh.fragment.RailWayFragment;
import com.bribevel.toh.fragment.SteamerFragment;
import com.bribevel.toh.fragment.TicketFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 航空铁路：客运、航空、铁路、轮船、机场专线五个标签，每次只显示一个(各页面通过Activity查找控件)
 */
public class InterCityFragmentAcitivity extends BaseActivity {
	private final List<OnActivityResultListener> listeners = new ArrayList<OnActivityResultListener>();
	private final int[] tabs = { R.id.tvTicket, R.id.tvAviation, R.id.tvRailWay, R.id.tvSteamer, R.id.tvAirport };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity_intercity);
		findViewById(R.id.rlback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		for (final int tab : tabs) {
			findViewById(tab).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(tab);
				}
			});
		}
		// Opens on the aviation tab.
		showTab(R.id.tvAviation);
	}

	private void showTab(int tab) {
		Fragment fragment;
		if (tab == R.id.tvTicket) {
			fragment = new TicketFragment();
		} else if (tab == R.id.tvRailWay) {
			fragment = new RailWayFragment();
		} else if (tab == R.id.tvSteamer) {
			fragment = new SteamerFragment();
		} else if (tab == R.id.tvAirport) {
			fragment = new NewAirportALLFragment();
		} else {
			// Any id not matched above, tvAviation included, gets the aviation fragment.
			fragment = new AviationFragment();
		}
		for (int id : tabs) {
			findViewById(id).setSelected(id == tab);
		}
		// Cleared before the new fragment is committed so listeners from the replaced fragment
		// stop receiving results.
		listeners.clear();
		// fragmentManager is inherited from BaseActivity.
		fragmentManager.beginTransaction().replace(R.id.realtabcontent, fragment).commit();
	}

	public void addOnActivityResultResultListener(OnActivityResultListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (OnActivityResultListener listener : listeners) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}
}
