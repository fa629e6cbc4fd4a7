/*
 * Binds the open-time and close-time views of the activity in bind and clears both fields in
 * unbind. Reading either field after unbind gives null until bind runs again.
 */
package com.mivirel.device.ui.home.timing;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class TimingAddActivity$$ViewBinder<T extends TimingAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout lacking either id makes bind throw here rather than
    // leave a field null.
    view = finder.findRequiredView(source, R.id.tv_open_time, "field 'openTimeTv'");
    target.openTimeView = finder.castView(view, R.id.tv_open_time, "field 'openTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_close_time, "field 'closeTimeTv'");
    target.closeTimeView = finder.castView(view, R.id.tv_close_time, "field 'closeTimeTv'");
  }

  @Override
  public void unbind(T target) {
    target.openTimeView = null;
    target.closeTimeView = null;
  }
}
