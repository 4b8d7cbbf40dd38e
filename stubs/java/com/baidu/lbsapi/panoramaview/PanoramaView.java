// Stand-in for the Baidu panorama view (a renderer, not rebuilt): a plain FrameLayout that keeps
// the point it shows and reports each load as begun and ended.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {
	private PanoramaViewListener listener;
	private double longitude;
	private double latitude;

	public PanoramaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPanoramaImageLevel(int level) {
	}

	public void setShowTopoLink(boolean show) {
	}

	public void setZoomGestureEnabled(boolean enabled) {
	}

	public void setRotateGestureEnabled(boolean enabled) {
	}

	public void setPanoramaViewListener(PanoramaViewListener listener) {
		this.listener = listener;
	}

	public void setPanorama(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
		if (listener != null) {
			listener.onLoadPanoramBegin();
			listener.onLoadPanoramaEnd();
		}
	}

	public double getPanoramaLongitude() {
		return longitude;
	}

	public double getPanoramaLatitude() {
		return latitude;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		listener = null;
	}
}
