/*
 * Robolectric tests for the screen that entry 6 of the main activity opens: a host with tabs, each
 * with picker fields and a search button that starts a result activity. Most tests fill two fields
 * with pick, press search, follow the started activity and check its rows against what StubServer
 * answers. The aviation and railway picker controls keep static isShowing flags that live for the
 * whole JVM, so freshProcess sets them before every test and one test's picker state cannot leak
 * into the next. Row texts are read through the adapters' getView, so rows need not be on screen.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bribevel.AppTest;
import com.bribevel.huizhou.MainActivity;
import com.bribevel.toh.intercity.controller.AviationEndControl;
import com.bribevel.toh.intercity.controller.AviationStartControl;
import com.bribevel.toh.intercity.controller.RailWayEndControl;
import com.bribevel.toh.intercity.controller.RailWayStartControl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

public class InterCityTest extends AppTest {

	/**
	 * Entry 6 of the main activity leads to this host.
	 */
	static InterCityFragmentAcitivity open() {
		MainActivity main = startMain();
		touchEntry(main, 6);
		return follow(main);
	}

	/** Opens a picker field's list and picks the row showing the name, once the list holds it. */
	static void pick(Activity activity, int field, int list, String name) {
		// Clicking the field opens its list. The list may fill asynchronously, so waitFor polls
		// until the name appears, and the index is then looked up again because waitFor returns
		// nothing.
		activity.findViewById(field).performClick();
		ListView rows = (ListView) activity.findViewById(list);
		waitFor(() -> row(rows, name) >= 0);
		int i = row(rows, name);
		rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
	}

	static int row(ListView rows, String name) {
		// Checks getAdapter on every pass because the list may have no adapter before its data
		// arrives; -1 means the name was not found.
		for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			// A row is matched either as a bare TextView or by the TextView with id text1 inside
			// it, on exact text.
			if ((row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.text1)).getText().toString().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** Each test is a fresh app process, where the pickers' process-wide flags start out true. */
	@Before
	public void freshProcess() {
		// Chained assignments set both flags of the aviation pair and of the railway pair.
		AviationStartControl.isShowing = AviationEndControl.isShowing = true;
		RailWayStartControl.isShowing = RailWayEndControl.isShowing = true;
	}

	static void tab(InterCityFragmentAcitivity host, int tab) {
		// Settling lets the tab switch finish before that tab's fields are used.
		host.findViewById(tab).performClick();
		settle();
	}

	@Test
	public void flightsOfTheDayBetweenTwoPickedCitiesAndTheNextDay() {
		InterCityFragmentAcitivity host = open();
		pick(host, R.id.etAviStart, R.id.lvAviStart, "北京");
		pick(host, R.id.etAviEnd, R.id.lvAviEnd, "惠州");
		// Reverse swaps the two fields, so the search runs from the second picked city to the
		// first.
		host.findViewById(R.id.ibAviReverse).performClick();
		assertEquals("惠州", text(host, R.id.etAviStart));
		assertEquals("北京", text(host, R.id.etAviEnd));
		host.findViewById(R.id.btnAviSearch).performClick();
		AviationQueryActivity flights = follow(host);
		ListView list = (ListView) flights.findViewById(R.id.lvAviDetial);
		// Two flights come back, and row 0's fields are read from the adapter's view.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("CZ3961", text(row, R.id.tvFltno));
		assertEquals("08:10", text(row, R.id.tvDeptime));
		assertEquals("南方航空", text(row, R.id.tvAirLine));
		assertEquals("A320", text(row, R.id.tvAirType));
		// Tomorrow comes from the device clock; %1$tF formats it as yyyy-MM-dd, the text expected
		// both in tvAviDate and in the request's date parameter.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		flights.findViewById(R.id.tvTorrow).performClick();
		settle();
		assertEquals(String.format("%1$tF", tomorrow), text(flights, R.id.tvAviDate));
		assertTrue(StubServer.received.stream().anyMatch(r -> r.param("date").equals(String.format("%1$tF", tomorrow))));
	}

	@Test
	public void noFlightListsNothingAndServerDownSaysSo() {
		InterCityFragmentAcitivity host = open();
		pick(host, R.id.etAviStart, R.id.lvAviStart, "杭州");
		pick(host, R.id.etAviEnd, R.id.lvAviEnd, "成都");
		host.findViewById(R.id.btnAviSearch).performClick();
		AviationQueryActivity flights = follow(host);
		// No flights between these cities gives an empty adapter and no error.
		assertEquals(0, ((ListView) flights.findViewById(R.id.lvAviDetial)).getAdapter().getCount());
		// With the server stopped, the next-day request fails and the busy toast appears
		// asynchronously, hence waitFor.
		StubServer.stop();
		flights.findViewById(R.id.tvTorrow).performClick();
		waitFor(() -> "服务繁忙,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void flightStatusBetweenTwoCities() {
		InterCityFragmentAcitivity host = open();
		host.findViewById(R.id.btnFlightDynamicState).performClick();
		AviDynamicSearchActivity search = follow(host);
		// The status search screen uses the same picker ids as the host, so the same pick helper
		// fills it.
		pick(search, R.id.etAviStart, R.id.lvAviStart, "惠州");
		pick(search, R.id.etAviEnd, R.id.lvAviEnd, "上海");
		search.findViewById(R.id.btnAviSearch).performClick();
		AviationDynamicSearchResultActivity result = follow(search);
		ListView list = (ListView) result.findViewById(R.id.lvdata);
		// Result rows arrive asynchronously, so the test waits for the count to reach one.
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("MU5306", text(row, R.id.tvfltno));
		// Any of these three states is accepted for the row.
		assertTrue(List.of("计划", "起飞", "到达").contains(text(row, R.id.tvflightState)));
	}

	@Test
	public void airportBusesOfAStation() {
		InterCityFragmentAcitivity host = open();
		host.findViewById(R.id.rl_airport_bus).performClick();
		AirportBusActivity stations = follow(host);
		Spinner start = (Spinner) stations.findViewById(R.id.start_station);
		Spinner end = (Spinner) stations.findViewById(R.id.end_station);
		// The eight stations are picked by spinner index, 0 and 6, and the result screen shows
		// their names.
		assertEquals(8, start.getAdapter().getCount());
		start.setSelection(0);
		end.setSelection(6);
		stations.findViewById(R.id.btn_Search).performClick();
		AirportResultActivity buses = follow(stations);
		assertEquals("惠州汽车总站", text(buses, R.id.tv_result_start));
		assertEquals("深圳宝安机场", text(buses, R.id.tv_result_end));
		assertTrue(text(buses, R.id.tv_result_time).contains("08:30"));
	}

	@Test
	public void airportShuttleOfTheChosenAirportAndItsPhone() {
		InterCityFragmentAcitivity host = open();
		tab(host, R.id.tvAirport);
		// btstoz is clicked and settled before the shuttle pickers are used.
		host.findViewById(R.id.btstoz).performClick();
		settle();
		pick(host, R.id.etAirStart, R.id.lvAirStart, "惠州汽车总站");
		pick(host, R.id.etAirEnd, R.id.lvAirEnd, "深圳宝安机场");
		// Phone and price fill in once both ends are picked.
		assertEquals("0752-2222444", text(host, R.id.tvAirPhoneNum));
		assertEquals("70元", text(host, R.id.tvAirPirce));
		host.findViewById(R.id.tvAirPhoneNum).performClick();
		Intent call = shadowOf(host).getNextStartedActivity();
		// Clicking the phone number starts an intent whose data is a tel: URI of that number.
		assertEquals("tel:0752-2222444", call.getData().toString());
	}

	@Test
	public void trainsBetweenTwoCitiesThenATrainsStops() {
		InterCityFragmentAcitivity host = open();
		tab(host, R.id.tvRailWay);
		pick(host, R.id.etRailStart, R.id.lvRailStart, "惠州");
		pick(host, R.id.etRailEnd, R.id.lvRailEnd, "深圳");
		host.findViewById(R.id.btnRailSearch).performClick();
		RailWayQueryActivity trains = follow(host);
		ListView list = (ListView) trains.findViewById(R.id.lvTrain);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("D7301", text(list.getAdapter().getView(0, null, list), R.id.tvTrainCode));
		// Clicking the only train opens its stops, and row 1 of the three stops is checked.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		CityRailDetailActivity stops = follow(trains);
		ListView detail = (ListView) stops.findViewById(R.id.lvDetial);
		assertEquals(3, detail.getAdapter().getCount());
		assertEquals("惠州南", text(detail.getAdapter().getView(1, null, detail), R.id.tvstation));
	}

	@Test
	public void trainByItsCodeAndAnUnknownCode() {
		InterCityFragmentAcitivity host = open();
		tab(host, R.id.tvRailWay);
		((EditText) host.findViewById(R.id.tvRailClass)).setText("D7312");
		host.findViewById(R.id.btnRailSearch).performClick();
		RailWayQueryActivity trains = follow(host);
		ListView list = (ListView) trains.findViewById(R.id.lvTrain);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("深圳", text(list.getAdapter().getView(0, null, list), R.id.tvBenginCity));
		((EditText) host.findViewById(R.id.tvRailClass)).setText("G1");
		host.findViewById(R.id.btnRailSearch).performClick();
		RailWayQueryActivity none = follow(host);
		assertEquals(0, ((ListView) none.findViewById(R.id.lvTrain)).getAdapter().getCount());
	}

	@Test
	public void sailingsBetweenTwoPorts() {
		InterCityFragmentAcitivity host = open();
		tab(host, R.id.tvSteamer);
		pick(host, R.id.tvSteamerStart, R.id.lvSteamerStart, "中山港");
		pick(host, R.id.tvSteamerEnd, R.id.lvSteamerEnd, "香港中港城码头");
		host.findViewById(R.id.btnSteamerSearch).performClick();
		QueryShipResultActivity ships = follow(host);
		// Two sailings fill the spinner, and the first one's name and fare are shown.
		assertEquals(2, ((Spinner) ships.findViewById(R.id.spinner)).getAdapter().getCount());
		assertEquals("粤海一号", text(ships, R.id.shipName));
		assertEquals("220", text(ships, R.id.c1));
	}

	@Test
	public void coachesFromAPickedStationToATypedDestination() {
		InterCityFragmentAcitivity host = open();
		tab(host, R.id.tvTicket);
		// The start station comes from a separate AutoCompleteActivity started for a result.
		host.findViewById(R.id.tvStart).performClick();
		AutoCompleteActivity stations = follow(host);
		ListView list = (ListView) stations.findViewById(R.id.lvData);
		assertEquals(4, list.getAdapter().getCount());
		((EditText) stations.findViewById(R.id.filter_edit)).setText("博罗");
		assertEquals(1, list.getAdapter().getCount());
		((EditText) stations.findViewById(R.id.filter_edit)).setText("");
		assertEquals(4, list.getAdapter().getCount());
		// Picking a row finishes the picker; Robolectric does not deliver the result, so
		// receiveResult hands it back with the intent the host started.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertTrue(stations.isFinishing());
		shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
				shadowOf(stations).getResultCode(), shadowOf(stations).getResultIntent());
		assertEquals("惠州汽车总站", text(host, R.id.tvStart));
		((EditText) host.findViewById(R.id.tvEnd)).setText("广");
		settle();
		ListView ends = (ListView) host.findViewById(R.id.lvEnd);
		ends.performItemClick(ends.getAdapter().getView(0, null, ends), 0, 0);
		assertEquals("广州", text(host, R.id.tvEnd));
		host.findViewById(R.id.btnSearch).performClick();
		TicketQueryResultActivity coaches = follow(host);
		// CoachTest.rows reads the result rows, and four coaches are expected.
		assertEquals(4, CoachTest.rows(coaches).size());
	}
}
