/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: the layer that draws a driving or walking route.
 */
package com.baidu.mapapi;

import android.app.Activity;

public class RouteOverlay extends Overlay {
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	public MKRoute getRoute() {
		return route;
	}
}
