/*
 * Holds the outcome of a ticket order: seat, notes, operation time, price, price difference,
 * ticket type, order number and transaction id, all as strings with void setters that store their
 * argument unchanged.
 */
package com.bribevel.toh.bean;

public class TicketOrderResult {
	
	String  Seat;
	String  Notes;
	String  OpTime;
	String  Price;
	/**
	 * priceDiff is lower-camel while the other fields start with a capital, so its setter needs
	 * this. because the parameter has the same name.
	 */
	String  priceDiff; 
	String  TicketType;
	String  TKOrderNo;
	String  TKTransID;
	
	public String getSeat() {
		return Seat;
	}
	public void setSeat(String seat) {
		Seat = seat;
	}
	public String getNotes() {
		return Notes;
	}
	public void setNotes(String notes) {
		Notes = notes;
	}
	public String getOpTime() {
		return OpTime;
	}
	public void setOpTime(String opTime) {
		OpTime = opTime;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getPriceDiff() {
		return priceDiff;
	}
	public void setPriceDiff(String priceDiff) {
		this.priceDiff = priceDiff;
	}
	public String getTicketType() {
		return TicketType;
	}
	public void setTicketType(String ticketType) {
		TicketType = ticketType;
	}
	public String getTKOrderNo() {
		return TKOrderNo;
	}
	public void setTKOrderNo(String tKOrderNo) {
		TKOrderNo = tKOrderNo;
	}
	public String getTKTransID() {
		return TKTransID;
	}
	public void setTKTransID(String tKTransID) {
		TKTransID = tKTransID;
	}
	
	
}
