/*
 * Checks the home screen that startMain brings up and what it leads to. The grid must hold nine
 * labelled entries in a fixed order. The settings list must sit in a container that stays hidden
 * until the settings button is pressed. The notice bar must be shown, and touching an entry must
 * start another activity.
 */
package com.bribevel.huizhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.AppTest;
import com.bribevel.toh.NewRoadstateMainActivity;

import org.junit.Test;

public class MainActivityTest extends AppTest {

	@Test
	public void showsTheNineEntriesTheDrawerAndTheNoticeBar() {
		MainActivity activity = startMain();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		String[] labels = { "高速公路", "市区路况", "交通公告", "实时公交", "出租电召", "惠州通", "航空铁路", "长途客运", "自行车" };
		// Labels are matched by position, so reordering the grid's entries breaks this loop as
		// well as the count.
		assertEquals(labels.length, grid.getChildCount());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
		}
		ListView drawer = (ListView) activity.findViewById(R.id.lv_set);
		// Visibility is read on the list's parent, the container that the settings button switches
		// from GONE to VISIBLE, not on the list itself.
		assertEquals(View.GONE, ((View) drawer.getParent()).getVisibility());
		activity.findViewById(R.id.ibSetting).performClick();
		assertEquals(View.VISIBLE, ((View) drawer.getParent()).getVisibility());
		assertEquals("新版本检测", drawer.getAdapter().getItem(3));
		assertTrue(activity.findViewById(R.id.ll1).isShown());
	}

	@Test
	public void touchingAnEntryStartsItsScreen() {
		MainActivity activity = startMain();
		touchEntry(activity, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Grid index 1 is the second label, so moving entries changes which class this test must
		// expect.
		assertEquals(NewRoadstateMainActivity.class.getName(), started.getComponent().getClassName());
	}
}
