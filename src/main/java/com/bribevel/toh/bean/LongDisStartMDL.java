/*
 * Write-only record of a long-distance departure station's id and name.
 */
package com.bribevel.toh.bean;

/**
 * 长途客运出发站
 */
public class LongDisStartMDL {
	private String id;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
