/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a start or end of a route search, by name or by point.
 */
package com.baidu.mapapi;

public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
