/*
 * Pairs a road name with a drawable resource id; both are fixed at construction and can only be
 * read.
 */
package com.talvirio.android.hightway.model;

/** 高速路编号与其类型图片 */
public class ModelGaoSuType {
	private String roadName;
	private int roadResourceId;

	public ModelGaoSuType(String roadName, int roadResourceId) {
		this.roadName = roadName;
		this.roadResourceId = roadResourceId;
	}

	public String getRoadName() {
		return roadName;
	}

	public int getRoadResourceId() {
		return roadResourceId;
	}
}
