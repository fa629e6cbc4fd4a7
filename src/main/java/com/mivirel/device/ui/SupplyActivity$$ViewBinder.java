/*
 * Looks up the supply activity's two labels and two text inputs by resource id, casts each to its
 * field's type and stores it on the target; unbind clears all four fields.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class SupplyActivity$$ViewBinder<T extends SupplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks the id, the finder fails, and the quoted text
    // names the field in its message.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'pwdTv'");
    target.pwdTv = finder.castView(view, R.id.tv_pwd, "field 'pwdTv'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.et_name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.et_password, "field 'passwordEt'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.pwdTv = null;
    target.nameEt = null;
    target.passwordEt = null;
  }
}
