/*
 * Binds a MessageFragment's empty-state image, swipe-refresh container and list view from a source
 * view tree by id, in that order. unbind releases all three fields.
 */
package com.mivirel.device.ui.mine.message;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and each cast targets the field's declared type. A missing id or a
    // view of the wrong type ends the bind with the quoted description.
    view = finder.findRequiredView(source, R.id.img_empty, "field 'emptyImg'");
    target.emptyImage = finder.castView(view, R.id.img_empty, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.autoload_listview, "field 'mListView'");
    target.listView = finder.castView(view, R.id.autoload_listview, "field 'mListView'");
  }

  /**
   * Nulling the fields lets the target outlive its views without keeping them reachable.
   */
  @Override public void unbind(T target) {
    target.emptyImage = null;
    target.swipeRefresh = null;
    target.listView = null;
  }
}
