/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a point in micro-degrees.
 */
package com.baidu.mapapi;

public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
