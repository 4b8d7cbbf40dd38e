/*
 * Supplies dropdown suggestions for a search box by querying the local database as the user types.
 * For type 1 it searches bus lines and for type 2 bus stations. The Filter's worker step runs the
 * query for the typed prefix. publishResults then replaces the users list on the UI thread and
 * refreshes the dropdown. Each row shows only the record's name.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交搜索自动匹配下拉表adapter
 * 
 */
public class BusSearchAutoCompeleteAdapter extends BaseAdapter implements Filterable {

	// users集合是数据库查询后的结果集，表现为ListView的每一项子项
	ArrayList<BusSearchRecord> users;
	// 查询字段
	String key;
	/**
	 * Created lazily from context the first time getView runs.
	 */
	LayoutInflater mInflater;
	// 创建一个定义好的过滤器
	DBFilter filter;
	Context context;

	private final DatabaseManager dbManager = new DatabaseManager();
	// 1代表路搜索，2代表站点搜索
	int type = 1;

	public BusSearchAutoCompeleteAdapter(Context context,int type) {
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		// Reports 0 until the first filter pass creates users; with a count of 0 the list has no
		// position to pass to getItem or getView.
		return (users != null && users.size() > 0) ? users.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mInflater == null) {
			mInflater = LayoutInflater.from(context);
		}
		BusSearchRecord user = users.get(position);
		// Inflates a fresh row on every call without reusing convertView, so each suggestion is a
		// new view.
		View view = mInflater
				.inflate(R.layout.item_actv_username, null);
		TextView tv_username = (TextView) view
				.findViewById(R.id.tv_username);
		tv_username.setText(user.getName());
		return view;
	}

	@Override
	public Filter getFilter() {
		// One DBFilter is created and reused for every later call.
		if (filter == null) {
			filter = new DBFilter();
		}
		return filter;
	}

	@SuppressWarnings("unchecked")
	private class DBFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (type == 1 && !TextUtils.isEmpty(prefix)) {
				List<BusSearchRecord> queryUsers = dbManager.getBusSearchLine(prefix
						.toString());
				results.values = queryUsers;
				results.count = queryUsers.size();
			}
			if (type == 2 && !TextUtils.isEmpty(prefix)) {
				List<BusSearchRecord> queryUsers = dbManager.getBusSearchStation(prefix
						.toString());
				results.values = queryUsers;
				results.count = queryUsers.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			List<BusSearchRecord> queryUsers = (List<BusSearchRecord>) results.values;
			// 首次进入users为空，new
			if (users == null) {
				users = new ArrayList<BusSearchRecord>();
			}
			// 之后进来，users中有数据，故每次进原先的，之前还有，需先clear
			if (users.size() > 0) {
				users.clear();

			}
			// With null or empty results the list stays cleared and a toast reports that nothing
			// was found.
			if (queryUsers != null && queryUsers.size() > 0) {
				for (BusSearchRecord user : queryUsers) {
					users.add(user);
					notifyDataSetChanged();
				}
			} else {
				notifyDataSetChanged();
				Toast.makeText(context, "没有查询到结果", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
