/*
 * Read-only travel plan of road codes, fees and mileage. It can be Serialized as a whole only
 * because Fee is Serializable too.
 */
package com.talvirio.android.hightway.model;

import java.io.Serializable;
import java.util.List;

/** 出行方案：途经高速(编号以逗号分隔)、费用、里程 */
public class ModelPlan implements Serializable {
	private String roadCode;
	private List<Fee> fees;
	private String mile;

	public String getRoadCode() {
		return roadCode;
	}

	public List<Fee> getFees() {
		return fees;
	}

	public String getMile() {
		return mile;
	}
}
