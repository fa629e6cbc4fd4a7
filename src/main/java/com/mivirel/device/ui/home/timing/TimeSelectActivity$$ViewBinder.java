/*
 * Looks up the list view in the source when bind is called and stores it on the activity; unbind
 * clears that field, so it reads null until bind runs again.
 */
package com.mivirel.device.ui.home.timing;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class TimeSelectActivity$$ViewBinder<T extends TimeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id makes bind throw instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.listView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
