/*
 * Handles POI search results for places near a parking lot. poiListener forwards each result to
 * initOverlay, which shows a toast for a null or not-found result and otherwise passes the PoiInfo
 * list to a new ParklotNearbyPoiView.
 */
package com.bribevel.toh.listener;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.view.ParklotNearbyPoiView;

public class ParklotNearbyPoiSearchResultListener {
	private Context mContext;
	
	public OnGetPoiSearchResultListener poiListener;
	public ParklotNearbyPoiSearchResultListener(Context pContext, PoiSearch pPoiSearch) {
		this.mContext = pContext;
		poiListener = new OnGetPoiSearchResultListener() {  
            public void onGetPoiResult(PoiResult result) {  
            	initOverlay(result);
                
            }
            @Override  
            public void onGetPoiDetailResult(PoiDetailResult arg0) {  
            }  
        };
	}

	private void initOverlay(PoiResult result) {

        if (result == null  
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {  
            Toast.makeText(mContext, "未搜索到相关信息!", Toast.LENGTH_LONG).show();  
            return;  
        }  
        // Error codes other than the two checked produce no output. On success the list from
        // getAllPoi goes straight to the view, with no wrapping.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {  
        	new ParklotNearbyPoiView(mContext).showParklotPoiList(result.getAllPoi());
             
        }
	}
	
}
