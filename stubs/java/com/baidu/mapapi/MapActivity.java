/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: the activity that hosts a map view.
 */
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	public boolean initMapActivity(BMapManager manager) {
		return manager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
