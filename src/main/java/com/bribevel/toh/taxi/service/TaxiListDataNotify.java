/*
 * Parses a taxi search response into Taxi objects and hands them to a new TaxiListView to draw on
 * the map. notifyDataChange reads the outer JSON, checks that "status" is "OK", unescapes the
 * nested "data" text, then reads numbered entries from its "resultinfo" object. Parse errors are
 * only printed, and any entries read before the failure are still drawn.
 */
package com.bribevel.toh.taxi.service;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.taxi.view.TaxiListView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.Taxi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class TaxiListDataNotify extends BaseDataNotify{

	private String JSON_TEST = "";
	private SMapView mMapView;
	private BitmapDescriptor longpress;

	public TaxiListDataNotify(Context context) {
		super(context);
	}

	public TaxiListDataNotify(Context context, SMapView mMapView,
			BitmapDescriptor longpress) {
		super(context);
		this.mMapView = mMapView;
		this.longpress = longpress;
	}

	@Override
	public void notifyDataChange(String data) {
		
		// When the base class's NO_DATE text ends with the received data, the JSON_TEST field is
		// parsed instead.
		if (NO_DATE.endsWith(data)) data = JSON_TEST;
		
		List<Taxi> list = new ArrayList<Taxi>();
		
		try {

			JSONObject jb = new JSONObject(data);
			Log.i("出租车数据",jb.toString());
			String status = jb.getString("status");
			if ("OK".equals(status)) {
				String dataJson = jb.getString("data");
				// "data" carries JSON as a string with doubled backslashes; collapsing each pair
				// to one lets it parse as an object.
				String jsonData = dataJson.replace("\\\\", "\\");

				JSONObject dataJb = new JSONObject(jsonData);
				JSONObject resultinfo = dataJb.getJSONObject("resultinfo");
				Log.i("array",resultinfo.toString());
				// 取最后一个键作为出租车数量
				Iterator it1 = resultinfo.keys();
				String bb1="";
				while(it1.hasNext())
                {
                       String bb2 = it1.next().toString();
                       Log.i("bb2",bb2.toString());
                       bb1=bb2;
                }
				Log.i("jsonlength",String.valueOf(resultinfo.length()));
				// Entries are read under keys "1" up to the count, e.g. a last key of "3" reads
				// "1", "2" and "3"; a key that is not a number makes parseInt throw, which ends
				// parsing.
				for (int i = 1; i <= Integer.parseInt(bb1); i++) {
				    String num=String.valueOf(i);
					JSONObject info = resultinfo.getJSONObject(num); 
					double lng = info.getDouble("lng");
					double lat = info.getDouble("lat");
					String drivername = info.getString("drivername");
					String taxiid = info.getString("taxiid");
					
					Taxi taxi = new Taxi();
					taxi.location = new LatLng(lat, lng);
					// Every taxi gets the same phone number "114", which TaxiListView dials when
					// its info window is tapped.
					taxi.setTele("114");
					taxi.setDriverName(drivername);
					taxi.setLicencePlateNumber(taxiid);
					
					list.add(taxi);
				}

				if (Integer.parseInt(bb1) < 1) {
					Toast.makeText(context, "没有搜索到附近出租车信息！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(context, "服务器繁忙", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		// Runs even after a failure, so the map is redrawn with the possibly empty list.
		TaxiListView view = new TaxiListView(context, mMapView, longpress);
		view.showTaxiList(list);
	}

}
