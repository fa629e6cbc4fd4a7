/*
 * Looks up five views in the source by resource id and assigns each to a field of the target,
 * stopping with an error at the first missing id or wrong type. unbind clears the same fields.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class MobileChangeActivity$$ViewBinder<T extends com.mivirel.device.ui.mine.mine.MobileChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mobileEt'");
    target.mobileEt = finder.castView(view, R.id.et_mobile, "field 'mobileEt'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.et_code, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.tv_mobile, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
    // The field name checkCodeTv differs from the id tv_code_time; the quoted text names the
    // field, and appears in the error message if this lookup fails.
    view = finder.findRequiredView(source, R.id.tv_code_time, "field 'checkCodeTv'");
    target.checkCodeTv = finder.castView(view, R.id.tv_code_time, "field 'checkCodeTv'");
  }

  /**
   * Clears all five references set in bind, so none of these fields can be used until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mobileEt = null;
    target.codeEt = null;
    target.mobileTv = null;
    target.codeTv = null;
    target.checkCodeTv = null;
  }
}
