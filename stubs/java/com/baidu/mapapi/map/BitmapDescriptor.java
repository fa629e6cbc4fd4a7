// Stand-in for Baidu map SDK's BitmapDescriptor.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
