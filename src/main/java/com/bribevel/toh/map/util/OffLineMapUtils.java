/*
 * Builds the offline map cache path on external storage and creates the amapsdk and nested
 * offlineMap folders on the way if they are missing.
 */
package com.bribevel.toh.map.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class OffLineMapUtils {

	public static String getSdCacheDir(Context context) {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File file = Environment.getExternalStorageDirectory();
			File cacheDir = new File(file, "amapsdk");
			if (!cacheDir.exists()) {
				cacheDir.mkdir();
			}

			File parentFile = new File(cacheDir, "offlineMap");
			if (!parentFile.exists()) {
				parentFile.mkdir();
			}
			// The trailing slash lets callers append a file name directly.
			return parentFile.toString() + "/";
		}
		// When external storage is not mounted, the result is an empty string, so callers must
		// check for it before using the path.
		return "";
	}

}
