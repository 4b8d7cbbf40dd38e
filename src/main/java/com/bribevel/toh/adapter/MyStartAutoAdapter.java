/*
 * Backs a start-point autocomplete field with nearby place results. Its Filter, on the filter's
 * worker thread, resets lInfos and a one-count latch, then searches within 5000 m of
 * MyLocationController.MY_LOCATION for the typed text. It waits until the search listener stores
 * the places and calls releaseSearch. publishResults replaces users with those places, and
 * getCount, getItem and getView render users as the dropdown rows. lInfos and the volatile
 * mSearchLatch are the state passed between the listener and the waiting filter.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.R;
import com.bribevel.toh.widget.map.controller.MyLocationController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * @ClassName: MyStartAutoAdapter
 * @Package: com.bribevel.toh.adapter
 * @Description: 起点AutoText 的适配器
 */

public class MyStartAutoAdapter extends BaseAdapter implements Filterable {

	Context context;
	/**
	 * The rows being displayed. It is null before the first publish, which getCount reports as
	 * zero rows.
	 */
	ArrayList<PoiInfo> users;
	DBFilter filter;
	String key;
	private GeoCoder mSearch = null;
	/**
	 * Filled by the listener on success and read by performFiltering once the latch opens.
	 */
	List<PoiInfo> lInfos = new ArrayList<PoiInfo>();
	public PoiSearch mPoiSearch;
	/**
	 * Volatile so the listener counts down the same latch the filter thread created and is waiting
	 * on.
	 */
	private volatile CountDownLatch mSearchLatch;

	/**
	 * The field is copied to a local so the null check and countDown use one latch. With no search
	 * started yet it does nothing.
	 */
	private void releaseSearch() {
		CountDownLatch latch = mSearchLatch;
		if (latch != null) {
			latch.countDown();
		}
	}

	/**
	 * The listener replaces lInfos only with a successful result and logs its size. A null or
	 * not-found result shows a toast and leaves the list emptied for this search. Other errors
	 * leave it empty too.
	 */
	public MyStartAutoAdapter(Context context) {
		this.context = context;
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener(){

			@Override
			public void onGetPoiResult(PoiResult result) {
				if (result == null
						|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
					Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG).show();
					releaseSearch();
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					lInfos = result.getAllPoi();
					// Logs how many places the successful search returned.
					Log.i("lInfos", lInfos.size() + "");
				}
				releaseSearch();
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
				// Only detail searches reach this method. The filter issues nearby searches.
				if (result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT)
							.show();
				}
			}});
	}

	@Override
	public int getCount() {
		return users != null && users.size() > 0 ? users.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Valid only after a publish has created users and for positions below getCount.
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	LayoutInflater mInflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
		PoiInfo info = (PoiInfo) users.get(position);
		// Each call inflates a new row without a parent, and convertView is not reused.
		convertView = mInflater.inflate(R.layout.item_actv_username, null);
		TextView tv_username = (TextView) convertView
				.findViewById(R.id.tv_username);
		tv_username.setText(info.name);
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Built on first request and then reused for every later request.
		if (filter == null) {
			filter = new DBFilter();
		}
		return filter;
	}

	private class DBFilter extends Filter {

		@Override
		protected Filter.FilterResults performFiltering(CharSequence prefix) {
			Filter.FilterResults results = new FilterResults();
			Log.i("换乘", prefix.toString());
			List<PoiInfo> queryUsers = null;

			// A new empty list per search keeps places from the previous keyword out of this
			// result.
			lInfos = new ArrayList<PoiInfo>();
			// Created before searchNearby so that even an immediate callback releases this
			// search's wait. Its count of 1 matches the single listener call.
			mSearchLatch = new CountDownLatch(1);
			// The search is asynchronous; wait for its result before reading lInfos
			boolean started = mPoiSearch.searchNearby((new PoiNearbySearchOption())
					.location(MyLocationController.MY_LOCATION)
					.keyword(prefix.toString()).radius(5000));
			// When the search does not start, there is no wait, and the empty lInfos leads to an
			// empty result.
			if (started) {
				try {
					// There is no timeout, so the worker thread blocks until releaseSearch runs.
					mSearchLatch.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					// On interrupt, the empty results are returned at once without reading lInfos.
					return results;
				}
			}
			// If this search found nothing, results stay empty, so publishResults takes the
			// no-results path.
			if (lInfos != null && lInfos.size() > 0) {
				queryUsers = lInfos;
				results.values = queryUsers;
				results.count = queryUsers.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// A null value here means no places, which leads to the else branch.
			List<PoiInfo> queryUsers = (List<PoiInfo>) results.values;
			if (users == null) {
				users = new ArrayList<PoiInfo>();
			}
			// The old rows are removed before adding, so each publish replaces the list: 4 old
			// places and 1 new one leave a single row.
			if (users.size() > 0) {
				users.clear();
			}
			if (queryUsers != null && queryUsers.size() > 0) {
				for (PoiInfo user : queryUsers) {
					users.add(user);
					notifyDataSetChanged();
				}

			} else {
				// The dropdown is marked invalid before the no-results toast is shown.
				notifyDataSetInvalidated();
				Toast.makeText(context, "没有查询到结果", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
