/*
 * Keeps user history in the afinal database user.db: the two add methods hold at most three recent
 * nearby searches each, matched by POI name, and a web page cache is looked up by URL.
 */
package com.bribevel.toh.http;

import com.bribevel.toh.base.App;
import com.bribevel.toh.road.bean.BusNearbyRecent;
import com.bribevel.toh.road.bean.SelfDNearRecent;
import com.bribevel.toh.road.bean.WebCache;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 用户数据：自驾与公交附近查询纪录(各保留最近3条)、网页缓存
 */
public class DatabaseManager {

	public static final String DATABASE_USER = "user.db";

	private final FinalDb userDb = FinalDb.create(App.getInstance(), DATABASE_USER, false);

	/**
	 * 添加一个自驾附近查询纪录
	 */
	public void addSelfNearRecent(SelfDNearRecent item) {
		item.setTime(System.currentTimeMillis());
		List<SelfDNearRecent> items = getSelfDNearRecent();
		for (SelfDNearRecent theItem : items) {
			// A repeated name only refreshes that row's time, moving it to the front of the
			// time-descending list, and nothing new is saved.
			if (theItem.getPoiName().equals(item.getPoiName())) {
				theItem.setTime(item.getTime());
				userDb.update(theItem);
				return;
			}
		}
		// The list is newest first, so the last entry is the oldest; e.g. with 3 rows the oldest
		// is deleted before saving, leaving 3.
		if (items.size() >= 3) {
			userDb.delete(items.get(items.size() - 1));
		}
		userDb.save(item);
	}

	/**
	 * 获取自驾附近查询纪录，最新的在前
	 */
	public List<SelfDNearRecent> getSelfDNearRecent() {
		return userDb.findAllByWhere(SelfDNearRecent.class, null, "time desc");
	}

	/**
	 * 添加一个公交附近查询纪录
	 */
	public void addBusNearbyRecent(BusNearbyRecent item) {
		item.setTime(System.currentTimeMillis());
		List<BusNearbyRecent> items = userDb.findAllByWhere(BusNearbyRecent.class, null, "time desc");
		for (BusNearbyRecent theItem : items) {
			if (theItem.getPoiName().equals(item.getPoiName())) {
				theItem.setTime(item.getTime());
				userDb.update(theItem);
				return;
			}
		}
		if (items.size() >= 3) {
			userDb.delete(items.get(items.size() - 1));
		}
		userDb.save(item);
	}

	public WebCache getWebCache(String url) {
		// Loads every cache row and compares URLs in memory; the first match is returned, and no
		// match gives null.
		for (WebCache webCache : userDb.findAllByWhere(WebCache.class, null)) {
			if (webCache.getUrl().equals(url)) {
				return webCache;
			}
		}
		return null;
	}

	public void addWebCache(WebCache webCache) {
		// Saves without checking for the URL; getWebCache returns whichever match it reads first.
		userDb.save(webCache);
	}
}
