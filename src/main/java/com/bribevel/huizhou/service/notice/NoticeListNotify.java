/*
 * Turns a server reply into a list of notices and shows it in a NoticeListView. When the network
 * is up, each entry of the reply's data array is parsed, added to the list and saved or merged
 * into the notice cache by title. When it is down, the whole cache is loaded instead. A parse
 * failure shows a toast, and the view still gets whatever entries were parsed before the failure.
 */
package com.bribevel.huizhou.service.notice;

import android.content.Context;
import android.widget.Toast;

import com.bribevel.huizhou.model.notice.Notice;
import com.bribevel.huizhou.utils.DataBaseHelper;
import com.bribevel.huizhou.utils.HttpHelp;
import com.bribevel.huizhou.view.notice.NoticeListView;
import com.bribevel.toh.base.service.BaseDataNotify;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeListNotify extends BaseDataNotify {

	private DataBaseHelper baseHelper = null;

	public NoticeListNotify(Context context) {
		super(context);
	}

	@Override
	public void notifyDataChange(String result) {
		List<Notice> notices = new ArrayList<Notice>();
		if (HttpHelp.isNetworkConnected(activity)) {
			try {
				JSONArray data = new JSONObject(result).getJSONArray("data");
				baseHelper = new DataBaseHelper();
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = (JSONObject) data.get(i);
					String noticeTitle = obj.getString("doctitle");
					String noticeContext = obj.getString("doccontent");
					// Keeps the first 11 characters of pubtime; a shorter value throws, which ends
					// the loop at the toast.
					String noticeTime = obj.getString("pubtime").substring(0,
							11);
					String url = obj.getString("url");
					String contentType = obj.getString("contentType");
					Notice notice = new Notice();
					notice.setNotice_type(contentType);
					notice.setNoticeTitle(noticeTitle);
					notice.setNoticeContext(noticeContext);
					notice.setNoticeTime(noticeTime);
					notice.setUrl(url);
					notices.add(notice);
					baseHelper.addDistintCacheNotice(notice);
				}
			} catch (Exception e) {
				Toast.makeText(context, "数据错误", Toast.LENGTH_LONG).show();
			}
		} else {
			baseHelper = new DataBaseHelper();
			notices = baseHelper.getAllCacheNotices();
		}

		NoticeListView view = new NoticeListView(context);
		view.showNoticeList(notices);
	}
}
