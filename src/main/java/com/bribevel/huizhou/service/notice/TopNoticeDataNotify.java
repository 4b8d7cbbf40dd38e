/*
 * Shows a single notice in a TopNoticeView. Online, the first entry of the reply's data array is
 * parsed and merged into the notice cache by title. Offline, the cached notice with the greatest
 * notice_time is shown. A failure on either path shows a notice whose title is the fixed
 * placeholder text.
 */
package com.bribevel.huizhou.service.notice;

import android.content.Context;

import com.bribevel.huizhou.model.notice.Notice;
import com.bribevel.huizhou.utils.DataBaseHelper;
import com.bribevel.huizhou.utils.HttpHelp;
import com.bribevel.huizhou.view.notice.TopNoticeView;
import com.bribevel.toh.base.service.BaseDataNotify;

import org.json.JSONObject;

public class TopNoticeDataNotify extends BaseDataNotify {

	private DataBaseHelper baseHelper = null;

	public TopNoticeDataNotify(Context context) {
		super(context);
	}

	@Override
	public void notifyDataChange(String result) {
		Notice _notice = new Notice();
		if (HttpHelp.isNetworkConnected(activity)) {
			try {
				JSONObject obj = (JSONObject) new JSONObject(result)
						.getJSONArray("data").get(0);
				String noticeTitle = obj.getString("doctitle");
				String noticeContext = obj.getString("doccontent");
				// Unlike the list path, pubtime is kept whole here, so cached times written by the
				// two paths can differ in length.
				String noticeTime = obj.getString("pubtime");
				String url = obj.getString("url");
				_notice.setUrl(url);
				_notice.setNoticeTitle(noticeTitle);
				_notice.setNoticeContext(noticeContext);
				_notice.setNoticeTime(noticeTime);

				baseHelper = new DataBaseHelper();
				baseHelper.addDistintCacheNotice(_notice);
			} catch (Exception e) {
				_notice.setNoticeTitle("暂无通知...");
			}
		} else {
			baseHelper = new DataBaseHelper();
			try {
				_notice = baseHelper.getLastCacheNotice();
			} catch (Exception e) {
				// Nothing is cached yet: the notice table is missing or empty.
				_notice.setNoticeTitle("暂无通知...");
			}
		}

		TopNoticeView view = new TopNoticeView(context);
		view.showTopNotice(_notice);
	}
}
