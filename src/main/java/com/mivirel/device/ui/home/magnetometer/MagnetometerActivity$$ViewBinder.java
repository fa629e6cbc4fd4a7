/*
 * Fills the view fields of a MagnetometerActivity from its layout and clears them again. bind
 * looks up eleven view ids through the Finder and casts each result into the matching field.
 * unbind sets the same eleven fields to null. The two methods must cover the same fields, and bind
 * must run before the activity touches any of them.
 */
package com.mivirel.device.ui.home.magnetometer;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class MagnetometerActivity$$ViewBinder<T extends MagnetometerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a required view by id in source and casts it to the field's declared
   * type. The quoted text names the field, so a missing view or a wrong type is reported against
   * that field. Lookups run in the listed order, so a missing id stops binding at that point and
   * the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_logo, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'statusLL'");
    target.statusLL = finder.castView(view, R.id.ll_status, "field 'statusLL'");
    view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
    target.statusIconImg = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
    view = finder.findRequiredView(source, R.id.tv_marge_icon, "field 'magnetIconTv'");
    target.magnetIconTv = finder.castView(view, R.id.tv_marge_icon, "field 'magnetIconTv'");
    view = finder.findRequiredView(source, R.id.tv_marge, "field 'magnetTv'");
    target.magnetTv = finder.castView(view, R.id.tv_marge, "field 'magnetTv'");
    view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIconTv'");
    target.batteryIconTv = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIconTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryTv'");
    target.batteryTv = finder.castView(view, R.id.tv_battery, "field 'batteryTv'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'backLL'");
    target.backLL = finder.castView(view, R.id.ll_back, "field 'backLL'");
  }

  /**
   * Drops every reference set in bind, so the views are no longer held through these fields. After
   * this call every field is null and must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.logoImg = null;
    target.statusLL = null;
    target.statusIconImg = null;
    target.magnetIconTv = null;
    target.magnetTv = null;
    target.batteryIconTv = null;
    target.statusTv = null;
    target.batteryTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.backLL = null;
  }
}
