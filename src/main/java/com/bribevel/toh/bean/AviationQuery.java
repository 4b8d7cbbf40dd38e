/*
 * Models a flight query response for Gson: the top-level object holds a list under the JSON key
 * data, and each element is an AviQuery whose fields are bound to JSON keys by @SerializedName.
 * Every field value, including times, price and rebate, is kept as a String, so any numeric use
 * needs parsing first. The outer class has a no-argument constructor, and the list is exposed
 * through getDatas and setDatas even though the field and the JSON key are named data.
 */
package com.bribevel.toh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @功能 航班查询实体
 */
public class AviationQuery implements Serializable {

	private static final long serialVersionUID = -2539358534271521958L;
	
	/**
	 * The list stays null until Gson fills it or setDatas is called; a response without a data key
	 * leaves it null.
	 */
	@SerializedName("data")
	private List<AviQuery> data;
	
	public AviationQuery() {
	}	
	
	public List<AviQuery> getDatas() {
		return data;
	}

	public void setDatas(List<AviQuery> data) {
		this.data = data;
	}
	/**
	 * AviQuery is a non-static inner class, so each instance holds a reference to an enclosing
	 * AviationQuery and, when serialized, writes that enclosing object along with it.
	 */
	public class AviQuery implements Serializable {

		private static final long serialVersionUID = -4175679073779331415L;

		/**
		 * airType and airline are bound from JSON but not taken by the constructor, so instances
		 * built in code keep them null until their setters run.
		 */
		@SerializedName("airType")
		private String airType;
		@SerializedName("airline")
		private String airline;
		@SerializedName("fltno")
		private String fltno;
		@SerializedName("fromCity")
		private String fromCity;		
		@SerializedName("fromThreeCode")
		private String fromThreeCode;	
		@SerializedName("fromAirport")
		private String fromAirport;
		@SerializedName("stopped")
		private String stopped;
		@SerializedName("toCity")
		private String toCity;
		@SerializedName("toThreeCode")
		private String toThreeCode;
		@SerializedName("toAirport")
		private String toAirport;
		@SerializedName("deptime")
		private String deptime;
		@SerializedName("arrtime")
		private String arrtime;
		@SerializedName("clsType")
		private String clsType;
		@SerializedName("price")
		private String price;
		@SerializedName("rebate")
		private String rebate;	
		@SerializedName("planesty")
		private String planesty;
		
		public String getAirline() {
			return airline;
		}

		public void setAirline(String airline) {
			this.airline = airline;
		}

		public String getAirType() {
			return airType;
		}

		public void setAirType(String airType) {
			this.airType = airType;
		}

		public String getFltno() {
			return fltno;
		}

		public void setFltno(String fltno) {
			this.fltno = fltno;
		}

		public String getFromCity() {
			return fromCity;
		}

		public void setFromCity(String fromCity) {
			this.fromCity = fromCity;
		}

		public String getFromThreeCode() {
			return fromThreeCode;
		}

		public void setFromThreeCode(String fromThreeCode) {
			this.fromThreeCode = fromThreeCode;
		}

		public String getFromAirport() {
			return fromAirport;
		}

		public void setFromAirport(String fromAirport) {
			this.fromAirport = fromAirport;
		}

		public String getStopped() {
			return stopped;
		}

		public void setStopped(String stopped) {
			this.stopped = stopped;
		}

		public String getToCity() {
			return toCity;
		}

		public void setToCity(String toCity) {
			this.toCity = toCity;
		}

		public String getToThreeCode() {
			return toThreeCode;
		}

		public void setToThreeCode(String toThreeCode) {
			this.toThreeCode = toThreeCode;
		}

		public String getToAirport() {
			return toAirport;
		}

		public void setToAirport(String toAirport) {
			this.toAirport = toAirport;
		}

		public String getDeptime() {
			return deptime;
		}

		public void setDeptime(String deptime) {
			this.deptime = deptime;
		}

		public String getArrtime() {
			return arrtime;
		}

		public void setArrtime(String arrtime) {
			this.arrtime = arrtime;
		}

		public String getClsType() {
			return clsType;
		}

		public void setClsType(String clsType) {
			this.clsType = clsType;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getRebate() {
			return rebate;
		}

		public void setRebate(String rebate) {
			this.rebate = rebate;
		}

		public String getPlanesty() {
			return planesty;
		}

		public void setPlanesty(String planesty) {
			this.planesty = planesty;
		}

		/**
		 * The fourteen arguments follow the field order from fltno to planesty, skipping airType
		 * and airline; there is no no-argument constructor.
		 */
		public AviQuery(String fltno, String fromCity,String fromThreeCode, String fromAirport, String stopped,
				String toCity,String toThreeCode, String toAirport, String deptime, String arrtime,
				String clsType, String price, String rebate, String planesty) {
			super();
			this.fltno = fltno;
			this.fromCity = fromCity;
			this.fromThreeCode = fromThreeCode;
			this.fromAirport = fromAirport;
			this.stopped = stopped;
			this.toCity = toCity;
			this.toThreeCode = toThreeCode;
			this.toAirport = toAirport;
			this.deptime = deptime;
			this.arrtime = arrtime;
			this.clsType = clsType;
			this.price = price;
			this.rebate = rebate;
			this.planesty = planesty;
		}

		
	}

}
