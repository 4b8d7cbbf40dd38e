/*
 * Holds one ferry sailing: ship name and code, a time string and a departure time, origin and
 * destination port codes and cities, and a list of ClassType entries. Fields are declared in
 * several places, interleaved with their accessors, and each one has a plain getter and setter.
 * The classTypes list is stored and returned by reference, so later changes a caller makes to that
 * list show up in this object.
 */
package com.bribevel.toh.bean;

import java.util.List;

public class ShipData {
    /**
     * Separate from setofftime; the two are set independently and nothing keeps them consistent.
     */
    private String time;


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String setofftime;         //发船时间
    private String toportCode;         //航向代码
    private String fromportCode;    //起始地代码
    /**
     * May be null until setClassTypes is called; getClassTypes returns whatever was last stored,
     * null included.
     */
    private List<ClassType> classTypes;

    public String getSetofftime() {
        return setofftime;
    }

    public void setSetofftime(String setofftime) {
        this.setofftime = setofftime;
    }

    public String getToportCity() {
        return toportCity;
    }

    public void setToportCity(String toportCity) {
        this.toportCity = toportCity;
    }

    public String getToportCode() {
        return toportCode;
    }

    public void setToportCode(String toportCode) {
        this.toportCode = toportCode;
    }

    public String getFromportCity() {
        return fromportCity;
    }

    public void setFromportCity(String fromportCity) {
        this.fromportCity = fromportCity;
    }

    public String getFromportCode() {
        return fromportCode;
    }

    public void setFromportCode(String fromportCode) {
        this.fromportCode = fromportCode;
    }

    /**
     * Declared after the accessors that use them, which Java allows because field order inside a
     * class does not affect methods.
     */
    private String toportCity;       //航向城市
    private String fromportCity;    //起始地城市
    private String ship;    //航班名称

    public String getShip() {
        return ship;
    }

    public void setShip(String ship) {
        this.ship = ship;
    }

    public List<ClassType> getClassTypes() {
        return classTypes;
    }

    public void setClassTypes(List<ClassType> classTypes) {
        this.classTypes = classTypes;
    }



    private String shipCode;

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }
}
