package com.bribevel.toh.util;

import android.content.Context;

/**
 * An action entry that carries only a title, taken from text or from a string resource.
 */
public class ActionItem {
	/** 在 ActionItem 上显示的文本。 */
	public CharSequence mTitle;

	/**
	 * 构造函数，此动作的新标题。
	 * 
	 * @param title 显示在动作项上的文本
	 */
	public ActionItem(CharSequence title) {
		this.mTitle = title;
	}

	/**
	 * 构造函数，从资源 ID 设置动作标题。
	 * 
	 * @param context 应用上下文
	 * @param titleId 动作标题 ID
	 */
	public ActionItem(Context context, int titleId) {
		this.mTitle = context.getResources().getText(titleId);
	}

	/**
	 * 构造函数， 从字符序列设置动作标题。
	 * 
	 * @param context 应用上下文
	 * @param title 要显示的动作标题
	 */
	public ActionItem(Context context, CharSequence title) {
		// The context is not used; the title is stored as given.
		this.mTitle = title;
	}
}
