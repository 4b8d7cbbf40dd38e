// Stand-in for the Baidu route search's transit route: walking and bus steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

	public static class TransitStep extends RouteStep {
		RouteNode entrance;
		RouteNode exit;
		VehicleInfo vehicleInfo;
		TransitRouteStepType stepType;
		String instructions;

		public RouteNode getEntrace() {
			return entrance;
		}

		public RouteNode getExit() {
			return exit;
		}

		public VehicleInfo getVehicleInfo() {
			return vehicleInfo;
		}

		public TransitRouteStepType getStepType() {
			return stepType;
		}

		public String getInstructions() {
			return instructions;
		}

		public enum TransitRouteStepType {
			BUSLINE, SUBWAY, WAKLING
		}
	}
}
