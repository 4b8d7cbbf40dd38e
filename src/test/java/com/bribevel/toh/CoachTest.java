/*
 * Checks the coach ticket screen reached through grid entry 7, where a start station is picked
 * from a spinner and an end station from a sorted list. It also checks the result page of the
 * day's coaches with pull-to-refresh, and the toasts for empty routes, a missing choice and a
 * stopped server. The end station is filled only after the start station's routes come back, so
 * most tests first wait for it. Tests change intercity.json in StubServer before or after opening
 * to drive each case.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.bribevel.AppTest;
import com.bribevel.huizhou.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class CoachTest extends AppTest {

	/** The coach rows that the result page shows, header left out. */
	static List<View> rows(TicketQueryResultActivity coaches) {
		// clistStation wraps the list for pull-to-refresh; rows are read from its inner list
		// starting after the header views, so index 0 of the result is the first coach.
		ListView list = coaches.clistStation.getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}

	static TicketMainActivity open() {
		MainActivity main = startMain();
		// Touches grid entry 7 and returns what follow yields as the coach screen.
		touchEntry(main, 7);
		return follow(main);
	}

	@Test
	public void startStationThenEndStationFromTheSortedList() {
		TicketMainActivity coach = open();
		Spinner start = (Spinner) coach.findViewById(R.id.startstation);
		// Four start stations are offered, and the first is selected at start.
		assertEquals(4, start.getAdapter().getCount());
		assertEquals("惠州汽车总站", start.getSelectedItem());
		// The end station is filled once the start station's routes arrive, so the test polls for
		// it.
		waitFor(() -> text(coach, R.id.endstation).equals("广州"));
		coach.findViewById(R.id.endstation).performClick();
		SortEndStationActivity ends = follow(coach);
		ListView list = (ListView) ends.findViewById(R.id.lvData);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.title));
		}
		// Ends are listed sorted, and row 2 is the third end station.
		assertEquals(List.of("广州", "河源", "深圳"), names);
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertTrue(ends.isFinishing());
		// The finishing screen's result code and intent are handed back to the coach screen by
		// hand with receiveResult, using the intent that started it for a result.
		shadowOf(coach).receiveResult(shadowOf(coach).getNextStartedActivityForResult().intent,
				shadowOf(ends).getResultCode(), shadowOf(ends).getResultIntent());
		assertEquals("深圳", text(coach, R.id.endstation));
	}

	@Test
	public void theDaysCoachesBetweenTheStationsAndPullToRefresh() throws Exception {
		TicketMainActivity coach = open();
		waitFor(() -> text(coach, R.id.endstation).equals("广州"));
		coach.findViewById(R.id.btnSearch).performClick();
		TicketQueryResultActivity coaches = follow(coach);
		// Four coaches are expected, with the first leaving at 07:00.
		waitFor(() -> rows(coaches).size() == 4);
		List<View> rows = rows(coaches);
		assertEquals("07:00", text(rows.get(0), R.id.tvSchFirstTime));
		assertEquals("广州", text(rows.get(0), R.id.tvEndStation));
		// One more time is added to the first route, so pulling down must refresh to five rows and
		// end the refreshing state.
		StubServer.object("intercity.json").getJSONArray("coachRoutes").getJSONObject(0)
				.getJSONArray("times").put("20:00");
		coaches.clistStation.pullDown();
		waitFor(() -> rows(coaches).size() == 5);
		assertTrue(!coaches.clistStation.isRefreshing());
	}

	@Test
	public void noCoachLeftClosesTheResultsAndAMissingEndStationIsRefused() throws Exception {
		// With no routes at all, the start-up query shows the no-result toast and leaves the end
		// station unset, so search is refused and nothing is started.
		StubServer.object("intercity.json").put("coachRoutes", new JSONArray());
		TicketMainActivity coach = open();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(coach.getString(R.string.no_search_result), ShadowToast.getTextOfLatestToast());
		coach.findViewById(R.id.btnSearch).performClick();
		assertEquals("您还有未选择的内容!", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(coach).getNextStartedActivity() == null);
	}

	@Test
	public void aStartStationWithoutRoutesDropsTheEarlierEndStation() {
		TicketMainActivity coach = open();
		waitFor(() -> text(coach, R.id.endstation).equals("广州"));
		Spinner start = (Spinner) coach.findViewById(R.id.startstation);
		for (int i = 0; i < start.getAdapter().getCount(); i++) {
			// Selects a start station by its label; that station has no routes, so the end station
			// chosen earlier must be cleared.
			if (start.getAdapter().getItem(i).equals("博罗汽车站")) {
				start.setSelection(i);
			}
		}
		waitFor(() -> coach.getString(R.string.no_search_result).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(coach, R.id.endstation));
		coach.findViewById(R.id.btnSearch).performClick();
		assertEquals("您还有未选择的内容!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noCoachFoundAndServerDown() throws Exception {
		TicketMainActivity coach = open();
		waitFor(() -> text(coach, R.id.endstation).equals("广州"));
		// Emptying the routes after the end station is set lets search open the results, which
		// then finish with the no-ticket toast.
		StubServer.object("intercity.json").put("coachRoutes", new JSONArray());
		coach.findViewById(R.id.btnSearch).performClick();
		TicketQueryResultActivity coaches = follow(coach);
		waitFor(coaches::isFinishing);
		assertEquals("未查询到相关票务信息！请选择其他查询条件！", ShadowToast.getTextOfLatestToast());
		// With the server stopped, opening the coach screen again must show the network-error
		// toast.
		StubServer.stop();
		TicketMainActivity offline = open();
		waitFor(() -> offline.getString(R.string.your_network_error).equals(ShadowToast.getTextOfLatestToast()));
	}
}
