/*
 * Renders a list of Notice objects as rows. Each new row is inflated once and its child views are
 * cached in a ViewHolder kept as the view's tag, so a recycled row skips the findViewById lookups.
 * The row icon is chosen by matching the notice's type string against a string-array resource.
 */
package com.bribevel.huizhou.adapter.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.huizhou.R;
import com.bribevel.huizhou.model.notice.Notice;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Notice> mData;
	private Context context;

	public NoticeListAdapter(Context context, List<Notice> mData) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// The constructor keeps the caller's list reference, so rows follow later changes to that
		// list; a null list throws here.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to recycle: inflate one, cache its child views
		// in a new holder and store the holder as the tag; otherwise the tag already holds that
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listview_notice_item, null);
			holder.imgNoticeType = (ImageView) convertView.findViewById(R.id.imgNoticeType);
			holder.title = (TextView) convertView.findViewById(R.id.tvNoticeTitle);
			holder.time = (TextView) convertView.findViewById(R.id.tvNoticeTime);
			holder.viewBtn = (ImageView) convertView.findViewById(R.id.btnNoticeDetail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Notice notice = mData.get(position);
		// Entries 1 to 3 of the array select specific icons, and entry 0 or any unmatched type
		// gets the normal icon. A null type from the notice throws at the first equals.
		String[] notice_type = context.getResources().getStringArray(R.array.notice_type);
		String noticetype = notice.getNotice_type();
		if (noticetype.equals(notice_type[1])) {
			holder.imgNoticeType.setImageDrawable(context.getResources().getDrawable(R.drawable.notice_type_shigu));
		} else if (noticetype.equals(notice_type[2])) {
			holder.imgNoticeType.setImageDrawable(context.getResources().getDrawable(R.drawable.notice_type_shigong));
		} else if (noticetype.equals(notice_type[3])) {
			holder.imgNoticeType.setImageDrawable(context.getResources().getDrawable(R.drawable.notice_type_yongdu));
		} else {
			holder.imgNoticeType.setImageDrawable(context.getResources().getDrawable(R.drawable.notice_type_normal));
		}
		
		// Four leading spaces indent the title text.
		holder.title.setText("    " + notice.getNoticeTitle());
		holder.time.setText(notice.getNoticeTime());
		return convertView;
	}

	public final class ViewHolder {
		public ImageView imgNoticeType;
		public TextView title;
		public TextView time;
		public ImageView viewBtn;
	}
}
