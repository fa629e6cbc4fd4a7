/*
 * Connects the two views of the edit screen to EditActivity fields and clears them again: bind
 * looks up each id in the source and casts the view to the field type, and unbind sets both fields
 * to null.
 */
package com.mivirel.device.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.warningTv = finder.castView(finder.findRequiredView(source, R.id.tv_warning, "field 'warningTv'"), R.id.tv_warning, "field 'warningTv'");
    target.contentEt = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'contentEt'"), R.id.et_content, "field 'contentEt'");
  }

  @Override
  public void unbind(T target) {
    target.warningTv = null;
    target.contentEt = null;
  }
}
