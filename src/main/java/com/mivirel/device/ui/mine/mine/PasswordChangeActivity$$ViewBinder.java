/*
 * ButterKnife binder for PasswordChangeActivity: bind looks up the three password EditTexts by id
 * and assigns them straight to the activity's package-visible fields, with findRequiredView
 * failing if an id is absent from the layout. unbind nulls the same fields.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class PasswordChangeActivity$$ViewBinder<T extends com.mivirel.device.ui.mine.mine.PasswordChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised for a missing view.
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'oldPwdEt'");
    target.oldPwdEt = finder.castView(view, R.id.et_old_password, "field 'oldPwdEt'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.et_new_password, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.et_new_password_again, "field 'newPwdAgainEt'");
    target.newPwdAgainEt = finder.castView(view, R.id.et_new_password_again, "field 'newPwdAgainEt'");
  }

  @Override public void unbind(T target) {
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.newPwdAgainEt = null;
  }
}
