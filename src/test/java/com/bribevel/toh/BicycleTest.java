/*
 * Checks the bicycle screen, reached through grid entry 8, and the rent-record query under it. The
 * map's station markers must open an info window with capacity and free bikes. Clicking that
 * window must fill a panel with the station and its distance. The function menu must open the rent
 * records and a help page. The records helper walks the whole path from the home screen, fills the
 * phone and card fields and submits, so each test starts from a fresh home screen.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.bribevel.AppTest;
import com.bribevel.toh.base.app.WebContextActivity;
import com.bribevel.toh.ui.BicycleRentRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BicycleTest extends AppTest {

	@Test
	public void stationsNearMeWithTheirFreeBikes() {
		// open, names, map, marker and text are helpers on HmtMainActivityTest; open(8) goes
		// through grid entry 8, the last of the nine.
		HmtMainActivity activity = HmtMainActivityTest.open(8);
		assertEquals(List.of("江北市民广场站", "市政府站", "华贸天地站", "西湖丰渚园站", "惠州学院站"), HmtMainActivityTest.names(activity));
		BaiduMap map = HmtMainActivityTest.map(activity);
		// Clicking the marker found by station name opens the map's info window, whose view
		// carries that station's capacity and free bikes.
		map.clickMarker(HmtMainActivityTest.marker(activity, "市政府站"));
		View popup = map.getInfoWindow().getView();
		assertEquals("容量25辆", ((TextView) popup.findViewById(R.id.tvCapacity)).getText().toString());
		assertEquals("可借7辆", ((TextView) popup.findViewById(R.id.tvAvailBike)).getText().toString());
		// Clicking the info window shows the bottom panel with the station name and the distance
		// text.
		map.getInfoWindow().click();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.llBicycleInfo).getVisibility());
		assertEquals("市政府站", HmtMainActivityTest.text(activity, R.id.tvPanelName));
		assertEquals("距您613米", HmtMainActivityTest.text(activity, R.id.txtDistance));
	}

	@Test
	public void menuOpensRentRecordsAndTheGuide() {
		HmtMainActivity activity = HmtMainActivityTest.open(8);
		activity.findViewById(R.id.ibList).performClick();
		ListView menu = (ListView) activity.findViewById(R.id.lvfunction);
		// The menu has three rows: row 1 starts the rent records and row 2 opens the guide page.
		assertEquals(3, menu.getAdapter().getCount());
		HmtMainActivityTest.pick(menu, 1);
		assertEquals(BicycleRentRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		HmtMainActivityTest.pick(menu, 2);
		WebContextActivity guide = follow(activity);
		assertEquals("http://transit.example/help/bicyclehelp.html", shadowOf((WebView) guide.findViewById(R.id.webViewContext)).getLastLoadedUrl());
	}

	/**
	 * Walks home, bicycle entry, menu row 1 and the rent-record screen, fills both fields and
	 * submits; settle lets the query run before the caller reads results. Either argument may be
	 * empty to test refusal.
	 */
	static BicycleRentRecordActivity records(String phone, String card) {
		HmtMainActivity activity = HmtMainActivityTest.open(8);
		activity.findViewById(R.id.ibList).performClick();
		HmtMainActivityTest.pick((ListView) activity.findViewById(R.id.lvfunction), 1);
		BicycleRentRecordActivity records = follow(activity);
		((EditText) records.findViewById(R.id.etphone)).setText(phone);
		((EditText) records.findViewById(R.id.etcardnum)).setText(card);
		records.findViewById(R.id.btSubmit).performClick();
		settle();
		return records;
	}

	@Test
	public void rentRecordsOfThePhoneAndCardNewestFirst() {
		BicycleRentRecordActivity records = records("13800000000", "441302199001011234");
		ListView list = (ListView) records.findViewById(R.id.stock_list_view_transport);
		assertEquals(View.VISIBLE, records.findViewById(R.id.llresult).getVisibility());
		// Two records are expected, newest first, so row 0 is the later rental.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("西湖丰渚园站", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvborrowBicycle)).getText().toString());
		assertEquals("江北市民广场站", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvborrowBicycle)).getText().toString());
	}

	@Test
	public void anEmptyFieldIsRefusedAndNoRecordsSaySo() {
		// An empty card number is refused with a toast before any query result is shown.
		records("13800000000", "");
		assertEquals("查询内容不能为空", ShadowToast.getTextOfLatestToast());
		// A phone with no records keeps the result panel GONE and shows the busy toast instead.
		BicycleRentRecordActivity records = records("13700000000", "441302199001011234");
		assertEquals(View.GONE, records.findViewById(R.id.llresult).getVisibility());
		assertEquals("服务器繁忙,暂无查询结果", ShadowToast.getTextOfLatestToast());
	}
}
