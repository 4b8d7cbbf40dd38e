/*
 * Fills grid cells of the gridview_nearby_item layout with a title and a logo taken from each
 * BusNearbyGridViewItem. A cell is inflated only when no recycled view is offered, and its text
 * and image views are then cached in a ViewHolder stored as the cell's tag. Every bind sets the
 * title text and the logo from the holder.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.BusNearbyGridViewItem;

public class BusNearbyGridViewAdapter extends BaseArrayAdapter<BusNearbyGridViewItem> {

    public BusNearbyGridViewAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gridview_nearby_item, parent, false);
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.setIvLogo(ivLogo)
                    .setTvTitle(tvTitle);
            convertView.setTag(viewHolder);
        }

        BusNearbyGridViewItem item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.getTvTitle().setText(item.getTitle());
        // The logo is passed as a drawable resource id, which the image view loads itself.
        viewHolder.getIvLogo().setImageResource(item.getLogoResId());

        return convertView;
    }

    /**
     * Caches one cell's two views; each setter returns this so the calls can be chained.
     */
    private class ViewHolder {
        private TextView tvTitle;
        private ImageView ivLogo;

        public TextView getTvTitle() {
            return tvTitle;
        }

        public ViewHolder setTvTitle(TextView tvTitle) {
            this.tvTitle = tvTitle;
            return this;
        }

        public ImageView getIvLogo() {
            return ivLogo;
        }

        public ViewHolder setIvLogo(ImageView ivLogo) {
            this.ivLogo = ivLogo;
            return this;
        }
    }
}
