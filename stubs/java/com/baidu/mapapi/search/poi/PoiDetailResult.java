// Stand-in for the Baidu search SDK's place detail result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
	String name;

	public String getName() {
		return name;
	}
}
