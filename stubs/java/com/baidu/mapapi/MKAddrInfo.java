/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: an address search's result.
 */
package com.baidu.mapapi;

public class MKAddrInfo {
}
