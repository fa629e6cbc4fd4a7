/*
 * Connects WifiSettingActivity to its layout: bind finds the two icon text views, the Wi-Fi name
 * view and the password field by id in the source, failing if any is absent, and casts each to its
 * field type; unbind sets all four fields back to null.
 */
package com.mivirel.device.ui.mine.wifi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class WifiSettingActivity$$ViewBinder<T extends WifiSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wifi_icon, "field 'wifiIconTv'");
    target.wifiIconTv = finder.castView(view, R.id.tv_wifi_icon, "field 'wifiIconTv'");
    view = finder.findRequiredView(source, R.id.tv_wifi_password_icon, "field 'wifiIconPwdTv'");
    target.wifiIconPwdTv = finder.castView(view, R.id.tv_wifi_password_icon, "field 'wifiIconPwdTv'");
    view = finder.findRequiredView(source, R.id.tv_wifi, "field 'wifiTv'");
    target.wifiTv = finder.castView(view, R.id.tv_wifi, "field 'wifiTv'");
    view = finder.findRequiredView(source, R.id.et_wifi_password, "field 'wifiPwdEt'");
    target.wifiPwdEt = finder.castView(view, R.id.et_wifi_password, "field 'wifiPwdEt'");
  }

  @Override
  public void unbind(T target) {
    target.wifiIconTv = null;
    target.wifiIconPwdTv = null;
    target.wifiTv = null;
    target.wifiPwdEt = null;
  }
}
