/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: the listener of search results.
 */
package com.baidu.mapapi;

public interface MKSearchListener {
	void onGetPoiResult(MKPoiResult result, int type, int iError);

	void onGetTransitRouteResult(MKTransitRouteResult result, int iError);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError);

	void onGetAddrResult(MKAddrInfo result, int iError);
}
