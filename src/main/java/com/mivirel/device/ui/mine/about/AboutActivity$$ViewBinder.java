/*
 * Fills AboutActivity's logo and version views from the inflated layout and clears them again, so
 * the activity never looks these two views up itself. bind does the find-then-cast step once per
 * field, and unbind drops both references.
 */
package com.mivirel.device.ui.mine.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_logo, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.tv_version, "field 'versionTv'");
  }

  @Override public void unbind(T target) {
    target.logoImg = null;
    target.versionTv = null;
  }
}
