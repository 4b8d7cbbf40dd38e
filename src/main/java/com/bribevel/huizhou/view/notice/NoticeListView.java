/*
 * Fills the activity's notice ListView from a list, and when a row is tapped it starts
 * WebNoticeDetail with that notice's URL in the "url" extra.
 */
package com.bribevel.huizhou.view.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bribevel.huizhou.R;
import com.bribevel.huizhou.WebNoticeDetail;
import com.bribevel.huizhou.adapter.notice.NoticeListAdapter;
import com.bribevel.huizhou.model.notice.Notice;

import java.util.List;

//这是显示新闻列表的。
public class NoticeListView {
	private ListView lsvNoticeList;
	private Activity activity;
	public NoticeListView(Context context) {
		super();
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
	}
	public void showNoticeList(final List<Notice> list){
		lsvNoticeList = (ListView) activity.findViewById(R.id.lsvNoticeList);
		lsvNoticeList.setAdapter(new NoticeListAdapter(activity, list));
		lsvNoticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=new Intent(activity, WebNoticeDetail.class);
				// arg2 is the tapped row's position, which indexes the same list given to the
				// adapter, so each row opens its own notice.
				intent.putExtra("url", list.get(arg2).getUrl());
				activity.startActivity(intent);
			}
		});		
	}
}
