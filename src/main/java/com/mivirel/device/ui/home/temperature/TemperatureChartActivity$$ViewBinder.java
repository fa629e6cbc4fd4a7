/*
 * Binds the tab strip and the page container of a TemperatureChartActivity by resource id, and
 * clears both fields on unbind.
 */
package com.mivirel.device.ui.home.temperature;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class TemperatureChartActivity$$ViewBinder<T extends TemperatureChartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required; bind fails if either id is absent from source or its view cannot be
   * cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");
  }

  /**
   * Resets the two fields bind filled, so they read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
