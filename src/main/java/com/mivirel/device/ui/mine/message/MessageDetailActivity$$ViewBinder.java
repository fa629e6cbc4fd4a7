/*
 * Finds a MessageDetailActivity's content and time text views in a source view tree, assigns them
 * to the target's fields, and nulls those fields on unbind.
 */
package com.mivirel.device.ui.mine.message;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking either view stops the bind.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'contentTv'");
    target.contentText = finder.castView(view, R.id.tv_content, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'timeTv'");
    target.timeText = finder.castView(view, R.id.tv_time, "field 'timeTv'");
  }

  @Override public void unbind(T target) {
    target.contentText = null;
    target.timeText = null;
  }
}
