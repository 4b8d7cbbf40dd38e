/*
 * Shows a list of rows, each pairing the string at one index of data with the drawable resource id
 * at the same index of images. It uses the same pattern as the feedback adapter: it inflates
 * simple_textview_main only when no row is recycled, keeps the text and image views in a
 * ViewHolder tag, and rebinds both views on every getView call.
 */
package com.bribevel.huizhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.huizhou.R;

public class MainRightItemAdapter extends BaseAdapter {

	private String[] data;
	private Integer[] images;
	private Context context;

	public MainRightItemAdapter(String[] data, Integer[] images, Context context) {
		super();
		this.data = data;
		this.images = images;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count comes from data alone, so images needs at least as many entries because
		// getView indexes both arrays with the same position.
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = (View) LayoutInflater.from(context).inflate(R.layout.simple_textview_main, parent, false);
			TextView tvContent = (TextView) convertView.findViewById(R.id.text1);
			ImageView image = (ImageView)convertView.findViewById(R.id.imageSetlist);
			ViewHolder vh = new ViewHolder();
			vh.setTvContent(tvContent);
			vh.setImage(image);
			convertView.setTag(vh);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getTvContent().setText(data[position]);
		// The drawable is set as the view's background, not its image source, and the Integer is
		// unboxed to an int resource id.
		holder.getImage().setBackgroundResource(images[position]);

		return convertView;
	}

	private class ViewHolder {
		public TextView getTvContent() {
			return tvContent;
		}

		public void setTvContent(TextView tvContent) {
			this.tvContent = tvContent;
		}

		public ImageView getImage() {
			return image;
		}

		public void setImage(ImageView inputImage) {
			image = inputImage;
		}

		private TextView tvContent;
		private ImageView image;

	}
}
