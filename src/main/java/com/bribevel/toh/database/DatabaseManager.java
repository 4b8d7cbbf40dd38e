/*
 * Runs the bus-data database reads and writes over two FinalDb handles: systemDb answers line,
 * station and search queries, while userDb stores per-user history, followed lines and saved
 * transfer plans. Queries are built as SQL strings or where clauses with single quotes in string
 * values doubled, and DbModel rows are copied into bean objects. The add methods share one
 * pattern: look up a row by its key; if it is absent, delete the oldest row once the table has
 * reached its cap, then save; if it is present, either refresh its time or leave it alone.
 * getStationsByLine depends on getLine to supply the start station it trims against.
 */
package com.bribevel.toh.database;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.bribevel.toh.base.App;
import com.bribevel.toh.base.util.StringUtil;
import com.bribevel.toh.bean.BusNearbyRecent;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.BusStation;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.LineDetailItem;
import com.bribevel.toh.bean.NewBusStation;
import com.bribevel.toh.bean.StationLineItem;
import com.bribevel.toh.bean.TransferPlanRecord;
import com.bribevel.toh.bean.TransferSearchItem;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 数据库操作管理
 */
public class DatabaseManager {

	public static final String DATABASE_SYSTEM = "xbusdb.db";
	public static final String DATABASE_USER = "user.db";
	/**
	 * Absolute file path of the system database, built by appending DATABASE_SYSTEM to a fixed
	 * databases directory; the annotation silences the lint warning about a hard-coded data path.
	 */
	@SuppressLint("SdCardPath")
	public static final String SYSTEM_DATABASE_FULLNAME = "/data/data/com.bribevel.huizhou/databases/"
			+ DATABASE_SYSTEM;

	/**
	 * Both handles are opened when a DatabaseManager is constructed, so App.getInstance() must
	 * already return the application at that point.
	 */
	private final FinalDb systemDb = FinalDb.create(App.getInstance(), DATABASE_SYSTEM, false);// 用于获取系统数据：站点、距离、路线等等
	private final FinalDb userDb = FinalDb.create(App.getInstance(), DATABASE_USER, false);// 用于保存个性化数据：附近查询纪录、关注线路等等

