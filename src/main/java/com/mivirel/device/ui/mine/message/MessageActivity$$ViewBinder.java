/*
 * Looks up a MessageActivity's view pager and tab layout by resource id in a source view tree and
 * stores them on the target. unbind clears both fields, so the target no longer holds those views.
 */
package com.mivirel.device.ui.mine.message;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
  }

  /**
   * Call only after bind; afterwards both fields are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
