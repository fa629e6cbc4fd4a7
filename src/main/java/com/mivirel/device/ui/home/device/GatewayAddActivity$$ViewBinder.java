/*
 * Binds six views by resource id into activity fields and later clears them. The three icon ids
 * match those in the device binder, but these lookups run against this activity's own source, so
 * they resolve to that layout's views. The three input fields use their own ids. bind must run
 * after the layout is present and before the fields are read.
 */
package com.mivirel.device.ui.home.device;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class GatewayAddActivity$$ViewBinder<T extends com.mivirel.device.ui.home.device.GatewayAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_icon, "field 'nameIconTv'");
    target.nameIconTv = finder.castView(view, R.id.tv_name_icon, "field 'nameIconTv'");
    view = finder.findRequiredView(source, R.id.tv_number_icon, "field 'numberIconTv'");
    target.numberIconTv = finder.castView(view, R.id.tv_number_icon, "field 'numberIconTv'");
    view = finder.findRequiredView(source, R.id.tv_address_icon, "field 'addressIconTv'");
    target.addressIconTv = finder.castView(view, R.id.tv_address_icon, "field 'addressIconTv'");
    // Each of these required lookups throws if its id is missing, and the cast on the next line
    // throws if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.et_gateway_name, "field 'gateWayNameEt'");
    target.gateWayNameEt = finder.castView(view, R.id.et_gateway_name, "field 'gateWayNameEt'");
    view = finder.findRequiredView(source, R.id.et_gateway_number, "field 'gateWayNumberEt'");
    target.gateWayNumberEt = finder.castView(view, R.id.et_gateway_number, "field 'gateWayNumberEt'");
    view = finder.findRequiredView(source, R.id.et_gateway_address, "field 'gateWayAddressEt'");
    target.gateWayAddressEt = finder.castView(view, R.id.et_gateway_address, "field 'gateWayAddressEt'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls all six fields that bind set.
    target.nameIconTv = null;
    target.numberIconTv = null;
    target.addressIconTv = null;
    target.gateWayNameEt = null;
    target.gateWayNumberEt = null;
    target.gateWayAddressEt = null;
  }
}
