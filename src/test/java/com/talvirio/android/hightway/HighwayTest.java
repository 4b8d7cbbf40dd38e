/*
 * Drives the highway screens reached from entry 0 of the main activity. home() opens the home
 * list, and search(keyword) goes on to the search screen, types the keyword and taps search; each
 * step takes the next activity from follow. The tests check the rows, texts and icons shown, and
 * how the search screen answers an empty, a matching and an unmatched keyword.
 */
package com.talvirio.android.hightway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.AppTest;
import com.bribevel.huizhou.MainActivity;
import com.talvirio.android.hightway.activity.ActivityHome;
import com.talvirio.android.hightway.activity.ActivityRoadInfoDetail;
import com.talvirio.android.hightway.activity.ActivitySearchResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HighwayTest extends AppTest {

	static ActivityHome home() {
		MainActivity main = startMain();
		touchEntry(main, 0);
		return follow(main);
	}

	static ActivitySearchResult search(String keyword) {
		ActivityHome home = home();
		home.findViewById(R.id.ll_search_bg).performClick();
		ActivitySearchResult search = follow(home);
		((EditText) search.findViewById(R.id.et_search)).setText(keyword);
		search.findViewById(R.id.iv_search_hightway).performClick();
		return search;
	}

	@Test
	public void homeListsTheHighwaysWithTheirEvents() {
		ActivityHome home = home();
		ListView list = (ListView) home.findViewById(R.id.lv_hightway);
		assertEquals(5, list.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row, so the checked texts can only
		// come from position 3.
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("G94珠三角环线高速惠州段", text(row, R.id.tv_road_name));
		assertEquals("惠城—惠阳", text(row, R.id.tv_road_start_end));
		// getCreatedFromResId reports which drawable resource the icon was loaded from; positions
		// 3 and 4 must show different road-type icons.
		assertEquals(R.drawable.g94, shadowOf(((ImageView) row.findViewById(R.id.iv_road_type)).getDrawable()).getCreatedFromResId());
		View other = list.getAdapter().getView(4, null, list);
		assertEquals(R.drawable.g14, shadowOf(((ImageView) other.findViewById(R.id.iv_road_type)).getDrawable()).getCreatedFromResId());
		assertEquals("畅通", text(other, R.id.tv_road_event));
	}

	@Test
	public void searchByKeywordThenARowOpensTheRoadDetail() {
		ActivitySearchResult search = search("博罗");
		ListView list = (ListView) search.findViewById(R.id.lv_search_result);
		assertEquals(2, list.getAdapter().getCount());
		// Clicks position 1 of the two results; the detail screen that follows must show that
		// road's name, ends and event.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		ActivityRoadInfoDetail detail = follow(search);
		assertEquals("G35济广高速惠州段", ((TextView) detail.findViewById(R.id.tvHeader)).getText().toString());
		assertEquals("龙门—博罗", ((TextView) detail.findViewById(R.id.tv_road_start_end)).getText().toString());
		assertEquals("拥堵1", ((TextView) detail.findViewById(R.id.tv_road_event)).getText().toString());
	}

	@Test
	public void anEmptyKeywordAndAKeywordWithNoMatchSaySo() {
		ActivitySearchResult search = search("");
		assertEquals(search.getString(R.string.search_toast), ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.et_search)).setText("G15");
		search.findViewById(R.id.iv_search_hightway).performClick();
		ListView list = (ListView) search.findViewById(R.id.lv_search_result);
		// The same screen is reused: a new keyword and another click replace the result list, here
		// with one row for G15.
		assertEquals(1, list.getAdapter().getCount());
		((EditText) search.findViewById(R.id.et_search)).setText("京港澳");
		search.findViewById(R.id.iv_search_hightway).performClick();
		assertEquals(search.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
		// After a search with no match, the list has no adapter at all rather than an empty one.
		assertNull(list.getAdapter());
	}
}
