/*
 * Binds the three views BaiduMapActivity uses: each is looked up by id with findRequiredView and
 * cast to the field's type, and the same three fields are set back to null on unbind. The quoted
 * strings are the field names passed along with each lookup.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.mivirel.device.R;

public class BaiduMapActivity$$ViewBinder<T extends BaiduMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.locationIconView = finder.castView(finder.findRequiredView(source, R.id.tv_location_icon, "field 'locationIconTv'"), R.id.tv_location_icon, "field 'locationIconTv'");
        target.locationView = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'locationTv'"), R.id.tv_location, "field 'locationTv'");
        target.mapView = finder.castView(finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'"), R.id.bmapView, "field 'mMapView'");
    }

    @Override
    public void unbind(T target) {
        target.locationIconView = null;
        target.locationView = null;
        target.mapView = null;
    }
}
