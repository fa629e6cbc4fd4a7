/*
 * Binds the seven views ForgetPasswordActivity uses (two icon labels, the send-code/countdown
 * label and four input fields) by looking up each required id and casting it to the field's type.
 * unbind clears the same seven fields, so the activity keeps no view references afterwards. Each
 * lookup also carries the quoted field name as a string.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mobileTextView = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'mobileTv'"), R.id.tv_mobile, "field 'mobileTv'");
        target.codeTextView = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'"), R.id.tv_code, "field 'codeTv'");
        // tv_code_time is the label that sends a code when tapped and shows the countdown.
        target.checkCodeTextView = finder.castView(finder.findRequiredView(source, R.id.tv_code_time, "field 'checkCodeTv'"), R.id.tv_code_time, "field 'checkCodeTv'");
        target.phoneEditText = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'phoneEt'"), R.id.et_phone, "field 'phoneEt'");
        target.codeEditText = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'codeEt'"), R.id.et_code, "field 'codeEt'");
        target.newPasswordEditText = finder.castView(finder.findRequiredView(source, R.id.et_new_password, "field 'newPwdEt'"), R.id.et_new_password, "field 'newPwdEt'");
        target.newPasswordAgainEditText = finder.castView(finder.findRequiredView(source, R.id.et_new_password_again, "field 'newPwdAgainEt'"), R.id.et_new_password_again, "field 'newPwdAgainEt'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound.
        target.mobileTextView = null;
        target.codeTextView = null;
        target.checkCodeTextView = null;
        target.phoneEditText = null;
        target.codeEditText = null;
        target.newPasswordEditText = null;
        target.newPasswordAgainEditText = null;
    }
}
