/*
 * Asks a server for the latest Android app version and offers to download and install it. init
 * sends a Volley GET, and the JSON reply is kept statically and passed to update. update compares
 * the installed versionCode with the server version and with a version the user chose to skip,
 * then shows a dialog with a checkbox. Accepting downloads the APK and installs it only after
 * openFile confirms the package name and signatures. Cancelling with the box ticked stores the
 * server version so the same version is not offered again.
 */
package com.bribevel.huizhou.activity.notice;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.koushikdutta.async.future.FutureCallback;
import com.bribevel.huizhou.R;
import com.bribevel.huizhou.manager.HttpManager;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.ObjectUtil;
import com.bribevel.toh.base.util.SharedTools;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

/**
 * 应用程序升级通知简述：检测到新版本 
 */
public class AppUpdataNotice extends BaseController
{
	/**
	 * Kept as a field so the cancel listener can read its state after the dialog is built.
	 */
	CheckBox checkbox;
	// 当前版本
	private int nowVer = 0;
	// 服务器最新版本
	int serverVer;
	/**
	 * Holds the downloaded package once the download succeeds; it is then handed to openFile.
	 */
	File file1;
	/**
	 * Last response from the version query, held statically.
	 */
	public static JSONObject appUpdataResult;
	
	public AppUpdataNotice(Context context)
	{
		super(context);
	}
	
	@Override
	public void init()
	{
		getJSONByVolley();
	}
	
	/**
	 * 功能：利用Volley查询移动端服务器上最新版本信息 参数：无
	 */
	private void getJSONByVolley()
	{
		// A new request queue is created on every call.
		RequestQueue requestQueue = Volley.newRequestQueue(activity);
		String JSONDataUrl = "http://app-server.example/api/v1/appversion/fetchAndroidVersion";
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, JSONDataUrl, null, new Response.Listener<JSONObject>()
		{
			
			@Override
			public void onResponse(JSONObject response)
			{
				Log.i("volleyJson", "response=" + response);
				if (response != null)
				{
					appUpdataResult = response;
					update(response);
				}
			}
		}, new Response.ErrorListener()
		{
			
			@Override
			public void onErrorResponse(VolleyError arg0)
			{
				System.out.println("sorry,Error");
			}
		});
		requestQueue.add(jsonObjectRequest);
	}
	
	public void update(JSONObject result)
	{
		try
		{
			// 当前版本
			nowVer = activity.getPackageManager().getPackageInfo("com.bribevel.huizhou", 0).versionCode;
			// 获取URL地址
			String urlString = "";
			if (result != null)
			{
				// Expects a data array whose first element holds downloadlink and version. If the
				// array is empty, opt returns null and the getString call throws, which the catch
				// below logs.
				JSONObject jsonObject = (JSONObject) result.getJSONArray("data").opt(0);
				urlString = jsonObject.getString("downloadlink");
				serverVer = ObjectUtil.Convert2Int(jsonObject.getString("version"));
				
				// Example: installed 5, server 7, no stored skip (default 1) shows the dialog. If
				// the user skipped 7, the stored value is 7 and 7 > 7 fails, so only a later
				// version 8 prompts again.
				if (nowVer < serverVer && serverVer > SharedTools.getValue("server_version", 1))
				{
					checkbox = (CheckBox) LayoutInflater.from(activity).inflate(R.layout.checkbox, null);
					// Final copy of the link so the click listener can use it.
					final String url = urlString;
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle("提示").setView(checkbox).setMessage("检测到新版本，是否下载？").setPositiveButton("立即下载", new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if (url.equals(""))
								DialogHelper.showTost(activity, "链接错误");
							else
								downApk(url);
							dialog.dismiss();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The skipped version is stored only when the box is ticked; otherwise
							// the prompt returns on the next check.
							if (checkbox.isChecked())
							{
								SharedTools.setValue("server_version", serverVer);
							}
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LogUtil.e(e.toString());
		}
	}
	
	@SuppressLint("NewApi")
	public void downApk(String url)
	{
		// 判断外部存储是否为模拟存储
		boolean sdCardExist = Environment.isExternalStorageEmulated();
		
		// Downloads in-app only when external storage is emulated; otherwise the link is handed to
		// a VIEW intent.
		if (sdCardExist)
		{
			DialogHelper.showTost(activity, "开始下载");
			// The same fixed file name is used for every download, so each download replaces the
			// last one.
			final String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "myKingApp.apk";
			final File file = new File(filename);
			HttpManager http = new HttpManager(activity);
			http.download(url, "正在下载应用程序安装包...", file, true, new FutureCallback<File>()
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
						file1 = file;
						openFile(file1);
					}
				}
			});
		}
		else
		{
			Intent fIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			activity.startActivity(fIntent);
		}
	}
	
	// 打开下载的安装包进行安装
	private void openFile(File file)
	{
		try
		{
			Log.e("OpenFile", file.getName());
			// The signature check runs before the installer starts; a mismatched file is deleted
			// and never opened.
			if (!hasCurrentSignature(file))
			{
				file.delete();
				DialogHelper.showTost(activity, "安装包签名不匹配");
				return;
			}
			Intent intent = new Intent();
			// NEW_TASK lets the installer activity start from this context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		}
		catch (Exception e)
		{
			Toast.makeText(activity, e.getMessage(), 300000).show();
		}
	}
	
	// 校验安装包与当前应用的包名和签名是否一致
	private boolean hasCurrentSignature(File file)
	{
		try
		{
			PackageManager pm = activity.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// Rejects archives that cannot be parsed, carry no signatures, or declare a different
			// package name.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0 || !"com.bribevel.huizhou".equals(archive.packageName))
				return false;
			PackageInfo installed = pm.getPackageInfo("com.bribevel.huizhou", PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same signatures in the same order.
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		}
		catch (Exception e)
		{
			LogUtil.e(e.toString());
			// Any failure counts as a mismatch, so installation is refused.
			return false;
		}
	}
}
