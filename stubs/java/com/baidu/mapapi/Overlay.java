/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: a layer drawn on the map view.
 */
package com.baidu.mapapi;

public class Overlay {
}
