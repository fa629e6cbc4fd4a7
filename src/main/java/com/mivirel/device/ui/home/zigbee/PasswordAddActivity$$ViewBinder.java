/*
 * Binds eleven views of the password-add screen to fields of the activity: the toolbar, two
 * layouts, five views for start time, end time, ref time and the create and password types, and
 * three edit fields for phone, owner and lock password. bind looks each id up in the given source
 * and assigns it to its field one by one, in a fixed order. unbind sets each of those same fields
 * back to null, so any field read after unbind is null until bind runs again.
 */
package com.mivirel.device.ui.home.zigbee;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class PasswordAddActivity$$ViewBinder<T extends PasswordAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent. The first missing view stops binding, and the
    // fields after it keep their earlier values.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'titleLL'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'titleLL'");
    // If the found view is of the wrong kind for its field, the failure shows here at bind time
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.ll_lock_password, "field 'lockPasswordLL'");
    target.lockPasswordLayout = finder.castView(view, R.id.ll_lock_password, "field 'lockPasswordLL'");
    view = finder.findRequiredView(source, R.id.ll_ref_time, "field 'refTimeLL'");
    target.refTimeLayout = finder.castView(view, R.id.ll_ref_time, "field 'refTimeLL'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'startTimeTv'");
    target.startTimeView = finder.castView(view, R.id.tv_start_time, "field 'startTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'endTimeTv'");
    target.endTimeView = finder.castView(view, R.id.tv_end_time, "field 'endTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_create_type, "field 'createTypeTv'");
    target.createTypeView = finder.castView(view, R.id.tv_create_type, "field 'createTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_password_type, "field 'passwordTypeTv'");
    target.passwordTypeView = finder.castView(view, R.id.tv_password_type, "field 'passwordTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_ref_time, "field 'refTimeTv'");
    target.refTimeView = finder.castView(view, R.id.tv_ref_time, "field 'refTimeTv'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'phoneNumberEt'");
    target.phoneEdit = finder.castView(view, R.id.et_phone_number, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.et_password_owner, "field 'passwordOwnerEt'");
    target.ownerEdit = finder.castView(view, R.id.et_password_owner, "field 'passwordOwnerEt'");
    view = finder.findRequiredView(source, R.id.et_lock_password, "field 'lockPasswordEt'");
    target.lockPasswordEdit = finder.castView(view, R.id.et_lock_password, "field 'lockPasswordEt'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eleven fields that bind set, in the same order. A field added to bind needs
    // a matching line here, or the activity keeps holding that view after unbind.
    target.toolbar = null;
    target.lockPasswordLayout = null;
    target.refTimeLayout = null;
    target.startTimeView = null;
    target.endTimeView = null;
    target.createTypeView = null;
    target.passwordTypeView = null;
    target.refTimeView = null;
    target.phoneEdit = null;
    target.ownerEdit = null;
    target.lockPasswordEdit = null;
  }
}
