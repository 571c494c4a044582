/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: the layer that draws a transit plan.
 */
package com.baidu.mapapi;

import android.app.Activity;

public class TransitOverlay extends Overlay {
	private MKTransitRoutePlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	public MKTransitRoutePlan getPlan() {
		return plan;
	}
}
