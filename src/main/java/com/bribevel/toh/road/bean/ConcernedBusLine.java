/*
 * Row of the concerned_bus_line table that holds a bus line name and the names of its start and
 * end stations. @Property maps each camelCase field to a snake_case column, for example lineName
 * to line_name. Every setter returns this, so a record can be built in one chained expression.
 */
package com.bribevel.toh.road.bean;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "concerned_bus_line")
public class ConcernedBusLine {
	private int id;

	@Property(column = "line_name")
	private String lineName;

	@Property(column = "start_station")
	private String startStation;

	@Property(column = "end_station")
	private String endStation;

	public int getId() {
		return id;
	}

	public ConcernedBusLine setId(int id) {
		this.id = id;
		return this;
	}

	public String getLineName() {
		return lineName;
	}

	public ConcernedBusLine setLineName(String lineName) {
		this.lineName = lineName;
		return this;
	}

	public String getStartStation() {
		return startStation;
	}

	public ConcernedBusLine setStartStation(String startStation) {
		this.startStation = startStation;
		return this;
	}

	public String getEndStation() {
		return endStation;
	}

	public ConcernedBusLine setEndStation(String endStation) {
		this.endStation = endStation;
		return this;
	}

}
