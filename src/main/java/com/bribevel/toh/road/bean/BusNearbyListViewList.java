/*
 * Builds a new list of five fixed categories on each call: hotels, food, leisure, tourism and
 * shopping. Each category has a title colour, arrow and logo drawables, and keyword labels. One
 * variable is reused, but a new item is created before each category is configured.
 */
package com.bribevel.toh.road.bean;

import android.graphics.Color;

import com.bribevel.huizhou.R;

import java.util.ArrayList;
import java.util.List;

public class BusNearbyListViewList {
	public List<BusNearbyListViewItem> getList() {
		List<BusNearbyListViewItem> list = new ArrayList<BusNearbyListViewItem>();
		// Each list entry needs its own instance, because chained setters mutate the object in
		// place.
		BusNearbyListViewItem item = new BusNearbyListViewItem();
		item.setTitle("酒店").setTitleColor(Color.rgb(0, 186, 184))
				.setArrowsResId(R.drawable.arrows_curture_education)
				.setLogoResId(R.drawable.grogshop).setKey1("星级酒店")
				.setKey2("青年旅社").setKey3("旅馆").setKey4("招待所").setKey5("特价酒店")
				.setShowBottom(false);
		list.add(item);
		// Reconfiguring the previous object instead would change the entry already added to the
		// list.
		item = new BusNearbyListViewItem();
		item.setTitle("美食").setTitleColor(Color.rgb(0, 186, 184))
				.setArrowsResId(R.drawable.arrows_health_medical)
				.setLogoResId(R.drawable.food).setKey1("餐馆").setKey2("西餐厅")
				.setKey3("快餐馆").setKey4("咖啡屋").setKey5("茶艺馆").setKey6("蛋糕房")
				.setShowBottom(false);
		list.add(item);
		item = new BusNearbyListViewItem();
		// The hotel and food rows have five and six keywords and set showBottom to false. This row
		// and the next two have nine or ten keywords and set it to true.
		item.setTitle("休闲娱乐").setTitleColor(Color.rgb(238, 194, 36))
				.setArrowsResId(R.drawable.arrows_financing_institution)
				.setLogoResId(R.drawable.entertainment).setKey1("高尔夫球场")
				.setKey2("KTV").setKey3("桑拿").setKey4("体育馆").setKey5("保龄球馆")
				.setKey6("健身房").setKey7("钓鱼").setKey8("高尔夫练习场")
				.setKey9("其他休闲设施").setShowBottom(true);
		list.add(item);
		item = new BusNearbyListViewItem();
		item.setTitle("旅游").setTitleColor(Color.rgb(255, 88, 9))
				.setArrowsResId(R.drawable.arrows_workplace)
				.setLogoResId(R.drawable.tour).setKey1("景点").setKey2("公园")
				.setKey3("海滩").setKey4("教堂").setKey5("纪念馆").setKey6("温泉")
				.setKey7("植物园").setKey8("动物园").setKey9("度假村")
				.setKey10("旅行社").setShowBottom(true);
		list.add(item);
		item = new BusNearbyListViewItem();
		item.setTitle("购物").setTitleColor(Color.rgb(255, 31, 91))
				.setArrowsResId(R.drawable.arrows_mark_building)
				.setLogoResId(R.drawable.shoping).setKey1("超市")
				.setKey2("批发市场").setKey3("便利店").setKey4("建材市场").setKey5("专卖店")
				.setKey6("首饰店").setKey7("宠物店").setKey8("洗衣店")
				.setKey9("五金店").setKey10("体育用品").setShowBottom(true);
		list.add(item);
		// A new ArrayList is returned on every call, so one caller changing it does not affect
		// what other callers get.
		return list;
	}
}
