/*
 * Attaches a ZigBeeLockDetailActivity's status row, status and battery icons, status, unlock and
 * battery text, tab layout, view pager and back row to its fields. bind must run before the
 * activity reads any of them, and unbind sets all nine back to null.
 */
package com.mivirel.device.ui.home.zigbee;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.widget.MyViewPager;

public class ZigBeeLockDetailActivity$$ViewBinder<T extends ZigBeeLockDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup, and each castView converts it to the type
        // of the field it is assigned to.
        View view;
        // Lookups run in order and each is required, so a layout missing one id stops binding at
        // that step and leaves the earlier fields already set.
        view = finder.findRequiredView(source, R.id.ll_status, "field 'statusLL'");
        target.statusLayout = finder.castView(view, R.id.ll_status, "field 'statusLL'");
        view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
        target.statusIcon = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
        view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIconTv'");
        target.batteryIcon = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIconTv'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
        target.statusText = finder.castView(view, R.id.tv_status, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.tv_unlock, "field 'unlockTv'");
        target.unlockText = finder.castView(view, R.id.tv_unlock, "field 'unlockTv'");
        view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryTv'");
        target.batteryText = finder.castView(view, R.id.tv_battery, "field 'batteryTv'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
        target.viewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'backLL'");
        target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLL'");
    }

    /**
     * Clears every field that bind sets, so the activity no longer holds its views afterwards. A
     * field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.statusLayout = null;
        target.statusIcon = null;
        target.batteryIcon = null;
        target.statusText = null;
        target.unlockText = null;
        target.batteryText = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.backLayout = null;
    }
}
