// Stand-in for the Baidu geocoder's listener (the code only names the type).
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
}
