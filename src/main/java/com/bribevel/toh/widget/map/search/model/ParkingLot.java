/*
 * Serializable holder that wraps one Baidu map PoiInfo and exposes it through a plain getter and
 * setter.
 */
package com.bribevel.toh.widget.map.search.model;

import com.baidu.mapapi.search.core.PoiInfo;

import java.io.Serializable;

/**
 * 停车场，持有对应的PoiInfo
 */

public class ParkingLot implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable after this class is rebuilt.
	 */
	private static final long serialVersionUID = 5098173561001704822L;
	private PoiInfo poiInfo;
	
	public PoiInfo getPoiInfo() {
		return poiInfo;
	}
	public void setPoiInfo(PoiInfo poiInfo) {
		this.poiInfo = poiInfo;
	}
}
