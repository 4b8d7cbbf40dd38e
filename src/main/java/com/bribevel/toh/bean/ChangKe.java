/*
 * Holds one schedule entry as thirteen strings, including prices, mileage and time, and implements
 * Serializable so an entry can be passed around as a serialized object.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

public class ChangKe implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = -4306040896729916645L;
	private String buslevel;
	private String bustype;
	private String endnodename;
	/**
	 * Numeric-looking values such as halfprice, mileage and price stay strings, so callers parse
	 * them and must handle null or non-numeric text themselves.
	 */
	private String halfprice;
	private String localcode;
	private String mileage;
	private String nodes;
	private String price;
	private String seattype;
	private String stationname;
	private String time;
	private String transtype;
	/**
	 * Unlike the other fields this one starts with a capital letter, while its accessors are still
	 * named getSchTicketCount and setSchTicketCount.
	 */
	private String SchTicketCount;

	public String getSchTicketCount() {
		return SchTicketCount;
	}

	public void setSchTicketCount(String schTicketCount) {
		// The parameter differs from the field only in case, and Java is case-sensitive, so this
		// plain assignment writes the field without needing this.
		SchTicketCount = schTicketCount;
	}

	public String getBuslevel() {
		return buslevel;
	}

	public void setBuslevel(String buslevel) {
		this.buslevel = buslevel;
	}

	public String getBustype() {
		return bustype;
	}

	public void setBustype(String bustype) {
		this.bustype = bustype;
	}

	public String getEndnodename() {
		return endnodename;
	}

	public void setEndnodename(String endnodename) {
		this.endnodename = endnodename;
	}

	public String getHalfprice() {
		return halfprice;
	}

	public void setHalfprice(String halfprice) {
		this.halfprice = halfprice;
	}

	public String getLocalcode() {
		return localcode;
	}

	public void setLocalcode(String localcode) {
		this.localcode = localcode;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getNodes() {
		return nodes;
	}

	public void setNodes(String nodes) {
		this.nodes = nodes;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSeattype() {
		return seattype;
	}

	public void setSeattype(String seattype) {
		this.seattype = seattype;
	}

	public String getStationname() {
		return stationname;
	}

	public void setStationname(String stationname) {
		this.stationname = stationname;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTranstype() {
		return transtype;
	}

	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}

}
