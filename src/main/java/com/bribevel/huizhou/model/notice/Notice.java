/*
 * Notice row stored through the afinal ORM. The Table annotation names the table, and each
 * Property annotation maps a field to its column.
 */
package com.bribevel.huizhou.model.notice;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 交通公告，缓存在 notice.db 的 notice 表
 */
@Table(name = "notice")
public class Notice {
	/**
	 * Unlike the other fields, it carries no Property annotation.
	 */
	private int id;
	/**
	 * The column names differ from the field names, for example noticeTitle is stored as
	 * notice_name. Queries on the table must use the column names.
	 */
	@Property(column = "notice_name")
	private String noticeTitle;
	@Property(column = "notice_context")
	private String noticeContext;
	@Property(column = "notice_time")
	private String noticeTime;
	@Property(column = "url")
	private String url;
	@Property(column = "notice_type")
	private String notice_type;

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeContext() {
		return noticeContext;
	}

	public void setNoticeContext(String noticeContext) {
		this.noticeContext = noticeContext;
	}

	public String getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNotice_type() {
		return notice_type;
	}

	public void setNotice_type(String notice_type) {
		this.notice_type = notice_type;
	}
}
