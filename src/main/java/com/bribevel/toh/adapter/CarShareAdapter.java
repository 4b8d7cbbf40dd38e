/*
 * Binds traffic-report maps (createtime, address, reporttype, pic, speechsound) to
 * template_carshare rows. Each row shows the report's age, address, a status label or icon, a
 * picture loaded with Universal Image Loader, and a record button styled by whether a recording
 * exists. getView inflates a row and snapshots its default styles into a VHCommon, or reuses the
 * tagged holder. It then attaches a RecordOnClickListener for the position and calls
 * setReportData. Record taps go to CarShareActivity.downSpeechSound when the context is that
 * activity, and any exception while binding is swallowed.
 */
package com.bribevel.toh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.bribevel.huizhou.R;
import com.bribevel.toh.CarShareActivity;
import com.bribevel.toh.base.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CarShareAdapter extends SimpleAdapter {
	
	Context thisContext;
	/**
	 * The list given to SimpleAdapter; getCount, getItem and the record listener read it directly.
	 */
	List<Map<String, String>> dataList;
	/**
	 * Shared across calls and overwritten by each getView; it holds only the last bound row's
	 * holder.
	 */
	VHCommon holder = null;
	private List<Integer> positions = new ArrayList<Integer>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 录音按钮的点击侦听器
	 */
	private View.OnClickListener recordOnClickListener;

	static class VHCommon {
		TextView tvContent;
		ImageView ivstatus;
		TextView tvtittle;
		TextView tvdate;
		ImageView pic;
		ImageButton ibrecord;
		TextView tvrecord;
		/**
		 * These four fields keep layout defaults captured at inflate time, so setReportData can
		 * restore them on a recycled row that showed the red or "no recording" style.
		 */
		ColorStateList dateColors;
		Drawable recordBg;
		CharSequence recordText;
		ColorStateList recordColors;
	}

	private LayoutInflater inflater;

	public CarShareAdapter(Context context, List<Map<String, String>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		thisContext = context;
		dataList = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> p = null;
		try {
			// An out-of-range position throws here and is swallowed by the catch, and convertView
			// is returned as it was passed in.
			p = dataList.get(position);// 动态获取位置
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.template_carshare, null);
				holder = new VHCommon();
				holder.tvContent = (TextView) convertView.findViewById(R.id.tvstatus);
				holder.ivstatus = (ImageView) convertView.findViewById(R.id.ivstatus);
				holder.tvdate = (TextView) convertView.findViewById(R.id.tvDate);
				holder.tvtittle = (TextView) convertView.findViewById(R.id.tvAddress);
				holder.pic = (ImageView) convertView.findViewById(R.id.imgPic);
				holder.ibrecord = (ImageButton) convertView.findViewById(R.id.ibrecord);
				holder.tvrecord = (TextView) convertView.findViewById(R.id.tvrecord);
				holder.dateColors = holder.tvdate.getTextColors();
				holder.recordBg = holder.ibrecord.getBackground();
				holder.recordText = holder.tvrecord.getText();
				holder.recordColors = holder.tvrecord.getTextColors();
				convertView.setTag(holder);
			} else {

				holder = (VHCommon) convertView.getTag();
			}
			// 添加点击监听，复用的视图也绑定当前位置
			holder.ibrecord.setOnClickListener(new RecordOnClickListener(position));
			setReportData(holder, p);
		} catch (Exception ex) {
		}
		return convertView;
	}

	@SuppressLint("NewApi")
	private void setReportData(VHCommon vh, Map<String, String> p) {
		vh.tvdate.setTextSize(12);
		// createtime "0" shows "刚刚" in red; any other value, e.g. "5", shows "5分钟前" with the
		// captured default colours.
		if (JsonUtil.GetString(p, "createtime").toString().equals("0")) {
			vh.tvdate.setText("刚刚");
			vh.tvdate.setTextColor(Color.RED);
		} else {
			vh.tvdate.setText(JsonUtil.GetString(p, "createtime") + "分钟前");
			vh.tvdate.setTextColor(vh.dateColors);
		}
		String titleString = JsonUtil.GetString(p, "address");
		vh.tvtittle.setText(titleString);
		// Text and icon are cleared before the type checks, so a recycled row whose type matches
		// none of the four codes ends up blank.
		vh.tvContent.setText("");
		vh.ivstatus.setBackgroundResource(0);
		// Two codes set only a coloured label (0080003, 0080001) and two set only an icon
		// (0080002, 0080004).
		if (JsonUtil.GetString(p, "reporttype").equals("0080003")) {
			vh.tvContent.setText("畅通");
			vh.tvContent.setTextColor(Color.GREEN);
		}
		if (JsonUtil.GetString(p, "reporttype").equals("0080001")) {
			vh.tvContent.setText("缓慢");
			vh.tvContent.setTextColor(Color.parseColor("#e2902d"));
		}
		Resources r = thisContext.getResources();
		if (JsonUtil.GetString(p, "reporttype").equals("0080002")) {
			vh.ivstatus.setBackgroundResource(R.drawable.jam);
		}
		if (JsonUtil.GetString(p, "reporttype").equals("0080004")) {
			vh.ivstatus.setBackgroundResource(R.drawable.accident);
		}

		// Five loader threads, LIFO so the most recently requested rows load first; 1 * 1024 *
		// 1024 = 1,048,576 bytes of LRU memory cache; disk cache capped at 20 MB and 400 files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(thisContext).threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY - 1).tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(1 * 1024 * 1024))
				.discCacheSize(20 * 1024 * 1024).discCacheFileCount(400)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator()).build();

		// A loading image shows while fetching and img_nodata for an empty URI or a failure;
		// resetViewBeforeLoading clears a recycled row's old picture first.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_loading)
				.showImageForEmptyUri(R.drawable.img_nodata).showImageOnFail(R.drawable.img_nodata).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(100)) // in ms
				.build();

		imageLoader.init(config);

		imageLoader.displayImage(JsonUtil.GetString(p, "pic"), vh.pic, options);
		// A value shorter than 4 characters, empty included, counts as no recording and gets the
		// grey style; otherwise the captured defaults are put back.
		if (JsonUtil.GetString(p, "speechsound").length() < 4) {
			vh.ibrecord.setBackgroundResource(R.drawable.no_record);
			vh.tvrecord.setText("暂无录音");
			vh.tvrecord.setTextColor(r.getColor(R.color.gray));
		} else {
			vh.ibrecord.setBackgroundDrawable(vh.recordBg);
			vh.tvrecord.setText(vh.recordText);
			vh.tvrecord.setTextColor(vh.recordColors);
		}
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end instead of throwing; a negative position still throws from
		// get.
		return dataList.size() > position ? dataList.get(position) : null;
	}

	/**
	 * 设置录音按钮的点击侦听器
	 * 
	 * @param recordOnClickListener
	 *            the recordOnClickListener to set
	 */
	public void setRecordOnClickListener(View.OnClickListener recordOnClickListener) {
		this.recordOnClickListener = recordOnClickListener;
	}

	/**
	 * 喇叭点击事件，下载该条目的录音
	 */
	private class RecordOnClickListener implements View.OnClickListener {
		private int m_position;

		RecordOnClickListener(int position) {
			m_position = position;
		}

		@Override
		public void onClick(View paramView) {
			// The tap does nothing unless the context is CarShareActivity, which receives the
			// item's speechsound value and position.
			if (thisContext instanceof CarShareActivity) {
				((CarShareActivity) thisContext).downSpeechSound(JsonUtil.GetString(dataList.get(m_position), "speechsound"), m_position);

			}
		}
	}

}
