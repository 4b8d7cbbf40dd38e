/*
 * Turns a POI search callback into a parking-lot list. The public poiListener field is the object
 * to register with the search. On a successful result it wraps every returned PoiInfo in a
 * ParkingLot and hands the list to a new ParkinglotListView built over the stored map view. A null
 * or not-found result only shows a long toast, and detail results are ignored.
 */
package com.bribevel.toh.listener;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.view.ParkinglotListView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.ParkingLot;

import java.util.ArrayList;
import java.util.List;

public class ParkinglotSearchResultListener {
	private Context mContext;
	protected SMapView mMapView;
	public OnGetPoiSearchResultListener poiListener;
	
	public ParkinglotSearchResultListener(Context pContext , SMapView pMapView, PoiSearch pPoiSearch) {
		this.mContext = pContext;
		this.mMapView = pMapView;
		 
		poiListener = new OnGetPoiSearchResultListener() {  
            public void onGetPoiResult(PoiResult result) {  
                if (result == null  
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {  
                    Toast.makeText(mContext, "未搜索到相关信息!", Toast.LENGTH_LONG).show();  
                    return;  
                }  
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {  

                	List<ParkingLot> list =  new ArrayList<ParkingLot>();
                	for (PoiInfo poi:result.getAllPoi()) {
                		ParkingLot parkinglot = new ParkingLot();
                		parkinglot.setPoiInfo(poi);
                		list.add(parkinglot);
                	}
                	// A new list view is built for each successful result. Any error code other
                	// than NO_ERROR and RESULT_NOT_FOUND ends the callback with no toast and no
                	// list.
                	ParkinglotListView view = new ParkinglotListView(mContext, mMapView);
                	view.showParkinglotList(list);
                } 
            }  
            @Override  
            public void onGetPoiDetailResult(PoiDetailResult arg0) {  
            }  
        };  
	}
	

}
