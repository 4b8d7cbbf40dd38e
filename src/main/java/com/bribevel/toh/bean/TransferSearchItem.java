/*
 * A search history entry, mapped by afinal's @Table to transfer_search_history, with an id, a
 * name, int coordinates and a long time; setters return this for chaining.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "transfer_search_history")
public class TransferSearchItem {
    private int id;
    private String name;
    /**
     * The coordinates are ints, so a double cast in loses its fraction; for example, 116.39
     * becomes 116.
     */
    private int longitude;
    private int latitude;
    private long time;
    
    public long getTime() {
		return time;
	}
	public TransferSearchItem setTime(long time) {
		this.time = time;
		return this;
	}
	public int getId() {
		return id;
	}
	public TransferSearchItem setId(int id) {
		this.id = id;
		return this;
	}
	public String getName() {
		return name;
	}
	public TransferSearchItem setName(String name) {
		this.name = name;
		return this;
	}
	public int getLongitude() {
		return longitude;
	}
	public TransferSearchItem setLongitude(int longitude) {
		this.longitude = longitude;
		return this;
	}
	public int getLatitude() {
		return latitude;
	}
	public TransferSearchItem setLatitude(int latitude) {
		this.latitude = latitude;
		return this;
	}
}
