/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a transit search's result: its start and its plans.
 */
package com.baidu.mapapi;

public class MKTransitRouteResult {
	private final MKPlanNode start;
	private final MKTransitRoutePlan[] plans;

	public MKTransitRouteResult(MKPlanNode start, MKTransitRoutePlan... plans) {
		this.start = start;
		this.plans = plans;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKTransitRoutePlan getPlan(int index) {
		return plans[index];
	}
}
