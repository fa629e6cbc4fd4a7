/*
 * Looks up seven views in the temperature detail layout and assigns each to a field of the
 * activity: two cursor images, an icon label and a value label each for temperature and humidity,
 * and one temperature image. unbind sets those same seven fields back to null. The fields hold
 * views only between bind and unbind, so code using them must run after bind.
 */
package com.mivirel.device.ui.home.temperature;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class TemperatureDetailActivity$$ViewBinder<T extends TemperatureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and castView fails when the view
    // does not match the field's type; the string names the field in either error.
    view = finder.findRequiredView(source, R.id.img_tem_cursor, "field 'temCursorImg'");
    target.temCursorImg = finder.castView(view, R.id.img_tem_cursor, "field 'temCursorImg'");
    view = finder.findRequiredView(source, R.id.img_humidity_cursor, "field 'humidityCursorImg'");
    target.humidityCursorImg = finder.castView(view, R.id.img_humidity_cursor, "field 'humidityCursorImg'");
    view = finder.findRequiredView(source, R.id.tv_tem_icon, "field 'temIconTv'");
    target.temIconTv = finder.castView(view, R.id.tv_tem_icon, "field 'temIconTv'");
    view = finder.findRequiredView(source, R.id.tv_tem, "field 'temTv'");
    target.temTv = finder.castView(view, R.id.tv_tem, "field 'temTv'");
    view = finder.findRequiredView(source, R.id.tv_humidity_icon, "field 'humidityIconTv'");
    target.humidityIconTv = finder.castView(view, R.id.tv_humidity_icon, "field 'humidityIconTv'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'humidityTv'");
    target.humidityTv = finder.castView(view, R.id.tv_humidity, "field 'humidityTv'");
    view = finder.findRequiredView(source, R.id.img_temperature, "field 'temperatureImg'");
    target.temperatureImg = finder.castView(view, R.id.img_temperature, "field 'temperatureImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the layout's views; the fields stay
    // null until bind runs again.
    target.temCursorImg = null;
    target.humidityCursorImg = null;
    target.temIconTv = null;
    target.temTv = null;
    target.humidityIconTv = null;
    target.humidityTv = null;
    target.temperatureImg = null;
  }
}
