/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a walking search's result.
 */
package com.baidu.mapapi;

public class MKWalkingRouteResult extends MKRouteResult<MKRoutePlan> {
	public MKWalkingRouteResult(MKPlanNode start, MKRoutePlan... plans) {
		super(start, plans);
	}
}
