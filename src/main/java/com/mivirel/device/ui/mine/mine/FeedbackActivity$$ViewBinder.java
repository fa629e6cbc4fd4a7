/*
 * Finds the et_content view in the source by resource id and stores it in the target's contentEt
 * field; unbind sets that field back to null, so bind must run again before it is used.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class FeedbackActivity$$ViewBinder<T extends com.mivirel.device.ui.mine.mine.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.et_content, "field 'contentEt'");
  }

  @Override public void unbind(T target) {
    target.contentEt = null;
  }
}
