/*
 * Looks up fifteen views in source by resource id, casts each to its target field's type and
 * stores it on the activity; unbind later sets the same fifteen fields back to null. Finding and
 * casting happen in one pass, so bind must be called once source already holds the inflated layout
 * and before the activity touches any of these fields. After unbind, every field is null, so code
 * that runs afterwards must not dereference them.
 */
package com.mivirel.device.ui.home.device;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class DeviceAddActivity$$ViewBinder<T extends com.mivirel.device.ui.home.device.DeviceAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the found view only until the next line casts
    // and stores it.
    View view;
    // findRequiredView fails at once if the id is absent from source, and the quoted field text
    // goes into the error message, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_name_icon, "field 'nameIconTv'");
    // castView converts the found view to the field's declared type, so a wrong widget type in the
    // layout fails here during bind rather than later in the activity.
    target.nameIconTv = finder.castView(view, R.id.tv_name_icon, "field 'nameIconTv'");
    view = finder.findRequiredView(source, R.id.tv_number_icon, "field 'numberIconTv'");
    target.numberIconTv = finder.castView(view, R.id.tv_number_icon, "field 'numberIconTv'");
    view = finder.findRequiredView(source, R.id.tv_address_icon, "field 'addressIconTv'");
    target.addressIconTv = finder.castView(view, R.id.tv_address_icon, "field 'addressIconTv'");
    view = finder.findRequiredView(source, R.id.tv_type_icon, "field 'typeIconTv'");
    target.typeIconTv = finder.castView(view, R.id.tv_type_icon, "field 'typeIconTv'");
    view = finder.findRequiredView(source, R.id.tv_gateway_icon, "field 'gatewayIconTv'");
    target.gatewayIconTv = finder.castView(view, R.id.tv_gateway_icon, "field 'gatewayIconTv'");
    // The id tv_sys does not follow the name of its field sysIconTv, so renaming either the id or
    // the field means changing both this lookup and its cast.
    view = finder.findRequiredView(source, R.id.tv_sys, "field 'sysIconTv'");
    target.sysIconTv = finder.castView(view, R.id.tv_sys, "field 'sysIconTv'");
    view = finder.findRequiredView(source, R.id.et_device_name, "field 'deviceNameEt'");
    target.deviceNameEt = finder.castView(view, R.id.et_device_name, "field 'deviceNameEt'");
    view = finder.findRequiredView(source, R.id.et_device_number, "field 'deviceNumberEt'");
    target.deviceNumberEt = finder.castView(view, R.id.et_device_number, "field 'deviceNumberEt'");
    view = finder.findRequiredView(source, R.id.et_device_address, "field 'deviceAddressEt'");
    target.deviceAddressEt = finder.castView(view, R.id.et_device_address, "field 'deviceAddressEt'");
    view = finder.findRequiredView(source, R.id.tv_device_type, "field 'deviceTypeTv'");
    target.deviceTypeTv = finder.castView(view, R.id.tv_device_type, "field 'deviceTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_gateway, "field 'gateWayTv'");
    target.gateWayTv = finder.castView(view, R.id.tv_gateway, "field 'gateWayTv'");
    // tv_device_name is a separate view from et_device_name above, and each goes into its own
    // field, deviceNameTv and deviceNameEt.
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'deviceNameTv'");
    target.deviceNameTv = finder.castView(view, R.id.tv_device_name, "field 'deviceNameTv'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_logo, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.ll_device_type, "field 'deviceTypeLL'");
    target.deviceTypeLL = finder.castView(view, R.id.ll_device_type, "field 'deviceTypeLL'");
    view = finder.findRequiredView(source, R.id.ll_select_gateway, "field 'gatewaySelectLL'");
    target.gatewaySelectLL = finder.castView(view, R.id.ll_select_gateway, "field 'gatewaySelectLL'");
  }

  @Override
  public void unbind(T target) {
    // These are the fields set in bind, cleared in the same order; any field added to bind needs a
    // matching line here, or it keeps its view after unbind.
    target.nameIconTv = null;
    target.numberIconTv = null;
    target.addressIconTv = null;
    target.typeIconTv = null;
    target.gatewayIconTv = null;
    target.sysIconTv = null;
    target.deviceNameEt = null;
    target.deviceNumberEt = null;
    target.deviceAddressEt = null;
    target.deviceTypeTv = null;
    target.gateWayTv = null;
    target.deviceNameTv = null;
    target.logoImg = null;
    target.deviceTypeLL = null;
    target.gatewaySelectLL = null;
  }
}
