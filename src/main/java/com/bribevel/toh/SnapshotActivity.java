/*
 * Shows one traffic snapshot from the intent's Snapshot extra: its place name as the title, its
 * modified time, and its image loaded by Universal Image Loader.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.road.bean.Snapshot;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 路况快照：地点、更新时间和快照图片
 */
public class SnapshotActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_snapshot);
		Snapshot snapshot = (Snapshot) getIntent().getSerializableExtra("Snapshot");
		setTitle(snapshot.getPoiName());
		((TextView) findViewById(R.id.tvDate)).setText(snapshot.getModified());
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The loader is a shared singleton and needs initialising before displayImage. It gets a
		// default configuration only if nothing has initialised it yet.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		// A loading drawable shows while the image is fetched, and a no-data drawable shows if the
		// fetch fails.
		imageLoader.displayImage(snapshot.getImgUrl(), (ImageView) findViewById(R.id.imgPic),
				new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_loading)
						.showImageOnFail(R.drawable.img_nodata).build());
	}
}
