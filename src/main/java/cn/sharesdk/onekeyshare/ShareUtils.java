/*
 * Shows an already configured OnekeyShare panel in the given Context.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class ShareUtils {
	public static void showShare(Context context,OnekeyShare oks){
		oks.show(context);
	}
}
