/*
 * Binds the eight views that PasswordDetailActivity declares as fields to their layout ids and
 * clears them again. The bind method runs before the activity reads any of these fields, and
 * unbind releases them afterwards.
 */
package com.mivirel.device.ui.home.zigbee;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class PasswordDetailActivity$$ViewBinder<T extends PasswordDetailActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        // Each lookup goes through findRequiredView, so a layout without one of these ids fails
        // the bind; the quoted field name labels that error. castView then converts the view to
        // the field's declared type.
        target.toolbar = finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.lockPasswordTv = finder.castView((View)finder.findRequiredView(source, R.id.tv_lock_password, "field 'lockPasswordTv'"), R.id.tv_lock_password, "field 'lockPasswordTv'");
        target.phoneNumberTv = finder.castView((View)finder.findRequiredView(source, R.id.tv_phone_number, "field 'phoneNumberTv'"), R.id.tv_phone_number, "field 'phoneNumberTv'");
        target.passwordOwnerTv = finder.castView((View)finder.findRequiredView(source, R.id.tv_password_owner, "field 'passwordOwnerTv'"), R.id.tv_password_owner, "field 'passwordOwnerTv'");
        target.timeStartTv = finder.castView((View)finder.findRequiredView(source, R.id.tv_start_time, "field 'timeStartTv'"), R.id.tv_start_time, "field 'timeStartTv'");
        target.timeEndTv = finder.castView((View)finder.findRequiredView(source, R.id.tv_end_time, "field 'timeEndTv'"), R.id.tv_end_time, "field 'timeEndTv'");
        target.lockPasswordLL = finder.castView((View)finder.findRequiredView(source, R.id.ll_lock_password, "field 'lockPasswordLL'"), R.id.ll_lock_password, "field 'lockPasswordLL'");
        target.mobileLL = finder.castView((View)finder.findRequiredView(source, R.id.ll_mobile, "field 'mobileLL'"), R.id.ll_mobile, "field 'mobileLL'");
    }

    @Override
    public void unbind(T target)
    {
        // Nulling every field lets the views be released with their layout; the target must not
        // touch them after this.
        target.toolbar = null;
        target.lockPasswordTv = null;
        target.phoneNumberTv = null;
        target.passwordOwnerTv = null;
        target.timeStartTv = null;
        target.timeEndTv = null;
        target.lockPasswordLL = null;
        target.mobileLL = null;
    }
}
