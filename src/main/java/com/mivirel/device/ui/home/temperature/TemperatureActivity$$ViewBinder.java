/*
 * Wires the layout views of a TemperatureActivity into its fields and clears them again. bind
 * looks up each view by resource id in source, casts it to the field's declared type and stores it
 * on target; unbind sets those same twelve fields back to null. bind has to run once the layout
 * holding these ids exists, and unbind comes after it, when the views are no longer wanted.
 */
package com.mivirel.device.ui.home.temperature;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class TemperatureActivity$$ViewBinder<T extends TemperatureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: a missing id makes the finder fail with the quoted field
   * description rather than leave a field null, so each id must be present in the layout behind
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all lookups; in each pair the view is found first, then castView
    // converts it to the target field's type and fails with the same description on a type
    // mismatch.
    View view;
    view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
    target.statusIconImg = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'backLL'");
    target.backLl = finder.castView(view, R.id.ll_back, "field 'backLL'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIconTv'");
    target.batteryIconTv = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIconTv'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryTv'");
    target.batteryTv = finder.castView(view, R.id.tv_battery, "field 'batteryTv'");
    view = finder.findRequiredView(source, R.id.tv_tem_icon, "field 'temIconTv'");
    target.temIconTv = finder.castView(view, R.id.tv_tem_icon, "field 'temIconTv'");
    view = finder.findRequiredView(source, R.id.tv_tem, "field 'temTv'");
    target.temTv = finder.castView(view, R.id.tv_tem, "field 'temTv'");
    view = finder.findRequiredView(source, R.id.tv_tem_more, "field 'temMoreTv'");
    target.temMoreTv = finder.castView(view, R.id.tv_tem_more, "field 'temMoreTv'");
    view = finder.findRequiredView(source, R.id.tv_humidity_icon, "field 'humidityIconTv'");
    target.humidityIconTv = finder.castView(view, R.id.tv_humidity_icon, "field 'humidityIconTv'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'humidityTv'");
    target.humidityTv = finder.castView(view, R.id.tv_humidity, "field 'humidityTv'");
    view = finder.findRequiredView(source, R.id.tv_humidity_more, "field 'humidityMoreTv'");
    target.humidityMoreTv = finder.castView(view, R.id.tv_humidity_more, "field 'humidityMoreTv'");
    view = finder.findRequiredView(source, R.id.tv_tem_status, "field 'temStatusTv'");
    target.temStatusTv = finder.castView(view, R.id.tv_tem_status, "field 'temStatusTv'");
  }

  /**
   * Nulls each field bind filled, in the same order, so the activity holds no references to views
   * of a layout it no longer shows; reading these fields afterwards gives null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.statusIconImg = null;
    target.backLl = null;
    target.statusTv = null;
    target.batteryIconTv = null;
    target.batteryTv = null;
    target.temIconTv = null;
    target.temTv = null;
    target.temMoreTv = null;
    target.humidityIconTv = null;
    target.humidityTv = null;
    target.humidityMoreTv = null;
    target.temStatusTv = null;
  }
}
