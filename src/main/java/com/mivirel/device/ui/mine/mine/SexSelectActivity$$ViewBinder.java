/*
 * Finds the two option views by resource id and stores them in fields of a SexSelectActivity, with
 * unbind setting both back to null.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class SexSelectActivity$$ViewBinder<T extends SexSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_man, "field 'manTv'");
        target.manTv = finder.castView(view, R.id.tv_man, "field 'manTv'");
        view = finder.findRequiredView(source, R.id.tv_woman, "field 'womanTv'");
        target.womanTv = finder.castView(view, R.id.tv_woman, "field 'womanTv'");
    }

    /**
     * Must mirror bind: each field set there is nulled here, so adding a binding needs a matching
     * line.
     */
    @Override public void unbind(T target) {
        target.manTv = null;
        target.womanTv = null;
    }
}
