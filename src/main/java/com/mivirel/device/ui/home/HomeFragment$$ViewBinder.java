/*
 * Looks up nine views by resource ID in the given source and assigns them to HomeFragment's
 * fields, then nulls the same nine fields in unbind. Every lookup is required, so bind throws at
 * the first ID missing from the layout and leaves the later fields unset. The field list in unbind
 * mirrors bind's. Changing one without the other would leave a field either unset or still holding
 * a view after unbind.
 */
package com.mivirel.device.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.widget.GifView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is only the description used in the lookup's failure message. The field
    // actually assigned is the one on the next line.
    view = finder.findRequiredView(source, R.id.gif_view_touch, "field 'touchGifView'");
    target.gifView = finder.castView(view, R.id.gif_view_touch, "field 'touchGifView'");
    view = finder.findRequiredView(source, R.id.ll_add_device, "field 'deviceAddLL'");
    target.addDeviceLayout = finder.castView(view, R.id.ll_add_device, "field 'deviceAddLL'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    // castView converts the found View to the assigned field's type and fails if the widget at
    // that ID has an incompatible type.
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_location_icon, "field 'locationIconTv'");
    target.locationIcon = finder.castView(view, R.id.tv_location_icon, "field 'locationIconTv'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationTv'");
    target.locationText = finder.castView(view, R.id.tv_location, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'moreTv'");
    target.moreText = finder.castView(view, R.id.tv_more, "field 'moreTv'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'temperatureTv'");
    target.temperatureText = finder.castView(view, R.id.tv_temperature, "field 'temperatureTv'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'weatherTv'");
    target.weatherText = finder.castView(view, R.id.tv_weather, "field 'weatherTv'");
  }

  /**
   * Clears each field that bind assigned, so the fragment holds no view references after this
   * call.
   */
  @Override public void unbind(T target) {
    target.gifView = null;
    target.addDeviceLayout = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.locationIcon = null;
    target.locationText = null;
    target.moreText = null;
    target.temperatureText = null;
    target.weatherText = null;
  }
}
