/*
 * Robolectric tests for the screen that entry 5 of the main activity opens, which shows points as
 * Baidu map markers and a list beside the map. Each test opens it through open and reads the map
 * overlays through map, names and marker. It then checks what the screen shows and which requests
 * StubServer recorded. pick clicks a list row and settles, so asynchronous searches have finished
 * before the assertions run. When the server is stopped, the test polls with waitFor for the error
 * toast rather than asserting after a single settle.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.AppTest;
import com.bribevel.huizhou.MainActivity;
import com.bribevel.toh.activity.BNavigatorActivity;
import com.bribevel.toh.hmt.adapter.BicycleSortAdapter;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.utils.BaiDuStreetViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class HmtMainActivityTest extends AppTest {

	/**
	 * Starts the main activity, touches the given entry and returns the activity that follow
	 * yields, typed by the caller.
	 */
	static HmtMainActivity open(int entry) {
		MainActivity main = startMain();
		touchEntry(main, entry);
		return follow(main);
	}

	static BaiduMap map(HmtMainActivity activity) {
		// Every helper reads the map through this SMapView, so the id mMapView must stay in the
		// layout.
		return ((SMapView) activity.findViewById(R.id.mMapView)).getMap();
	}

	/** The point markers' names (the long-press marker has none). */
	static List<String> names(HmtMainActivity activity) {
		// Order follows getOverlays, so the List.of assertions below also fix the order in which
		// the screen added its markers.
		List<String> names = new ArrayList<String>();
		for (Overlay overlay : map(activity).getOverlays()) {
			if (overlay instanceof Marker && overlay.getExtraInfo() != null) {
				names.add(overlay.getExtraInfo().getString("poiname"));
			}
		}
		return names;
	}

	static Marker marker(HmtMainActivity activity, String name) {
		for (Overlay overlay : map(activity).getOverlays()) {
			// Returns the first overlay whose poiname equals the name; with no match the test
			// fails and the message is the name.
			if (overlay.getExtraInfo() != null && name.equals(overlay.getExtraInfo().getString("poiname"))) {
				return (Marker) overlay;
			}
		}
		throw new AssertionError(name);
	}

	static void pick(ListView list, int position) {
		// Builds the row view from the adapter and fires the item listener directly, so the row
		// need not be laid out; position is also passed as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle();
	}

	@Test
	public void servicePointsNearMeOnOpen() {
		HmtMainActivity activity = open(5);
		// These four names are the whole marker set after opening, and the opening request asked
		// for dis 5000.
		assertEquals(List.of("惠州通江北服务网点", "惠州通市政府充值点", "惠州通下角服务网点", "惠州通河南岸充值点"), names(activity));
		assertTrue(StubServer.received.stream().anyMatch(r -> r.path.equals("/api/v1/hmt/getHmt") && r.param("dis").equals("5000")));
	}

	@Test
	public void longPressSearchesAroundThatPointWithThePickedRadius() {
		HmtMainActivity activity = open(5);
		activity.findViewById(R.id.ibList).performClick();
		// Row 0 of lvfunction reveals the distance list, and row 0 of lvDis is the radius that
		// later requests send as dis 1000.
		pick((ListView) activity.findViewById(R.id.lvfunction), 0);
		pick((ListView) activity.findViewById(R.id.lvDis), 0);
		// The long press replaces the markers with those around the pressed point; a lat starting
		// 22.78 shows the search is centred there.
		map(activity).longPress(new LatLng(22.7889, 114.4567));
		settle();
		assertEquals(List.of("惠州通淡水服务网点"), names(activity));
		assertTrue(StubServer.received.stream().anyMatch(r -> r.param("lat").startsWith("22.78") && r.param("dis").equals("1000")));
	}

	@Test
	public void nothingFoundAroundAPointSaysSo() {
		HmtMainActivity activity = open(5);
		// A point with nothing around it leaves no named markers and raises the no_search_result
		// toast.
		map(activity).longPress(new LatLng(23.6, 114.9));
		settle();
		assertTrue(names(activity).isEmpty());
		assertEquals(activity.getString(R.string.no_search_result), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverDownSaysTheNetworkFailed() {
		// Stopping the server first makes the request sent on open fail.
		StubServer.stop();
		HmtMainActivity activity = open(5);
		waitFor(() -> activity.getString(R.string.your_network_error).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(names(activity).isEmpty());
	}

	@Test
	public void aMarkerOpensItsPopupAndTheDetailPanel() {
		HmtMainActivity activity = open(5);
		BaiduMap map = map(activity);
		map.clickMarker(marker(activity, "惠州通下角服务网点"));
		assertEquals("惠州通下角服务网点", ((TextView) map.getInfoWindow().getView().findViewById(R.id.tvName)).getText().toString());
		// The popup shows the name and an empty tvAvailBike line for this kind of point.
		assertEquals("", ((TextView) map.getInfoWindow().getView().findViewById(R.id.tvAvailBike)).getText().toString());
		// Clicking the info window, not the marker, opens the detail panel.
		map.getInfoWindow().click();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.llBicycleInfo).getVisibility());
		assertEquals("惠州通下角服务网点", text(activity, R.id.tvPanelName));
		// For these points tvPanelAvailBike carries the address.
		assertEquals("惠城区下角中路36号", text(activity, R.id.tvPanelAvailBike));
		assertEquals("0752-2800003", text(activity, R.id.tvPaneltel));
		assertEquals("服务网点", text(activity, R.id.tvPaneltype));
		assertEquals("办卡、充值", text(activity, R.id.tvPanelbusiness));
		assertEquals("距您1400米", text(activity, R.id.txtDistance));
	}

	@Test
	public void navigateAndStreetViewOfAPoint() {
		HmtMainActivity activity = open(5);
		map(activity).clickMarker(marker(activity, "惠州通江北服务网点"));
		activity.findViewById(R.id.btnPanelNavi).performClick();
		// Navigation is checked through the next started intent without launching it; street view
		// is followed so its longitude can be compared with the point.
		Intent navigation = shadowOf(activity).getNextStartedActivity();
		assertEquals(BNavigatorActivity.class.getName(), navigation.getComponent().getClassName());
		assertEquals("惠州通江北服务网点", navigation.getStringExtra("end_name"));
		activity.findViewById(R.id.btnPanelStreet).performClick();
		BaiDuStreetViewActivity street = follow(activity);
		assertEquals(114.4110, ((PanoramaView) street.findViewById(R.id.panorama)).getPanoramaLongitude(), 1e-6);
	}

	@Test
	public void filterByDistanceAndByArea() {
		HmtMainActivity activity = open(5);
		activity.findViewById(R.id.ibList).performClick();
		pick((ListView) activity.findViewById(R.id.lvfunction), 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rlSelect).getVisibility());
		// Distance row 0 keeps two of the four points shown on open.
		pick((ListView) activity.findViewById(R.id.lvDis), 0);
		assertEquals(List.of("惠州通江北服务网点", "惠州通市政府充值点"), names(activity));
		ListView areas = (ListView) activity.findViewById(R.id.lvArea);
		// Four area rows; row 2 swaps the markers for a single point.
		assertEquals(4, areas.getAdapter().getCount());
		pick(areas, 2);
		assertEquals(List.of("惠州通澳头充值点"), names(activity));
	}

	@Test
	public void allPointsFromAToZWithTheSideBarJump() {
		HmtMainActivity activity = open(5);
		ListView list = (ListView) activity.findViewById(R.id.country_lvcountry);
		BicycleSortAdapter adapter = (BicycleSortAdapter) list.getAdapter();
		assertEquals(7, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			assertEquals("H", ((com.bribevel.toh.hmt.bean.HmtPoi) adapter.getItem(i)).getSortLetters());
		}
		// All seven rows sort under H, so section H starts at position 0, and Z, which has no
		// rows, gives -1.
		assertEquals(0, adapter.getPositionForSection('H'));
		assertEquals(-1, adapter.getPositionForSection('Z'));
		// Picking a list row leaves just that one point on the map.
		pick(list, 4);
		assertEquals(1, names(activity).size());
	}

	@Test
	public void locateSearchesAgainAndBackCloses() {
		HmtMainActivity activity = open(5);
		// Counts the dis 5000 requests made so far, so the check below proves that locate sent
		// exactly one more.
		long searches = StubServer.received.stream().filter(r -> r.param("dis").equals("5000")).count();
		activity.findViewById(R.id.ibLocate).performClick();
		// Locate clears the markers at once, and the new search runs only after the main looper
		// has been advanced by one second.
		assertTrue(names(activity).isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		settle();
		assertEquals(4, names(activity).size());
		assertEquals(searches + 1, StubServer.received.stream().filter(r -> r.param("dis").equals("5000")).count());
		// The back button finishes the activity.
		activity.findViewById(R.id.ibBack).performClick();
		assertTrue(activity.isFinishing());
	}
}
