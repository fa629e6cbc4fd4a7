/*
 * Looks up DeviceRecordFragment's list view and swipe-refresh layout by resource ID in the given
 * source, assigns them to its fields, and nulls both fields again in unbind.
 */
package com.mivirel.device.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;

public class DeviceRecordFragment$$ViewBinder<T extends DeviceRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the ID is absent, so after bind
    // returns, both fields hold views.
    view = finder.findRequiredView(source, R.id.autoload_listview, "field 'mListView'");
    target.listView = finder.castView(view, R.id.autoload_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeRefresh = null;
  }
}
