/*
 * Turns a JSON reply into Snapshot beans and draws them on a map. notifyDataChange reads each
 * entry of the data array, copies its seven string fields into a Snapshot, and passes the whole
 * list to a fresh SnapshotView bound to the stored MapView.
 */
package com.bribevel.toh.http;

import android.content.Context;

import com.amap.api.maps.MapView;
import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.road.bean.Snapshot;
import com.bribevel.toh.view.SnapshotView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class getSnapshotOverlay extends BaseDataNotify
{
	private MapView mMapView;
	
	/**
	 * This constructor leaves mMapView null, so the SnapshotView built later receives a null map.
	 */
	public getSnapshotOverlay(Context context) 
	{
		super(context);
	}
	
	public getSnapshotOverlay(Context context,MapView mMapView) 
	{
		super(context);
		this.mMapView = mMapView;
	}


	@Override
	public void notifyDataChange(String result) 
	{
		List<Snapshot> list = new ArrayList<Snapshot>();
		// Any exception, such as a missing key, stops parsing. Entries read before it stay in the
		// list and are still shown, and an unparsable reply shows an empty list.
		try 
		{
		    JSONObject jObject = new JSONObject(result);				
			JSONArray  j = jObject.getJSONArray("data");
		    for (int i=0;i<j.length();i++)
		    {
			   JSONObject tObj = (JSONObject)j.get(i);
			   String cityCode = tObj.getString("cityCode");		//城市代码
			   String poiId = tObj.getString("poiId");				//停车点ID
			   String poiName = tObj.getString("poiName");			//停车点名称
			   String imgUrl = tObj.getString("imgUrl");			//快照URL
			   String lon = tObj.getString("lon");				//经度
			   String lat = tObj.getString("lat");				//纬度
			   String modified = tObj.getString("modified");		//更新时间
			 
			   
			   Snapshot parkinglot = new Snapshot();
			   parkinglot.setCityCode(cityCode);
			   parkinglot.setImgUrl(imgUrl);
			   parkinglot.setLat(lat);
			   parkinglot.setLon(lon);
			   parkinglot.setModified(modified);
			   parkinglot.setPoiId(poiId);
			   parkinglot.setPoiName(poiName);
			   
			   list.add(parkinglot);
			   
		   }
		   
		} catch (Exception e) {
			
		}
		// A new SnapshotView is created on each notification, even when the list is empty.
		SnapshotView sView = new SnapshotView(context,mMapView);
		sView.showSnapshotData(list);
		
	}
}
