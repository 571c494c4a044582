/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a walking search's result: its start and its plans.
 */
package com.baidu.mapapi;

public class MKWalkingRouteResult {
	private final MKPlanNode start;
	private final MKRoutePlan[] plans;

	public MKWalkingRouteResult(MKPlanNode start, MKRoutePlan... plans) {
		this.start = start;
		this.plans = plans;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKRoutePlan getPlan(int index) {
		return plans[index];
	}
}
