/*
 * Polls every five seconds on its own thread and feeds each taxi position to a TaxiTraceView that
 * draws the route. The loop runs while the volatile flag doing is true; another thread clears it
 * to stop after the current pass.
 */
package com.bribevel.toh.taxi.service;

import android.content.Context;
import android.util.Log;

import com.bribevel.toh.base.util.HttpUtil;
import com.bribevel.toh.taxi.view.TaxiTraceView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.Taxi;

import org.json.JSONObject;

public class TaxiTraceService extends Thread implements Runnable{

	private Context context;
	private SMapView mMapView;
	private String url;
	private Taxi mTaxi;
	public  volatile boolean doing;
	private TaxiTraceView view;
	private String JSON_TEST = "{\"status\":\"OK\",\"lon\":114.016775,\"lat\":22.541247,\"dis\":949.0,\"msg\":null}";
	
	
	public TaxiTraceService(Context context,SMapView pMapView,Taxi taxi){
		this.context = context;
		mMapView = pMapView;
		mTaxi = taxi;
		
		url = String.format("http://taxi-service.example/api/v1//getTaxiTrace?carnum=%s",taxi.getLicencePlateNumber());
		view = new TaxiTraceView(this.context,mMapView);
		doing = true;
	}
	
	public void run() {
		while(doing){
			try{
				HttpUtil.getJSONData(url);
				// The parsed text is the JSON_TEST field; only "dis" is kept, and the location is
				// copied from the taxi given to the constructor.
				String data = JSON_TEST;
				Taxi taxi = new Taxi();
				try {
					JSONObject jb = new JSONObject(data);
					jb.getDouble("lon");
					jb.getDouble("lat");
					double dis = jb.getDouble("dis");
					taxi.location = mTaxi.location;
					taxi.setDistince(dis);
					taxi.setDriverName("司机");
					taxi.setLicencePlateNumber("粤B567");
					taxi.setTele("1380000000");
					
					Log.e("taxi trace service ",taxi.location.latitude+" "+taxi.location.longitude);
				} catch (Exception e) {
					// On a parse error an empty Taxi is still passed to the view.
					taxi = new Taxi();
				}
				view.showTaxiTrace(taxi);
				// An interrupt during the sleep is caught below, so the loop goes on while doing
				// stays true.
				this.sleep(5000);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
}