	/**
	 * 转义单引号，用于拼接 SQL 字符串字面量
	 */
	private static String escapeSql(Object value) {
		// Doubles each single quote so the value stays inside a '...' literal, e.g. a'b becomes
		// a''b; a null argument becomes the text null through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}

	public int getLinesCountBy(String station, String stcode) {
		// Counts lines that have a line_station row at the station whose jw_station_id equals
		// stcode, using nested subqueries; getInt reads the result back through the count alias.
		String sql = "select count() count from line where  line_id in(select line_id from line_station where station_id =(select station_id from  station where jw_station_id='"
				+ escapeSql(stcode) + "'));";
		DbModel result = systemDb.findDbModelBySQL(sql);
		int num = result.getInt("count");
		return num;
	}

	/**
	 * 获得给定站点的所有途经直达公交
	 */
	public List<StationLineItem> getLinesByStation(String stationKeywords,
			String stcode) {
		// Joins line_station, station and line on their ids, matches the station by exact name and
		// keeps only direction 1 lines; distinct drops repeated rows.
		String sql = "select distinct(l.[name]),start,end,direction from line_station as ls, station as s , line as l where ls.[station_id] = s.[station_id] and ls.[line_id] = l.[line_id] and s.[name] = '"
				+ escapeSql(stationKeywords) + "'" + "and l.[direction] = 1";
		List<DbModel> list = systemDb.findDbModelListBySQL(sql);
		List<StationLineItem> items = new ArrayList<StationLineItem>();
		for (DbModel model : list) {
			String name = model.getString("name");
			String startStation = model.getString("start");
			String endStation = model.getString("end");
			String directionStr = model.getString("direction");
			StationLineItem item2 = new StationLineItem();
			// direction always reads 1 here because of the query filter, and stcode is copied onto
			// each item unchanged.
			item2.setLineName(name).setDirection(Integer.parseInt(directionStr))
					.setStartStation(startStation).setEndStation(endStation);
			item2.setStcode(stcode);
			items.add(item2);
		}
		return items;
	}

	/**
	 * 添加一个查询记录
	 * 
	 * @param item
	 */
	public void addBusNearbyRecent(BusNearbyRecent item) {
		// The time is stamped before the lookup so that both branches below store the same value.
		item.setTime(System.currentTimeMillis());
		String where = String.format("poi_name='%s'", escapeSql(item.getPoiName()));
		List<BusNearbyRecent> items = userDb.findAllByWhere(
				BusNearbyRecent.class, where);
		if (items.size() <= 0) {
			items = userDb.findAllByWhere(BusNearbyRecent.class, null,
					"time desc");
			// For a new POI name, once 3 or more rows exist, the last row in time-descending
			// order, the oldest, is deleted before saving, so a list of 3 stays at 3; only one row
			// is removed per call.
			if (items.size() >= 3) {
				BusNearbyRecent lastItem = items.get(items.size() - 1);
				userDb
				.delete(lastItem);
			}
			userDb.save(item);
		} else {
			// An existing name keeps its row and only takes the new time, which moves it to the
			// front of getBusNearbyRecents.
			BusNearbyRecent theItem = items.get(0);
			theItem.setTime(item.getTime());
			userDb.update(theItem);
		}

	}

	/**
	 * 删除一个搜索记录
	 * 
	 * @param name
	 */
	public void deleteOneBusSearch(String name) {
		String where = String.format("name='%s'", escapeSql(name));
		// Removes the NewBusStation rows with exactly this name, the history written by
		// addBusSearchRecord(NewBusStation).
		userDb.deleteByWhere(NewBusStation.class, where);

	}

	/**
	 * 获取附近查询纪录
	 */
	public List<BusNearbyRecent> getBusNearbyRecents() {
		List<BusNearbyRecent> items = userDb.findAllByWhere(
				BusNearbyRecent.class, null, "time desc");
		return items;
	}

	/**
	 * 获取搜索记录
	 */
	public List<BusSearchRecord> getBusSearchRecords(CharSequence s) {
		// 转义单引号，避免拼接出错误的 SQL
		String keyword = String.valueOf(s).replace("'", "''");
		// Matches line names that contain the keyword anywhere, with higher alive values first.
		String sql = "select distinct name from line where name like '%" + keyword
				+ "%' order by alive desc ;";
		List<DbModel> list = systemDb.findDbModelListBySQL(sql);
		List<BusSearchRecord> items = new ArrayList<BusSearchRecord>();
		for (DbModel model : list) {
			String name = model.getString("name");
			BusSearchRecord busLine = new BusSearchRecord();
			busLine.setName(name).setType(1);
			items.add(busLine);
		}

		// 站点查询
		if (StringUtil.isGB2312(s)) {
			items.clear();
			// Station rows carry LON and LAT, which are copied onto each record.
			sql = "select name,LON,LAT from station where name like '%" + keyword
					+ "%'";

			list = systemDb.findDbModelListBySQL(sql);
			for (DbModel model : list) {
				String name = model.getString("name");
				double LON = model.getDouble("LON");
				double LAT = model.getDouble("LAT");
				BusSearchRecord searchRecord = new BusSearchRecord();
				searchRecord.setName(name)
						.setType(2)
						.setStationLongitude(LON).setStationLatitude(LAT);
				items.add(searchRecord);
			}
		}

		return items;
	}

	/**
	 * 获取公交搜索历史记录
	 */
	public List<BusSearchRecord> getBusSearchHistories() {
		List<BusSearchRecord> items = userDb.findAllByWhere(
				BusSearchRecord.class, null, "time desc");

		return items;
	}

	/**
	 * Reads the NewBusStation history saved by addBusSearchRecord(NewBusStation), newest first.
	 */
	public List<NewBusStation> getBusSearchHistoriess() {
		List<NewBusStation> items = userDb.findAllByWhere(NewBusStation.class,
				null, "time desc");
		return items;
	}

	/**
	 * 添加一个开始查询记录
	 * 
	 * @param item
	 */
	public void addBusSearchRecord(BusSearchRecord item) {

		item.setTime(System.currentTimeMillis());
		String where = String.format("name='%s'", escapeSql(item.getName()));
		List<BusSearchRecord> items = userDb.findAllByWhere(
				BusSearchRecord.class, where);
		if (items.size() <= 0) {
			items = userDb.findAllByWhere(BusSearchRecord.class, null,
					"time desc");
			// This uses the same dedupe-and-trim scheme as addBusNearbyRecent, but it is keyed on
			// name and capped at 5: with 5 rows stored, adding a sixth name deletes the oldest row
			// first.
			if (items.size() >= 5) {
				BusSearchRecord lastItem = items.get(items.size() - 1);
				userDb.delete(lastItem);
			}
			userDb.save(item);
		} else {
			BusSearchRecord theItem = items.get(0);
			theItem.setTime(item.getTime());
			userDb.update(theItem);
		}

	}

	/**
	 * 添加一个开始查询记录
	 * 
	 * @param item
	 */
	public void addBusSearchRecord(NewBusStation item) {

		item.setTime(System.currentTimeMillis());
		String where = String.format("name='%s'", escapeSql(item.getName()));
		List<NewBusStation> items = userDb.findAllByWhere(NewBusStation.class,
				where);
		if (items.size() <= 0) {
			items = userDb.findAllByWhere(NewBusStation.class, null,
					"time desc");
			// This NewBusStation history is capped at 3, where the BusSearchRecord overload keeps
			// 5.
			if (items.size() >= 3) {
				NewBusStation lastItem = items.get(items.size() - 1);
				userDb.delete(lastItem);
			}
			userDb.save(item);
		} else {
			NewBusStation theItem = items.get(0);
			theItem.setTime(item.getTime());
			userDb.update(theItem);
		}

	}

	/**
	 * 判断该线路名称是否可查询费看实时公交
	 * 
	 * @param lineName
	 */
	public boolean isRealtime(String lineName) {
		// Looks up lines by name only, so when several directions exist the first returned row
		// decides; no match gives false.
		List<Line> items = systemDb.findAllByWhere(Line.class,
				String.format("name='%s'", escapeSql(lineName)));
		if (items.size() > 0) {
			Line line = items.get(0);
			return line.isAlive();
		}

		return false;
	}

	/**
	 * 通过线路名称及向获取线路信息
	 */
	public Line getLine(String lineName, int direction) {
		// The direction int is formatted into a quoted literal, e.g. '2'.
		String where = String.format("name='%s' and direction='%s'", escapeSql(lineName),
				direction);
		List<Line> items = systemDb.findAllByWhere(Line.class, where);
		Line line;
		if (items.size() > 0) {
			line = items.get(0);
		} else {
			where = String.format("name='%s' and direction='%s'", escapeSql(lineName),
					3 - direction);
			// Falls back to the other direction, 3 - direction, so 1 becomes 2 and 2 becomes 1; if
			// that also fails, an empty new Line is returned, never null.
			items = systemDb.findAllByWhere(Line.class, where);
			if (items.size() > 0) {
				line = items.get(0);
			} else
				line = new Line();
		}

		return line;
	}

	/**
	 * 根据线路名称和方向获取站点
	 */
	public List<LineDetailItem> getStationsByLine(String lineName, int direction) {
		// The start and end stations come from getLine, which may fall back to the other direction
		// or to an empty Line; TextUtils.isEmpty covers the null case.
		Line line = getLine(lineName, direction);
		String startStation = line.getStartStation();
		String endStation = line.getEndStation();

		String sql;
		// When start and end are the same station, direction 1 rows are read whatever direction
		// was asked for, and the trim below then picks one part of them.
		if (!TextUtils.isEmpty(startStation) && !TextUtils.isEmpty(endStation)
				&& startStation.equals(endStation)) {
			sql = "select s.name from station s join line_station ls on ls.station_id=s.station_id join line l on l.line_id=ls.line_id where "
					+ "l.name='" + escapeSql(lineName) + "' and l.direction='1';";
		} else {
			sql = "select s.name from station s join line_station ls on ls.station_id=s.station_id join line l on l.line_id=ls.line_id where "
					+ "l.name='" + escapeSql(lineName) + "' and l.direction='" + direction
					+ "';";
		}
		// Holds the item indexes whose station name equals the line's start station.
		List<Integer> start = new ArrayList<Integer>();
		List<DbModel> list = systemDb.findDbModelListBySQL(sql);
		int count = list.size();
		List<LineDetailItem> items = new ArrayList<LineDetailItem>();
		for (int i = 0; i < count; i++) {
			DbModel model = list.get(i);
			String name = model.getString("name");
			LineDetailItem item = new LineDetailItem();
			item.setStationName(name).setStation(true);
			items.add(item);
			if (name.equals(startStation)) {
				start.add(items.size() - 1);
			}
			// Stations alternate with non-station spacer items, so n stations give 2n - 1 items
			// and each station sits at an even index.
			if (i != count - 1) {
				item = new LineDetailItem();
				item.setStation(false).setEndStation(false)
						.setStartStation(false);
				items.add(item);
			}
		}
		if (count > 0) {
			// Trims only when the start station appears exactly 4 times. Example: names A B A A C
			// A give items A0 _1 B2 _3 A4 _5 A6 _7 C8 _9 A10 and start = [0,4,6,10]; direction 2
			// keeps subList(0, 5), indexes 0 to 4, and any other direction keeps subList(6, 11),
			// indexes 6 to 10.
			if (start.size() == 4) {
				if (direction == 2) {
					items = items.subList(0, start.get(2) - 1);
				} else {
					items = items.subList(start.get(2), items.size());
				}
			}
			// The first item becomes the start and the last the end; a single-station list ends up
			// marked as both, because the end flag is set after this line clears it.
			items.get(0).setStartStation(true).setEndStation(false);
			items.get(items.size() - 1).setEndStation(true);
		}
		return items;
	}

	/**
	 * 获取换乘规划搜索记录
	 */
	public List<TransferSearchItem> getTransferSearchItems() {
		List<TransferSearchItem> items = userDb.findAllByWhere(
				TransferSearchItem.class, null, "time desc");

		return items;
	}

	/**
	 * 添加一个换乘搜索项
	 * 
	 * @param item
	 */
	public void addTransferSearchItem(TransferSearchItem item) {
		item.setTime(System.currentTimeMillis());
		String where = String.format("name='%s'", escapeSql(item.getName()));
		List<TransferSearchItem> items = userDb.findAllByWhere(
				TransferSearchItem.class, where);
		if (items.size() <= 0) {
			items = userDb.findAllByWhere(TransferSearchItem.class, null,
					"time desc");
			// Keyed on name with a cap of 5, using the same scheme as addBusSearchRecord.
			if (items.size() >= 5) {
				TransferSearchItem lastItem = items.get(items.size() - 1);
				userDb.delete(lastItem);
			}
			userDb.save(item);
		} else {
			TransferSearchItem theItem = items.get(0);
			theItem.setTime(item.getTime());
			userDb.update(theItem);
		}
	}

	/**
	 * 判断是否已经保存本换乘策略
	 * 
	 * @param transferLineInfo
	 */
	public boolean isTransferPlanRecord(String transferLineInfo) {
		// Saved plans are matched on the exact transfer_line_info text.
		String where = String.format("transfer_line_info='%s'",
				escapeSql(transferLineInfo));
		List<TransferPlanRecord> items = userDb.findAllByWhere(
				TransferPlanRecord.class, where);
		return items.size() > 0;
	}

	/**
	 * 移除常用换乘记录
	 * 
	 * @param transferLineInfo
	 */
	public void removeTransferPlanRecord(String transferLineInfo) {
		String where = String.format("transfer_line_info='%s'",
				escapeSql(transferLineInfo));
		userDb.deleteByWhere(TransferPlanRecord.class, where);
	}

	/**
	 * 保存常用换乘记录
	 * 
	 * @param planRecord
	 */
	public void addTransferPlanRecord(TransferPlanRecord planRecord) {
		String where = String.format("transfer_line_info='%s'",
				escapeSql(planRecord.getTransferLineInfo()));
		List<TransferPlanRecord> items = userDb.findAllByWhere(
				TransferPlanRecord.class, where);
		if (items.size() <= 0) {
			items = userDb
					.findAllByWhere(TransferPlanRecord.class, null, "id desc");
			// Unlike the history methods, an existing match is left untouched; for a new plan,
			// when 5 or more are stored, the row with the lowest id, the last in id-descending
			// order, is deleted first.
			if (items.size() >= 5) {
				TransferPlanRecord lastItem = items.get(items.size() - 1);
				userDb.delete(lastItem);
			}
			userDb.save(planRecord);
		}
	}

	/**
	 * 保存加入到常用查询的双点换乘策略
	 * 
	 * @param planRecord
	 */
	public void addSimpleTransferPlanRecord(TransferPlanRecord planRecord) {
		// Matches on the start and end point pair instead of transfer_line_info; both kinds of
		// plan live in the TransferPlanRecord table and so share the same cap of 5.
		String where = String.format("end_point='%s'and start_point='%s'",
				escapeSql(planRecord.getEndPoint()), escapeSql(planRecord.getStartPoint()));
		List<TransferPlanRecord> items = userDb.findAllByWhere(
				TransferPlanRecord.class, where);
		if (items.size() <= 0) {
			items = userDb
					.findAllByWhere(TransferPlanRecord.class, null, "id desc");
			if (items.size() >= 5) {
				TransferPlanRecord lastItem = items.get(items.size() - 1);
				userDb.delete(lastItem);
			}
			userDb.save(planRecord);
		}
	}

	/**
	 * 移除关注线路
	 */
	public void removeConcernedBusLine(String lineName, int direction) {
		// The direction is matched as a quoted literal, the same form used by addConcernedBusLine
		// and isConcernedBusLine.
		String where = String.format("line_name='%s' and direction='%s'",
				escapeSql(lineName), direction);
		userDb.deleteByWhere(ConcernedBusLine.class, where);
	}

	/**
	 * 移除双点换乘策略
	 */
	public void removeSimpleBusLine(String startPoint, String endPoint) {
		String where = String.format("start_point='%s' and end_point='%s'",
				escapeSql(startPoint), escapeSql(endPoint));
		userDb.deleteByWhere(TransferPlanRecord.class, where);
	}

	/**
	 * 获取所有的换乘策略
	 */
	public List<TransferPlanRecord> getTransferPlanRecords() {
		List<TransferPlanRecord> items = userDb.findAllByWhere(
				TransferPlanRecord.class, null, "id desc");
		// 最新的放在最前面
		return items;
	}

	/**
	 * 关注公交线注
	 */
	public List<ConcernedBusLine> getConcernedBusLines() {
		return userDb
				.findAllByWhere(ConcernedBusLine.class, null, "id desc");
	}

	/**
	 * 添加一个关注线路
	 * 
	 * @param concernBusLine
	 */
	public void addConcernedBusLine(ConcernedBusLine concernBusLine) {
		// Deduplicates on line name plus direction; escapeSql turns getDirection into text through
		// String.valueOf. When a new line arrives with 5 or more stored, the lowest id is evicted
		// first.
		String where = String.format("line_name='%s'and direction='%s'",
				escapeSql(concernBusLine.getLineName()), escapeSql(concernBusLine.getDirection()));
		List<ConcernedBusLine> items = userDb.findAllByWhere(
				ConcernedBusLine.class, where);
		if (items.size() <= 0) {
			items = userDb.findAllByWhere(ConcernedBusLine.class, null,
					"id desc");
			if (items.size() >= 5) {
				ConcernedBusLine lastItem = items.get(items.size() - 1);
				userDb.delete(lastItem);
			}
			userDb.save(concernBusLine);
		}
	}

	/**
	 * 判断是否本线路是否已加入到了关注中
	 * 
	 * @param lineName
	 * @param direction
	 */
	public boolean isConcernedBusLine(String lineName, int direction) {
		String where = String.format("line_name='%s' and direction='%s'",
				escapeSql(lineName), direction);
		List<ConcernedBusLine> items = userDb.findAllByWhere(
				ConcernedBusLine.class, where);
		return items.size() > 0;
	}

	/**
	 * 添加一个搜索出的站点
	 * 
	 * @param busStation
	 */
	public void addBusStation(BusStation busStation) {
		// Saves the station only if no row has the same uid; this table has no cap, and nothing is
		// refreshed on a repeat.
		String where = String.format("uid='%s'", escapeSql(busStation.getUid()));
		List<BusStation> lStations = userDb
				.findAllByWhere(BusStation.class, where);
		if (lStations.size() == 0) {
			userDb.save(busStation);
		}
	}

	/**
	 * 获取所有的站点
	 */
	public List<NewBusStation> getAllStation() {

		// Reads every station row without filtering or sorting, and copies only name, ADDRESS and
		// jw_station_id.
		String sql = "select * from station";
		List<DbModel> list = systemDb.findDbModelListBySQL(sql);
		List<NewBusStation> items = new ArrayList<NewBusStation>();
		for (DbModel model : list) {
			String name = model.getString("name");
			String ADDRESS = model.getString("ADDRESS");
			String jw_station_id = model.getString("jw_station_id");
			NewBusStation bs = new NewBusStation();
			bs.setADDRESS(ADDRESS);
			bs.setJw_station_id(jw_station_id);
			bs.setName(name);
			items.add(bs);
		}

		return items;
	}

	public List<Line> getAllLine() {
		// Selects direction 1 lines whose names do not start with the prefix that getDaYaWanLine
		// selects, so the two methods split the direction 1 lines between them; sorting by
		// length(name) then name puts e.g. 2 before 10 before 101.
		String sql = "select name,start,end,direction from line where direction=1 and name not like '大亚湾%' order by length(name), name ";
		List<DbModel> list = systemDb.findDbModelListBySQL(sql);
		List<Line> items = new ArrayList<Line>();
		for (DbModel model : list) {
			String name = model.getString("name");
			String start = model.getString("start");
			String end = model.getString("end");
			int direction = model.getInt("direction");
			Line line = new Line();
			line.setStartStation(start);
			line.setEndStation(end);
			line.setLineName(name);
			line.setDirection(direction);
			items.add(line);
		}

		return items;
	}

	/**
	 * 获取所有的大亚湾线路
	 */
	public List<Line> getDaYaWanLine() {
		// Sorted by plain name, without the length-first order that getAllLine uses.
		String sql = "select name,start,end,direction,line_id from line where direction=1 and name like '大亚湾%' order by name";
		List<DbModel> list = systemDb.findDbModelListBySQL(sql);
		List<Line> items = new ArrayList<Line>();
		for (DbModel model : list) {
			String name = model.getString("name");
			String start = model.getString("start");
			String end = model.getString("end");
			int direction = model.getInt("direction");
			Line line = new Line();
			line.setStartStation(start);
			line.setEndStation(end);
			line.setLineName(name);
			line.setDirection(direction);
			items.add(line);
		}
		Log.i("tag", items.toString());
		return items;
	}

	/**
	 * 获取搜索记录
	 */
	public List<NewBusStation> getBusSearchRecordsNewBusStation(CharSequence s) {
		// 转义单引号，避免拼接出错误的 SQL
		String keyword = String.valueOf(s).replace("'", "''");
		// Unlike getBusSearchRecords, this appends station matches after the line matches instead
		// of replacing them; each query is capped at 50 rows, so up to 100 items come back, with
		// the type 1 lines first.
		String sql = "select distinct name from line where name like '%" + keyword
				+ "%' order by alive desc limit 50;";
		List<DbModel> list = systemDb.findDbModelListBySQL(sql);
		List<NewBusStation> items = new ArrayList<NewBusStation>();
		for (DbModel model : list) {
			String name = model.getString("name");
			NewBusStation bs = new NewBusStation();
			bs.setName(name);
			bs.setType(1);
			items.add(bs);
		}
		// 站点查询
		if (StringUtil.isGB2312(s)) {
			// LON and LAT are constant columns in this query, so every station row carries the
			// same two values.
			sql = "select distinct name,  113 as LON, 22 as LAT from station where name like '%"
					+ keyword + "%' limit 50";// 站点查询
			list = systemDb.findDbModelListBySQL(sql);
			for (DbModel model : list) {
				String name = model.getString("name");
				double LON = model.getDouble("LON");
				double LAT = model.getDouble("LAT");
				NewBusStation bs = new NewBusStation();
				bs.setName(name);
				bs.setType(2);
				items.add(bs);
			}
		}

		for (NewBusStation it : items) {
			Log.i("类型", "" + it.getType());
		}

		return items;
	}

	/**
	 * 公交输入线路名检索
	 */
	public List<BusSearchRecord> getBusSearchLine(CharSequence s) {
		// 转义单引号，避免拼接出错误的 SQL
		String keyword = String.valueOf(s).replace("'", "''");
		// Prefix match only: with no leading %, the keyword must begin the name, and results are
		// sorted by length then name, e.g. 2 before 10, up to 50.
		String sql = "select distinct name from line where name like '" + keyword
				+ "%' order by length(name),name  limit 50;";// 线路名称查询，先按长度再按名称排序
		List<DbModel> list = systemDb.findDbModelListBySQL(sql);
		List<BusSearchRecord> items = new ArrayList<BusSearchRecord>();
		for (DbModel model : list) {
			String name = model.getString("name");
			BusSearchRecord searchRecord = new BusSearchRecord();
			searchRecord.setName(name);
			searchRecord.setType(1);
			items.add(searchRecord);
		}
		return items;
	}

	/**
	 * 站点输入检索
	 */
	public List<BusSearchRecord> getBusSearchStation(CharSequence s) {
		// 转义单引号，避免拼接出错误的 SQL
		String keyword = String.valueOf(s).replace("'", "''");
		// Substring match on station names, up to 50 distinct names, each returned as a type 2
		// record; the constant LON and LAT columns are not read.
		String sql = "select distinct name,  113 as LON, 22 as LAT from station where name like '%"
				+ keyword + "%' limit 50";// 站点查询
		List<DbModel> list = systemDb.findDbModelListBySQL(sql);
		List<BusSearchRecord> items = new ArrayList<BusSearchRecord>();
		for (DbModel model : list) {
			String name = model.getString("name");
			BusSearchRecord searchRecord = new BusSearchRecord();
			searchRecord.setName(name);
			searchRecord.setType(2);
			items.add(searchRecord);
		}
		return items;
	}

}
