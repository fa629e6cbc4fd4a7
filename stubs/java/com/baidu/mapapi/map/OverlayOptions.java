// Stand-in for Baidu map SDK's OverlayOptions.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay create();
}
