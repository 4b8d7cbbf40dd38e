/*
 * Maps a highway type name to the drawable resource id of its picture. getRoadTypePic builds the
 * fixed table from loadPic on every call and scans it in order with a case-insensitive name match.
 * A null, empty or unknown name falls back to R.drawable.g14.
 */
package com.talvirio.android.hightway.util;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.model.ModelGaoSuType;

import java.util.ArrayList;
import java.util.List;

/** 生成高速路
 * 类型图片 */
public class FactoryRoadTypePic {
	public static int getRoadTypePic(String typeName)
	{
		if(typeName==null||typeName.equals(""))
			return R.drawable.g14;
		
		// A fresh list is built for each lookup, and nothing is cached between calls.
		List<ModelGaoSuType> tmp=loadPic();
		for (ModelGaoSuType item : tmp) {
			// For example "G15" matches the "g15" entry and returns R.drawable.g15, while "G99"
			// matches nothing and reaches the g14 fallback below.
			if(item.getRoadName().equalsIgnoreCase(typeName))
			{
				return item.getRoadResourceId();
			}
		}
		return R.drawable.g14;
	}
	/** 加载图片 */
	public static List<ModelGaoSuType> loadPic() {
		List<ModelGaoSuType> list = new ArrayList<ModelGaoSuType>();
		
		list.add(new ModelGaoSuType("g4", R.drawable.g4));
		list.add(new ModelGaoSuType("g4w", R.drawable.g4w));
		list.add(new ModelGaoSuType("g14", R.drawable.g14));
		list.add(new ModelGaoSuType("g15", R.drawable.g15));
		list.add(new ModelGaoSuType("g25", R.drawable.g25));
		list.add(new ModelGaoSuType("g35", R.drawable.g35));
		list.add(new ModelGaoSuType("g45", R.drawable.g45));
		list.add(new ModelGaoSuType("g55", R.drawable.g55));
		list.add(new ModelGaoSuType("g75", R.drawable.g75));
		list.add(new ModelGaoSuType("g78", R.drawable.g78));
		list.add(new ModelGaoSuType("g80", R.drawable.g80));
		list.add(new ModelGaoSuType("g94", R.drawable.g94));
		list.add(new ModelGaoSuType("g1501", R.drawable.g1501));
		list.add(new ModelGaoSuType("g4511", R.drawable.g4511));
		list.add(new ModelGaoSuType("g9411", R.drawable.g9411));
	
		
		
		return list;
	}
}
