// Stand-in for Baidu map SDK's Marker.
package com.baidu.mapapi.map;

public class Marker extends Overlay {

    Marker() {
    }
}
