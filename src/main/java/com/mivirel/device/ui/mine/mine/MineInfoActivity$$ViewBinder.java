/*
 * Binds five views, each found in the source by resource id, to the target's fields in a fixed
 * order, and unbind clears those same five fields. A lookup that fails stops binding there, so
 * later fields stay unset.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class MineInfoActivity$$ViewBinder<T extends com.mivirel.device.ui.mine.mine.MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.tv_username, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.tv_sex, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.tv_signture, "field 'signatureTv'");
    target.signatureTv = finder.castView(view, R.id.tv_signture, "field 'signatureTv'");
    // castView fails if the found view cannot be cast to the field's declared type, so faceImg's
    // type must match the layout element.
    view = finder.findRequiredView(source, R.id.img_face, "field 'faceImg'");
    target.faceImg = finder.castView(view, R.id.img_face, "field 'faceImg'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.tv_nickname, "field 'nicknameTv'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.userNameTv = null;
    target.sexTv = null;
    target.signatureTv = null;
    target.faceImg = null;
    target.nicknameTv = null;
  }
}
