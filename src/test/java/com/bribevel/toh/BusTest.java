/*
 * Checks the bus screens reached through grid entry 3 or built directly from intents. These are
 * line and station search with history, line detail with arrivals and reversing, following lines,
 * station detail, route planning, the all-lines lists and voice search. openHub and lineDetail set
 * up the screens, while stations and names read list adapters into plain name lists. Arrival texts
 * come through the static LineDetailActivity.arrivedTime, which the tests poll with waitFor.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribevel.AppTest;
import com.bribevel.huizhou.MainActivity;
import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.StationLineItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class BusTest extends AppTest {

	/**
	 * Touches grid entry 3 and returns what follow yields as the bus hub.
	 */
	static NewBusPublicTransportMainActivity openHub() {
		MainActivity main = startMain();
		touchEntry(main, 3);
		return follow(main);
	}

	static LineDetailActivity lineDetail(String line) {
		startMain();
		// The detail is built straight from an intent with a lineName extra after startMain, and
		// settle lets the line load before its stations are read.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LineDetailActivity.class);
		intent.putExtra("lineName", line);
		LineDetailActivity detail = Robolectric.buildActivity(LineDetailActivity.class, intent).setup().get();
		settle();
		return detail;
	}

	static List<String> stations(LineDetailActivity detail) {
		ListAdapter adapter = ((ListView) detail.findViewById(R.id.lvLineDetail)).getAdapter();
		List<String> names = new ArrayList<String>();
		// Only positions 0, 2, 4 and so on are cast to LineDetailItem, so 15 or 16 rows both give
		// 8 names.
		for (int i = 0; i < adapter.getCount(); i += 2) {
			names.add(((com.bribevel.toh.bean.LineDetailItem) adapter.getItem(i)).getStationName());
		}
		return names;
	}

	@Test
	public void searchALineByNameOpensItsDetailAndIsRemembered() {
		NewBusPublicTransportMainActivity hub = openHub();
		AutoCompleteTextView search = (AutoCompleteTextView) hub.findViewById(R.id.txtInfo);
		search.setText("大亚湾");
		settle();
		ListAdapter suggestions = search.getAdapter();
		// Two lines match the text; the first suggestion's name is checked, then position 1 is
		// picked.
		assertEquals(2, suggestions.getCount());
		assertEquals("大亚湾1路", ((com.bribevel.toh.bean.BusSearchRecord) suggestions.getItem(0)).getName());
		// The listener is called directly with a null parent and view, and the expected line shows
		// that position 1 chooses the second suggestion.
		search.getOnItemClickListener().onItemClick(null, null, 1, 1);
		Intent opened = shadowOf(hub).getNextStartedActivity();
		assertEquals("大亚湾2路", opened.getStringExtra("lineName"));
		// Clearing the field brings up the history popup, whose first row must be the line just
		// opened.
		search.setText("");
		settle();
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView history = (ListView) popup.getContentView().findViewById(R.id.title_list);
		assertEquals("大亚湾2路", ((com.bribevel.toh.bean.BusSearchRecord) history.getAdapter().getItem(0)).getName());
		history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
		assertEquals("大亚湾2路", shadowOf(hub).getNextStartedActivity().getStringExtra("lineName"));
		// Picking a history row opens that line again and dismisses the popup.
		assertTrue(!popup.isShowing());
	}

	@Test
	public void pickingALaterStationSuggestionOpensThatStationAndIsRemembered() {
		NewBusPublicTransportMainActivity hub = openHub();
		((android.widget.RadioButton) hub.findViewById(R.id.rbstation)).setChecked(true);
		AutoCompleteTextView search = (AutoCompleteTextView) hub.findViewById(R.id.txtInfo);
		// In station mode this text matches two stations, and position 1 is picked.
		search.setText("湖");
		settle();
		assertEquals(2, search.getAdapter().getCount());
		assertEquals("金山湖", ((com.bribevel.toh.bean.BusSearchRecord) search.getAdapter().getItem(1)).getName());
		search.getOnItemClickListener().onItemClick(null, null, 1, 1);
		Intent opened = shadowOf(hub).getNextStartedActivity();
		assertEquals(BusStationActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("金山湖", opened.getStringExtra("stationName"));
		// The picked station is stored in the database's search history at index 0.
		assertEquals("金山湖", new com.bribevel.toh.database.DatabaseManager().getBusSearchHistories().get(0).getName());
	}

	@Test
	public void lineDetailShowsTheStationsArrivalsAndBothDirections() {
		LineDetailActivity detail = lineDetail("1路");
		assertEquals(List.of("惠州火车站", "江北", "市政府", "华贸天地", "下角", "惠州西湖", "桥东", "惠州学院"), stations(detail));
		assertEquals("本次客车途径8个站", text(detail, R.id.tvTip));
		assertEquals("2元", text(detail, R.id.tvPrice));
		// arrivedTime is static and set from the arrival reply, so the test polls until it holds
		// the next-bus text.
		waitFor(() -> LineDetailActivity.arrivedTime != null && LineDetailActivity.arrivedTime.startsWith("下趟车"));
		// Reversing puts the last station first and shows the first station as the end.
		detail.findViewById(R.id.ibReverse).performClick();
		settle();
		assertEquals("惠州学院", stations(detail).get(0));
		assertEquals("惠州火车站", text(detail, R.id.tvEndStation));
	}

	@Test
	public void followingALineListsItOnTheHubUntilUnfollowed() {
		NewBusPublicTransportMainActivity hub = openHub();
		ListView lines = (ListView) hub.findViewById(R.id.lvBusLine);
		assertEquals(0, lines.getAdapter().getCount());
		// The detail is built with a waiting station, and that station must come back in the
		// intent when the followed row is opened.
		Intent intent = new Intent(hub, LineDetailActivity.class).putExtra("lineName", "2路").putExtra("waitingStation", "桥东");
		LineDetailActivity detail = Robolectric.buildActivity(LineDetailActivity.class, intent).setup().get();
		// ibList toggles following: the first press follows with one toast, and the second press
		// unfollows with another.
		detail.findViewById(R.id.ibList).performClick();
		assertEquals("线路收藏成功", ShadowToast.getTextOfLatestToast());
		// onResume is called by hand so the hub re-reads its followed lines.
		hub.onResume();
		assertEquals(1, lines.getAdapter().getCount());
		View row = lines.getAdapter().getView(0, null, lines);
		assertEquals("2路", ((TextView) row.findViewById(R.id.tvLineName)).getText().toString());
		row.performClick();
		Intent opened = shadowOf(hub).getNextStartedActivity();
		assertEquals("桥东", opened.getStringExtra("waitingStation"));
		detail.findViewById(R.id.ibList).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		hub.onResume();
		assertEquals(0, lines.getAdapter().getCount());
	}

	@Test
	public void stationDetailListsItsLinesWithTheNextBus() {
		startMain();
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BusStationActivity.class)
				.putExtra("stationName", "市政府").putExtra("stcode", "HZ0003");
		BusStationActivity station = Robolectric.buildActivity(BusStationActivity.class, intent).setup().get();
		ListView lines = (ListView) station.findViewById(R.id.lvLine);
		// Two lines serve this station code; row 0 is the first of them.
		assertEquals(2, lines.getAdapter().getCount());
		View row = lines.getAdapter().getView(0, null, lines);
		assertEquals("1路", ((TextView) row.findViewById(R.id.tvLineName)).getText().toString());
		// The reach time holds the loading text until the arrival reply arrives, so the test polls
		// for a change.
		waitFor(() -> !((StationLineItem) lines.getAdapter().getItem(0)).getReachTime().equals(station.getString(R.string.loading_hard)));
		// Reversing the row sets its direction to 2 and swaps the ends shown.
		row.findViewById(R.id.ibReverse).performClick();
		assertEquals(2, ((StationLineItem) lines.getAdapter().getItem(0)).getDirection());
		assertEquals("惠州学院 - 惠州火车站", ((TextView) row.findViewById(R.id.tvStation)).getText().toString());
		row.performClick();
		// The row starts the line detail for a result, carrying the station and direction 2.
		Intent opened = shadowOf(station).getNextStartedActivityForResult().intent;
		assertEquals("市政府", opened.getStringExtra("waitingStation"));
		assertEquals(2, opened.getIntExtra("direction", 0));
	}

	@Test
	public void routePlanningFindsPlansAndSavesThePair() {
		NewBusPublicTransportMainActivity hub = openHub();
		((android.widget.RadioButton) hub.findViewById(R.id.rbtransfer)).setChecked(true);
		AutoCompleteTextView start = (AutoCompleteTextView) hub.findViewById(R.id.etRailStart);
		start.requestFocus();
		start.setText("西湖");
		settle();
		ListView suggestions = (ListView) hub.findViewById(R.id.lvRailStart);
		assertEquals(View.VISIBLE, suggestions.getVisibility());
		// The loop has no bound, so it relies on the wanted name being among the suggestions.
		int lake = 0;
		while (!((com.baidu.mapapi.search.core.PoiInfo) suggestions.getAdapter().getItem(lake)).name.equals("惠州西湖")) {
			lake++;
		}
		suggestions.performItemClick(suggestions.getAdapter().getView(lake, null, suggestions), lake, lake);
		assertEquals("惠州西湖", start.getText().toString());
		((AutoCompleteTextView) hub.findViewById(R.id.etRailEnd)).setText("惠州学院");
		hub.findViewById(R.id.transfersearch).performClick();
		RoutePlanActivity plans = follow(hub);
		ExpandableListView list = (ExpandableListView) plans.findViewById(R.id.lvResult);
		assertTrue(list.getExpandableListAdapter().getGroupCount() > 0);
		View first = list.getExpandableListAdapter().getGroupView(0, true, null, list);
		assertEquals("1路", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
		// Saving the pair shows up in the hub's transfer list after onResume.
		plans.findViewById(R.id.savetransfer).performClick();
		hub.onResume();
		ListView pairs = (ListView) hub.findViewById(R.id.lvBusTransfer);
		assertEquals(1, pairs.getAdapter().getCount());
	}

	@Test
	public void noRouteBetweenUnknownPlacesSaysSo() {
		startMain();
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RoutePlanActivity.class)
				.putExtra("start", "月球").putExtra("end", "惠州学院");
		Robolectric.buildActivity(RoutePlanActivity.class, intent).setup();
		settle();
		assertEquals("抱歉，未找到换乘方案", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void allLinesByNumberAndTheDayaBayLines() {
		NewBusPublicTransportMainActivity hub = openHub();
		hub.findViewById(R.id.lookall).performClick();
		AllLineActivity all = follow(hub);
		ListView list = (ListView) all.findViewById(R.id.lvData);
		assertEquals(List.of("1路", "15路", "2路", "3路"), names(list));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("15路", shadowOf(all).getNextStartedActivity().getStringExtra("lineName"));
		View bar = all.findViewById(R.id.sidrbar);
		// A touch-down at 15% of the side bar's height must move the list selection to position 2.
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 0.15f, 0));
		assertEquals(2, list.getSelectedItemPosition());
		// The second hub button lists only the two Daya Bay lines.
		hub.findViewById(R.id.lookdapeng).performClick();
		AllLineActivity daya = follow(hub);
		assertEquals(List.of("大亚湾1路", "大亚湾2路"), names((ListView) daya.findViewById(R.id.lvData)));
	}

	/**
	 * Casts each adapter item to Line and collects line names in adapter order.
	 */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((Line) list.getAdapter().getItem(i)).getLineName());
		}
		return names;
	}

	@Test
	public void voiceFillsTheSearchField() {
		NewBusPublicTransportMainActivity hub = openHub();
		// The voice button starts a speech recognizer; results are fed to the latest one as a
		// single phrase, which must fill the search field.
		hub.findViewById(R.id.btnVoiceSearch).performClick();
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(List.of("3路")));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
		assertEquals("3路", text(hub, R.id.txtInfo));
	}

	@Test
	public void aLineWithoutRealTimeDataAndTheServerDownSaySo() {
		LineDetailActivity detail = lineDetail("15路");
		waitFor(() -> "非实时线路，即将开放，敬请期待！".equals(LineDetailActivity.arrivedTime));
		StubServer.stop();
		detail.findViewById(R.id.ibReverse1).performClick();
		waitFor(() -> "网络错误，请检查网络".equals(LineDetailActivity.arrivedTime));
	}
}
