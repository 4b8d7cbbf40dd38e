/*
 * Wraps an afinal FinalDb over notice.db that caches notices and stores push notices. The notify
 * classes merge server notices in by title and read them back when offline. Push notices are
 * appended and listed newest id first. Each instance opens its own FinalDb handle.
 */
package com.bribevel.huizhou.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bribevel.huizhou.model.notice.Notice;
import com.bribevel.huizhou.model.notice.PushNotice;
import com.bribevel.toh.base.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class DataBaseHelper {

	@SuppressLint("SdCardPath")
	public static final String DATABASE_NOTICE = "notice.db";

	private final FinalDb noticeDb = FinalDb.create(App.getInstance(),
			DATABASE_NOTICE, false);

	/**
	 * Uses the title as the key: if no row's notice_name equals it, the notice is inserted.
	 * Otherwise the first match gets the new content, time and url. Its type changes only when the
	 * new type is non-null, so a notice from the top-notice path, which sets no type, keeps the
	 * stored type.
	 */
	public void addDistintCacheNotice(Notice newNotice) {
		String title = newNotice.getNoticeTitle();
		// 转义单引号，避免拼接进SQL时出错
		String where = String.format("notice_name='%s'",
				title == null ? null : title.replace("'", "''"));
		// A null title is formatted as the text null, so it matches a row titled null and not one
		// with a NULL column.
		List<Notice> dataList = noticeDb.findAllByWhere(Notice.class, where);
		if (dataList.size() <= 0) {
			noticeDb.save(newNotice);
			Log.i("存notice", newNotice.getNoticeContext());
		} else {
			Notice notice = dataList.get(0);
			notice.setNoticeContext(newNotice.getNoticeContext());
			notice.setNoticeTime(newNotice.getNoticeTime());
			notice.setUrl(newNotice.getUrl());
			if (newNotice.getNotice_type() != null) {
				notice.setNotice_type(newNotice.getNotice_type());
			}
			noticeDb.update(notice);
		}
	}

	/**
	 * 获得最新的Notice数据
	 */
	public Notice getLastCacheNotice() {
		String noticeName;
		String strNoticeName = "notice_name";
		String noticeContext;
		String strNoticeContext = "notice_context";
		String noticeTime;
		String strNoticeTime = "notice_time";

		String sql = "select " + strNoticeName + "," + strNoticeContext + ","
				+ strNoticeTime + ",url,notice_type from "
				+ "notice order by " + strNoticeTime + " desc;";

		// notice_time is sorted as stored text, newest first. An empty table makes get(0) throw,
		// which TopNoticeDataNotify catches as nothing cached.
		DbModel dbModel = noticeDb.findDbModelListBySQL(sql).get(0);

		noticeName = dbModel.getString(strNoticeName);
		noticeContext = dbModel.getString(strNoticeContext);
		noticeTime = dbModel.getString(strNoticeTime);

		Notice _notice = new Notice();
		_notice.setNoticeTitle(noticeName);
		_notice.setNoticeContext(noticeContext);
		_notice.setNoticeTime(noticeTime);
		_notice.setUrl(dbModel.getString("url"));
		return _notice;
	}

	/**
	 * 获得所有的Notice数据
	 */
	public List<Notice> getAllCacheNotices() {
		List<Notice> list_notices = new ArrayList<Notice>();
		String noticeName;
		String strNoticeName = "notice_name";
		String noticeContext;
		String strNoticeContext = "notice_context";
		String noticeTime;
		String strNoticeTime = "notice_time";

		String sql = "select " + strNoticeName + "," + strNoticeContext + ","
				+ strNoticeTime + ",url,notice_type from " + "notice;";

		// Rows come in the table's default order; an empty table gives an empty list.
		List<DbModel> dbModels = noticeDb.findDbModelListBySQL(sql);
		for (int index = 0, count = dbModels.size(); index < count; index++) {
			DbModel dbModel = dbModels.get(index);
			noticeName = dbModel.getString(strNoticeName);
			noticeContext = dbModel.getString(strNoticeContext);
			noticeTime = dbModel.getString(strNoticeTime);

			Notice _notice = new Notice();
			_notice.setNoticeTitle(noticeName);
			_notice.setNoticeContext(noticeContext);
			_notice.setNoticeTime(noticeTime);
			_notice.setUrl(dbModel.getString("url"));
			_notice.setNotice_type(dbModel.getString("notice_type"));
			list_notices.add(_notice);
		}
		return list_notices;
	}

	/**
	 * Appends a row with no duplicate check.
	 */
	public void addPushNotice(PushNotice pushNotice) {
		noticeDb.save(pushNotice);
	}

	/**
	 * Only clientId and data are copied, so each result's id stays 0. No rows gives an empty list,
	 * but any exception returns null, so callers must handle both cases.
	 */
	public List<PushNotice> selectPushNotice() {
		List<PushNotice> list_pushnotice = null;
		try {
			String sql = "select * from push_notice order by id desc;";
			List<DbModel> dbModels = noticeDb.findDbModelListBySQL(sql);
			list_pushnotice = new ArrayList<PushNotice>();

			if (dbModels.size() > 0) {
				DbModel dbModel = null;
				for (Iterator<DbModel> iterator = dbModels.iterator(); iterator
						.hasNext();) {
					dbModel = iterator.next();
					PushNotice pushNotice = new PushNotice();
					pushNotice.setClientID(dbModel.getString("clientId"))
							.setData(dbModel.getString("data"));
					list_pushnotice.add(pushNotice);
				}
			}

		} catch (Exception e) {
			list_pushnotice = null;
		}
		return list_pushnotice;
	}
}
