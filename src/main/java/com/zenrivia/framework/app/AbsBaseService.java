/*
 * Base for service classes: it hands out a new xUtils HTTP client on every call and one database
 * helper created lazily by the subclass's createDbUtils.
 */
package com.zenrivia.framework.app;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpGetCache;

/**
 * 
 * 服务层基类
 * 
 */
public abstract class AbsBaseService {


	private DbUtils dbUtils;



	/**
	 * 获得http通讯工具
	 */
	public HttpUtils getHttpUtils() {
		HttpUtils utils = createHttpUtils();
		return utils;
	}

	/**
	 * 创建http通讯工具
	 */
	public static HttpUtils createHttpUtils() {

		// Each call also resets the static default GET cache expiry to 1,800,000 ms, which is
		// shared by every client.
		HttpUtils h = new HttpUtils();

		// 设置重试次数
		// 由于我们在handler里面对异常进行了处理,这里设置为0
		h.configRequestRetryCount(0);
		// 默认30分钟缓存时间
		HttpGetCache.setDefaultExpiryTime(30 * 60 * 1000);

		return h;
	}

	/**
	 * 获取数据库操作工具对象
	 */
	public DbUtils getDbUtils() {
		// Built on the first call and reused afterwards.
		if (dbUtils == null)
			dbUtils = createDbUtils();
		return dbUtils;
	}

	/**
	 * 创建数据库操作工具对象
	 */
	public abstract DbUtils createDbUtils();
}
