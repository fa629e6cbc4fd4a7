/*
 * Links the password input and the notice, time and sure text views of a TemporaryPasswordFragment
 * to its fields. bind resolves each one from the source by resource ID and casts it; unbind nulls
 * all four, after which the fragment must not use them until bind runs again.
 */
package com.mivirel.device.ui.home.alone;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.widget.inputView.PwdInputView;

public class TemporaryPasswordFragment$$ViewBinder<T extends TemporaryPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // PwdInputView is cast like the standard widgets, so the view at input_password must be
        // that type or a subclass.
        target.passwordInputView = (PwdInputView) finder.castView((View) finder.findRequiredView(source, R.id.input_password, "field 'passwordInputView'"), R.id.input_password, "field 'passwordInputView'");
        target.noticeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'noticeTv'"), R.id.tv_notice, "field 'noticeTv'");
        target.timeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'timeTv'"), R.id.tv_time, "field 'timeTv'");
        target.sureText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sure, "field 'sureTv'"), R.id.tv_sure, "field 'sureTv'");
    }

    @Override
    public void unbind(T target) {
        target.passwordInputView = null;
        target.noticeText = null;
        target.timeText = null;
        target.sureText = null;
    }
}
