/*
 * Runs one version check off the main thread. The background step fetches the version response and
 * parses it as JSON, and the main-thread step hands any parsed object to AppUpdataNotice. When
 * isShowLoading is set, a progress dialog is shown around the fetch.
 */
package com.bribevel.huizhou.checkappversion;

import android.content.Context;
import android.os.AsyncTask;

import com.bribevel.huizhou.activity.notice.AppUpdataNotice;
import com.bribevel.toh.base.util.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdate {
	private Context mContext;
	private int nowVer = 0;
	private boolean isShowLoading = false;
	private boolean isonclik1 = false;
	private boolean isonclik2 = false;
	
	
	
	public CheckUpdate(Context context,int ver,boolean isShow,boolean isonclik1,boolean isonclik2){
		this.mContext = context;
		this.nowVer = ver;
		this.isShowLoading = isShow;
		this.isonclik1 = isonclik1;
		this.isonclik2 = isonclik2;
	}
	public void check(){
		checkUpdateAsyncTask asyncTask = new checkUpdateAsyncTask();
		// Each call starts a new task; doInBackground ignores the string argument.
		asyncTask.execute("");
	}
	
	private class checkUpdateAsyncTask extends AsyncTask<String, Integer, JSONObject>{

		@Override
		protected void onPostExecute(JSONObject result) {
			try {
				// Closes the dialog opened in onPreExecute under the same flag.
				if (isShowLoading) {
					DialogHelper.closeProgressDialog();
				}
				if (result != null) {
						AppUpdataNotice appUpdataNotice = new AppUpdataNotice(mContext);
						appUpdataNotice.update(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			if (isShowLoading) {
				DialogHelper.showProgressDialog(mContext, "正在检查更新...");
			}
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			FetchAppVersionWS fetchAppVersionWS = new FetchAppVersionWS();
			String userInfoByID ;
			JSONObject obj = null;
			try {
				userInfoByID = fetchAppVersionWS.fetchAndroidAppVersion();
				// FetchAppVersionWS returns an empty string on failure, which passes this check.
				// The JSONObject constructor then throws, obj stays null, and onPostExecute skips
				// the update notice.
				if (userInfoByID != null) {
					obj = new JSONObject(userInfoByID);
				}
			} catch (JSONException e) {
			}
			return obj;
		}
	}
}
