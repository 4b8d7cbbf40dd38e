/*
 * Keeps the local bus database in step with the server. init reads the stored database version
 * from the "zhongshan" preferences and asks HttpManager.updateDB for the server version, with
 * UpdateDB as the callback. A differing version starts downBusDB. When the download completes,
 * downBusDB stores the new version and sets the update flag, then reruns CopyDatabaseTask.
 */
package com.bribevel.huizhou.activity.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.koushikdutta.async.future.FutureCallback;
import com.bribevel.huizhou.manager.HttpManager;
import com.bribevel.huizhou.utils.CopyDatabaseTask;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.base.util.DialogHelper;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * 公交数据库更新通知
 */
public class BusDBUpdataNotice extends BaseDataNotify
{
	/**
	 * Filled by UpdateDB.onSuccess and read later by the download callback.
	 */
	String version, url, dbVersion;
	SharedPreferences sp;
	/**
	 * Preference key set to true after a new database file has been downloaded.
	 */
	public final static String isUpdateDB = "IsUpdateDB";
	/**
	 * Field initializers run after the superclass constructor, so activity is already set here.
	 */
	private HttpManager httpManager = new HttpManager(activity);
	
	public BusDBUpdataNotice(Context context)
	{
		super(context);
	}	
	
	public void init()
	{
		sp = activity.getSharedPreferences("zhongshan", Context.MODE_PRIVATE);
		// Used when no version has been stored yet.
		dbVersion = sp.getString("dbVersion", "xbusdbV2.0");
		httpManager.updateDB("db", new UpdateDB());
	}
	
	@Override
	public void notifyDataChange(String data)
	{
		super.notifyDataChange(data);
	}
	
	public void downBusDB(String URL)
	{
		// Fixed path, so each download overwrites the previous file.
		final String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "xbusdb.db";
		final File file = new File(filename);
		HttpManager http = new HttpManager(context);
		http.download(URL, "正在下载公交基础数据...", file, true, new FutureCallback<File>()
		{
			@SuppressLint("CommitPrefEdits")
			@Override
			public void onCompleted(Exception e, File file)
			{
				if (e != null)
				{
					boolean cancelled = e instanceof CancellationException;
				}
				else
				{
					SharedPreferences.Editor editor = sp.edit();
					if (null != version)
					{
						editor.putString("dbVersion", version);
						editor.putBoolean(isUpdateDB, true);
						// commit writes synchronously, so the new version and flag are stored
						// before the copy task starts.
						editor.commit();
						// 数据库文件更新，重新复制数据库
						new CopyDatabaseTask().execute(new Context[0]);
					}
				}
			}
		});
	}
	
	private class UpdateDB implements DataListener<List<Map<String, String>>>
	{
		
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg)
		{
		}
		
		@Override
		public void onSuccess(List<Map<String, String>> data)
		{
			DialogHelper.closeProgressDialog();
			Map<String, String> map = data.get(0);
			version = map.get("version");
			url = map.get("url");
			// Example: stored "xbusdbV2.0" and a different server version start the download,
			// while an equal one does nothing. A null version also differs, so the download
			// starts.
			if (!dbVersion.equals(version))
				downBusDB(url);
		}
	}
}
