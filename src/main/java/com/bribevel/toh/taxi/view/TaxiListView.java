/*
 * Shows a list of taxis as markers on a Baidu map and opens a popup when one is tapped; tapping
 * the popup opens the phone dialer for that taxi. showTaxiList stores the list, zooms and calls
 * initOverlay, which adds one marker per taxi and attaches the Taxi to the marker's bundle under
 * "PARKINGLOT"; the click listener reads it back from there. Message 293 on the handler clears the
 * whole map and redraws from the stored list, and it is posted whenever a map status change
 * starts.
 */
package com.bribevel.toh.taxi.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.nplatform.comapi.map.ItemizedOverlay;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.bribevel.toh.R;
import com.bribevel.toh.taxi.controller.TaxiTraceController;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.Taxi;

import java.util.List;

public class TaxiListView {
	
	private BitmapDescriptor longpress;
	
	private Context mContext;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private List<Taxi> parkinglotList;
	private Marker mMarker;         
	
    BitmapDescriptor bdTaxi = BitmapDescriptorFactory.fromResource(R.drawable.taxi_overlay);
	private InfoWindow mInfoWindow;
	
	/**
	 * The handler is created on the thread that builds this view, so clearing and redrawing run on
	 * that thread's looper.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// 293 is the only message code handled; any other is ignored.
			if(msg.what==293)
			{
				mBaiduMap.clear();
				initOverlay();
			}
		};
		
	};
	
	public TaxiListView(Context context,SMapView pMapView,BitmapDescriptor Longpress){
		mContext = context;
		mMapView = pMapView.mMapView;
		mBaiduMap = mMapView.getMap();
		longpress = Longpress;
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			
			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
				handler.sendEmptyMessage(293);
			}
			
			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {}

			@Override
			public void onMapStatusChange(MapStatus arg0) {}
		});
	}

	public void showTaxiList(List<Taxi> list){
		parkinglotList = list;
		// Zoom level 16 is set before the markers are added; the map centre is not changed.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f); 
		mBaiduMap.setMapStatus(msu);

		initOverlay();
		
		//添加地图上marker的点击事件
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener(){
			public boolean onMarkerClick(final Marker marker){
				// A marker drawn with the longpress icon triggers a redraw, which clears it along
				// with all other overlays.
				if(longpress.equals(marker.getIcon()))
				{
					handler.sendEmptyMessage(293);
				}
				else
				{
					// Only markers added by initOverlay carry this bundle entry.
					Taxi taxi = (Taxi)marker.getExtraInfo().getSerializable("PARKINGLOT");
					View popStationView = null;
					LayoutInflater inflater=LayoutInflater.from(mContext);  //LayoutInflater是用来找res/layout下的xml布局文件，并且实例化
					popStationView=inflater.inflate(R.layout.view_pop_station, null); //加载弹出窗口的xml布局
					TextView tvName = (TextView) popStationView.findViewById(R.id.tvCallTaxiInfo);//这个空间必须从popStationView中查找，
					String info = "司机:%s\n车牌:%s";
					tvName.setText(String.format(info, taxi.getDriverName(),taxi.getLicencePlateNumber()));
					RelativeLayout localRelativeLayout =new RelativeLayout(mContext);
					// The popup container is fixed at 120 by 60 pixels.
					RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(120, 60);
					localRelativeLayout.setLayoutParams(lp);
					localRelativeLayout.addView(popStationView);
					LatLng ll = marker.getPosition();
					//获取marker的点在mapview中显示的屏幕坐标
					Point p = mBaiduMap.getProjection().toScreenLocation(ll);//得到marker所在的点的地图屏幕上的x,y坐标
					p.y -= 40; //将弹出窗口上移一段距离
					p.x += 10; //将弹出窗口右移一段距离
					LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
					
					InfoWindow.OnInfoWindowClickListener infoLister = new InfoWindow.OnInfoWindowClickListener(){
						public void onInfoWindowClick(){
							mBaiduMap.hideInfoWindow();

							// ACTION_DIAL only opens the dialer with the number filled in; the
							// user still has to place the call.
							Intent phoneIntent = new Intent("android.intent.action.DIAL",Uri.parse("tel:" + taxi.getTele())); 
							//启动拨打电话的ACTION
							mContext.startActivity(phoneIntent);
						}
					};
					mInfoWindow = new InfoWindow(localRelativeLayout,llInfo,infoLister);	
					mBaiduMap.showInfoWindow(mInfoWindow);
				}
				// Returning true marks the click as handled.
				return true;
			}
		});
	}
	
	
	/**
	 * Asks the user to confirm the hail; on OK it looks up the SMapView in the hosting Activity,
	 * so mContext must be an Activity, and starts tracing that taxi through TaxiTraceController.
	 */
	private void showTaxiTrace(final Taxi taxi){
		new AlertDialog.Builder(mContext).setTitle("确认叫车成功吗？").setIcon(
                android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            	SMapView sMapView = (SMapView)((Activity)mContext).findViewById(R.id.sMapView);
            	new TaxiTraceController(mContext,sMapView).getTaxiTrace(taxi);
            }

        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
	}
	

	
	/**
	 * Does nothing while the list is null or empty; afterwards mMarker holds the last marker
	 * added.
	 */
	public void initOverlay() {
		OverlayOptions ooA ; 
		if(parkinglotList==null||parkinglotList.isEmpty())
			return;
		for (Taxi plot: parkinglotList) {  
			LatLng llA = plot.location;
			// Markers are draggable at z-index 9; the drag listener set below has empty callbacks.
			ooA = new MarkerOptions().position(llA).icon(bdTaxi).zIndex(9).draggable(true);
			mMarker = (Marker) (mBaiduMap.addOverlay(ooA)); 
			
			//将parkinglot信息绑定到Marker上，点击时通过getExtraInfo获取
			Bundle bundle  = new Bundle();
			bundle.putSerializable("PARKINGLOT", plot);
			mMarker.setExtraInfo(bundle);
			
			//设置Marker拖拽监听
			mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener(){ 
			    public void onMarkerDrag(Marker marker){}
			    
			    public void onMarkerDragEnd(Marker marker){}
			    
			    public void onMarkerDragStart(Marker marker){}
			});
		}
	}
	
	
    /**
     * The view argument is ignored, and clear removes every overlay on the map, not only taxi
     * markers.
     */
    public void clearOverlay(View view) {
    	mBaiduMap.clear();
    }


    public void resetOverlay(View view) {
    	clearOverlay(null);
    	initOverlay();
    }
    
    /**
     * 对MapView的生命周期进行管理
     */
    protected void onPause() {
		mMapView.onPause();
    }

    protected void onResume() {
    	mMapView.onResume();
    }

    /**
     * bdTaxi is recycled here, so initOverlay must not run after onDestroy.
     */
    protected void onDestroy(){
    	mMapView.onDestroy();
    	bdTaxi.recycle();
    }

	/**
	 * An ItemizedOverlay subclass that only forwards its constructor arguments.
	 */
	public class MyOverlay extends ItemizedOverlay{
		
		public MyOverlay(Drawable defaultMarker,	MapGLSurfaceView mapView) {
			super(defaultMarker, mapView);
		}
		
	}
}
