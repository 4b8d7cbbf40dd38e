// Stand-in for the AMap search SDK's place detail (only named by the code).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
