/*
 * Connects four text views from the ammeter screen's layout to fields of the activity, then clears
 * them again. bind must run after the layout is present in source, and unbind is the step that
 * lets go of those views.
 */
package com.mivirel.device.ui.home.ammeter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class AmmeterActivity$$ViewBinder<T extends AmmeterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: if source lacks the id, binding stops with an error naming the
        // field. A view of another type fails in the cast.
        target.statusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'"), R.id.tv_status, "field 'statusTv'");
        target.monthTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_month, "field 'monthTv'"), R.id.tv_month, "field 'monthTv'");
        target.todayTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_today, "field 'todayTv'"), R.id.tv_today, "field 'todayTv'");
        target.currentPowerTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_power, "field 'currentPowerTv'"), R.id.tv_current_power, "field 'currentPowerTv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, these fields read as null, so any later update to them must check first.
        target.statusTv = null;
        target.monthTv = null;
        target.todayTv = null;
        target.currentPowerTv = null;
    }
}
