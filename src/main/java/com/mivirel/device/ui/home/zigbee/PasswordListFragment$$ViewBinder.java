/*
 * Wires three views of a PasswordListFragment's layout into its fields through ButterKnife, and
 * nulls them again on unbind.
 */
package com.mivirel.device.ui.home.zigbee;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class PasswordListFragment$$ViewBinder<T extends PasswordListFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        // Each view is looked up by id in source as required, then cast to the field's type; the
        // quoted field name labels the error if either step fails.
        target.passwordSetTv = finder.castView((View)finder.findRequiredView(source, R.id.tv_set_password, "field 'passwordSetTv'"), R.id.tv_set_password, "field 'passwordSetTv'");
        target.mMenuListView = finder.castView((View)finder.findRequiredView(source, R.id.swipe_menu_list_view, "field 'mMenuListView'"), R.id.swipe_menu_list_view, "field 'mMenuListView'");
        target.emptyImg = finder.castView((View)finder.findRequiredView(source, R.id.img_empty, "field 'emptyImg'"), R.id.img_empty, "field 'emptyImg'");
    }

    @Override
    public void unbind(T target)
    {
        // Clearing the fields drops the fragment's references to its views.
        target.passwordSetTv = null;
        target.mMenuListView = null;
        target.emptyImg = null;
    }
}
