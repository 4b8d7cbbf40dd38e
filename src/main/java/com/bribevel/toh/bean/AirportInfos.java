/*
 * Read-only result of an airport line query: a status string plus AirportInfo entries, each with
 * stations, price, travel time, departure point, start time, phone and stops, all kept as strings.
 */
package com.bribevel.toh.bean;

import java.util.List;

/**
 * 机场专线查询结果，由 Gson 填充
 */
public class AirportInfos {
	private String status;
	/**
	 * Has no setter and stays null unless filled, so callers should check it before iterating.
	 */
	private List<AirportInfo> data;

	public String getStatus() {
		return status;
	}

	public List<AirportInfo> getData() {
		return data;
	}

	/** 一条机场专线 */
	public static class AirportInfo {
		private String startStation;
		private String endStation;
		private String ticketPrice;
		private String travelTime;
		private String drivingPoint;
		private String startTime;
		private String contactPhonenumber;
		private String stoppingPoint;

		public String getStartStation() {
			return startStation;
		}

		public String getEndStation() {
			return endStation;
		}

		public String getTicketPrice() {
			return ticketPrice;
		}

		public String getTravelTime() {
			return travelTime;
		}

		public String getDrivingPoint() {
			return drivingPoint;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getContactPhonenumber() {
			return contactPhonenumber;
		}

		public String getStoppingPoint() {
			return stoppingPoint;
		}
	}
}
