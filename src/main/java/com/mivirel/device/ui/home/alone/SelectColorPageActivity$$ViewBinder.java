/*
 * Links the recycler list, logo back layout and logo image of a SelectColorPageActivity to its
 * fields; bind fills them from views found under the source, and unbind clears them in the same
 * order.
 */
package com.mivirel.device.ui.home.alone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class SelectColorPageActivity$$ViewBinder<T extends SelectColorPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        // Each lookup is required, so bind stops at the first ID the layout lacks and the fields
        // after it stay unset.
        target.logoBackLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_logo_back, "field 'logoBackLL'"), R.id.ll_logo_back, "field 'logoBackLL'");
        target.logoImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'"), R.id.img_logo, "field 'logoImg'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.logoBackLayout = null;
        target.logoImage = null;
    }
}
