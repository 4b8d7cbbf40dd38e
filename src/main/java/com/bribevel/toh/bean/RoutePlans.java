/*
 * Holds a transit route search result: a status plus RoutePlan entries, each with a name, plan
 * type, first station, a Describe summary and its Segment list. The nested classes are
 * Serializable, so a whole plan with its parts can be serialized.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公交换乘方案查询结果，由 Gson 填充
 */
public class RoutePlans {
	private String status;
	private List<RoutePlan> routePlans;

	public String getStatus() {
		return status;
	}

	public List<RoutePlan> getRoutePlans() {
		return routePlans;
	}

	/** 一个换乘方案：线路名以 | 分隔，如 "1路|2路" */
	public static class RoutePlan implements Serializable {
		private String name;
		private String type;// 少换乘、少步行、较快捷
		private String firstSta;
		private Describe describe;
		private List<Segment> segments;

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public String getFirstSta() {
			return firstSta;
		}

		public Describe getDescribe() {
			return describe;
		}

		public List<Segment> getSegments() {
			return segments;
		}

		/** 耗时、总距离、步行距离 */
		public static class Describe implements Serializable {
			/**
			 * Time and distances stay as strings, in whatever units the response sends.
			 */
			private String costTime;
			private String totalDistance;
			private String walkDistance;

			public String getCostTime() {
				return costTime;
			}

			public String getTotalDistance() {
				return totalDistance;
			}

			public String getWalkDistance() {
				return walkDistance;
			}
		}

		/** 一段乘车 */
		public static class Segment implements Serializable {
			/**
			 * Each segment keeps only the station where that ride ends.
			 */
			private String toStation;

			public String getToStation() {
				return toStation;
			}
		}
	}
}
