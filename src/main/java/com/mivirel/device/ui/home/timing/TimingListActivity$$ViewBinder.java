/*
 * Binds the add view of the timing list activity when bind is called and clears it in unbind.
 * After unbind the field reads null until bind runs again.
 */
package com.mivirel.device.ui.home.timing;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class TimingListActivity$$ViewBinder<T extends TimingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_timing_add, "field 'addTv'");
    target.addView = finder.castView(view, R.id.tv_timing_add, "field 'addTv'");
  }

  @Override
  public void unbind(T target) {
    target.addView = null;
  }
}
