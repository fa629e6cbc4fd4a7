/*
 * Binds the chart fragment's line chart and type label from its layout onto the fragment's fields,
 * and clears both fields again in unbind.
 */
package com.mivirel.device.ui.home.temperature;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class TemperatureChartFragment$$ViewBinder<T extends TemperatureChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails outright when the id is absent instead of leaving the field null;
    // the quoted string only labels the field in that error.
    view = finder.findRequiredView(source, R.id.line_chart, "field 'mLineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.tv_type, "field 'typeTv'");
  }

  @Override
  public void unbind(T target) {
    target.lineChart = null;
    target.typeTv = null;
  }
}
