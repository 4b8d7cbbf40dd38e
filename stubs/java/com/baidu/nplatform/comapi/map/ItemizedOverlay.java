// Stand-in for the Baidu SDK's old item overlay (only named by the code).
package com.baidu.nplatform.comapi.map;

import android.graphics.drawable.Drawable;

public class ItemizedOverlay {

	public ItemizedOverlay(Drawable defaultMarker, MapGLSurfaceView mapView) {
	}
}
