/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a transit plan.
 */
package com.baidu.mapapi;

public class MKTransitRoutePlan {
}
