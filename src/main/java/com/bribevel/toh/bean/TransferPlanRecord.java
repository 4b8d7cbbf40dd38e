/*
 * Stores a saved transfer plan through afinal's SQLite annotations: @Table names the table and
 * each @Property ties a field to a column. Costs, distances, points and the plan itself are kept
 * as text, the plan in serialized form. Most setters return this for chaining; setLinename and
 * setFirstStation return void.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * The table name is used exactly as written; editing the string points the class at a different
 * table.
 */
@Table(name = "transfer_plan_reocrd")
public class TransferPlanRecord {
	private int id;
	/**
	 * serializeLine is deprecated and kept in its own column, apart from serialize_plan; writing
	 * one does not fill the other.
	 */
	@Deprecated
	@Property(column = "serialize_line")
	private String serializeLine;
	@Property(column = "cost_time")
	private String costTime;
	@Property(column = "total_distance")
	private String totalDistance;
	@Property(column = "walk_distance")
	private String walkDistance;
	@Property(column = "transfer_line_info")
	private String transferLineInfo;
	@Property(column = "start_point")
	private String startPoint;
	@Property(column = "end_point")
	private String endPoint;
	/**
	 * Column strings are separate from field names: renaming a field keeps its column, but editing
	 * a column string changes which stored column is read.
	 */
	@Property(column = "firstStation")
	private String firstStation;
	private int type;
	@Property(column = "linename")
	private String linename;
	/**
	 * serializePlan holds the plan as text; its encoding is chosen by the code that writes it.
	 */
	@Property(column = "serialize_plan")
	private String serializePlan;

	public String getSerializePlan() {
		return serializePlan;
	}

	public TransferPlanRecord setSerializePlan(String serializePlan) {
		this.serializePlan = serializePlan;
		return this;
	}

	public int getId() {
		return id;
	}

	public TransferPlanRecord setId(int id) {
		this.id = id;
		return this;
	}

	@Deprecated
	public String getSerializeLine() {
		return serializeLine;
	}

	@Deprecated
	public TransferPlanRecord setSerializeLine(String serializeLine) {
		this.serializeLine = serializeLine;
		return this;
	}

	public String getCostTime() {
		return costTime;
	}

	public TransferPlanRecord setCostTime(String costTime) {
		this.costTime = costTime;
		return this;
	}

	public String getTotalDistance() {
		return totalDistance;
	}

	public TransferPlanRecord setTotalDistance(String totalDistance) {
		this.totalDistance = totalDistance;
		return this;
	}

	public String getTransferLineInfo() {
		return transferLineInfo;
	}

	public TransferPlanRecord setTransferLineInfo(String transferLineInfo) {
		this.transferLineInfo = transferLineInfo;
		return this;
	}

	public String getWalkDistance() {
		return walkDistance;
	}

	public TransferPlanRecord setWalkDistance(String walkDistance) {
		this.walkDistance = walkDistance;
		return this;
	}

	public String getStartPoint() {
		return startPoint;
	}

	public TransferPlanRecord setStartPoint(String startPoint) {
		this.startPoint = startPoint;
		return this;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public TransferPlanRecord setEndPoint(String endPoint) {
		this.endPoint = endPoint;
		return this;
	}

	public int getType() {
		return type;
	}

	public TransferPlanRecord setType(int type) {
		this.type = type;
		return this;
	}

	public String getLinename() {
		return linename;
	}

	public void setLinename(String linename) {
		this.linename = linename;
	}

	/**
	 * @return the firstStation
	 */
	public String getFirstStation() {
		return firstStation;
	}

	/**
	 * @param firstStation
	 *            the firstStation to set
	 */
	public void setFirstStation(String firstStation) {
		this.firstStation = firstStation;
	}

}
