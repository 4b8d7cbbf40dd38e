/*
 * Holds a begin string, an end string, a stopped string and a begintime string array as one
 * Serializable value. There is no no-argument constructor, so each instance starts from the
 * four-argument constructor, and the setters then replace single fields.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

public class AirportResult implements Serializable {
	private static final long serialVersionUID = 3208557132655901106L;
	private String begin;
	private String end;
	private String stopped;
	private String[] begintime;

	public String getBegin() {
		return begin;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getStopped() {
		return stopped;
	}

	public void setStopped(String stopped) {
		this.stopped = stopped;
	}

	public String[] getBegintime() {
		return begintime;
	}

	/**
	 * The array is stored by reference, so later changes the caller makes to it show through
	 * getBegintime.
	 */
	public void setBegintime(String[] begintime) {
		this.begintime = begintime;
	}

	public AirportResult(String begin, String end, String stopped,
			String[] begintime) {
		this.begin = begin;
		this.end = end;
		this.stopped = stopped;
		this.begintime = begintime;
	}
	
}
