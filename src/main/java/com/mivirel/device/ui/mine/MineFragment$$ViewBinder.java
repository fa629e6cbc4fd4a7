/*
 * Connects five views of MineFragment to its fields, casting each found view to the field's type.
 * bind has to run before the fragment fills these views. unbind nulls every field so the fragment
 * holds no views afterward.
 */
package com.mivirel.device.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports a missing id together with the field name given here, so each id
    // must exist in the fragment layout.
    target.leftTv = finder.castView(finder.findRequiredView(source, R.id.tv_left, "field 'leftTv'"), R.id.tv_left, "field 'leftTv'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'"), R.id.tv_name, "field 'nameTv'");
    target.signTv = finder.castView(finder.findRequiredView(source, R.id.tv_sign, "field 'signTv'"), R.id.tv_sign, "field 'signTv'");
    target.sexTv = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'sexTv'"), R.id.tv_sex, "field 'sexTv'");
    target.headerImg = finder.castView(finder.findRequiredView(source, R.id.img_header, "field 'headerImg'"), R.id.img_header, "field 'headerImg'");
  }

  @Override
  public void unbind(T target) {
    target.leftTv = null;
    target.nameTv = null;
    target.signTv = null;
    target.sexTv = null;
    target.headerImg = null;
  }
}
