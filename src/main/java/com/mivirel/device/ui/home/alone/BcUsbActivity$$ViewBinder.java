/*
 * Links three views of a BcUsbActivity layout to its fields: bind finds each one by resource ID
 * under the source and casts it, and unbind sets the same fields back to null so the views can be
 * released.
 */
package com.mivirel.device.ui.home.alone;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class BcUsbActivity$$ViewBinder<T extends BcUsbActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing ID or a view of another type fails here, with the quoted label in the error
        // message.
        target.backLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_back, "field 'backLL'"), R.id.ll_back, "field 'backLL'");
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'"), R.id.vp_content, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.backLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
