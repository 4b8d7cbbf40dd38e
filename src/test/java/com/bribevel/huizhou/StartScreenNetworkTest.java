/*
 * Checks what MainActivity does at start with the network and StubServer. This covers the
 * new-notice badge, the top notice bar and its offline cache, the version dialog and apk download,
 * the bus database download, and statistics requests. Tests change StubServer's JSON or stop it
 * before startMain and then read views, toasts, dialogs, SharedTools values and recorded requests.
 * Several tests start the screen more than once, so what one start stores is what the next start
 * reads.
 */
package com.bribevel.huizhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.bribevel.AppTest;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.util.SharedTools;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

public class StartScreenNetworkTest extends AppTest {

	private static View badge(MainActivity activity) {
		// The badge is the indicator image inside grid cell 2, the notices entry.
		return ((GridView) activity.findViewById(R.id.gridview)).getChildAt(2).findViewById(R.id.indicate_img);
	}

	@Test
	public void newNoticeBadgeShowsUntilTheNoticesAreOpened() {
		MainActivity activity = startMain();
		assertEquals(View.VISIBLE, badge(activity).getVisibility());
		touchEntry(activity, 2);
		// Opening the notices stores the newest notice time under last_update_time; after that the
		// badge is GONE both on this screen and on a fresh start.
		assertEquals("2026-12-15 09:30:00", SharedTools.getValue("last_update_time", ""));
		settle();
		assertEquals(View.GONE, badge(activity).getVisibility());
		assertEquals(View.GONE, badge(startMain()).getVisibility());
	}

	@Test
	public void noBadgeWhenTheServerHasNoNotices() throws Exception {
		// Each removal takes the new first element, so three of them empty the three-item
		// notices.json array.
		StubServer.array("notices.json").remove(0);
		StubServer.array("notices.json").remove(0);
		StubServer.array("notices.json").remove(0);
		assertEquals(View.GONE, badge(startMain()).getVisibility());
	}

	@Test
	public void topNoticeShowsTheLatestAndComesFromTheCacheOffline() {
		MainActivity activity = startMain();
		assertEquals("惠州大道惠城段夜间施工封闭半幅", ((TextView) activity.findViewById(R.id.txtNoticeContext)).getText().toString());
		assertEquals("2026-12-15 09:30:00", ((TextView) activity.findViewById(R.id.txtNoticeTime)).getText().toString());
		// Going offline and stopping the server after one online start leaves only the stored copy
		// for the second start to show.
		shadowOf((ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		StubServer.stop();
		activity = startMain();
		assertEquals("惠州大道惠城段夜间施工封闭半幅", ((TextView) activity.findViewById(R.id.txtNoticeContext)).getText().toString());
	}

	@Test
	public void offlineTheNewestCachedNoticeShowsOrNoneYet() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// On a first start with no network nothing has been stored yet, so the bar shows the
		// placeholder text.
		assertEquals("暂无通知...", ((TextView) startMain().findViewById(R.id.txtNoticeContext)).getText().toString());
		shadowOf(connectivity).setActiveNetworkInfo(online);
		// The first online start stores the current notices; the server's first notice is then
		// changed, and a second online start stores it, so the offline start must show the new
		// title.
		startMain();
		StubServer.array("notices.json").getJSONObject(0).put("doctitle", "西湖大道临时交通管制").put("pubtime", "2026-12-16 08:00:00");
		startMain();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("西湖大道临时交通管制", ((TextView) startMain().findViewById(R.id.txtNoticeContext)).getText().toString());
	}

	@Test
	public void newerVersionIsOfferedAndItsApkDownloaded() throws Exception {
		ShadowEnvironment.setIsExternalStorageEmulated(true);
		startMain();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The download ends with the signature-mismatch toast, which the test waits for; exactly
		// one request for the apk path must have been made.
		waitFor(() -> "安装包签名不匹配".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, StubServer.received.stream().filter(r -> r.path.equals("/download/app.apk")).count());
	}

	@Test
	public void cancelWithTheBoxTickedIgnoresThatVersion() {
		startMain();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) shadowOf(dialog).getView()).setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertEquals(2, (int) SharedTools.getValue("server_version", 1));
		ShadowAlertDialog.reset();
		// With 2 stored and the server still offering 2, this start must raise no dialog.
		startMain();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noDialogWhenTheServerVersionIsNotNewer() throws Exception {
		StubServer.object("versions.json").getJSONObject("android").put("version", "1");
		startMain();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newBusDatabaseIsDownloadedAndCopiedIn() throws Exception {
		// A db version above the stored one triggers the download; the file served from
		// StubServer's folder must arrive byte for byte at the app's database path.
		StubServer.object("versions.json").getJSONObject("db").put("version", "xbusdbV2.1");
		startMain();
		File database = App.getInstance().getDatabasePath("xbusdb.db");
		byte[] served = Files.readAllBytes(new File(StubServer.folder(), "files/api.example/download/xbusdb.db").toPath());
		waitFor(() -> {
			try {
				return java.util.Arrays.equals(served, Files.readAllBytes(database.toPath()));
			} catch (Exception e) {
				return false;
			}
		});
		// The new version string is stored in the zhongshan preferences, and IsUpdateDB reads
		// false.
		assertEquals("xbusdbV2.1", App.getInstance().getSharedPreferences("zhongshan", 0).getString("dbVersion", ""));
		assertFalse(SharedTools.getValue("IsUpdateDB", true));
	}

	@Test
	public void busDatabaseStaysWhenTheServerIsDown() throws Exception {
		StubServer.stop();
		startMain();
		// The default here is the old version itself, so the check passes whether nothing was
		// written or the old version was kept.
		assertEquals("xbusdbV2.0", App.getInstance().getSharedPreferences("zhongshan", 0).getString("dbVersion", "xbusdbV2.0"));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "xbusdb.db").exists());
	}

	@Test
	public void statisticsOfTheStartAndEachEntryReachTheServer() {
		MainActivity activity = startMain();
		touchEntry(activity, 5);
		// The start and entry 5 must both show up as moduleName values among InsertStatistics
		// requests to that host, in any order and with repeats allowed.
		waitFor(() -> StubServer.received.stream()
				.filter(r -> r.host.equals("203.0.113.10") && r.path.equals("/api/v1/network/InsertStatistics"))
				.map(r -> r.param("moduleName")).toList().containsAll(java.util.Arrays.asList("首页", "惠州通")));
	}
}
