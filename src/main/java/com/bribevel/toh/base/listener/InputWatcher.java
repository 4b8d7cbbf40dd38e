/*
 * Gives TextWatcher empty beforeTextChanged and onTextChanged bodies, so subclasses only implement
 * afterTextChanged.
 */
package com.bribevel.toh.base.listener;

import android.text.TextWatcher;

/**
 * 只关心输入结束的 TextWatcher
 */
public abstract class InputWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
