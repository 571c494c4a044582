/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: the map view's controller.
 */
package com.baidu.mapapi;

public class MapController {
	private GeoPoint center;

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public GeoPoint getCenter() {
		return center;
	}
}
