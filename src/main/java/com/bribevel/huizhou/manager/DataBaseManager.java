/*
 * Stores push notices in the basedata.db file through FinalDb and reads them back newest first.
 * The handle is static and set only by the constructor, so an instance must exist before either
 * method runs, and each new instance replaces the handle.
 */
package com.bribevel.huizhou.manager;

import com.bribevel.huizhou.model.notice.PushNotice;
import com.bribevel.toh.base.App;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class DataBaseManager {

	// 数据库名称
	public final static String BASEDATA = "basedata.db";
	private static FinalDb baseDB;

	public DataBaseManager() {
		baseDB = FinalDb.create(App.getInstance(), BASEDATA, false);
	}

	/****************************************************************************************
	 * 向通知数据库表写入一条通知
	 * 
	 * @param pushNotice
	 */
	public void addPushNotice(PushNotice pushNotice) {
		 baseDB.save(pushNotice);
	}

	public List<PushNotice> selectPushNotice(){
		try {
			// Descending id puts the most recently saved rows first; only the clientId and data
			// columns are copied into each PushNotice.
			String sql = "select * from " + "push_notice order by id desc;";

			List<DbModel> dbModels = baseDB.findDbModelListBySQL(sql);

			List<PushNotice> listPushNotices = new ArrayList<PushNotice>();
			if (dbModels.size() > 0) {
				for (DbModel dbModel : dbModels) {
					PushNotice pushNotice = new PushNotice();
					pushNotice.setClientID(dbModel.getString("clientId")).setData(dbModel.getString("data"));
					listPushNotices.add(pushNotice);
				}
				return listPushNotices;
			}
			return listPushNotices;
		} catch (Exception e) {
			// A failure yields null while an empty table yields an empty list, so callers must
			// tell the two apart.
			return null;
		}
	}
}
