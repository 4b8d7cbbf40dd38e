/*
 * Models a train search response: message, status, method and count strings around a list of
 * CityRail entries, each with its train code, times, begin and end stations and cities, and a list
 * of Station stops. The nested classes are non-static, so each rail belongs to a CityRails
 * instance and each stop to a CityRail. All three classes implement Serializable with their own
 * serialVersionUID. Values are only stored and returned; none is computed or checked.
 */
package com.bribevel.toh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CityRails implements Serializable {
	private static final long serialVersionUID = 7700219796170381137L;
	private String msg;
	private String status;
	private String method;
	/**
	 * Gson reads the JSON key named here, which matches the field name; the other fields use
	 * Gson's default naming, which is the field name itself.
	 */
	@SerializedName("data")
	private List<CityRail> data;
	/**
	 * count is a string kept apart from data, so nothing ties it to data.size(); iterate over the
	 * list rather than trusting this number.
	 */
	private String count;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public List<CityRail> getData() {
		return data;
	}

	public void setData(List<CityRail> data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * As an inner class, a CityRail can only be created through an enclosing instance, as in
	 * response.new CityRail(), and keeps a hidden reference to it.
	 */
	public class CityRail implements Serializable {
		private static final long serialVersionUID = 5634483106638995753L;
		private String trainCode;
		private String costtime;
		private String trainType;
		private String beginSta;
		private String begin_arrive_time;
		private String begin_out_time;
		private String endSta;
		private String end_arrive_time;
		private String end_out_time;
		private String totalDuration;
		/**
		 * This field holds the list of stops, while each Station has a String field with the same
		 * name, so getStation() returns a list here and a string there.
		 */
		private List<Station> station;
		/**
		 * benginCity keeps this spelling in its getter and setter, so callers must use
		 * getBenginCity and setBenginCity.
		 */
		private String benginCity, endCity;

		public String getBenginCity() {
			return benginCity;
		}

		public void setBenginCity(String benginCity) {
			this.benginCity = benginCity;
		}

		public String getEndCity() {
			return endCity;
		}

		public void setEndCity(String endCity) {
			this.endCity = endCity;
		}

		public String getBeginSta() {
			return beginSta;
		}

		public void setBeginSta(String beginSta) {
			this.beginSta = beginSta;
		}

		public String getBegin_arrive_time() {
			return begin_arrive_time;
		}

		public void setBegin_arrive_time(String begin_arrive_time) {
			this.begin_arrive_time = begin_arrive_time;
		}

		public String getBegin_out_time() {
			return begin_out_time;
		}

		public void setBegin_out_time(String begin_out_time) {
			this.begin_out_time = begin_out_time;
		}

		public String getEndSta() {
			return endSta;
		}

		public void setEndSta(String endSta) {
			this.endSta = endSta;
		}

		public String getEnd_arrive_time() {
			return end_arrive_time;
		}

		public void setEnd_arrive_time(String end_arrive_time) {
			this.end_arrive_time = end_arrive_time;
		}

		public String getEnd_out_time() {
			return end_out_time;
		}

		public void setEnd_out_time(String end_out_time) {
			this.end_out_time = end_out_time;
		}

		public String getTrainCode() {
			return trainCode;
		}

		public void setTrainCode(String trainCode) {
			this.trainCode = trainCode;
		}

		public String getCosttime() {
			return costtime;
		}

		public void setCosttime(String costtime) {
			this.costtime = costtime;
		}

		public String getTrainType() {
			return trainType;
		}

		public void setTrainType(String trainType) {
			this.trainType = trainType;
		}

		public String getTotalDuration() {
			return totalDuration;
		}

		public void setTotalDuration(String totalDuration) {
			this.totalDuration = totalDuration;
		}

		public List<Station> getStation() {
			return station;
		}

		public void setStation(List<Station> station) {
			this.station = station;
		}

		/**
		 * Station is likewise an inner class of CityRail, so a stop is created as rail.new
		 * Station(); all its values, including the arrive, out and pause times, are strings with
		 * no format enforced.
		 */
		public class Station implements Serializable {
			private static final long serialVersionUID = 3072083819694902479L;
			private String stNo;
			private String station;
			private String arrive_time;
			private String out_time;
			private String pause_time;

			public String getStNo() {
				return stNo;
			}

			public void setStNo(String stNo) {
				this.stNo = stNo;
			}

			public String getStation() {
				return station;
			}

			public void setStation(String station) {
				this.station = station;
			}

			public String getArrive_time() {
				return arrive_time;
			}

			public void setArrive_time(String arrive_time) {
				this.arrive_time = arrive_time;
			}

			public String getOut_time() {
				return out_time;
			}

			public void setOut_time(String out_time) {
				this.out_time = out_time;
			}

			public String getPause_time() {
				return pause_time;
			}

			public void setPause_time(String pause_time) {
				this.pause_time = pause_time;
			}
		}
	}
}
