/*
 * A search-history entry for transfer queries, stored in the table named in @Table. It holds a
 * name, integer longitude and latitude, and a long timestamp. Every setter returns the instance so
 * values can be chained.
 */
package com.bribevel.toh.road.bean;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "transfer_search_history")
public class TransferSearchItem {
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

    private int id;
    private String name;
    /**
     * Coordinates are stored as ints, not doubles, so whatever scale callers use must match on
     * read and write.
     */
    private int longitude;
    private long time;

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

    private int latitude;
}
