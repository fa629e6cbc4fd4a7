/*
 * Connects SceneItemFragment to its layout: bind finds the required logo image by id in the source
 * and casts it, and unbind clears the field.
 */
package com.mivirel.device.ui.scene;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class SceneItemFragment$$ViewBinder<T extends SceneItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_logo, "field 'logoImg'");
  }

  @Override
  public void unbind(T target) {
    target.logoImg = null;
  }
}
