/*
 * Binds DeviceTypeActivity's swipe-refresh container and auto-loading list view from its layout
 * into the activity's fields; ButterKnife's required lookup fails if either id is missing, and
 * castView checks the type. unbind clears both fields, so no view is held after teardown.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;

public class DeviceTypeActivity$$ViewBinder<T extends DeviceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.autoload_listview, "field 'mListView'");
    target.autoLoadListView = finder.castView(view, R.id.autoload_listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.swipeRefresh = null;
    target.autoLoadListView = null;
  }
}
