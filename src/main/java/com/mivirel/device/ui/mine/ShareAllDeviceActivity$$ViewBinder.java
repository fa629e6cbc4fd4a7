/*
 * Connects the QR image and notice text views of ShareAllDeviceActivity to its fields on bind,
 * failing through findRequiredView if either id is absent, and sets both fields to null on unbind.
 */
package com.mivirel.device.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class ShareAllDeviceActivity$$ViewBinder<T extends ShareAllDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.zxingImg = finder.castView(finder.findRequiredView(source, R.id.img_zxing, "field 'zxingImg'"), R.id.img_zxing, "field 'zxingImg'");
    target.noticeTv = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'noticeTv'"), R.id.tv_notice, "field 'noticeTv'");
  }

  @Override
  public void unbind(T target) {
    target.zxingImg = null;
    target.noticeTv = null;
  }
}
