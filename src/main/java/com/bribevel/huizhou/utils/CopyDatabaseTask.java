/*
 * Prepares the xbusdb.db database off the main thread. The bundled raw copy is written to the
 * database path only if no file is there yet. Then, if the IsUpdateDB preference is set, an
 * xbusdb.db file at the external storage root overwrites it, and copyToFile clears that flag once
 * the copy succeeds.
 */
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

public class CopyDatabaseTask extends AsyncTask<Context, Void, Void> {

	@Override
	protected Void doInBackground(Context... params) {
		FileUtil.copyFile(App.getInstance().getResources()
				.openRawResource(R.raw.xbusdb),
				App.getInstance().getDatabasePath("xbusdb.db").getPath());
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
				// A missing external file skips the copy, so the flag stays set and the update is
				// tried again on the next run.
				e.printStackTrace();
			}

		}
		return null;
	}

}
