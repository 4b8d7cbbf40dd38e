/*
 * Write-only record of a road name and its count of monitoring cameras.
 */
package com.bribevel.toh.bean;

/**
 * 道路
 */
public class RoadMDL {
	private String roadName;
	private int cctvNum; // 监控数

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public void setCctvNum(int cctvNum) {
		this.cctvNum = cctvNum;
	}
}
