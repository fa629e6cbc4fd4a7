/*
 * Looks up four views in the source by resource id and stores them in fields of a SettingActivity,
 * then nulls those fields on unbind; bind must run before the fields are read.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required: findRequiredView fails with the quoted field description if the id is
     * absent, and castView converts the view to the field's type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cache, "field 'cacheTv'");
        target.cacheTv = finder.castView(view, R.id.tv_cache, "field 'cacheTv'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.img_header, "field 'headerImg'");
        target.headerImg = finder.castView(view, R.id.img_header, "field 'headerImg'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mobileTv'");
        target.mobileTv = finder.castView(view, R.id.tv_mobile, "field 'mobileTv'");
    }

    /**
     * Clears all four fields so the target no longer holds the views.
     */
    @Override public void unbind(T target) {
        target.cacheTv = null;
        target.nameTv = null;
        target.headerImg = null;
        target.mobileTv = null;
    }
}
