/*
 * Maps one row of the concerned_bus_line table through afinal's sqlite annotations, holding a bus
 * line's name, its two terminal stations, a waiting station and a direction. The setters for id,
 * line name and the two terminals return this, so a row can be filled in one chained expression.
 * setDirection and setWaitingstation return void and must be called as separate statements.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "concerned_bus_line")
public class ConcernedBusLine {
    private int id;
    @Property(column = "line_name")
    private String lineName;// 公交线路名
    @Property(column = "start_station")
    private String startStation;// 起始站
    @Property(column = "end_station")
    private String endStation;// 终点站
    @Property(column = "waitingstation")
    private String waitingstation;
    /**
     * Stored as a plain int; nothing in this class limits which values are valid.
     */
    @Property(column = "direction")
    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getWaitingstation() {
        return waitingstation;
    }

    /**
     * Returns void, so it cannot sit inside a chain built from setLineName or setStartStation.
     */
    public void setWaitingstation(String waitingstation) {
        this.waitingstation = waitingstation;
    }

    public int getId() {
        return id;
    }

    public ConcernedBusLine setId(int id) {
        this.id = id;
        return this;
    }

    public String getLineName() {
        return lineName;
    }

    public ConcernedBusLine setLineName(String lineName) {
        this.lineName = lineName;
        return this;
    }

    public String getStartStation() {
        return startStation;
    }

    public ConcernedBusLine setStartStation(String startStation) {
        this.startStation = startStation;
        return this;
    }

    public String getEndStation() {
        return endStation;
    }

    public ConcernedBusLine setEndStation(String endStation) {
        this.endStation = endStation;
        return this;
    }

}
