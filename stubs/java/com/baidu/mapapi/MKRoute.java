/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: one route of a plan.
 */
package com.baidu.mapapi;

public class MKRoute {
}
