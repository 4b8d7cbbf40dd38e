/*
 * Turns a service response into ChangKe records. When "status" is OK, in any letter case, the XML
 * string under "data" is converted to JSON by XmlUtil.xmlJSON and read at root.data. CountTotal
 * picks the shape: above 1, entries come from the "BianCiPiaoJia" array inside "BianCiPiaoJias";
 * otherwise a single "BianCiPiaoJia" object is read. The twelve string fields of each entry are
 * copied into one ChangKe. Null is returned for a non-OK status, for an empty array, or for any
 * exception such as a missing key.
 */
package com.bribevel.toh.intercity.controller;

import android.util.Log;

import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.bean.ChangKe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketDetialJSON {
	public static List<ChangKe> getChangKes(JSONObject resultJsonObject) {
		List<ChangKe> changkeList = null;
		String status;
		try {
			// Upper-casing lets "ok" or "Ok" pass the check; a missing status throws and the
			// method returns null.
			status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
			if ("OK".equals(status)) {
				String xmlData = resultJsonObject.getString("data");
				// The payload is XML text; after conversion the tree must contain root.data, or
				// the lookups below throw.
				String resultJson = XmlUtil.xmlJSON(xmlData);

				Log.i("XML转JSon", resultJson+"");
				JSONObject resultJsonObject1 = new JSONObject(resultJson);
				JSONObject rootObject = resultJsonObject1.getJSONObject("root");
				JSONObject dataObject = rootObject.getJSONObject("data");
				// For example, CountTotal 3 takes the array branch, while 1 or 0 takes the
				// single-object branch.
				int CountTotal = dataObject.getInt("CountTotal");
				changkeList = new ArrayList<ChangKe>();
				if (CountTotal > 1) {
					JSONObject piaoJiasObject = dataObject.getJSONObject("BianCiPiaoJias");
					JSONArray piaoJiaArray = piaoJiasObject.getJSONArray("BianCiPiaoJia");
					// An empty array gives null rather than an empty list.
					if (piaoJiaArray.length() > 0) {
						for (int i = 0; i < piaoJiaArray.length(); i++) {
							JSONObject itemArray = piaoJiaArray.getJSONObject(i);
							// getString throws on a missing field, so one incomplete entry
							// discards the whole result through the catch.
							String buslevel = itemArray.getString("buslevel");
							String bustype = itemArray.getString("bustype");
							String endnodename = itemArray.getString("endnodename");
							String halfprice = itemArray.getString("halfprice");
							String localcode = itemArray.getString("localcode");
							String mileage = itemArray.getString("mileage");
							String nodes = itemArray.getString("nodes");
							String price = itemArray.getString("price");
							String seattype = itemArray.getString("seattype");
							String stationname = itemArray.getString("stationname");
							String time = itemArray.getString("time");
							String transtype = itemArray.getString("transtype");
							ChangKe changke = new ChangKe();
							changke.setBuslevel(buslevel);
							changke.setBustype(bustype);
							changke.setEndnodename(endnodename);
							changke.setHalfprice(halfprice);
							changke.setLocalcode(localcode);
							changke.setMileage(mileage);
							changke.setNodes(nodes);
							changke.setPrice(price);
							changke.setSeattype(seattype);
							changke.setStationname(stationname);
							changke.setTime(time);
							changke.setTranstype(transtype);
							changkeList.add(changke);
						}
					} else {
						return null;
					}
				} else {

					// With one entry the converted tree holds an object rather than a one-element
					// array, so it is read directly; if CountTotal is 0 and the key is absent,
					// this throws and null is returned.
					JSONObject itemArray = dataObject.getJSONObject("BianCiPiaoJia");
					String buslevel = itemArray.getString("buslevel");
					String bustype = itemArray.getString("bustype");
					String endnodename = itemArray.getString("endnodename");
					String halfprice = itemArray.getString("halfprice");
					String localcode = itemArray.getString("localcode");
					String mileage = itemArray.getString("mileage");
					String nodes = itemArray.getString("nodes");
					String price = itemArray.getString("price");
					String seattype = itemArray.getString("seattype");
					String stationname = itemArray.getString("stationname");
					String time = itemArray.getString("time");
					String transtype = itemArray.getString("transtype");
					ChangKe changke = new ChangKe();
					changke.setBuslevel(buslevel);
					changke.setBustype(bustype);
					changke.setEndnodename(endnodename);
					changke.setHalfprice(halfprice);
					changke.setLocalcode(localcode);
					changke.setMileage(mileage);
					changke.setNodes(nodes);
					changke.setPrice(price);
					changke.setSeattype(seattype);
					changke.setStationname(stationname);
					changke.setTime(time);
					changke.setTranstype(transtype);
					changkeList.add(changke);
				}
			} else {
				return null;
			}
		} catch (Exception ex) {
			// Parse and lookup failures come back as null, the same as a non-OK status, so callers
			// cannot tell them apart.
			return null;
		}

		// Reached only on success, and the list then holds at least one element.
		return changkeList;
	}
}
