/*
 * Shows one pinned notice: its time and title fill two TextViews on the activity's layout, and
 * tapping the enclosing layout starts WebNoticeDetail with the notice's URL in the "url" extra.
 */
package com.bribevel.huizhou.view.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevel.huizhou.R;
import com.bribevel.huizhou.WebNoticeDetail;
import com.bribevel.huizhou.model.notice.Notice;

//这是显示置顶新闻的
public class TopNoticeView {
	private Activity activity;
	private LinearLayout ll1;
	private TextView txtNoticeTime;
	private TextView txtNoticeContext;
	public TopNoticeView(Context context) {
		super();
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity=(Activity) context;
	}
	public void showTopNotice(final Notice notice){
		// The views are looked up on every call, so the activity's content view holding these ids
		// must already be set, or the setText calls below hit null.
		ll1=(LinearLayout) activity.findViewById(R.id.ll1);
		txtNoticeTime=(TextView) activity.findViewById(R.id.txtNoticeTime);
		txtNoticeContext=(TextView) activity.findViewById(R.id.txtNoticeContext);
		
		txtNoticeTime.setText(notice.getNoticeTime());
		txtNoticeContext.setText(notice.getNoticeTitle());
		
		ll1.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Intent intent=new Intent(activity, WebNoticeDetail.class);
				intent.putExtra("url", notice.getUrl());
				activity.startActivity(intent);
			}
		});
	}
}
