/*
 * Drives the notice list, the top notice bar, the settings drawer and the feedback screen through
 * their views. It checks the pages they load, the dialogs and toasts they raise and the requests
 * StubServer records. The helpers open the notice list through grid entry 2, read the last URL
 * loaded into a screen's web view, and click a list row by building its view from the adapter.
 * Several tests clear the active network and stop StubServer, so the screens must fall back on
 * what an earlier open stored.
 */
package com.bribevel.huizhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.AppTest;
import com.bribevel.huizhou.activity.notice.NoticeListActivity;
import com.bribevel.huizhou.controller.notice.NoticeController;
import com.bribevel.toh.base.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class NoticeAndDrawerTest extends AppTest {

	/**
	 * Touches grid entry 2 on a fresh home screen and returns what follow yields, typed as
	 * NoticeListActivity.
	 */
	private static NoticeListActivity openNotices() {
		MainActivity main = startMain();
		touchEntry(main, 2);
		return follow(main);
	}

	private static String loaded(Activity activity) {
		// The web view id comes from the toh R class, not this package's, and only the last URL
		// loaded is seen, so earlier navigations on the same screen are lost.
		return shadowOf((WebView) activity.findViewById(com.bribevel.toh.R.id.webViewContext)).getLastLoadedUrl();
	}

	private static void clickRow(ListView list, int position) {
		// performItemClick needs a row view, so one is built fresh from the adapter with no
		// recycled view; the position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void noticeListShowsTheServersNoticesNewestFirstAndARowOpensItsPage() {
		NoticeListActivity notices = openNotices();
		ListView list = (ListView) notices.findViewById(R.id.lsvNoticeList);
		ListAdapter adapter = list.getAdapter();
		// Three notices are expected, and each title is compared with the four leading spaces that
		// the row text carries.
		assertEquals(3, adapter.getCount());
		String[] titles = { "惠州大道惠城段夜间施工封闭半幅", "演达大道与江北大道交叉口发生交通事故", "周末西湖周边道路拥堵提示" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals("    " + titles[i], ((TextView) adapter.getView(i, null, list).findViewById(R.id.tvNoticeTitle)).getText().toString());
		}
		clickRow(list, 1);
		// Row 1 opens notice 2's page, the top bar opens notice 3 and row 2 opens notice 1, so
		// rows run newest first: 3, 2, 1.
		assertEquals("http://transit.example/notice/2.html", loaded(follow(notices)));
	}

	@Test
	public void withoutNetworkTheCachedNoticesShow() {
		// The first open fetches from the server so that the list gets stored; only then are the
		// network and the server taken away.
		openNotices();
		// Clearing the active network info makes ConnectivityManager report no connection to any
		// code that asks it.
		shadowOf((ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		StubServer.stop();
		NoticeListActivity notices = openNotices();
		ListView list = (ListView) notices.findViewById(R.id.lsvNoticeList);
		assertEquals(3, list.getAdapter().getCount());
		clickRow(list, 2);
		// Row 2 still opens notice 1, so the cached list keeps the same newest-first order as the
		// live one.
		assertEquals("http://transit.example/notice/1.html", loaded(follow(notices)));
	}

	@Test
	public void topNoticeBarOpensTheNoticesPage() {
		MainActivity main = startMain();
		main.findViewById(R.id.ll1).performClick();
		// The bar carries the newest notice, so it opens notice 3's page.
		assertEquals("http://transit.example/notice/3.html", loaded(follow(main)));
	}

	@Test
	public void drawerAndWeiboOpenTheirPages() {
		MainActivity main = startMain();
		ListView drawer = (ListView) main.findViewById(R.id.lv_set);
		// Drawer rows are used by position across these tests: 0 opens feedback, 1 and 2 open
		// fixed pages, and 3 runs the version check.
		clickRow(drawer, 1);
		assertEquals("http://transit.example/serviceProtocol.html", loaded(follow(main)));
		clickRow(drawer, 2);
		assertEquals("http://transit.example/aboutUs.html", loaded(follow(main)));
		main.findViewById(R.id.btnWeibo).performClick();
		assertEquals("http://m.weibo.cn/u/1000000000", loaded(follow(main)));
	}

	@Test
	public void backClosesTheOpenDrawerBeforeAskingToExit() {
		MainActivity main = startMain();
		main.findViewById(R.id.ibSetting).performClick();
		// Back is sent straight to onKeyDown; with the drawer open it must close the drawer and
		// raise no exit toast.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// mNav is a static field of NoticeController, so its open or closed state is read directly
		// rather than through a view.
		assertTrue(NoticeController.mNav.isClosed());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void versionCheckOffersTheNewerVersion() {
		MainActivity main = startMain();
		// The start-up version dialog is cleared from the shadow record, so the dialog read next
		// is the one the row click raised.
		ShadowAlertDialog.reset();
		clickRow((ListView) main.findViewById(R.id.lv_set), 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本，是否下载？", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void versionCheckSaysTheAppIsCurrent() throws Exception {
		// Setting the server's android version to 1 in versions.json before start makes the check
		// find nothing newer.
		StubServer.object("versions.json").getJSONObject("android").put("version", "1");
		MainActivity main = startMain();
		clickRow((ListView) main.findViewById(R.id.lv_set), 3);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsPostedThenListed() {
		MainActivity main = startMain();
		clickRow((ListView) main.findViewById(R.id.lv_set), 0);
		FeedBackActivity feedback = follow(main);
		((EditText) feedback.findViewById(R.id.etFeedbackContent)).setText("公交站牌信息有误");
		((EditText) feedback.findViewById(R.id.etFeedbackContact)).setText("13800000000");
		feedback.findViewById(R.id.btnFeedbackSubmit).performClick();
		// The submit completes asynchronously here, so the test polls for the success toast before
		// it reads the list.
		waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		ListView list = (ListView) feedback.findViewById(R.id.lvFeedback);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("公交站牌信息有误", ((TextView) row.findViewById(R.id.tvQuesContent)).getText().toString());
		assertEquals("暂无回复", ((TextView) row.findViewById(R.id.tvAnsContent)).getText().toString());
		// The typed contact must reach StubServer as the contact parameter of at least one
		// recorded request.
		assertTrue(StubServer.received.stream().anyMatch(r -> r.param("contact").equals("13800000000")));
	}

	@Test
	public void emptyFeedbackIsRefused() {
		MainActivity main = startMain();
		clickRow((ListView) main.findViewById(R.id.lv_set), 0);
		FeedBackActivity feedback = follow(main);
		feedback.findViewById(R.id.btnFeedbackSubmit).performClick();
		assertEquals("请填写您的建议", ShadowToast.getTextOfLatestToast());
		// settle lets any pending work run first, so the check that no request path ends in
		// feedbackb is not passed by timing alone.
		settle();
		assertTrue(StubServer.received.stream().noneMatch(r -> r.path.endsWith("feedbackb")));
	}
}
