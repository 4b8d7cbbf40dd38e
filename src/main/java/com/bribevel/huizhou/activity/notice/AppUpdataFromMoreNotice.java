/*
 * Handles the reply of a manual version check. It compares the installed version code with the
 * version in the first entry of the reply's data array, then either offers a download dialog or
 * shows a latest-version toast. activity and downApk come from AppUpdataNotice.
 */
package com.bribevel.huizhou.activity.notice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.ObjectUtil;

import org.json.JSONObject;

/**
 * 侧栏“新版本检测”：有新版本就提示下载，否则提示已是最新版本
 */
public class AppUpdataFromMoreNotice extends AppUpdataNotice
{
	public AppUpdataFromMoreNotice(Context context)
	{
		super(context);
	}
	
	@Override
	public void update(JSONObject result)
	{
		try
		{
			int nowVer = activity.getPackageManager().getPackageInfo("com.bribevel.huizhou", 0).versionCode;
			JSONObject jsonObject = (JSONObject) result.getJSONArray("data").opt(0);
			final String url = jsonObject.getString("downloadlink");
			// The server version string goes through ObjectUtil.Convert2Int. For example,
			// installed 5 against "6" shows the dialog, while 6 against "6" shows the toast.
			if (nowVer < ObjectUtil.Convert2Int(jsonObject.getString("version")))
			{
				new AlertDialog.Builder(activity).setTitle("提示").setMessage("检测到新版本，是否下载？").setPositiveButton("立即下载", new DialogInterface.OnClickListener()
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						downApk(url);
						dialog.dismiss();
					}
				}).setNegativeButton("取消", null).show();
			}
			else
			{
				DialogHelper.showTost(activity, "当前已是最新版本");
			}
		}
		catch (Exception e)
		{
			// Any failure is only logged, so a malformed reply shows neither dialog nor toast.
			LogUtil.e(e.toString());
		}
	}
}
