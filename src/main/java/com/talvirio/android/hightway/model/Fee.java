/*
 * Serializable holder for one toll amount, kept as a string and readable only.
 */
package com.talvirio.android.hightway.model;

import java.io.Serializable;

/** 通行费 */
public class Fee implements Serializable {
	private String fee;

	public String getFee() {
		return fee;
	}
}
