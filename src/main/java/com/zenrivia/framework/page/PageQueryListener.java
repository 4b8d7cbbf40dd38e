/*
 * Callback that a page query reports to, with the loaded rows or an error.
 */
package com.zenrivia.framework.page;

import java.util.List;

public interface PageQueryListener<T> {

	// 查询完毕，返回查询到的数据
	public void onPageDataQueryOver(List<T> datas,PageController<T> pageController);
	
	public void onError();
}
