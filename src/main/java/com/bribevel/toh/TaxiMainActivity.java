/*
 * Shows a map screen and, once the device location succeeds, sets up a taxi controller on that
 * map. It also offers static helpers to launch or install an external taxi-calling app and to show
 * a tips dialog. onCreate turns on StrictMode, inflates the layout and calls setLocation, which
 * starts a MyLocationController whose success callback builds and initialises a TaxiController;
 * onDestroy stops that location controller. showAlertDialog checks whether a fixed package is
 * installed, then either starts its splash activity or copies an APK from assets into internal
 * storage through copyFile and hands it to the system installer.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.taxi.controller.TaxiController;
import com.bribevel.toh.taxi.view.TipsDialog;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.listener.OnMyLocationSuccessListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TaxiMainActivity extends Activity {

	private SMapView sMapView;
	private ImageButton ibTaxiLocate;
	private MyLocationController myLocationController;
	/**
	 * Each time location succeeds, a new TaxiController is built on this activity and the map, so
	 * sMapView must already be assigned, which onCreate does before setLocation passes this
	 * listener on.
	 */
	OnMyLocationSuccessListener successlistener = new OnMyLocationSuccessListener() {

		public void doAction() {

			TaxiController controller = new TaxiController(
					TaxiMainActivity.this, sMapView);
			controller.init();
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The thread policy only logs disk and network access, while the VM policy logs and then
		// kills the process when a SQLite object or closable is leaked.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
				.penaltyLog().penaltyDeath().build());

		setContentView(R.layout.activity_taxi_main);

		// Must stay before setLocation, which hands sMapView to the location controller.
		sMapView = (SMapView) findViewById(R.id.sMapView);

		setLocation();

	}

	/**
	 * Static and given a plain Context, so the explicit intent needs FLAG_ACTIVITY_NEW_TASK to
	 * start from a non-Activity context; a missing package goes to the install path instead, and
	 * any launch failure is shown in a long toast with the exception message appended.
	 */
	public static void showAlertDialog(Context context) {
		String packname = "com.raltaren.taxicab";
		if (!isPkgInstalled(context, packname))
			installCallTaxiApp(context);
		else {
			try {
				Intent mIntent = new Intent();
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName comp = new ComponentName("com.raltaren.taxicab",
						"com.raltaren.taxicab.activity.SplashActivity");
				mIntent.setComponent(comp);
				mIntent.setAction("android.intent.action.VIEW");
				context.startActivity(mIntent);

			} catch (Exception ex) {
				Toast.makeText(context, "无权限启动召车应用,请从外部点击!\n"+ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * A null or empty name returns false without asking the PackageManager, and
	 * NameNotFoundException is also mapped to false.
	 */
	public static boolean isPkgInstalled(Context context, String packageName) {
		ApplicationInfo pi = null;
		boolean b = false;
		if ((packageName == null) || ("".equals(packageName)))
			return b;
		try {
			pi = context.getPackageManager().getApplicationInfo(packageName, 0);
			b = pi != null;
		} catch (PackageManager.NameNotFoundException e) {
			b = false;
		}
		return b;
	}

	/**
	 * The APK always goes to the same path in the app's files directory, and copyFile skips
	 * writing when that file exists, so an earlier copy is reused; any failure, including a
	 * missing asset, ends in a toast with the exception message.
	 */
	private static void installCallTaxiApp(Context context) {
		try {
			String apkfile = context.getFilesDir()
					.getAbsolutePath() + "/HQZC.apk";
			InputStream inputStream;
			inputStream = context.getAssets().open("HQZC.apk");

			copyFile(inputStream, apkfile);
			File file = new File(apkfile);
			// copyFile logs errors instead of throwing them, so this existence check is how a
			// failed copy reaches the catch below.
			if (!file.exists())
				throw new FileNotFoundException(apkfile);
			// Readable by all users, because the package installer runs as a different app and
			// must open the file from this app's private directory.
			file.setReadable(true, false);
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		} catch (Exception ex) {
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Writes the stream to the named file in 1024-byte chunks, creating missing parent
	 * directories. When the file already exists, nothing is written but the stream is still closed.
	 * Errors are logged, not thrown.
	 */
	public static void copyFile(InputStream inputStream, String copyFileName) {

		File copyFile = new File(copyFileName);
		if (!copyFile.exists()) {
			if (!copyFile.getParentFile().exists()) {
				copyFile.getParentFile().mkdirs();
			}
			int readLength;
			byte[] buffer = new byte[1024];
			FileOutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(copyFile);
				// read returns -1 at end of stream, which ends the loop.
				while ((readLength = inputStream.read(buffer)) > 0)
					outputStream.write(buffer, 0, readLength);
				outputStream.flush();
			} catch (FileNotFoundException e) {
				LogUtil.e(e.getMessage());
				// The partial file is removed because a later call skips any existing file and
				// would otherwise keep the truncated copy.
				copyFile.delete();
			} catch (IOException e) {
				LogUtil.e(e.getMessage());
				copyFile.delete();
			} finally {
				try {
					inputStream.close();
					if (outputStream != null)
						outputStream.close();
				} catch (IOException e) {
					LogUtil.e(e.getMessage());
				}
			}
		} else {
			try {
				inputStream.close();
			} catch (IOException e) {
				LogUtil.e(e.getMessage());
			}
		}
	}

	/**
	 * The dialog appears only while the "ShowTaxiTips" preference is false, which is also its
	 * default when the key is absent.
	 */
	public static void showTips(Context context) {
		SharedPreferences sp = context.getSharedPreferences("ZSJT_TAXI",
				Context.MODE_PRIVATE);
		boolean bShowtips = sp.getBoolean("ShowTaxiTips", false);

		if (!bShowtips) {
			TipsDialog selectDialog = new TipsDialog(context, R.style.Dialog);

			Window win = selectDialog.getWindow();
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.x = 0;// 设置x坐标
			// Places the dialog at x offset 0 and y offset 60.
			lp.y = 60;// 设置y坐标
			win.setAttributes(lp);
			selectDialog.setCanceledOnTouchOutside(true);
			selectDialog.show();

		}
	}

	private void setLocation() {
		myLocationController = new MyLocationController(this, sMapView,
				successlistener);
		myLocationController.init();

		ibTaxiLocate = (ImageButton) findViewById(R.id.ibTaxiLocate);
		ibTaxiLocate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The click handler only sets this static flag on MyLocationController to true.
				MyLocationController.isFirstLoc = true;

			}
		});
	}

	protected void onDestroy() {
		// myLocationController is created in setLocation during onCreate, so it is set by the time
		// the activity is destroyed.
		myLocationController.stop();
		super.onDestroy();
	}
}
