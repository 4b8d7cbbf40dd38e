/*
 * Finds taxis near a point and shows them on a Baidu map. init registers a long-press handler that
 * clears the map, drops a marker and searches around the pressed point. It also runs one search
 * around the current location. getTaxiFromService converts the Baidu coordinates to GPS, builds
 * the request URL and runs it in a CommonHttpAsyncTask with a TaxiListDataNotify that gets the map
 * view and marker icon. init reads mMapView, so the two-argument constructor must be used before
 * init is called.
 */
package com.bribevel.toh.taxi.controller;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.R;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.util.CommonHttpAsyncTask;
import com.bribevel.toh.taxi.service.TaxiListDataNotify;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.GpsBaiduConverter;

public class TaxiController extends BaseController {
  BaiduMap mBaiduMap;
  private SMapView mMapView;
  /**
   * Loaded once in init and shared by the long-press marker and the taxi result handler.
   */
  BitmapDescriptor longpress;
  private Marker longpressMarker;
  public TaxiController(Context pContent, SMapView pMapView) {
    super(pContent);
    this.mMapView = pMapView;

  }

  /**
   * Leaves mMapView null, so calling init on an instance built this way would fail at
   * mMapView.getMap().
   */
  public TaxiController(Context pContent) {
    super(pContent);

  }

  @Override
  public void init() {
    longpress = BitmapDescriptorFactory.fromResource(R.drawable.street_view_click);
    mBaiduMap = mMapView.getMap();
    //for long press
    mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
      public void onMapLongClick(LatLng point) {
        // Clearing first removes the previous long-press marker and earlier overlays before the
        // new search draws its results.
        mBaiduMap.clear();
        OverlayOptions ooA = new MarkerOptions().position(point).icon(longpress)
                .zIndex(5);
        longpressMarker = (Marker) (mBaiduMap.addOverlay(ooA));
        getTaxiFromService(point.longitude,point.latitude);
      }
    });

    // without a location, getTaxiFromService only shows the failure toast
    LatLng myLocation = MyLocationController.MY_LOCATION;
    getTaxiFromService(myLocation != null ? myLocation.longitude : 0, myLocation != null ? myLocation.latitude : 0);
  }

  /**
   * 服务器获取出租车信息
   */
  public void getTaxiFromService(double lon,double lat){
    // The guard checks the current location, not the arguments, so a long press also shows the
    // failure toast while no location fix exists.
    if(MyLocationController.MY_LOCATION!=null) {
     // The converter takes latitude first. Its result is read with index 1 as longitude and index
     // 0 as latitude when the query string is built.
     double[] gps = GpsBaiduConverter.baidu2gps(lat, lon);
     String url = String.format("http://taxi-api.example/api/v1/taxi/getNearTaxis?lon=%s&lat=%s", gps[1], gps[0]);
     TaxiListDataNotify li = new TaxiListDataNotify(activity, mMapView, longpress);
     new CommonHttpAsyncTask(activity, li, "正在查询附近出租车，请稍候...").execute(url);
   }else{
     Toast.makeText(activity,"当前位置定位失败!请稍后尝试定位!",Toast.LENGTH_SHORT).show();
   }
 }
}
