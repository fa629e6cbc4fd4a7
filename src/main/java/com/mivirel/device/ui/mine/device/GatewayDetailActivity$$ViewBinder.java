/*
 * Looks up GatewayDetailActivity's name and MAC text views by id and casts them into the
 * activity's fields, and unbind sets both back to null. A missing id makes the required lookup
 * fail during bind.
 */
package com.mivirel.device.ui.mine.device;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class GatewayDetailActivity$$ViewBinder<T extends GatewayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_mac, "field 'macTv'");
    target.macTv = finder.castView(view, R.id.tv_mac, "field 'macTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.macTv = null;
  }
}
