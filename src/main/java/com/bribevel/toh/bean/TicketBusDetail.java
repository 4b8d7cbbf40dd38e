/*
 * Carries one bus schedule entry for ticketing: a start station code, remaining seats, a node code
 * and name, and a set of Sch fields for date, times, prices, distance, destination, seat and
 * ticket counts, status and waiting station. Every value is a String, and every setter is void and
 * stores its argument as given, so nothing is parsed, checked or chained here.
 */
package com.bribevel.toh.bean;

public class TicketBusDetail {
	/**
	 * The fields are package-private, so code in com.bribevel.toh.bean can read or write them without
	 * going through the accessors.
	 */
	String startStationCode;
	/**
	 * leaveSeats is text like the rest, so a caller comparing it with SchSeatCount or
	 * SchTicketCount has to parse both first.
	 */
	String leaveSeats;
	/**
	 * The capitalised field names differ from the bean property names the accessors imply, for
	 * example field SchPrice against property schPrice, so a mapper that reads fields and one that
	 * reads accessors see different names.
	 */
	String NodeCode;
	String NodeName;
	String SchBusLevel;
	String SchBusType;
	String SchDate;
	/**
	 * SchDiscPrice and SchPrice are separate strings; nothing here derives one from the other or
	 * keeps them consistent.
	 */
	String SchDiscPrice;
	String SchDist;
	String SchDstCity;
	String SchDstNodeName;
	/**
	 * SchFirstTime, SchLastTime, SchTime and SchDate accept any text; no format is enforced.
	 */
	String SchFirstTime;
	String SchInterval;
	String SchLastTime;
	String SchLocalCode;
	String SchMode;
	/**
	 * SchNodeNameList is a single string, so whatever separates the names lives in the text
	 * itself.
	 */
	String SchNodeNameList;
	String SchOperType;
	String SchPrice;
	String SchSeatCount;
	String SchStationName;
	String SchStat;
	String SchTicketCount;
	String SchTime;
	String SchType;
	String SchWaitStCode;
	String SchWaitStName;
    
	public String getStartStationCode() {
		return startStationCode;
	}

	public void setStartStationCode(String startStationCode) {
		this.startStationCode = startStationCode;
	}

	public String getLeaveSeats() {
		return leaveSeats;
	}

	public void setLeaveSeats(String leaveSeats) {
		this.leaveSeats = leaveSeats;
	}
	
	public String getNodeCode() {
		return NodeCode;
	}
	public void setNodeCode(String nodeCode) {
		// The parameter nodeCode differs from the field NodeCode by case, so the plain assignment
		// needs no this. qualifier; the other capitalised setters rely on the same difference.
		NodeCode = nodeCode;
	}
	public String getNodeName() {
		return NodeName;
	}
	public void setNodeName(String nodeName) {
		NodeName = nodeName;
	}
	public String getSchBusLevel() {
		return SchBusLevel;
	}
	public void setSchBusLevel(String schBusLevel) {
		SchBusLevel = schBusLevel;
	}
	public String getSchBusType() {
		return SchBusType;
	}
	public void setSchBusType(String schBusType) {
		SchBusType = schBusType;
	}
	public String getSchDate() {
		return SchDate;
	}
	public void setSchDate(String schDate) {
		SchDate = schDate;
	}
	public String getSchDiscPrice() {
		return SchDiscPrice;
	}
	public void setSchDiscPrice(String schDiscPrice) {
		SchDiscPrice = schDiscPrice;
	}
	public String getSchDist() {
		return SchDist;
	}
	public void setSchDist(String schDist) {
		SchDist = schDist;
	}
	public String getSchDstCity() {
		return SchDstCity;
	}
	public void setSchDstCity(String schDstCity) {
		SchDstCity = schDstCity;
	}
	public String getSchDstNodeName() {
		return SchDstNodeName;
	}
	public void setSchDstNodeName(String schDstNodeName) {
		SchDstNodeName = schDstNodeName;
	}
	public String getSchFirstTime() {
		return SchFirstTime;
	}
	public void setSchFirstTime(String schFirstTime) {
		SchFirstTime = schFirstTime;
	}
	public String getSchInterval() {
		return SchInterval;
	}
	public void setSchInterval(String schInterval) {
		SchInterval = schInterval;
	}
	public String getSchLastTime() {
		return SchLastTime;
	}
	public void setSchLastTime(String schLastTime) {
		SchLastTime = schLastTime;
	}
	public String getSchLocalCode() {
		return SchLocalCode;
	}
	public void setSchLocalCode(String schLocalCode) {
		SchLocalCode = schLocalCode;
	}
	public String getSchMode() {
		return SchMode;
	}
	public void setSchMode(String schMode) {
		SchMode = schMode;
	}
	public String getSchNodeNameList() {
		return SchNodeNameList;
	}
	public void setSchNodeNameList(String schNodeNameList) {
		SchNodeNameList = schNodeNameList;
	}
	public String getSchOperType() {
		return SchOperType;
	}
	public void setSchOperType(String schOperType) {
		SchOperType = schOperType;
	}
	public String getSchPrice() {
		return SchPrice;
	}
	public void setSchPrice(String schPrice) {
		SchPrice = schPrice;
	}
	public String getSchSeatCount() {
		return SchSeatCount;
	}
	/**
	 * getSchStat sits between the seat count accessors; it reads only SchStat.
	 */
	public String getSchStat() {
		return SchStat;
	}
	public void setSchSeatCount(String schSeatCount) {
		SchSeatCount = schSeatCount;
	}
	public String getSchStationName() {
		return SchStationName;
	}
	public void setSchStat(String schStat) {
		SchStat = schStat;
	}
	public void setSchStationName(String schStationName) {
		SchStationName = schStationName;
	}
	public void setSchTicketCount(String schTicketCount) {
		SchTicketCount = schTicketCount;
	}
	public String getSchTicketCount()
	{
		return SchTicketCount;
	}
	public void setSchTime(String schTime) {
		SchTime = schTime;
	}
	public String getSchTime() {
		return SchTime;

	}
	public void setSchType(String schType) {
		SchType = schType;
	}
	public String getSchType() {
		return SchType;
	}
	public void setSchWaitStCode(String schWaitStCode) {
		SchWaitStCode = schWaitStCode;
	}
	public void setSchWaitStName(String schWaitStName) {
		SchWaitStName = schWaitStName;
	}
	public String getSchWaitStCode() {
		return SchWaitStCode;
	}
	public String getSchWaitStName() {
		return SchWaitStName;
	}
}
