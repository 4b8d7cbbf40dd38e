/*
 * Builds a new list of eight nearby-facility entries on each call. Every entry gets a title and a
 * logo drawable, and each entry except the gas station also gets an overlay drawable. Each entry
 * is a separate instance, because the chained setters mutate the object in place.
 */
package com.bribevel.toh.road.bean;

import com.bribevel.huizhou.R;

import java.util.ArrayList;
import java.util.List;

public class RoadStateNearbyList {
	public List<RoadStateNearbyItem> getList() {
		List<RoadStateNearbyItem> list = new ArrayList<RoadStateNearbyItem>();
		RoadStateNearbyItem item = new RoadStateNearbyItem();
		item.setTitle("停车场").setLogoResId(R.drawable.state_near_park)
				.setOverlayResId(R.drawable.a_bg);
		list.add(item);
		item = new RoadStateNearbyItem();
		// No overlay is set here, so getOverlayResId returns 0 for this entry.
		item.setTitle("加油站").setLogoResId(R.drawable.state_near_gas_station);
		list.add(item);
		item = new RoadStateNearbyItem();
		item.setTitle("医院").setLogoResId(R.drawable.state_near_hospital)
				.setOverlayResId(R.drawable.cinema_icon);
		list.add(item);
		item = new RoadStateNearbyItem();
		// Uses the same overlay drawable as the hospital entry above.
		item.setTitle("ATM").setLogoResId(R.drawable.state_near_atm)
				.setOverlayResId(R.drawable.cinema_icon);
		list.add(item);
		item = new RoadStateNearbyItem();
		item.setTitle("银行").setLogoResId(R.drawable.state_near_bank)
				.setOverlayResId(R.drawable.ktv_icon);
		list.add(item);
		item = new RoadStateNearbyItem();
		item.setTitle("景点").setLogoResId(R.drawable.state_jingdian)
				.setOverlayResId(R.drawable.restuarant_icon);
		list.add(item);
		item = new RoadStateNearbyItem();
		item.setTitle("超市").setLogoResId(R.drawable.state_near_supmarket)
				.setOverlayResId(R.drawable.library_icon);
		list.add(item);
		item = new RoadStateNearbyItem();
		item.setTitle("药店").setLogoResId(R.drawable.state_near_yaodian)
				.setOverlayResId(R.drawable.hostipal_icon);
		list.add(item);
		// The caller receives a new ArrayList and may modify it without affecting later calls.
		return list;
	}
}
