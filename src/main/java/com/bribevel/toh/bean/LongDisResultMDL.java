/*
 * Holds one long-distance coach search result, with route name, destination stop name and code,
 * departure time, fare, remaining tickets and bus grade all kept as strings. Getters and setters
 * only read and write the fields; no value is parsed or validated here.
 */
package com.bribevel.toh.bean;

public class LongDisResultMDL {
	
	/**
	 * Fields have package access, so classes in com.bribevel.toh.bean can set them without the setters.
	 */
	String SchBusBrand;// 汽车路线名称
	String SchDstNodeName;//站点名称
	String Code;//站点编码
	
	String  Time;//出发时间
	
	/**
	 * Price and ticket count are text, so callers must parse them before any arithmetic, and a
	 * non-numeric value fails only at that point.
	 */
	String  Price;//票价
	String  TicketCount;//余票
	String  BusLevel;//车辆等级  普通班
	
	
	
	public String getSchBusBrand() {
		return SchBusBrand;
	}
	public void setSchBusBrand(String schBusBrand) {
		// The parameter differs from the field only in case, which Java treats as a different
		// name, so the bare assignment writes the field.
		SchBusBrand = schBusBrand;
	}
	public String getSchDstNodeName() {
		return SchDstNodeName;
	}
	public void setSchDstNodeName(String schDstNodeName) {
		SchDstNodeName = schDstNodeName;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getTicketCount() {
		return TicketCount;
	}
	public void setTicketCount(String ticketCount) {
		TicketCount = ticketCount;
	}
	public String getBusLevel() {
		return BusLevel;
	}
	public void setBusLevel(String busLevel) {
		BusLevel = busLevel;
	}
	
}
