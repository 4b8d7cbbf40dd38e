package com.bribevel.huizhou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.bribevel.toh.NewRoadstateMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsTheNineEntriesAndATouchStartsItsScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals(9, grid.getAdapter().getCount());
		String[] labels = { "高速公路", "市区路况", "交通公告", "实时公交", "出租电召", "惠州通", "航空铁路", "长途客运", "自行车" };
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertEquals(labels[i], ((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
		}
		android.view.View item = grid.getChildAt(1).findViewById(R.id.function_view);
		long now = SystemClock.uptimeMillis();
		item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewRoadstateMainActivity.class.getName(), started.getComponent().getClassName());
	}
}
