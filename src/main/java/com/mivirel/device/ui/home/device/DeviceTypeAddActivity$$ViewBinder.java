/*
 * Sets two activity fields from two resource ids in source, casting each to the field's type, and
 * unbind sets both fields back to null.
 */
package com.mivirel.device.ui.home.device;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class DeviceTypeAddActivity$$ViewBinder<T extends com.mivirel.device.ui.home.device.DeviceTypeAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view type throws during bind, with the quoted field text in the
    // message.
    view = finder.findRequiredView(source, R.id.tv_qr_code, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.tv_qr_code, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.codeTv = null;
    target.recyclerView = null;
  }
}
