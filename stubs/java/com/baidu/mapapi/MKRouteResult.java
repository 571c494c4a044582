/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: what a route search's result holds: its start and its plans.
 */
package com.baidu.mapapi;

class MKRouteResult<P> {
	private final MKPlanNode start;
	private final P[] plans;

	MKRouteResult(MKPlanNode start, P[] plans) {
		this.start = start;
		this.plans = plans;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public P getPlan(int index) {
		return plans[index];
	}
}
