/*
 * Holds one step or summary of a bus transfer plan as strings: line and station names, arrival and
 * first-station text, and cost, distance and walking figures, plus a boolean flag. Values are only
 * stored and returned; nothing is derived or checked.
 */
package com.bribevel.toh.bean;

public class BusTransaferItem {
	private String lineName;
	private String stationName;
	private String firstSta;
	/**
	 * arrivedTime and arrivdetime further down are two independent fields; setting one leaves the
	 * other unchanged, so writer and reader must use the same pair of accessors.
	 */
	private String arrivedTime;
	private String showFirstStation;
	//公交虚线-》step
	private boolean isgongjiao=false;
	//换乘信息
	private String transferLineInfo;
	//换乘策略内容
	private String costTime;
	private String totalDistance;
	private String walkDistance;
	private String arrivdetime;

	public String getShowFirstStation() {
		return showFirstStation;
	}

	public void setShowFirstStation(String showFirstStation) {
		this.showFirstStation = showFirstStation;
	}

	public String getArrivedTime() {
		return arrivedTime;
	}

	public void setArrivedTime(String arrivedTime) {
		this.arrivedTime = arrivedTime;
	}

	public String getFirstSta() {
		return firstSta;
	}

	public void setFirstSta(String firstSta) {
		this.firstSta = firstSta;
	}

	public String getStationName() {
		return stationName;
	}

	/**
	 * Only this setter and the transfer, cost and distance setters return the item; the rest
	 * return void, so a chain can use just the returning ones, as in new
	 * BusTransaferItem().setStationName(s).setCostTime(t).
	 */
	public BusTransaferItem setStationName(String stationName) {
		this.stationName = stationName;
		return this;
	}

	public boolean isIsgongjiao() {
		return isgongjiao;
	}

	public void setIsgongjiao(boolean isgongjiao) {
		this.isgongjiao = isgongjiao;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getArrivdetime() {
		return arrivdetime;
	}

	public void setArrivdetime(String arrivdetime) {
		this.arrivdetime = arrivdetime;
	}

	public String getTransferLineInfo() {
		return transferLineInfo;
	}

	public BusTransaferItem setTransferLineInfo(String transferLineInfo) {
		this.transferLineInfo = transferLineInfo;
		return this;
	}

	public String getCostTime() {
		return costTime;
	}

	public BusTransaferItem setCostTime(String costTime) {
		this.costTime = costTime;
		return this;
	}

	public String getTotalDistance() {
		return totalDistance;
	}

	public BusTransaferItem setTotalDistance(String totalDistance) {
		this.totalDistance = totalDistance;
		return this;
	}

	public String getWalkDistance() {
		return walkDistance;
	}

	public BusTransaferItem setWalkDistance(String walkDistance) {
		this.walkDistance = walkDistance;
		return this;
	}

}
