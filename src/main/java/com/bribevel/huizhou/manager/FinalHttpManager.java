/*
 * Reports a usage event for a named module to a statistics endpoint, along with device model, OS
 * release, device ID, app version and last map location. Both methods gather the same fields and
 * send them asynchronously through FinalHttp. One sends them as GET query parameters and the other
 * as POST form fields to another host, and the results are only logged. Only the first module name
 * is used, and a call with no names throws.
 */
package com.bribevel.huizhou.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.widget.map.SMapView;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("DefaultLocale") public class FinalHttpManager{
	/**
	 * 点击次数的统计
	 *@param zNumber 模块名称
	 */
	@SuppressLint("DefaultLocale") public static void statisticsForGet(Context context, String... zNumber){

		
		FinalHttp finalHttp = new FinalHttp();
		String Model ; // 手机型号
		String DKernel ; // 系统版本

		Model = android.os.Build.MODEL;
		if(Model == null){
			Model = "未知型号手机";
		}

		DKernel = android.os.Build.VERSION.RELEASE;

		// 手机IMEI
		TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		// getDeviceId needs the phone-state permission. A null result is replaced by a fixed
		// placeholder, as are a null model and a null version name.
		String mIMEI = mTm.getDeviceId();
		if(mIMEI == null){
			mIMEI = "未知手机IMEI";
		}

		// 版本号
		String versionName = SystemUtil.getAppVersionName(context);   // 版本号
		if(versionName == null){
			versionName = "未知软件版本";
		}

		// 位置
		SMapView mapView = new SMapView(context, null);
		// The array's second element is sent as lon and its first as lat.
		double[] mLocation = mapView.getLastLocation();
		Log.i("统计", mLocation[0]+"..."+mLocation[1]);

		// %f formats each coordinate with six decimals, so 114.4 becomes 114.400000. Spaces left
		// anywhere in the URL, such as inside the trimmed model, the version strings or the module
		// name, are then replaced by %20.
		finalHttp.get(String.format("http://api.traffic.example/api/v1/network/InsertStatistics"
				+ "?moduleName=%s&lon=%f&lat=%f&type=android&deviceId=%s&terminal_model=%s&os_version=%s&app_version=%s", 
				zNumber[0].toString(), mLocation[1],mLocation[0],mIMEI,Model.trim(),
				DKernel,versionName).replace(" ", "%20"), new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						Log.i("统计", "失败"+strMsg);
					}

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onSuccess(String t) {
						Log.i("统计", "成功"+t);
					}

					@Override
					public AjaxCallBack<String> progress(boolean progress, int rate) {
						return super.progress(progress, rate);
					}

				});
	}
	
	/**
	 * post方式的点击次数统计，参数放在AjaxParams()管理
	 * @param context
	 * @param zNumber 模块名称
	 */
	public static void statisticsForPost(Context context, String... zNumber){
		FinalHttp finalHttp = new FinalHttp();
		String Model ; // 手机型号
		String DKernel; // 系统版本
		
		Model = android.os.Build.MODEL;
		if(Model == null){
			Model = "未知型号手机";
		}

		DKernel = android.os.Build.VERSION.RELEASE;

		// 手机IMEI
		TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		String mIMEI = mTm.getDeviceId();
		if(mIMEI == null){
			mIMEI = "未知手机IMEI";
		}

		// 版本号
		String versionName = SystemUtil.getAppVersionName(context);   // 版本号
		if(versionName == null){
			versionName = "未知软件版本";
		}

		// 位置
		SMapView mapView = new SMapView(context, null);
		double[] mLocation = mapView.getLastLocation();
		Log.i("统计", mLocation[0]+"..."+mLocation[1]);
		
		// Here the coordinates go through String.valueOf, so 114.4 is sent as 114.4, and the model
		// is sent untrimmed.
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("moduleName", zNumber[0].toString());
		ajaxParams.put("lon", String.valueOf(mLocation[1]));
		ajaxParams.put("lat", String.valueOf(mLocation[0]));
		ajaxParams.put("type", "android");
		ajaxParams.put("deviceId", mIMEI);
		ajaxParams.put("terminal_model", Model);
		ajaxParams.put("os_version", DKernel);
		ajaxParams.put("app_version", versionName);
		// The callback only logs. No result reaches the caller, which returns before the post
		// completes.
		finalHttp.post("http://203.0.113.10:10080" + "/api/v1/network/InsertStatistics", ajaxParams, new AjaxCallBack<String>(){
			@Override
			public void onSuccess(String t) {
				Log.i("统计post", "成功"+t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.i("统计post", "失败"+strMsg);
			}
		});
		
	}
}
