/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a transit search's result.
 */
package com.baidu.mapapi;

public class MKTransitRouteResult extends MKRouteResult<MKTransitRoutePlan> {
	public MKTransitRouteResult(MKPlanNode start, MKTransitRoutePlan... plans) {
		super(start, plans);
	}
}
