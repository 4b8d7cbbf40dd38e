/*
 * Backs a ListView whose rows are grouped by a sort letter, with subclasses supplying each item's
 * title and letter string. getView shows the letter header only on the first row of its group. It
 * finds that row with getSectionForPosition, which takes the row's first character, and
 * getPositionForSection, which scans from the top for the first row whose upper-cased first
 * character matches. Rows with the same letter should already be adjacent in the list, and
 * updateListView swaps the list and redraws it.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bribevel.toh.R;

import java.util.List;

/**
 * 按拼音首字母分组的列表：每组第一行显示字母
 */
public abstract class LetterSortAdapter<T> extends BaseAdapter implements SectionIndexer {
	protected List<T> list;
	protected Context mContext;
	private final int layout;

	public LetterSortAdapter(Context mContext, List<T> list, int layout) {
		this.mContext = mContext;
		this.list = list;
		this.layout = layout;
	}

	protected abstract String getName(T item);

	protected abstract String getSortLetters(T item);

	/**
	 * 数据变化时刷新列表
	 */
	public void updateListView(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(layout, null);
		}
		T item = list.get(position);
		TextView catalog = (TextView) view.findViewById(R.id.catalog);
		// A row is a group head when the first index carrying its letter is the row itself; e.g.
		// letters A, A, B give heads at 0 and 2. A scan result of -1 never equals a position, so
		// no header shows.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(getSortLetters(item));
		} else {
			// Recycled rows may still carry a visible header from an earlier position, so it is
			// hidden explicitly.
			catalog.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.title)).setText(getName(item));
		return view;
	}

	/**
	 * 该位置的首字母
	 */
	public int getSectionForPosition(int position) {
		return getSortLetters(list.get(position)).charAt(0);
	}

	/**
	 * 首字母第一次出现的位置，没有则为-1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getSortLetters(list.get(i));
			if (sortStr.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	public Object[] getSections() {
		return null;
	}
}
