package com.bribevel.huizhou.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.bribevel.huizhou.R;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.SharedTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CopyDatabaseTask extends AsyncTask<Context, Void, Void> {

	@Override
	protected Void doInBackground(Context... params) {
		InputStream dbStream = App.getInstance().getResources()
				.openRawResource(R.raw.xbusdb);
		try {
			FileUtil.copyFile(dbStream,
					App.getInstance().getDatabasePath("xbusdb.db").getPath());
		} finally {
			try {
				dbStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Boolean IsUpdateDB = SharedTools.getValue("IsUpdateDB", false);
		if (IsUpdateDB) {

			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + "xbusdb.db";
			File newDbFile = new File(path);
			try {
				FileUtil.copyToFile(new FileInputStream(newDbFile),
						App.getInstance().getDatabasePath("xbusdb.db").getPath());
				LogUtil.d("更新成功");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

}
