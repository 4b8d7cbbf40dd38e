// Stand-in for the Baidu search SDK's route: its ends, steps, length (m) and time (s).
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
	public RouteNode starting;
	public RouteNode terminal;
	public List<T> steps = new ArrayList<T>();
	public int distance;
	public int duration;

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	public List<T> getAllStep() {
		return steps;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}
}
