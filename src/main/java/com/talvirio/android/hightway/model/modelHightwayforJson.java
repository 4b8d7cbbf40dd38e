/*
 * Plain data holder for one highway entry read from JSON: road code, name, area, start and end
 * text, picture key, event type, an early-warning distance and a located flag. It also holds a map
 * of event counts and a list of ModelRoadStatus entries. Outside code reaches each field through
 * its own getter and setter, with no checks and no defaults beyond Java's zero, false and null.
 * The setters keep the given Map and List references as they are, so the caller and this object
 * share them.
 */
package com.talvirio.android.hightway.model;

import java.util.List;
import java.util.Map;

/** json对象* */
public class modelHightwayforJson {

	private int roadCode;
	private String roadName;
	private int area;
	private String startEnd;
	private String pic;
	private String eventType;
	private double distance;//提前预警路程
	private boolean isLocation;//是否定位

	

	/**
	 * Under the JavaBeans naming rule, the isLocation/setLocation pair exposes a property called
	 * location rather than isLocation.
	 */
	public boolean isLocation() {
		return isLocation;
	}

	public void setLocation(boolean isLocation) {
		this.isLocation = isLocation;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	private Map<String, Integer> eventCount;
	private List<ModelRoadStatus> modelRoadStatus;

	public int getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(int roadCode) {
		this.roadCode = roadCode;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public String getStartEnd() {
		return startEnd;
	}

	public void setStartEnd(String startEnd) {
		this.startEnd = startEnd;
	}

	public Map<String, Integer> getEventCount() {
		return eventCount;
	}

	public void setEventCount(Map<String, Integer> eventCount) {
		this.eventCount = eventCount;
	}

	public List<ModelRoadStatus> getModelRoadStatus() {
		return modelRoadStatus;
	}

	public void setModelRoadStatus(List<ModelRoadStatus> modelRoadStatus) {
		this.modelRoadStatus = modelRoadStatus;
	}

	@Override
	public String toString() {
		// Prints every field, including both collections through their own toString, which show as
		// null when unset.
		return "modelHightwayforJson [roadCode=" + roadCode + ", roadName="
				+ roadName + ", area=" + area + ", startEnd=" + startEnd
				+ ", pic=" + pic + ", eventType=" + eventType + ", distance="
				+ distance + ", isLocation=" + isLocation
				+ ", modelRoadStatus=" + modelRoadStatus + ", eventCount="
				+ eventCount + "]";
	}

}
