/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a transit plan: the routes of its legs.
 */
package com.baidu.mapapi;

public class MKTransitRoutePlan {
	private final MKRoute[] routes;

	public MKTransitRoutePlan(MKRoute... routes) {
		this.routes = routes;
	}
}
