/*
 * Carries one coach schedule entry with every field held as a String. The main group covers local
 * code and date, departure and waiting station names, departure time, service type and mode, and
 * destination city and stop. It also holds fare and discounted fare, remaining tickets, seat
 * count, first and last times, interval, a stop list, distance, bus type and grade, and a status
 * text. A second group (NodeCode, NodeName, Tel, SpendTime, PassingStation, EndStation) is stored
 * beside the first, with no link between them here. Getters and setters only copy values, so any
 * arithmetic on fare, distance or counts needs parsing by the caller.
 */
package com.bribevel.toh.bean;

public class NewChangKe {
	private String SchLocalCode;
	private String SchDate;
	/**
	 * The only lower-case field; its setter therefore needs this. to reach it, while the
	 * capitalised fields are assigned bare.
	 */
	private String startStationCode;
	private String SchStationName;
	private String SchWaitStName;
	private String SchTime;// 12:20
	private String SchType;// 长途汽车
	private String SchMode; 
	private String SchDstCity;
	private String SchDstNodeName;
	//车辆票价
	private String SchPrice;// 50
	//余票
	private String SchTicketCount;// 29

	private String SchOperType;
	/**
	 * Clock times are plain text, so comparing them as strings misorders them: 6:25 sorts after
	 * 12:20 because the character 6 follows 1.
	 */
	private String SchFirstTime;// 6:25
	private String SchLastTime;
	private String SchInterval;
	/**
	 * One string for the whole stop list; any delimiter between names is chosen by whoever fills
	 * it, and nothing here splits it.
	 */
	private String SchNodeNameList;
	/**
	 * A distance such as 83.20 is text; Double.parseDouble gives 83.2, and a blank or malformed
	 * value throws NumberFormatException at the caller.
	 */
	private String SchDist;// 83.20;
	// 标准定员
	private String SchSeatCount;// 47
	// 票价
	private String SchDiscPrice;
	private String SchBusType;
	private String SchBusLevel;// 普通班
	/**
	 * A free-text status, for example 次日, that this class stores without interpreting.
	 */
	private String SchStat;// 次日

	private String NodeCode;
	private String NodeName;
	private String Tel;
	private String SpendTime;
	private String PassingStation;

	private String EndStation;

	public String getEndStation() {
		return EndStation;
	}

	public void setEndStation(String endStation) {
		EndStation = endStation;
	}

	public String getSchLocalCode() {
		return SchLocalCode;
	}

	/**
	 * The parameter schLocalCode differs from the field SchLocalCode only in case, so the bare
	 * assignment writes the field; the other capitalised setters rely on the same difference.
	 */
	public void setSchLocalCode(String schLocalCode) {
		SchLocalCode = schLocalCode;
	}

	public String getSchDate() {
		return SchDate;
	}

	public void setSchDate(String schDate) {
		SchDate = schDate;
	}

	public String getStartStationCode() {
		return startStationCode;
	}

	public void setStartStationCode(String startStationCode) {
		this.startStationCode = startStationCode;
	}

	public String getSchStationName() {
		return SchStationName;
	}

	public void setSchStationName(String schStationName) {
		SchStationName = schStationName;
	}

	public String getSchWaitStName() {
		return SchWaitStName;
	}

	public void setSchWaitStName(String schWaitStName) {
		SchWaitStName = schWaitStName;
	}

	public String getSchTime() {
		return SchTime;
	}

	public void setSchTime(String schTime) {
		SchTime = schTime;
	}

	public String getSchType() {
		return SchType;
	}

	public void setSchType(String schType) {
		SchType = schType;
	}

	public String getSchMode() {
		return SchMode;
	}

	public void setSchMode(String schMode) {
		SchMode = schMode;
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

	public String getSchOperType() {
		return SchOperType;
	}

	public void setSchOperType(String schOperType) {
		SchOperType = schOperType;
	}

	public String getSchFirstTime() {
		return SchFirstTime;
	}

	public void setSchFirstTime(String schFirstTime) {
		SchFirstTime = schFirstTime;
	}

	public String getSchLastTime() {
		return SchLastTime;
	}

	public void setSchLastTime(String schLastTime) {
		SchLastTime = schLastTime;
	}

	public String getSchInterval() {
		return SchInterval;
	}

	public void setSchInterval(String schInterval) {
		SchInterval = schInterval;
	}

	public String getSchNodeNameList() {
		return SchNodeNameList;
	}

	public void setSchNodeNameList(String schNodeNameList) {
		SchNodeNameList = schNodeNameList;
	}

	public String getSchDist() {
		return SchDist;
	}

	public void setSchDist(String schDist) {
		SchDist = schDist;
	}

	public String getSchSeatCount() {
		return SchSeatCount;
	}

	public void setSchSeatCount(String schSeatCount) {
		SchSeatCount = schSeatCount;
	}

	public String getSchPrice() {
		return SchPrice;
	}

	public void setSchPrice(String schPrice) {
		SchPrice = schPrice;
	}

	public String getSchDiscPrice() {
		return SchDiscPrice;
	}

	public void setSchDiscPrice(String schDiscPrice) {
		SchDiscPrice = schDiscPrice;
	}

	public String getSchBusType() {
		return SchBusType;
	}

	public void setSchBusType(String schBusType) {
		SchBusType = schBusType;
	}

	public String getSchBusLevel() {
		return SchBusLevel;
	}

	public void setSchBusLevel(String schBusLevel) {
		SchBusLevel = schBusLevel;
	}

	public String getSchTicketCount() {
		return SchTicketCount;
	}

	public void setSchTicketCount(String schTicketCount) {
		SchTicketCount = schTicketCount;
	}

	public String getSchStat() {
		return SchStat;
	}

	public void setSchStat(String schStat) {
		SchStat = schStat;
	}

	public String getNodeCode() {
		return NodeCode;
	}

	public void setNodeCode(String nodeCode) {
		NodeCode = nodeCode;
	}

	public String getNodeName() {
		return NodeName;
	}

	public void setNodeName(String nodeName) {
		NodeName = nodeName;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getSpendTime() {
		return SpendTime;
	}

	public void setSpendTime(String spendTime) {
		SpendTime = spendTime;
	}

	public String getPassingStation() {
		return PassingStation;
	}

	public void setPassingStation(String passingStation) {
		PassingStation = passingStation;
	}

}
