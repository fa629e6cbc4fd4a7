/*
 * Fills a RegisterActivity's view fields with the views found by resource id in the given source,
 * and clears them again in unbind. ButterKnife calls bind to set the fields before the activity
 * uses them, and unbind to null the same twelve fields afterwards.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

/**
 * The type bound T extends RegisterActivity, so this binder also serves subclasses that keep the
 * same fields.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view only until it is cast and stored, so it is reused for
    // every field.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, and its
    // message uses the quoted description; castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'idEt'");
    target.phoneEt = finder.castView(view, R.id.et_phone, "field 'idEt'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.et_code, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.et_password, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.img_cancel, "field 'cancelImg'");
    target.cancelImg = finder.castView(view, R.id.img_cancel, "field 'cancelImg'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.tv_mobile, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.tv_password, "field 'passwordTv'");
    target.passwordTv = finder.castView(view, R.id.tv_password, "field 'passwordTv'");
    view = finder.findRequiredView(source, R.id.tv_agree_select, "field 'agreeSelectTv'");
    target.agreeSelectTv = finder.castView(view, R.id.tv_agree_select, "field 'agreeSelectTv'");
    view = finder.findRequiredView(source, R.id.tv_to_login, "field 'toLoginTv'");
    target.toLoginTv = finder.castView(view, R.id.tv_to_login, "field 'toLoginTv'");
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'noticeLL'");
    target.noticeLL = finder.castView(view, R.id.ll_notice, "field 'noticeLL'");
    view = finder.findRequiredView(source, R.id.tv_code_time, "field 'checkCodeTv'");
    target.checkCodeTv = finder.castView(view, R.id.tv_code_time, "field 'checkCodeTv'");
    view = finder.findRequiredView(source, R.id.img_header, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_header, "field 'logoImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above drops the activity's references to its views, so they are
    // not held after teardown.
    target.phoneEt = null;
    target.codeEt = null;
    target.passwordEt = null;
    target.cancelImg = null;
    target.codeTv = null;
    target.mobileTv = null;
    target.passwordTv = null;
    target.agreeSelectTv = null;
    target.toLoginTv = null;
    target.noticeLL = null;
    target.checkCodeTv = null;
    target.logoImg = null;
  }
}
