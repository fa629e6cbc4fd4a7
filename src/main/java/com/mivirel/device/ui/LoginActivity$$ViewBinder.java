/*
 * Connects the login layout's views to LoginActivity's fields. bind looks up each required view by
 * its resource id in source through the ButterKnife Finder, casts it and stores it on the target,
 * and unbind sets the same twelve fields back to null. bind must run before the activity touches
 * any of these fields, and they read as null again after unbind.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. findRequiredView throws if source has no view
    // with that id, and the quoted text goes into the error message.
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'idEt'");
    // castView takes its target type from the field being assigned, so et_phone must be an
    // EditText in the layout or the cast fails here.
    target.phoneEt = finder.castView(view, R.id.et_phone, "field 'idEt'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.et_pwd, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.img_cancel, "field 'cancelImg'");
    target.cancelImg = finder.castView(view, R.id.img_cancel, "field 'cancelImg'");
    view = finder.findRequiredView(source, R.id.img_cancel1, "field 'pwdCancelImg'");
    target.pwdCancelImg = finder.castView(view, R.id.img_cancel1, "field 'pwdCancelImg'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.tv_notice, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'agreementTv'");
    target.agreementTv = finder.castView(view, R.id.tv_agreement, "field 'agreementTv'");
    view = finder.findRequiredView(source, R.id.tv_to_register, "field 'toRegisterTv'");
    target.toRegisterTv = finder.castView(view, R.id.tv_to_register, "field 'toRegisterTv'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.tv_mobile, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.tv_password, "field 'passwordTv'");
    target.passwordTv = finder.castView(view, R.id.tv_password, "field 'passwordTv'");
    // rl_back is bound to backRl even though LoginActivity never reads that field.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'backRl'");
    target.backRl = finder.castView(view, R.id.rl_back, "field 'backRl'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'loginTv'");
    target.loginTv = finder.castView(view, R.id.tv_login, "field 'loginTv'");
    // The img_header view becomes the logoImg field, which initView fills with the logo drawable.
    view = finder.findRequiredView(source, R.id.img_header, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_header, "field 'logoImg'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields bind set, so the activity keeps no references to views from
    // a torn-down layout.
    target.phoneEt = null;
    target.pwdEt = null;
    target.cancelImg = null;
    target.pwdCancelImg = null;
    target.noticeTv = null;
    target.agreementTv = null;
    target.toRegisterTv = null;
    target.mobileTv = null;
    target.passwordTv = null;
    target.backRl = null;
    target.loginTv = null;
    target.logoImg = null;
  }
}
