/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a place search's result.
 */
package com.baidu.mapapi;

public class MKPoiResult {
}
