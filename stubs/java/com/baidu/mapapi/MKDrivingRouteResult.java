/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a driving search's result.
 */
package com.baidu.mapapi;

public class MKDrivingRouteResult extends MKRouteResult<MKRoutePlan> {
	public MKDrivingRouteResult(MKPlanNode start, MKRoutePlan... plans) {
		super(start, plans);
	}
}
