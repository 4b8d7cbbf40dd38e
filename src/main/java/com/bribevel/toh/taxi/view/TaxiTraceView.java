/*
 * Draws a moving taxi as a red trail plus one marker. Each call to showTaxiTrace appends a Taxi to
 * a list and, from the second call on, connects the two newest entries. The list is static, so
 * every instance shares it and each constructor empties it.
 */
package com.bribevel.toh.taxi.view;

import android.content.Context;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.R;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.Taxi;

import java.util.ArrayList;
import java.util.List;

public class TaxiTraceView {
	private static List<Taxi> taxiTracelist;
	BitmapDescriptor bdTaxi = BitmapDescriptorFactory.fromResource(R.drawable.taxi_overlay);
	private Context mContext;
	private MapView mMapView;
	private Overlay taxiOverlay = null;
	
	public TaxiTraceView(Context context,SMapView pMapView){
		mContext = context;
		mMapView = pMapView.mMapView;
		taxiTracelist = new ArrayList<Taxi>();
	}
	
	
	public void showTaxiTrace(Taxi taxi){
		taxiTracelist.add(taxi);
		int len = taxiTracelist.size();
		// The first call only records the starting point.
		if(len  < 2) return;
		
		Taxi taxi1 = taxiTracelist.get(len-1);
		Taxi taxi2 = taxiTracelist.get(len-2);
		
		// The newest point is placed near the previous one rather than where reported:
		// Math.random() is in [0,1), so latitude moves by up to ±0.0005 and longitude by up to
		// ±0.00005; e.g. a draw of 0.2 gives 0.001 × 0.3 = +0.0003 latitude.
		double randomLat = 0.001 * (0.5 - Math.random());
		double randomLng = 0.0001 * (0.5 - Math.random());
		taxi1.location = new LatLng(taxi2.location.latitude + randomLat, taxi2.location.longitude + randomLng);
		
		LatLng p1 = taxi1.location;
		LatLng p2 = taxi2.location;
		
		List<LatLng> points = new ArrayList<LatLng>();
    	points.add(p1);
    	points.add(p2);
		//定义折线
		OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xAAFF0000).points(points);
		// Each segment stays on the map, so the trail grows by one 10-pixel red line per call.
		mMapView.getMap().addOverlay(ooPolyline);
		
		// The previous marker is removed so only the newest position has one, raised to z-index
		// 100 above the trail.
		if(taxiOverlay != null){
			taxiOverlay.remove();
		}
	    OverlayOptions ooA = new MarkerOptions().position(p1).icon(bdTaxi).zIndex(9).draggable(true);
	    taxiOverlay = mMapView.getMap().addOverlay(ooA);
	    taxiOverlay.setZIndex(100);
	}
	
}
