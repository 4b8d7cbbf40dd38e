/*
 * Plain Gson target for the feedback query. It holds a status and feedback entries, each with
 * text, creation time and replies. Field names must match the JSON keys, because Gson maps fields
 * by name.
 */
package com.bribevel.huizhou.checkappversion;

import java.util.List;

/**
 * 意见反馈查询结果，由 Gson 从服务器的 JSON 填充
 */
public class FeedBacks {
	private String status;
	/**
	 * Null when the reply has no data array. FeedBackActivity checks for this before building its
	 * list.
	 */
	private List<FeedBack> data;

	public String getStatus() {
		return status;
	}

	public List<FeedBack> getData() {
		return data;
	}

	/** 一条反馈及其回复 */
	public static class FeedBack {
		private String content;
		private String createtime;
		private List<FbReply> fbReply;

		public String getContent() {
			return content;
		}

		public String getCreatetime() {
			return createtime;
		}

		public List<FbReply> getFbReply() {
			return fbReply;
		}

		/** 一条回复 */
		public static class FbReply {
			private String content;
			private String replyTime;

			public String getContent() {
				return content;
			}

			public String getReplyTime() {
				return replyTime;
			}
		}
	}
}
