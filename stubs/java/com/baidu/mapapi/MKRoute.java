/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: one route: the points it passes.
 */
package com.baidu.mapapi;

public class MKRoute {
	private final GeoPoint[] points;

	public MKRoute(GeoPoint... points) {
		this.points = points;
	}
}
