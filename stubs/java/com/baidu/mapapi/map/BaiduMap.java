// Stand-in for Baidu map SDK's BaiduMap: keeps the map status and the click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private OnMapClickListener clickListener;
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);

    BaiduMap() {
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.create();
    }

    // a click on the map view: the point at its centre
    void click() {
        if (clickListener != null) {
            clickListener.onMapClick(status.target);
        }
    }
}
