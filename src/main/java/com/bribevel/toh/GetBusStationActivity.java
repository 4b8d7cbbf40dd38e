/*
 * Walks a fixed longitude and latitude grid and runs one Baidu nearby POI search per point for the
 * keyword "公交站". The POIs from each result are saved as BusStation rows through DatabaseManager.
 * init builds the grid and starts the first search. Each result callback saves, advances
 * searchIndex and issues the next search, so the searches run strictly one after another. The
 * progress dialog stays up until the index nears the end of the grid, and then the grid size is
 * toasted.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.bean.BusStation;
import com.bribevel.toh.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class GetBusStationActivity extends Activity{

	private final double lonStart=113.215558; 
	private final double latStart=22.564199;

	private double lonStart2=113.217209; 
	private double latStart2=22.547689;


	private final double lonEnd=113.532193; 
	private final double latEnd=22.348095;

	private double lon = 113.215558;
	private double lat = 22.564199;
	private LatLng location;
	private PoiSearch mPoiSearch = null;
	private int searchIndex=1;
	private List<LatLng> latLngs=new ArrayList<LatLng>();
	private ProgressDialog progressDialog;
	private final DatabaseManager dbManager=new DatabaseManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_busstation);
		init();
	}

	private void init(){
		progressDialog = new ProgressDialog(GetBusStationActivity.this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.loading_hard));


		// build a grid of search points covering the area
		for (double i = lonStart; i <= lonEnd; i = i + 0.001651) {
			// Longitude rises from lonStart to lonEnd and latitude falls from latStart to latEnd
			// in equal steps. These ranges give roughly 192 by 131 steps, about 25,000 points.
			// Accumulated floating-point error can add or drop the last step on each axis.
			for (double j = latStart; j >= latEnd; j = j -0.001651) {
				latLngs.add(new LatLng(j, i));
			}
		}

		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiResult(PoiResult result) {  
				try{
					// Any exception while saving is swallowed, so one bad result cannot stop the
					// chain of searches.
					savaBusDb(result.getAllPoi());
				}catch(Exception e){

				}
				if(latLngs.size()!=0){
					searchIndex+=1;
					// With N grid points, the last search issued is at index N-3; the next result
					// then ends the walk.
					if (searchIndex < latLngs.size()-2) { 
						searchNearbyService(latLngs.get(searchIndex).longitude, latLngs.get(searchIndex).latitude);
					}else{
						DialogHelper.showTost(getApplicationContext(), latLngs.size()+"");
						progressDialog.dismiss();			
					}
				}
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult arg0) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), arg0.getName().toString(), Toast.LENGTH_LONG).show();
			}
		});
		// The first search uses lon and lat, which equal the grid's first point.
		searchNearbyService(lon, lat);

	}

	@Override
	protected void onDestroy() {
		mPoiSearch.destroy();
		progressDialog.dismiss();
		super.onDestroy();
	}

	private void searchNearbyService(Double lon, Double lat) {
		progressDialog.show();
		mPoiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(lat, lon)).keyword("公交站").radius(1000));

	}
	private void savaBusDb(List<PoiInfo> poiInfo) {
		BusStation busStation = null;
		for (PoiInfo poiInfo2 : poiInfo) {
			busStation = new BusStation();
			busStation.setAddress(poiInfo2.address)
			.setCity(poiInfo2.city).setHasCaterDetails(poiInfo2.hasCaterDetails)
			.setLocation(poiInfo2.location)
			.setName(poiInfo2.name)
			.setPano(poiInfo2.isPano)
			.setPhoneNum(poiInfo2.phoneNum)
			.setPostCode(poiInfo2.postCode)
			.setType(poiInfo2.type)
			.setUid(poiInfo2.uid);
			// A POI returned by more than one search is passed to addBusStation each time it
			// appears.
			dbManager.addBusStation(busStation);
		}

	}
}
