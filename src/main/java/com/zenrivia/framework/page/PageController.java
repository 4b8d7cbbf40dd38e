/*
 * Drives paged loading into a ListView. A footer view acts both as the status label and as the
 * "load more" button. queryData resets to page 1 and stores the query params. Each footer click
 * asks the subclass's queryPagedData for the next page with those same params. The subclass
 * reports back through this object, as PageQueryListener, with onPageDataQueryOver or onError. The
 * isQuerying flag allows only one request at a time, and hasMoreData decides whether a click loads
 * another page.
 */
package com.zenrivia.framework.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivia.framework.R;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;

import java.util.List;

public abstract class PageController<T> implements View.OnClickListener,
		PageQueryListener<T> {

	// 页索引
	private int currentPageIndex;

	// 页大小
	private int pageSize = 20;

	private Context context;

	private View footerView;

	/**
	 * Set just before queryPagedData and cleared only by onPageDataQueryOver or onError. While it
	 * is true, new queries are ignored or answered with a toast.
	 */
	private boolean isQuerying = false;

	private boolean isAddFooterView = false;

	/**
	 * Starts false, so a footer click before the first result arrives only shows the no-more-data
	 * toast.
	 */
	private boolean hasMoreData = false;

	private ListView listView;

	private ArrayBeanAdapter<T> adapter;
	

	private TextView pageInfoTextView;

	/**
	 * Stored by queryData and passed unchanged to every later page request.
	 */
	private Object[] params;

	public PageController(Context ctx, ArrayBeanAdapter<T> adapter,
			ListView listView) {
		this.context = ctx;
		this.listView = listView;
		this.adapter = adapter;
		init();
	}

	private void init() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(
				R.layout.framework_page_pagecontroller_view, null);
		pageInfoTextView = (TextView) footerView
				.findViewById(R.id.framework_page_pagecontroller_info_tv);
		footerView.setOnClickListener(this);
	}

	/**
	 * 添加底部view
	 */
	private void addFooterView() {

		// The footer is added before the adapter is set, the order that older ListView versions
		// require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		isAddFooterView = true;

	}

	/**
	 * 条件查询
	 */
	public void queryData(Object... params) {

		if (!isQuerying) {

			if (!isAddFooterView) {
				addFooterView();
			}

			// A new query always restarts at page 1 on an emptied adapter.
			currentPageIndex = 1;

			adapter.clear();
			
			this.params =params;

			doQueryPagedData();
		}

	}

	private void doQueryPagedData() {
		if (isQuerying) {

			Toast.makeText(context, "正在查询中，请稍等", Toast.LENGTH_SHORT).show();

		} else {
			isQuerying = true;

			String pageInfoTip = context.getString(R.string.framework_page_pagecontroller_loading_string);
			pageInfoTextView.setText(pageInfoTip);

			// The callback target is this controller, so completion lands in onPageDataQueryOver
			// or onError.
			queryPagedData(currentPageIndex, pageSize, this, params);
		}
	}
	
	@Override
	public void onPageDataQueryOver(List<T> data,PageController<T> pageController) {


		if(pageController == this){
			System.out.println("没错");
		}else{
			System.out.println("不相同");
		}
		// A null list is handled like a failed request.
		if (data == null) {
			new NullPointerException("data 不能为空").printStackTrace();
			onError();
			return;
		}

		// A short page marks the end. With pageSize 20, 20 rows keep hasMoreData true and 13 rows
		// set it false. A final page of exactly 20 rows needs one more request that returns fewer
		// rows before loading stops.
		if (data.size() < getPageSize()) {
			hasMoreData = false;
		}else{
			hasMoreData = true;
		}
		

		if (data.size() != 0)
			adapter.addAll(data);

		String tip;
		if(hasMoreData){
			tip = context.getString(R.string.framework_page_pagecontroller_clickTip_string);
		}else{
			tip = context.getString(R.string.framework_page_pagecontroller_noMoreData_string);
		}
		pageInfoTextView.setText(tip);

		isQuerying = false;

	}
	
	@Override
	public void onError() {
		String pageInfoTip = context.getString(R.string.framework_page_pagecontroller_error_string);
		pageInfoTextView.setText(pageInfoTip);

		// The failed page was not applied, so the next request asks for it again.
		currentPageIndex--;

		isQuerying = false;
	}

	@Override
	public void onClick(View v) {
		if (hasMoreData) {

			if (!isQuerying) {
				// The index advances only when no request is in flight, so a rejected click does
				// not skip a page.
				currentPageIndex++;
			}
			doQueryPagedData();

		} else {
			Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 查询方法
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param listener
	 */
	public abstract void queryPagedData(int pageIndex, int pageSize, PageQueryListener<T> listener,Object...params);

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置分页大小
	 * 
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		// The new size applies to later requests and to the end-of-data comparison.
		this.pageSize = pageSize;
	}

	public Context getContext() {
		return context;
	}

}
