/*
 * Fills nine view fields of a LeakageActivity from its layout, including a TabLayout and a
 * MyViewPager, and clears them later. bind finds each view by resource id in source and casts it
 * to the field's type, and unbind nulls the same nine fields. bind must run before these fields
 * are read.
 */
package com.mivirel.device.ui.home.leakage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.widget.MyViewPager;

public class LeakageActivity$$ViewBinder<T extends LeakageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in the listed order and stop at the first id missing from source, leaving
     * earlier fields set and later ones untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
        // castView takes its result type from the field being assigned, so a view of another class
        // fails here, with the quoted field name in the message.
        target.statusIconImg = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.tv_leakage_icon, "field 'leakageIconTv'");
        target.leakageIconTv = finder.castView(view, R.id.tv_leakage_icon, "field 'leakageIconTv'");
        view = finder.findRequiredView(source, R.id.tv_leakage, "field 'leakageTv'");
        target.leakageTv = finder.castView(view, R.id.tv_leakage, "field 'leakageTv'");
        view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIconTv'");
        target.batteryIconTv = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIconTv'");
        view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryTv'");
        target.batteryTv = finder.castView(view, R.id.tv_battery, "field 'batteryTv'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'backLL'");
        target.backLL = finder.castView(view, R.id.ll_back, "field 'backLL'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");
    }

    /**
     * Sets each field that bind assigned back to null, in the same order; the views themselves are
     * left as they are.
     */
    @Override
    public void unbind(T target) {
        target.statusIconImg = null;
        target.statusTv = null;
        target.leakageIconTv = null;
        target.leakageTv = null;
        target.batteryIconTv = null;
        target.batteryTv = null;
        target.backLL = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
