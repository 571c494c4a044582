/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: the SDK's manager. It can check no map key, so init always refuses the key: it reports permission error 300 to its listener.
 */
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	public static final int PERMISSION_ERROR = 300;

	public BMapManager(Application app) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(PERMISSION_ERROR);
		return false;
	}

	public boolean start() {
		return false;
	}

	public boolean stop() {
		return true;
	}
}
