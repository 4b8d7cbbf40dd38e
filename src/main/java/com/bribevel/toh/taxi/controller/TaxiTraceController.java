package com.bribevel.toh.taxi.controller;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bribevel.toh.R;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.taxi.service.TaxiTraceService;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.search.model.Taxi;

/**
 * Traces a chosen taxi on the map. getTaxiTrace clears the map and asks RoutePlanSearch for a
 * driving route from the taxi's location to the user's current location. The listener registered
 * in init draws the first returned route line when the asynchronous result arrives. It then starts
 * a TaxiTraceService for the taxi, and the static field holding that service is shared across
 * controllers so a new trace stops the previous one. The two-argument constructor calls init
 * itself, while the one-argument constructor leaves mSearch and mMapView null.
 */
public class TaxiTraceController extends BaseController {
  /**
   * Static so that a trace started by any controller instance is stopped before another begins.
   */
  private static TaxiTraceService taxiTraceService = null;
  private SMapView mMapView;
  RoutePlanSearch mSearch = null;
  RouteLine<?> route = null;
  /**
   * While false, both marker getters in MyDrivingRouteOverlay return null instead of the start and
   * end icons.
   */
  boolean useDefaultIcon = false;

  public TaxiTraceController(Context pContent) {
    super(pContent);

  }

  public TaxiTraceController(Context context, SMapView pMapView) {
    super(context);
    this.mMapView = pMapView;
    init();
  }

  public void getTaxiTrace(Taxi taxi) {
    // Clearing before the search means the route overlay, which arrives later in the listener, is
    // drawn on an empty map.
    mMapView.getMap().clear();
    drivingRoutePlan(taxi.location);
    // Clearing doing and interrupting the old service before dropping the reference stops the
    // previous trace, so two traces never update the map together.
    if (taxiTraceService != null) {
      taxiTraceService.doing = false;
      taxiTraceService.interrupt();
      taxiTraceService = null;
    }
    // Built with the same map view and taxi, and started after the route request is sent rather
    // than after the route is drawn.
    taxiTraceService = new TaxiTraceService(activity, mMapView, taxi);
    taxiTraceService.start();
  }

  @Override
  public void init() {
    mSearch = RoutePlanSearch.newInstance();
    mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {

      // Only driving searches are issued by this controller, so walking and transit results are
      // left unhandled.
      public void onGetWalkingRouteResult(WalkingRouteResult result) {

      }

      public void onGetTransitRouteResult(TransitRouteResult result) {


      }


      public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code shows a toast and returns before any route line is read.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
          Toast.makeText(activity, "抱歉，未找到结果",
                  Toast.LENGTH_SHORT).show();
          return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
          // Only the first route line is kept and drawn, even when the search returns several.
          route = result.getRouteLines().get(0);
          DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mMapView.getMap());
          overlay.setData(result.getRouteLines().get(0));
          overlay.addToMap();
          // Fits the map view to the drawn route so both ends are visible.
          overlay.zoomToSpan();

        }
      }


    });
  }

  private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

    public MyDrivingRouteOverlay(BaiduMap baiduMap) {
      super(baiduMap);
    }

    @Override
    public BitmapDescriptor getStartMarker() {
      if (useDefaultIcon) {
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
      }
      return null;
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
      if (useDefaultIcon) {
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
      }
      return null;
    }
  }
  private void drivingRoutePlan(LatLng taxiLatLng) {
    LatLng from=taxiLatLng;
    // The route ends at the user's last known location held by MyLocationController, so it runs
    // from the taxi toward the user.
    LatLng to=MyLocationController.MY_LOCATION;
    PlanNode stNode = PlanNode.withLocation(from);
    PlanNode enNode = PlanNode.withLocation(to);
    mSearch.drivingSearch((new DrivingRoutePlanOption())
            .from(stNode).to(enNode));
  }
}
