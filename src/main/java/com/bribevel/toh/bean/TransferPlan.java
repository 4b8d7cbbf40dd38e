/*
 * Models a transfer search result as nested lists with Gson annotations on some fields. The plan
 * holds LineType groups, each LineType holds Line options, and each Line holds Segment steps. Each
 * Segment holds SegmentLine entries plus a start and an end station. @SerializedName ties the JSON
 * keys segmentLine, stationID and lineID to differently named fields, while under Gson's default
 * naming every other field takes its key from its own name. All nested types are inner, non-static
 * classes, so constructing one with new needs an instance of the enclosing type.
 */
package com.bribevel.toh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TransferPlan {
	/**
	 * existSubwayLine and status are plain values whose meaning and range are not defined here; an
	 * unset status reads 0.
	 */
	private boolean existSubwayLine;
	private ArrayList<LineType> lineTypes;
	private int status;
	
	public ArrayList<LineType> getLineTypes() {
		return lineTypes;
	}
	public void setLineTypes(ArrayList<LineType> lineTypes) {
		this.lineTypes = lineTypes;
	}

	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public boolean isExistSubwayLine() {
		return existSubwayLine;
	}
	public void setExistSubwayLine(boolean existSubwayLine) {
		this.existSubwayLine = existSubwayLine;
	}
	/**
	 * Outside TransferPlan a LineType is created as plan.new LineType(); lineType is an int group
	 * code with no checked range.
	 */
	public class LineType {
		private int lineType;
		private ArrayList<Line> lines;
		
		public int getLineType() {
			return lineType;
		}
		public void setLineType(int lineType) {
			this.lineType = lineType;
		}
		public ArrayList<Line> getLines() {
			return lines;
		}
		public void setLines(ArrayList<Line> lines) {
			this.lines = lines;
		}
		public class Line implements Serializable {
			/**
			 * A fixed serialVersionUID keeps Java serialization from deriving a new one whenever
			 * the class changes; each Serializable type here declares its own.
			 */
			private static final long serialVersionUID = -6798912671365723891L;
			private String lineTitle;
			private ArrayList<Segment> segments;
			
			public String getLineTitle() {
				return lineTitle;
			}
			public void setLineTitle(String lineTitle) {
				this.lineTitle = lineTitle;
			}
			public ArrayList<Segment> getSegments() {
				return segments;
			}
			public void setSegments(ArrayList<Segment> segments) {
				this.segments = segments;
			}
			public class Segment implements Serializable{
				private static final long serialVersionUID = 8065118955832726984L;
				/**
				 * The JSON key is the singular segmentLine while the field is plural; changing the
				 * annotation string changes which key is read.
				 */
				@SerializedName("segmentLine")
				private ArrayList<SegmentLine> segmentLines;
				private StartStation startStation;
				private EndStation endStation;
				/**
				 * segmentType is an int whose values are not named in this class.
				 */
				private int segmentType;
				
				public ArrayList<SegmentLine> getSegmentLines() {
					return segmentLines;
				}
				public void setSegmentLines(ArrayList<SegmentLine> segmentLines) {
					this.segmentLines = segmentLines;
				}
				public StartStation getStartStation() {
					return startStation;
				}
				public void setStartStation(StartStation startStation) {
					this.startStation = startStation;
				}
				public EndStation getEndStation() {
					return endStation;
				}
				public void setEndStation(EndStation endStation) {
					this.endStation = endStation;
				}
				public int getSegmentType() {
					return segmentType;
				}
				public void setSegmentType(int segmentType) {
					this.segmentType = segmentType;
				}
				
				/**
				 * EndStation and StartStation have the same three fields but are distinct types,
				 * so one cannot be passed where the other is expected.
				 */
				public class EndStation implements Serializable{
					private static final long serialVersionUID = -6358605942097224627L;
					/**
					 * coor holds the coordinates as one string; nothing here splits or parses it.
					 */
					private String coor;
					private String name;
					@SerializedName("stationID")
					private String stationId;
					
					public String getCoor() {
						return coor;
					}
					public void setCoor(String coor) {
						this.coor = coor;
					}
					public String getName() {
						return name;
					}
					public void setName(String name) {
						this.name = name;
					}
					public String getStationId() {
						return stationId;
					}
					public void setStationId(String stationId) {
						this.stationId = stationId;
					}
					
				}
				public class SegmentLine implements Serializable {
					private static final long serialVersionUID = -1122193435669689504L;			
					private String lineDirection;
					@SerializedName("lineID")
					private String lineId;
					private String linePoints;
					private String lineName;
					/**
					 * distance and the two times are ints, but stationCount is a String, so
					 * summing station counts needs a parse.
					 */
					private int distance;
					private String stationCount;
					/**
					 * These accessors come before the lineTime field in the source; Java allows
					 * this because field order does not matter to methods.
					 */
					public int getLineTime() {
						return lineTime;
					}
					public void setLineTime(int lineTime) {
						this.lineTime = lineTime;
					}
					private int transferTime;
					private int lineTime;
					
					public int getDistance() {
						return distance;
					}
					public void setDistance(int distance) {
						this.distance = distance;
					}
					public String getLineDirection() {
						return lineDirection;
					}
					public void setLineDirection(String lineDirection) {
						this.lineDirection = lineDirection;
					}			
					public String getLinePoints() {
						return linePoints;
					}
					public void setLinePoints(String linePoints) {
						this.linePoints = linePoints;
					}
					
					public String getLineName() {
						return lineName;
					}
					public void setLineName(String lineName) {
						this.lineName = lineName;
					}
					public String getStationCount() {
						return stationCount;
					}
					public void setStationCount(String stationCount) {
						this.stationCount = stationCount;
					}
					public String getLineId() {
						return lineId;
					}
					public void setLineId(String lineId) {
						this.lineId = lineId;
					}
					public int getTransferTime() {
						return transferTime;
					}
					public void setTransferTime(int transferTime) {
						this.transferTime = transferTime;
					}
	
				}
				public class StartStation implements Serializable{
					private static final long serialVersionUID = 3439243771618390420L;
					private String coor;
					private String name;
					@SerializedName("stationID")
					private String stationId;
					
					public String getCoor() {
						return coor;
					}
					public void setCoor(String coor) {
						this.coor = coor;
					}
					public String getName() {
						return name;
					}
					public void setName(String name) {
						this.name = name;
					}
					public String getStationId() {
						return stationId;
					}
					public void setStationId(String stationId) {
						this.stationId = stationId;
					}
				}
			}


		}
	}


}
