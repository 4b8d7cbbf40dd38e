/*
 * Maps one row of the line table to an object through afinal annotations, each Property naming the
 * column its field binds to. Direction, live-bus flag, price and service times ride along with the
 * name and end stations. sortLetters carries no column annotation and is set separately for letter
 * grouping.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 公交线路，对应公交基础数据库 xbusdb 的 line 表
 */
@Table(name = "line")
public class Line {
	/**
	 * The key field binds to the line_id column.
	 */
	@Id(column = "line_id")
	private int id;
	@Property(column = "name")
	private String lineName;// 线路名
	@Property(column = "start")
	private String startStation;// 起点站
	@Property(column = "end")
	private String endStation;// 终点站
	@Property(column = "direction")
	private int direction;// 方向 1/2
	@Property(column = "alive")
	private boolean alive;// 是否开通实时公交
	@Property(column = "price")
	private String price;// 票价
	/**
	 * Price and service times are kept as text and have getters only.
	 */
	@Property(column = "start_time")
	private String startTime;// 首班时间
	@Property(column = "end_time")
	private String endTime;// 末班时间
	/**
	 * The transient modifier keeps it out of Java serialization; it is filled only through
	 * setSortLetters.
	 */
	private transient String sortLetters;// 拼音首字母

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public String getPrice() {
		return price;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
