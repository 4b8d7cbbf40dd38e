/*
 * Write-only record of a long-distance arrival city: id, name and abbreviation, set through
 * setters.
 */
package com.bribevel.toh.bean;

/**
 * 长途客运到达城市
 */
public class LongDisDstCityMDL {
	private String id;
	private String name;
	private String abbreviation;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}
}
