/*
 * Connects a PasswordSummaryFragment to its tab layout and view pager. bind looks each view up by
 * resource id in the given source and casts it into the target field, and unbind sets both fields
 * back to null.
 */
package com.mivirel.device.ui.home.zigbee;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;
import com.mivirel.device.widget.MyViewPager;

public class PasswordSummaryFragment$$ViewBinder<T extends PasswordSummaryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent, and the quoted
        // text only labels that error.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
        target.viewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");
    }

    /**
     * Any field that bind assigns needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}
