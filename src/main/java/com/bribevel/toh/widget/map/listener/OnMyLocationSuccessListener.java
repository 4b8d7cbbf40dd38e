/*
 * Callback interface with one action that takes no arguments and returns nothing, for callers to
 * implement.
 */
package com.bribevel.toh.widget.map.listener;

public interface OnMyLocationSuccessListener {
	public void doAction();
}
