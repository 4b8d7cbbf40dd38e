/*
 * Mutable station record for letter-grouped lists: id, name, a ticket-selling flag and the sort
 * letter string read by SortAdapter.
 */
package com.bribevel.toh.bean;

/**
 * 按拼音排序的车站
 */
public class SortModel {
	private String id;
	private String name; // 名称
	private String isticket; // 是否售票
	/**
	 * Must be non-empty before display, since the grouping code reads its first character.
	 */
	private String sortLetters; // 拼音首字母

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsticket() {
		return isticket;
	}

	public void setIsticket(String isticket) {
		this.isticket = isticket;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
