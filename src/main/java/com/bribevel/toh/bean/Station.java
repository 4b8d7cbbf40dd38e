/*
 * Pairs two road points, a left one and a right one, and adds a single miles value for the pair.
 * Each side has an id, code, name, stake number, service-area text, event flag text, a CCTV URL
 * and a road status text. The two groups are parallel, with the same eight fields and accessors,
 * so a change to one side's shape should be mirrored on the other. Every value, including the
 * event flag and miles, is a String, so callers parse or compare text themselves.
 */
package com.bribevel.toh.bean;

public class Station {
	private String leftId;
	private String leftCode;
	private String leftName;
	private String leftStakeNo;
	private String leftServerArea;
	/**
	 * Held as text rather than boolean, so deciding which values mean an event is left to the
	 * caller, and null means unset.
	 */
	private String leftHasEvent;
	/**
	 * Stored exactly as given; no URL format is checked here.
	 */
	private String leftCCTVUrl;
	private String leftRoadStatu;

	/**
	 * The right side repeats the left side field for field; its accessors behave the same way.
	 */
	private String rightId;
	private String rightCode;
	private String rightName;
	private String rightStakeNo;
	private String rightServerArea;
	private String rightHasEvent;
	private String rightCCTVUrl;
	private String rightRoadStatu;

	/**
	 * One value for the whole pair rather than one per side; as a String it must be parsed before
	 * any distance arithmetic.
	 */
	private String miles;

	public String getLeftId() {
		return leftId;
	}

	public void setLeftId(String leftId) {
		this.leftId = leftId;
	}

	public String getLeftCode() {
		return leftCode;
	}

	public void setLeftCode(String leftCode) {
		this.leftCode = leftCode;
	}

	public String getLeftName() {
		return leftName;
	}

	public void setLeftName(String leftName) {
		this.leftName = leftName;
	}

	public String getLeftStakeNo() {
		return leftStakeNo;
	}

	public void setLeftStakeNo(String leftStakeNo) {
		this.leftStakeNo = leftStakeNo;
	}

	public String getLeftServerArea() {
		return leftServerArea;
	}

	public void setLeftServerArea(String leftServerArea) {
		this.leftServerArea = leftServerArea;
	}

	public String getLeftHasEvent() {
		return leftHasEvent;
	}

	public void setLeftHasEvent(String leftHasEvent) {
		this.leftHasEvent = leftHasEvent;
	}

	public String getLeftCCTVUrl() {
		return leftCCTVUrl;
	}

	public void setLeftCCTVUrl(String leftCCTVUrl) {
		this.leftCCTVUrl = leftCCTVUrl;
	}

	public String getLeftRoadStatu() {
		return leftRoadStatu;
	}

	public void setLeftRoadStatu(String leftRoadStatu) {
		this.leftRoadStatu = leftRoadStatu;
	}

	public String getRightId() {
		return rightId;
	}

	public void setRightId(String rightId) {
		this.rightId = rightId;
	}

	public String getRightCode() {
		return rightCode;
	}

	public void setRightCode(String rightCode) {
		this.rightCode = rightCode;
	}

	public String getRightName() {
		return rightName;
	}

	public void setRightName(String rightName) {
		this.rightName = rightName;
	}

	public String getRightStakeNo() {
		return rightStakeNo;
	}

	public void setRightStakeNo(String rightStakeNo) {
		this.rightStakeNo = rightStakeNo;
	}

	public String getRightServerArea() {
		return rightServerArea;
	}

	public void setRightServerArea(String rightServerArea) {
		this.rightServerArea = rightServerArea;
	}

	public String getRightHasEvent() {
		return rightHasEvent;
	}

	public void setRightHasEvent(String rightHasEvent) {
		this.rightHasEvent = rightHasEvent;
	}

	public String getRightCCTVUrl() {
		return rightCCTVUrl;
	}

	public void setRightCCTVUrl(String rightCCTVUrl) {
		this.rightCCTVUrl = rightCCTVUrl;
	}

	public String getRightRoadStatu() {
		return rightRoadStatu;
	}

	public void setRightRoadStatu(String rightRoadStatu) {
		this.rightRoadStatu = rightRoadStatu;
	}

	public String getMiles() {
		return miles;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

}
