/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a driving or walking plan: its routes.
 */
package com.baidu.mapapi;

public class MKRoutePlan {
	private final MKRoute[] routes;

	public MKRoutePlan(MKRoute... routes) {
		this.routes = routes;
	}

	public MKRoute getRoute(int index) {
		return routes[index];
	}
}
