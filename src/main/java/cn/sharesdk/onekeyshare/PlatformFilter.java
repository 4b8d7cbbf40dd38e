/*
 * Narrows a share-menu platform array to six named platforms in input order, and returns the input
 * untouched unless all six slots get filled.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.List;

public class PlatformFilter {

	/** <br>
	 * 功能详细描述：对分享菜单项进行筛选  	<br>
	 */
	public static Platform[] platformFilter(Platform platformList[]){
		List<String> needPlatform=new ArrayList<String>();
		needPlatform.add("SinaWeibo");
		needPlatform.add("QZone");
		needPlatform.add("QQ");
		needPlatform.add("Wechat");
		needPlatform.add("WechatMoments");
		needPlatform.add("ShortMessage");
		Platform platformListTem[]=new Platform[6];
		int count=0;
		for (int i=0;i<platformList.length;i++) {
			if (needPlatform.contains(platformList[i].getName())) {
				platformListTem[count++]=platformList[i];
				System.out.println(platformList[i].getName());
			}

		}
	
		// 若未找齐全部所需平台，则返回原列表
		for (Platform platFormTem : platformListTem) {
			// A null slot means fewer than six matches (e.g. five found leaves index 5 empty), so
			// the unfiltered list is returned.
			if (platFormTem==null) {
				return platformList;
			}
		}
		return platformListTem;
	}
}
