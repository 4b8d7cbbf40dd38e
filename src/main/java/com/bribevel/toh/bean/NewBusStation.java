/*
 * Maps one row of the new_bus_station table through afinal's sqlite annotations. Each row
 * describes a bus stop by its identifiers, names, run direction, stop and route codes, address,
 * mileage and two coordinate pairs. Every annotated field is a String, so coordinates, mileage and
 * codes must be parsed by whoever uses them. The fields id, type and time carry no @Property
 * annotation and rely on afinal's default mapping. Getters and setters only copy values; nothing
 * is validated or derived.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "new_bus_station")// new bus station Table
public class NewBusStation {

	/**
	 * Integer key, separate from station_id, which is the textual identifier.
	 */
	private int id;// id
	
	@Property(column="station_id")
	private String station_id;// 例:CNHKC-CN
	/**
	 * Column names in this block match their upper-case field names exactly, so renaming a field
	 * means updating its annotation too.
	 */
	@Property(column = "SEGMENTID")
	private String SEGMENTID;
	@Property(column = "name")
	private String name;// station name
	@Property(column = "NAMEFORSHORT")
	private String NAMEFORSHORT;// 短名字
	@Property(column = "RUNDIRECTION")
	private String RUNDIRECTION;// 环线方向:普通站显示-N
	@Property(column = "STOPCODE")
	private String STOPCODE;
	@Property(column = "ROUTECODE")
	private String ROUTECODE;
	@Property(column = "STOPTYPE")
	private String STOPTYPE;
	@Property(column = "TASK")
	private String TASK;
	@Property(column = "ADDRESS")
	private String ADDRESS;
	/**
	 * Raw longitude and latitude as text. The Longitude_baidu and Latitude_baidu columns below
	 * hold a second pair stored separately, and nothing here converts one pair into the other.
	 */
	@Property(column = "LON")
	private String LON;
	@Property(column = "LAT")
	private String LAT;
	@Property(column = "MILEAGE")
	private String MILEAGE;// 里程
	@Property(column = "RECORDDATE")
	private String RECORDDATE;
	@Property(column = "BUSSTOPID")
	private String BUSSTOPID;

	@Property(column = "Longitude_baidu")
	private String Longitude_baidu;
	@Property(column = "Latitude_baidu")
	private String Latitude_baidu;
	
	/**
	 * existStation_id and jw_station_id are further identifier columns stored beside station_id;
	 * this class keeps no link between the three.
	 */
	@Property(column = "existStation_id")
	private String existStation_id;
	@Property(column = "jw_station_id")
	private String jw_station_id;
	
	/**
	 * The field name differs from its column, bus_sortLetters, so raw queries against the table
	 * must use the column name.
	 */
	@Property(column = "bus_sortLetters")
	private String sortLetters;//A~Z用于数字字母排序
	/**
	 * Not annotated; its meaning is set by callers and no range is enforced here.
	 */
	private int type;
	/**
	 * Held as a long and not annotated; this class neither sets nor interprets it.
	 */
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStation_id() {
		return station_id;
	}

	public void setStation_id(String station_id) {
		this.station_id = station_id;
	}

	public String getSEGMENTID() {
		return SEGMENTID;
	}

	/**
	 * Assigns without this. because the parameter sEGMENTID differs from the field SEGMENTID in
	 * case; giving the parameter the field's exact name would turn this line into a
	 * self-assignment and the field would never change.
	 */
	public void setSEGMENTID(String sEGMENTID) {
		SEGMENTID = sEGMENTID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNAMEFORSHORT() {
		return NAMEFORSHORT;
	}

	public void setNAMEFORSHORT(String nAMEFORSHORT) {
		NAMEFORSHORT = nAMEFORSHORT;
	}

	public String getRUNDIRECTION() {
		return RUNDIRECTION;
	}

	public void setRUNDIRECTION(String rUNDIRECTION) {
		RUNDIRECTION = rUNDIRECTION;
	}

	public String getSTOPCODE() {
		return STOPCODE;
	}

	public void setSTOPCODE(String sTOPCODE) {
		STOPCODE = sTOPCODE;
	}

	public String getROUTECODE() {
		return ROUTECODE;
	}

	public void setROUTECODE(String rOUTECODE) {
		ROUTECODE = rOUTECODE;
	}

	public String getSTOPTYPE() {
		return STOPTYPE;
	}

	public void setSTOPTYPE(String sTOPTYPE) {
		STOPTYPE = sTOPTYPE;
	}

	public String getTASK() {
		return TASK;
	}

	public void setTASK(String tASK) {
		TASK = tASK;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getLON() {
		return LON;
	}

	public void setLON(String lON) {
		LON = lON;
	}

	public String getLAT() {
		return LAT;
	}

	public void setLAT(String lAT) {
		LAT = lAT;
	}

	public String getMILEAGE() {
		return MILEAGE;
	}

	public void setMILEAGE(String mILEAGE) {
		MILEAGE = mILEAGE;
	}

	public String getRECORDDATE() {
		return RECORDDATE;
	}

	public void setRECORDDATE(String rECORDDATE) {
		RECORDDATE = rECORDDATE;
	}

	public String getBUSSTOPID() {
		return BUSSTOPID;
	}

	public void setBUSSTOPID(String bUSSTOPID) {
		BUSSTOPID = bUSSTOPID;
	}

	public String getLongitude_baidu() {
		return Longitude_baidu;
	}

	public void setLongitude_baidu(String longitude_baidu) {
		Longitude_baidu = longitude_baidu;
	}

	public String getLatitude_baidu() {
		return Latitude_baidu;
	}

	public void setLatitude_baidu(String latitude_baidu) {
		Latitude_baidu = latitude_baidu;
	}

	public String getExistStation_id() {
		return existStation_id;
	}

	public void setExistStation_id(String existStation_id) {
		this.existStation_id = existStation_id;
	}

	public String getJw_station_id() {
		return jw_station_id;
	}

	public void setJw_station_id(String jw_station_id) {
		this.jw_station_id = jw_station_id;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
