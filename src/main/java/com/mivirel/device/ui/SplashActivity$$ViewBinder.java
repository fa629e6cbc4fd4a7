/*
 * Binds the splash activity's image view from its layout into the target's field, and clears that
 * field on unbind so the activity no longer holds the view.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_splash, "field 'splashImg'");
    target.splashImage = finder.castView(view, R.id.img_splash, "field 'splashImg'");
  }

  @Override public void unbind(T target) {
    target.splashImage = null;
  }
}
