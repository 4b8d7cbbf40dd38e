/*
 * A persisted record of one transit transfer plan, mapped to the table named in @Table through the
 * afinal SQLite annotations. Its plan, line, time, distance and endpoint values are all held as
 * strings. Most fields carry @Property to fix their column names, while id and type take whatever
 * column names the library gives unannotated fields. Every setter returns the same instance, so a
 * record can be filled in one chained expression before it is saved.
 */
package com.bribevel.toh.road.bean;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * The table name is used exactly as written, so queries against existing databases depend on this
 * spelling staying unchanged.
 */
@Table(name = "transfer_plan_reocrd")
public class TransferPlanRecord {

    public String getSerializePlan() {
        return serializePlan;
    }

    /**
     * Returning this allows chaining, e.g. new
     * TransferPlanRecord().setStartPoint(a).setEndPoint(b).setType(1) builds and fills a record in
     * one expression.
     */
    public TransferPlanRecord setSerializePlan(String serializePlan) {
        this.serializePlan = serializePlan;
        return this;
    }

    /**
     * The whole plan is kept as one serialized string in a single column, so the format it was
     * written in must be kept to read it back.
     */
    @Property(column = "serialize_plan")
    private String serializePlan;

    private int id;
    /**
     * Still mapped to its column, so rows that already hold a value keep loading.
     */
    @Deprecated
    @Property(column = "serialize_line")
    private String serializeLine;
    /**
     * Time and distances are strings, so any arithmetic or sorting on them needs parsing first.
     */
    @Property(column = "cost_time")
    private String costTime;
    @Property(column = "total_distance")
    private String totalDistance;
    @Property(column = "transfer_line_info")
    private String transferLineInfo;
    @Property(column = "walk_distance")
    private String walkDistance;
    @Property(column = "start_point")
    private String startPoint;
    @Property(column = "end_point")
    private String endPoint;
    private int type;

    public int getId() {
        return id;
    }

    public TransferPlanRecord setId(int id) {
        this.id = id;
        return this;
    }

    @Deprecated
    public String getSerializeLine() {
        return serializeLine;
    }

    @Deprecated
    public TransferPlanRecord setSerializeLine(String pSerializeLine) {
        serializeLine = pSerializeLine;
        return this;
    }

    public String getCostTime() {
        return costTime;
    }

    public TransferPlanRecord setCostTime(String costTime) {
        this.costTime = costTime;
        return this;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public TransferPlanRecord setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
        return this;
    }

    public String getTransferLineInfo() {
        return transferLineInfo;
    }

    public TransferPlanRecord setTransferLineInfo(String transferLineInfo) {
        this.transferLineInfo = transferLineInfo;
        return this;
    }

    public String getWalkDistance() {
        return walkDistance;
    }

    public TransferPlanRecord setWalkDistance(String walkDistance) {
        this.walkDistance = walkDistance;
        return this;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public TransferPlanRecord setStartPoint(String startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public TransferPlanRecord setEndPoint(String endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public int getType() {
        return type;
    }

    public TransferPlanRecord setType(int type) {
        this.type = type;
        return this;
    }
}
