/*
 * Robolectric tests for the road state map that entry 1 of the main activity opens. The map is an
 * AMap with markers, and a report bar leads to the jam report flow and to the drivers' report
 * list. Helpers read the map through the MapView with the huizhou map id and list marker titles in
 * getMapScreenMarkers order. Searches are typed into txtInfo, and each step is settled.
 * Robolectric shadows drive voice recognition, the camera result, media playback and activity
 * results. A system property changes the location, reflection reaches a private file name, and
 * StubServer records requests and can be rerouted or stopped. The location property and the
 * rerouted route are restored in finally blocks so later tests see the defaults.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.bribevel.AppTest;
import com.bribevel.huizhou.MainActivity;
import com.bribevel.toh.activity.BNavigatorActivity;
import com.bribevel.toh.controll.MainController;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.BaiDuStreetViewActivity;
import com.uroad.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class RoadStateTest extends AppTest {
	/**
	 * The map id comes from the huizhou R class, and both R classes are used side by side below,
	 * so each id must be taken from the right one.
	 */
	private static final int HZ = com.bribevel.huizhou.R.id.map;

	static NewRoadstateMainActivity open() {
		MainActivity main = startMain();
		touchEntry(main, 1);
		return follow(main);
	}

	static AMap map(Activity activity) {
		return ((MapView) activity.findViewById(HZ)).getMap();
	}

	static List<String> titles(Activity activity) {
		List<String> titles = new ArrayList<String>();
		// Titles follow the on-screen marker order, so comparisons with List.of also check that
		// order.
		for (Marker marker : map(activity).getMapScreenMarkers()) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	/** Opens the drivers' reports from the road state map's report bar. */
	static CarShareActivity openShare() {
		NewRoadstateMainActivity activity = open();
		// The report bar exists only after ibBrokeNews is clicked and settled; tvshare inside it
		// uses this package's id.
		activity.findViewById(com.bribevel.huizhou.R.id.ibBrokeNews).performClick();
		settle();
		activity.findViewById(com.bribevel.huizhou.R.id.flDiscloseBar).findViewById(R.id.tvshare).performClick();
		return follow(activity);
	}

	static void search(NewRoadstateMainActivity activity, String keyword) {
		((EditText) activity.findViewById(com.bribevel.huizhou.R.id.txtInfo)).setText(keyword);
		settle();
	}

	@Test
	public void mapCentresOnMyLocationAndFollows() {
		NewRoadstateMainActivity activity = open();
		// On open the camera is centred on MY_LOCATION at zoom 18.
		assertEquals(23.1115, MyLocationController.MY_LOCATION.latitude, 1e-9);
		assertEquals(23.1115, map(activity).getCameraPosition().target.latitude, 1e-9);
		assertEquals(18, map(activity).getCameraPosition().zoom, 0);
		((CheckBox) activity.findViewById(com.bribevel.huizhou.R.id.ckbFollow)).performClick();
		// The follow checkbox switches the map to follow mode.
		assertEquals(AMap.LOCATION_TYPE_MAP_FOLLOW, map(activity).getMyLocationType());
		// The property supplies a new fix; locate moves the camera only after one second of looper
		// time. It is cleared in finally so later tests get the default location.
		System.setProperty("huizhou.location", "23.0911,114.4045");
		try {
			activity.findViewById(com.bribevel.huizhou.R.id.ibLocate).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(23.0911, map(activity).getCameraPosition().target.latitude, 1e-9);
		} finally {
			System.clearProperty("huizhou.location");
		}
	}

	@Test
	public void typedSearchListsPlacesAndARowShowsItsPanel() {
		NewRoadstateMainActivity activity = open();
		search(activity, "酒店");
		ListView list = (ListView) activity.findViewById(com.bribevel.huizhou.R.id.lvPoiSearch);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Two places match, and row 1 fills the panel and adds its marker.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		settle();
		assertEquals(View.VISIBLE, activity.findViewById(com.bribevel.huizhou.R.id.llyMainInfo).getVisibility());
		assertEquals("惠州西湖宾馆", text(activity, com.bribevel.huizhou.R.id.txtMainName));
		assertEquals("惠城区环城西路2号", text(activity, com.bribevel.huizhou.R.id.txtMainAddress));
		assertTrue(titles(activity).contains("惠州西湖宾馆"));
	}

	@Test
	public void voiceSearchFillsTheSearchField() {
		NewRoadstateMainActivity activity = open();
		activity.findViewById(com.bribevel.huizhou.R.id.btnVoiceSearch).performClick();
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(List.of("西湖")));
		// The recognizer the voice button started is fed a result; its text fills the field and
		// runs the same search as typing.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
		settle();
		assertEquals("西湖", text(activity, com.bribevel.huizhou.R.id.txtInfo));
		assertEquals(2, ((ListView) activity.findViewById(com.bribevel.huizhou.R.id.lvPoiSearch)).getAdapter().getCount());
	}

	@Test
	public void noPlaceFoundAndAnEmptySearchSaySo() {
		NewRoadstateMainActivity activity = open();
		search(activity, "飞机场");
		assertEquals("对不起，没有搜索到相关数据！", ShadowToast.getTextOfLatestToast());
		// Resetting clears the first toast, so the next assertion passes only if the empty search
		// shows the toast again.
		ShadowToast.reset();
		activity.findViewById(com.bribevel.huizhou.R.id.ibDelete).performClick();
		settle();
		assertEquals("对不起，没有搜索到相关数据！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(com.bribevel.huizhou.R.id.llyMainInfo).getVisibility());
	}

	@Test
	public void nearbyCategoryPutsItsPlacesOnTheMapAndIsRemembered() {
		NewRoadstateMainActivity activity = open();
		activity.findViewById(com.bribevel.huizhou.R.id.ibNearby).performClick();
		// The nearby screen is started for a result, so it is built by hand from the requested
		// intent rather than followed.
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		RoadstateNearbyActivity nearby = org.robolectric.Robolectric.buildActivity(RoadstateNearbyActivity.class, asked).setup().get();
		GridView grid = (GridView) nearby.findViewById(com.bribevel.huizhou.R.id.gvNearby);
		assertEquals(8, grid.getAdapter().getCount());
		// Row 3 of the eight categories returns the ATM key under POI_SEARCH_KEY.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		assertTrue(nearby.isFinishing());
		assertEquals("ATM", shadowOf(nearby).getResultIntent().getStringExtra(MainController.POI_SEARCH_KEY));
		// Delivering the result runs the ATM search, and exactly these two markers appear.
		shadowOf(activity).receiveResult(asked, shadowOf(nearby).getResultCode(), shadowOf(nearby).getResultIntent());
		settle();
		assertEquals(List.of("工商银行江北支行", "建设银行下角支行"), titles(activity));
		// A second instance built from the same intent shows ATM as its first recent pick, so the
		// choice outlives the first instance.
		RoadstateNearbyActivity again = org.robolectric.Robolectric.buildActivity(RoadstateNearbyActivity.class, asked).setup().get();
		assertEquals("ATM", text(again, com.bribevel.huizhou.R.id.btnRecent1));
	}

	@Test
	public void markerInfoWindowPanelStreetViewAndNavigation() {
		NewRoadstateMainActivity activity = open();
		search(activity, "医院");
		ListView list = (ListView) activity.findViewById(com.bribevel.huizhou.R.id.lvPoiSearch);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		settle();
		AMap map = map(activity);
		// After search row 0 is picked its place is the first on-screen marker, and clicking it
		// opens the info window.
		map.clickMarker(map.getMapScreenMarkers().get(0));
		assertEquals("惠州市中心人民医院", ((TextView) map.getInfoWindowView().findViewById(com.bribevel.huizhou.R.id.tvPoiName)).getText().toString());
		map.clickInfoWindow();
		assertEquals(View.VISIBLE, activity.findViewById(com.bribevel.huizhou.R.id.llyMainInfo).getVisibility());
		// The panel's btnParklotDetail is labelled as street view and starts
		// BaiDuStreetViewActivity.
		assertEquals("街景", text(activity, com.bribevel.huizhou.R.id.btnParklotDetail));
		activity.findViewById(com.bribevel.huizhou.R.id.btnParklotDetail).performClick();
		assertEquals(BaiDuStreetViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// With the engine flag false the first navigate click only shows the initialising toast;
		// the second click starts navigation with the place as end_name.
		SMapUtils.mIsEngineInitSuccess = false;
		activity.findViewById(com.bribevel.huizhou.R.id.btnNavi).performClick();
		assertEquals("正在初始化导航引擎,请稍后再试.", ShadowToast.getTextOfLatestToast());
		activity.findViewById(com.bribevel.huizhou.R.id.btnNavi).performClick();
		Intent navigation = shadowOf(activity).getNextStartedActivity();
		assertEquals(BNavigatorActivity.class.getName(), navigation.getComponent().getClassName());
		assertEquals("惠州市中心人民医院", navigation.getStringExtra("end_name"));
	}

	@Test
	public void trafficLayerAndCameraSnapshots() {
		NewRoadstateMainActivity activity = open();
		activity.findViewById(com.bribevel.huizhou.R.id.ibRoadStatus).performClick();
		// ibRoadStatus turns the traffic layer on.
		assertTrue(map(activity).isTrafficEnabled());
		activity.findViewById(com.bribevel.huizhou.R.id.ibPicture).performClick();
		settle();
		List<Marker> markers = map(activity).getMapScreenMarkers();
		// The camera toggle adds three markers; marker 1's info window opens its snapshot, and a
		// second toggle removes them all.
		assertEquals(3, markers.size());
		map(activity).clickMarker(markers.get(1));
		map(activity).clickInfoWindow();
		SnapshotActivity snapshot = follow(activity);
		assertEquals("下角中路与东江大桥", text(snapshot, R.id.tvTitle));
		assertEquals("2026-12-16 08:32:00", text(snapshot, R.id.tvDate));
		activity.findViewById(com.bribevel.huizhou.R.id.ibPicture).performClick();
		assertTrue(map(activity).getMapScreenMarkers().isEmpty());
	}

	@Test
	public void aJamReportWithPhotoAndRecordingReachesTheServer() throws Exception {
		NewRoadstateMainActivity activity = open();
		activity.findViewById(com.bribevel.huizhou.R.id.ibBrokeNews).performClick();
		settle();
		// Report mode shows two existing report markers along with the bar.
		assertEquals(2, map(activity).getMapScreenMarkers().size());
		View bar = activity.findViewById(com.bribevel.huizhou.R.id.flDiscloseBar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.findViewById(R.id.btJam).performClick();
		// The jam button starts the camera for a result.
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Intent photo = new Intent();
		// The bitmap goes in the data extra, where ACTION_IMAGE_CAPTURE returns its thumbnail.
		photo.putExtra("data", Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, photo);
		// Returning the photo opens a recording dialog; btnFinish is clicked once before and once
		// after the recording file is written.
		View record = ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish);
		record.performClick();
		// mFileName is private to BrokeNewsControll, so reflection reads the path held by
		// activity.selfImageController, and four bytes are written there so the upload has
		// content.
		Field name = com.bribevel.toh.controll.BrokeNewsControll.class.getDeclaredField("mFileName");
		name.setAccessible(true);
		File recording = new File((String) name.get(activity.selfImageController));
		Files.write(recording.toPath(), new byte[] { 1, 2, 3, 4 });
		record.performClick();
		// Submitting is asynchronous, so the test waits for the success toast and then checks for
		// a secure request to a UserReport path.
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(StubServer.received.stream().anyMatch(r -> r.path.endsWith("/UserReport") && r.secure));
		// The stub keeps the new report at index 2 of user_reports.json, with its type and a
		// speechsound ending in the recording's file name.
		JSONObject report = StubServer.array("user_reports.json").getJSONObject(2);
		assertEquals("0080002", report.getString("type"));
		assertEquals("http://api.example/upload/" + recording.getName(), report.getString("speechsound"));
		assertEquals(4, recording.length());
	}

	@Test
	public void carShareListRefreshesPlaysARecordingAndOpensTheDetail() {
		CarShareActivity share = openShare();
		PullToRefreshListView list = (PullToRefreshListView) share.findViewById(com.bribevel.huizhou.R.id.commonphonelistview);
		ListView rows = list.getRefreshableView();
		assertEquals(3, rows.getAdapter().getCount());
		// The view at position 1 is reused for the address check, the record button and the item
		// click.
		View first = rows.getAdapter().getView(1, null, rows);
		assertEquals("惠城区演达大道", ((TextView) first.findViewById(com.bribevel.huizhou.R.id.tvAddress)).getText().toString());
		// Only requests made after this count are checked, so the pull-down must send
		// AllUserReport itself.
		long before = StubServer.received.size();
		list.pullDown();
		settle();
		assertTrue(StubServer.received.stream().skip(before).anyMatch(r -> r.path.endsWith("AllUserReport")));
		File sound = new File(Environment.getExternalStorageDirectory(), "0.wav");
		// Media info is registered for 0.wav so the shadow player can play it; the record button
		// first fetches /upload/R02.wav into that file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		first.findViewById(com.bribevel.huizhou.R.id.ibrecord).performClick();
		settle();
		assertTrue(StubServer.received.stream().anyMatch(r -> r.path.equals("/upload/R02.wav")));
		assertTrue(sound.length() > 0);
		rows.performItemClick(first, 1, 1);
		CarTeamShareDetailActivity detail = follow(share);
		assertEquals("事故", text(detail, com.bribevel.huizhou.R.id.tvstatus));
		assertEquals("13700000002", text(detail, com.bribevel.huizhou.R.id.tvphone));
		assertEquals("两车追尾，占用一条车道", text(detail, com.bribevel.huizhou.R.id.tvdesr));
	}

	@Test
	public void aReportThatCannotBeReadStillRefreshesTheList() {
		CarShareActivity share = openShare();
		PullToRefreshListView list = (PullToRefreshListView) share.findViewById(com.bribevel.huizhou.R.id.commonphonelistview);
		String path = "/api/v1/userreport/AllUserReport";
		// The AllUserReport route is replaced with one readable report followed by a bare number.
		// route returns the previous route, which is put back in finally.
		StubServer.Route all = StubServer.route("bus.transit.example", path, request -> new JSONObject()
				.put("status", "OK").put("data", new JSONArray().put(StubServer.array("user_reports.json").get(0)).put(5)));
		try {
			list.pullDown();
			settle();
		} finally {
			StubServer.route("bus.transit.example", path, all);
		}
		// After the refresh and one second of looper time, the last visible row holds the one
		// readable report.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView rows = list.getRefreshableView();
		int last = rows.getChildCount() - 1;
		rows.performItemClick(rows.getChildAt(last), last, last);
		CarTeamShareDetailActivity detail = follow(share);
		assertEquals("13700000001", text(detail, com.bribevel.huizhou.R.id.tvphone));
	}

	@Test
	public void serverDownLeavesTheMapWithoutSnapshots() {
		NewRoadstateMainActivity activity = open();
		StubServer.stop();
		// With the server stopped, the snapshot toggle adds no markers.
		activity.findViewById(com.bribevel.huizhou.R.id.ibPicture).performClick();
		settle();
		assertTrue(map(activity).getMapScreenMarkers().isEmpty());
		assertNotNull(activity);
		// The traffic layer was never toggled, so it stays off.
		assertFalse(map(activity).isTrafficEnabled());
	}
}
