/*
 * Binds a list of feedback entries to list rows, showing each entry's question content and time
 * together with its first reply's content and time, or a placeholder when there is no reply.
 * getView inflates feed_back_item only when no recycled row is given, caches its six TextViews in
 * a ViewHolder stored as the row's tag, and then rebinds all six fields on every call. Rebinding
 * every field is what keeps a recycled row from showing text left over from an earlier position.
 * Before display, each timestamp has its "T" characters turned into spaces.
 */
package com.bribevel.huizhou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.huizhou.R;
import com.bribevel.huizhou.checkappversion.FeedBacks;

import java.util.List;

public class FeedBackAdapter extends BaseAdapter {

	/**
	 * Only the reference is stored, so getCount, getItem and getView all read the caller's list
	 * directly.
	 */
	List<FeedBacks.FeedBack> dataList;
	Context context;

	public FeedBackAdapter(List<FeedBacks.FeedBack> dataList, Context context) {
		this.dataList = dataList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows the row's place in the list rather than the
		// entry itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedBacks.FeedBack fb = dataList.get(position);
		// Inflating and view lookups happen only for a new row; a recycled convertView already
		// carries a ViewHolder set in this branch.
		if (convertView == null) {
			convertView = (View) LayoutInflater.from(context).inflate(R.layout.feed_back_item, parent, false);

			TextView tvQuesTitle = (TextView) convertView.findViewById(R.id.tvQuesTitle);
			TextView tvQuesContent = (TextView) convertView.findViewById(R.id.tvQuesContent);
			TextView tvQuesTime = (TextView) convertView.findViewById(R.id.tvQuesTime);
			TextView tvAnsTitle = (TextView) convertView.findViewById(R.id.tvAnsTitle);
			TextView tvAnsContent = (TextView) convertView.findViewById(R.id.tvAnsContent);
			TextView tvAnsTime = (TextView) convertView.findViewById(R.id.tvAnsTime);

			ViewHolder vh = new ViewHolder();
			vh.setTvAnsContent(tvAnsContent);
			vh.setTvAnsTime(tvAnsTime);
			vh.setTvAnsTitle(tvAnsTitle);
			vh.setTvQuesContent(tvQuesContent);
			vh.setTvQuesTime(tvQuesTime);
			vh.setTvQuesTitle(tvQuesTitle);
			convertView.setTag(vh);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		List<FeedBacks.FeedBack.FbReply> list = fb.getFbReply();
		// Only the first reply is shown. A null or empty reply list takes the else branch, which
		// also blanks the time a recycled row may still hold.
		if (list != null && list.size() > 0) {
			String ansTime = list.get(0).getReplyTime();
			// replace swaps every "T" in the string, not just the first, so "dateTtime" becomes
			// "date time".
			if (ansTime.contains("T")) {
				ansTime = ansTime.replace("T", " ");
			}
			holder.getTvAnsContent().setText(list.get(0).getContent());
			holder.getTvAnsTime().setText(ansTime);
		} else {
			holder.getTvAnsContent().setText("暂无回复");
			holder.getTvAnsTime().setText("");
		}
		// The title text and colour are set on every bind even though they never change.
		holder.getTvAnsTitle().setText("回复内容:");
		holder.getTvAnsTitle().setTextColor(Color.parseColor("#0080DA"));

		String quesTime = fb.getCreatetime();
		if (quesTime.contains("T")) {
			quesTime = quesTime.replace("T", " ");
		}
		holder.getTvQuesContent().setText(fb.getContent());
		holder.getTvQuesTime().setText(quesTime);
		holder.getTvQuesTitle().setText("建议内容:");
		holder.getTvQuesTitle().setTextColor(Color.parseColor("#0080DA"));
		return convertView;
	}

	/**
	 * Caches the row's views so that findViewById runs once per inflated row rather than once per
	 * bind.
	 */
	private class ViewHolder {
		TextView tvQuesTitle;

		public TextView getTvQuesTitle() {
			return tvQuesTitle;
		}

		public void setTvQuesTitle(TextView tvQuesTitle) {
			this.tvQuesTitle = tvQuesTitle;
		}

		public TextView getTvQuesContent() {
			return tvQuesContent;
		}

		public void setTvQuesContent(TextView tvQuesContent) {
			this.tvQuesContent = tvQuesContent;
		}

		public TextView getTvQuesTime() {
			return tvQuesTime;
		}

		public void setTvQuesTime(TextView tvQuesTime) {
			this.tvQuesTime = tvQuesTime;
		}

		public TextView getTvAnsTitle() {
			return tvAnsTitle;
		}

		public void setTvAnsTitle(TextView tvAnsTitle) {
			this.tvAnsTitle = tvAnsTitle;
		}

		public TextView getTvAnsContent() {
			return tvAnsContent;
		}

		public void setTvAnsContent(TextView tvAnsContent) {
			this.tvAnsContent = tvAnsContent;
		}

		public TextView getTvAnsTime() {
			return tvAnsTime;
		}

		public void setTvAnsTime(TextView tvAnsTime) {
			this.tvAnsTime = tvAnsTime;
		}

		TextView tvQuesContent;
		TextView tvQuesTime;
		TextView tvAnsTitle;
		TextView tvAnsContent;
		TextView tvAnsTime;

	}
}
