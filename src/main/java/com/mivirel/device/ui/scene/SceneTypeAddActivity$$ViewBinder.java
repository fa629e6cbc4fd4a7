/*
 * Connects SceneTypeAddActivity to its layout: bind finds the required list view by id and casts
 * it, and unbind clears the field.
 */
package com.mivirel.device.ui.scene;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class SceneTypeAddActivity$$ViewBinder<T extends SceneTypeAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
