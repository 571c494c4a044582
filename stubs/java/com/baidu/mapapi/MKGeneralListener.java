/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: the listener of the manager's network and permission state.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
